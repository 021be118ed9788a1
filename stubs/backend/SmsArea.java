/*
 * Part of the backend stand-in: SMS verification codes. Sending an SMS is a device here: the code
 * that would go out is kept per phone number in `codes`, for runs and tests to read.
 */
package backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SmsArea {
    /**
     * The last code sent to each phone number.
     */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    SmsArea(final BackendServer server) {
        server.route("sms/send_c_sms", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                return send(call.get("phone"), false);
            }
        });
        server.route("sms/send_c_sms2", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                return send(decode(call.get("key")).get("phone"), false);
            }
        });
        // Binding: the number must not belong to an account yet; the reply carries the code.
        server.route("sms/send_bind_code", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (server.accounts.registeredPhones.contains(call.get("phone"))) {
                    return BackendServer.reply(false, "该手机号已绑定其他账号");
                }
                return send(call.get("phone"), true);
            }
        });
        // Withdrawals: the request key holds app_kind, phone and user_name; the reply carries the code.
        server.route("/withdraw/get_sms_code", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, String> data = decode(call.get("data"));
                if (data.get("user_name") == null) {
                    return BackendServer.reply(false, "请先登录");
                }
                return send(data.get("phone"), true);
            }
        });
    }

    /**
     * The JSON that the app's request key holds (Base64 of the JSON).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> decode(String key) {
        return new Gson().fromJson(new String(Base64.getDecoder().decode(key), StandardCharsets.UTF_8), Map.class);
    }

    /**
     * Keeps a new code for the phone; the bind and withdraw replies carry it, as those screens
     * read it.
     */
    private Map<String, Object> send(String phone, boolean withCode) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return BackendServer.reply(false, "手机号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Map<String, Object> reply = BackendServer.reply(true, "验证码已发送");
        if (withCode) {
            reply.put("code", code);
        }
        return reply;
    }
}
