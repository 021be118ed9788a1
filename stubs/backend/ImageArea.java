/*
 * Part of the backend stand-in: uploaded images, served back by id, and the users' avatars.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageArea {
    /**
     * Uploaded images by id.
     */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /**
     * The avatar's image id by user id.
     */
    public final Map<String, String> avatars = new ConcurrentHashMap<>();
    /**
     * Larger uploads are refused.
     */
    public volatile int maxBytes = 2 * 1024 * 1024;
    private final AtomicInteger lastId = new AtomicInteger(1000);

    ImageArea(BackendServer server) {
        server.route("comm/comm_up_img", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                byte[] file = call.files.get("file");
                if (file == null || file.length == 0) {
                    return BackendServer.reply(false, "没有收到图片");
                }
                if (file.length > maxBytes) {
                    return BackendServer.reply(false, "图片太大");
                }
                String id = String.valueOf(lastId.incrementAndGet());
                images.put(id, file);
                Map<String, Object> reply = BackendServer.reply(true, "上传成功");
                reply.put("img_id", id);
                return reply;
            }
        });
        server.route("sns/save_tx_imgid", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                String imgId = call.get("img_id");
                if (call.get("uid") == null || imgId == null || !images.containsKey(imgId)) {
                    return BackendServer.reply(false, "图片不存在");
                }
                avatars.put(call.get("uid"), imgId);
                return BackendServer.reply(true, "");
            }
        });
        server.route("comm/comm_cut_img", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                byte[] image = images.get(call.get("img_id"));
                return image != null ? image : BackendServer.reply(false, "图片不存在");
            }
        });
    }
}
