/*
 * Part of the backend stand-in: which users are muted, and until when.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GagArea {
    /**
     * Muted users' uids, with the time in milliseconds their mute ends.
     */
    public final Map<String, Long> muted = new ConcurrentHashMap<>();

    GagArea(BackendServer server) {
        server.route("lbbs/gag_add", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                Long until = muted.get(call.get("app_uid"));
                if (until != null && until > System.currentTimeMillis()) {
                    return BackendServer.reply(false, "该用户已被禁言");
                }
                muted.put(call.get("app_uid"), System.currentTimeMillis() + Long.parseLong(call.get("disable_time")) * 3600000L);
                return BackendServer.reply(true, "禁言成功");
            }
        });
        server.route("lbbs/gag_cancel", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (muted.remove(call.get("app_uid")) == null) {
                    return BackendServer.reply(false, "该用户未被禁言");
                }
                return BackendServer.reply(true, "已取消禁言");
            }
        });
    }
}
