/*
 * Part of the backend stand-in: posts, and who praised which.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PostArea {
    /**
     * Posts, oldest first: post_id, uid, subject and praise_num.
     */
    public final List<Map<String, Object>> posts = new CopyOnWriteArrayList<>();
    /**
     * "post id:uid" of every praise.
     */
    public final Set<String> praises = ConcurrentHashMap.newKeySet();
    /**
     * The uid of each session (s_id). The stand-in has no sign-in: a session belongs to the uid
     * that its praise calls name.
     */
    private final Map<String, String> sessionUids = new ConcurrentHashMap<>();

    PostArea(BackendServer server) {
        server.route("lbbs/hot_posts2", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                int begin = Math.min(Integer.parseInt(call.get("bejin")), posts.size());
                int end = Math.min(begin + Integer.parseInt(call.get("plen")), posts.size());
                Map<String, Object> reply = BackendServer.reply(true, "ok");
                reply.put("list", new ArrayList<>(posts.subList(begin, end)));
                if (Boolean.parseBoolean(call.get("need_flag"))) {
                    reply.put("flags", flags(posts.subList(begin, end), sessionUids.get(String.valueOf(call.get("s_id")))));
                }
                return reply;
            }
        });
        server.route("lbbs/bbs_praise_add", praise(true));
        server.route("lbbs/bbs_praise_del", praise(false));
        server.route("app/post_page", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                return "<html><body>登录后才能发帖</body></html>";
            }
        });
    }

    /**
     * Adds a post with no praise yet.
     */
    public void addPost(String postId, String uid, String subject) {
        Map<String, Object> post = new ConcurrentHashMap<>();
        post.put("post_id", postId);
        post.put("uid", uid);
        post.put("subject", subject);
        post.put("praise_num", "0");
        posts.add(post);
    }

    /**
     * What the given uid did to each of the given posts, by post id: the posts it praised.
     */
    private Map<String, Object> flags(List<Map<String, Object>> page, String uid) {
        Map<String, Object> flags = new LinkedHashMap<>();
        for (Map<String, Object> post : page) {
            if (praises.contains(post.get("post_id") + ":" + uid)) {
                Map<String, Object> flag = new LinkedHashMap<>();
                flag.put("post_id", post.get("post_id"));
                flag.put("praise", true);
                flags.put((String) post.get("post_id"), flag);
            }
        }
        return flags;
    }

    private BackendServer.Endpoint praise(final boolean add) {
        return new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                sessionUids.put(String.valueOf(call.get("s_id")), call.get("praise_uid"));
                String key = call.get("support_id") + ":" + call.get("praise_uid");
                if (add ? !praises.add(key) : !praises.remove(key)) {
                    return BackendServer.reply(false, add ? "已经赞过了" : "还没有赞过");
                }
                for (Map<String, Object> post : posts) {
                    if (post.get("post_id").equals(call.get("support_id"))) {
                        post.put("praise_num", String.valueOf(Integer.parseInt((String) post.get("praise_num")) + (add ? 1 : -1)));
                    }
                }
                return BackendServer.reply(true, "ok");
            }
        };
    }
}
