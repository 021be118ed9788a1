/*
 * Part of the backend stand-in: messages sent between users, and the reply and praise pages of a
 * user.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageArea {
    /**
     * Every message sent, oldest first.
     */
    public final List<Map<String, Object>> sent = new CopyOnWriteArrayList<>();
    /**
     * Nick names by uid, for the messages' senders.
     */
    public final Map<String, String> nicks = new ConcurrentHashMap<>();
    /**
     * Replies and praises a user has received, by uid: one line of text each.
     */
    public final Map<String, List<String>> replies = new ConcurrentHashMap<>();
    public final Map<String, List<String>> praises = new ConcurrentHashMap<>();

    MessageArea(BackendServer server) {
        server.route("sns/send_msg", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> msg = BackendServer.reply(true, call.get("msg"));
                msg.put("uid", call.get("uid"));
                msg.put("to_uid", call.get("to_uid"));
                msg.put("nick", nicks.containsKey(call.get("uid")) ? nicks.get(call.get("uid")) : call.get("uid"));
                msg.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                sent.add(msg);
                return msg;
            }
        });
        server.route("sns/user_msgs", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (int i = sent.size() - 1; i >= 0; i--) {
                    if (String.valueOf(sent.get(i).get("to_uid")).equals(call.get("uid"))) {
                        mine.add(sent.get(i));
                    }
                }
                int begin = Math.min(Integer.parseInt(call.get("begin")), mine.size());
                int end = Math.min(begin + Integer.parseInt(call.get("plen")), mine.size());
                Map<String, Object> reply = BackendServer.reply(true, "ok");
                reply.put("list", mine.subList(begin, end));
                return reply;
            }
        });
        server.route("sns/user_reply_aware", page("回复", replies));
        server.route("sns/user_praise_aware", page("赞", praises));
    }

    private static BackendServer.Endpoint page(final String title, final Map<String, List<String>> lines) {
        return new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                StringBuilder html = new StringBuilder("<html><body><h3>" + title + "</h3><ul>");
                List<String> mine = lines.get(call.get("uid"));
                for (String line : mine == null ? new ArrayList<String>() : mine) {
                    html.append("<li>").append(line).append("</li>");
                }
                return html.append("</ul></body></html>").toString();
            }
        };
    }
}
