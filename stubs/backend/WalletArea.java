/*
 * Part of the backend stand-in: the wallet's withdrawals. A withdraw request with the phone's SMS
 * code creates one; the record list and each withdrawal's timeline are read from them.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WalletArea {
    /**
     * One withdrawal. status: "1" in process, "0" arrived (order_sn set), "2" refused (reason
     * set); runs and tests change them as the payment side would.
     */
    public static class Withdrawal {
        public String draw_id, user_name, phone, draw_money, create_time, estimate_time, reason;
        public String status = "1";
        public String order_sn = "";
    }

    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();

    WalletArea(final BackendServer server) {
        server.route("/withdraw/apply", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                String phone = call.get("phone");
                if (call.get("user_name") == null || call.get("user_name").isEmpty()) {
                    return BackendServer.reply(false, "请先登录");
                }
                if (phone == null || !String.valueOf(call.get("sms_code")).equals(server.sms.codes.get(phone))) {
                    return BackendServer.reply(false, "验证码不正确");
                }
                server.sms.codes.remove(phone);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long now = System.currentTimeMillis();
                Withdrawal withdrawal = new Withdrawal();
                withdrawal.draw_id = String.valueOf(withdrawals.size() + 1);
                withdrawal.user_name = call.get("user_name");
                withdrawal.phone = phone;
                withdrawal.draw_money = call.get("draw_money");
                withdrawal.create_time = format.format(new Date(now));
                withdrawal.estimate_time = format.format(new Date(now + 2 * 24 * 3600 * 1000L));
                withdrawals.add(withdrawal);
                return BackendServer.reply(true, "提现申请已提交");
            }
        });
        server.route("/withdraw/records", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Withdrawal> list = new ArrayList<>();
                for (Withdrawal withdrawal : withdrawals) {
                    if (withdrawal.user_name.equals(call.get("user_name"))) {
                        list.add(0, withdrawal);
                    }
                }
                Map<String, Object> reply = BackendServer.reply(true, "");
                reply.put("list", list);
                return reply;
            }
        });
        server.route("/withdraw/record_details", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                for (Withdrawal withdrawal : withdrawals) {
                    if (withdrawal.draw_id.equals(call.get("draw_id"))) {
                        Map<String, Object> reply = BackendServer.reply(true, "");
                        reply.put("list", timeline(withdrawal));
                        return reply;
                    }
                }
                return BackendServer.reply(false, "没有这笔提现");
            }
        });
    }

    /**
     * The steps so far, each 1 done, 0 pending or 2 refused.
     */
    private static List<Map<String, Object>> timeline(Withdrawal withdrawal) {
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step("提交申请", withdrawal.create_time, 1, "", null));
        if (withdrawal.status.equals("2")) {
            steps.add(step("审核未通过", withdrawal.estimate_time, 2, "", withdrawal.reason));
        } else {
            steps.add(step("银行处理中", withdrawal.create_time, 1, "", null));
            boolean arrived = withdrawal.status.equals("0");
            steps.add(step("到账成功", withdrawal.estimate_time, arrived ? 1 : 0, arrived ? withdrawal.order_sn : "", null));
        }
        return steps;
    }

    private static Map<String, Object> step(String title, String time, int status, String orderSn, String reason) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("title", title);
        step.put("time", time);
        step.put("status", status);
        step.put("order_sn", orderSn);
        step.put("reason", reason);
        return step;
    }
}
