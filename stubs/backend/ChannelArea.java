/*
 * Part of the backend stand-in: creating channels. Each kind (k_status) may have a limit on how
 * many channels of it can be created; the created channels are kept.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelArea {
    /**
     * How many channels of a kind may be created; kinds not listed have no limit.
     */
    public final Map<Integer, Integer> kindLimits = new ConcurrentHashMap<>();
    /**
     * The created channels, each with the fields it was created with and its id.
     */
    public final List<Map<String, String>> created = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    ChannelArea(BackendServer server) {
        server.route("pindao/get_create_kind_limit", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                return check(Integer.parseInt(call.get("k_status")));
            }
        });
        server.route("pindao/new_create_huashuo_pd", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> reply = check(Integer.parseInt(call.get("k_status")));
                if (!(Boolean) reply.get("ret")) {
                    return reply;
                }
                if (empty(call.get("uid")) || empty(call.get("name")) || empty(call.get("img_id"))) {
                    return BackendServer.reply(false, "频道信息不完整");
                }
                Map<String, String> channel = new ConcurrentHashMap<>(call.params);
                channel.put("id", String.valueOf(created.size() + 1));
                created.add(channel);
                reply = BackendServer.reply(true, "频道创建成功");
                reply.put("id", channel.get("id"));
                return reply;
            }
        });
    }

    private Map<String, Object> check(int kind) {
        Integer limit = kindLimits.get(kind);
        int count = 0;
        synchronized (created) {
            for (Map<String, String> channel : created) {
                if (String.valueOf(kind).equals(channel.get("k_status"))) {
                    count++;
                }
            }
        }
        if (limit != null && count >= limit) {
            return BackendServer.reply(false, "这类频道最多能创建" + limit + "个");
        }
        return BackendServer.reply(true, "");
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
