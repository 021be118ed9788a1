/*
 * Part of the backend stand-in: channels. The recommended channels of each app kind, and each
 * user's followed-channel list as the app last saved it, with its version.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PindaoArea {
    /**
     * Recommended channels by app kind (s_ibg_kind), each a map of the channel's fields.
     */
    public final Map<String, List<Map<String, Object>>> recommended = new ConcurrentHashMap<>();
    /**
     * Each user's saved list by uid: the object the app sent, {"list": [channels], "ibg_udid"}.
     */
    public final Map<String, JsonObject> userLists = new ConcurrentHashMap<>();
    public final Map<String, Integer> versions = new ConcurrentHashMap<>();

    PindaoArea(BackendServer server) {
        server.route("pindao/get_tj_huashuo_pd", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> list = recommended.get(call.get("s_ibg_kind"));
                Map<String, Object> reply = BackendServer.reply(true, "");
                reply.put("list", list == null ? new ArrayList<>() : list);
                return reply;
            }
        });
        server.route("pindao/user_pindaolist", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                JsonObject saved = userLists.get(call.get("uid"));
                if (saved == null) {
                    return BackendServer.reply(false, "没有保存的频道");
                }
                Map<String, Object> reply = BackendServer.reply(true, "");
                reply.put("pindaoInfo", saved.toString());
                reply.put("ver", versions.get(call.get("uid")));
                return reply;
            }
        });
        server.route("pindao/save_user_pindaolist", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                String uid = call.get("uid");
                userLists.put(uid, JsonParser.parseString(call.get("list")).getAsJsonObject());
                versions.put(uid, versions.containsKey(uid) ? versions.get(uid) + 1 : 1);
                Map<String, Object> reply = BackendServer.reply(true, "保存成功");
                reply.put("ver", versions.get(uid));
                return reply;
            }
        });
        server.route("lbbs/follow_kind_list", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> list = new ArrayList<>();
                JsonObject saved = userLists.get(call.get("uid"));
                if (saved != null) {
                    for (JsonElement element : saved.getAsJsonArray("list")) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", element.getAsJsonObject().get("id"));
                        item.put("title", element.getAsJsonObject().get("title"));
                        list.add(item);
                    }
                }
                Map<String, Object> reply = BackendServer.reply(true, "");
                reply.put("list", list);
                return reply;
            }
        });
    }
}
