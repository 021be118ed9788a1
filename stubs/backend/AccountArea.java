/*
 * Part of the backend stand-in: the users it knows, by phone number.
 */
package backend;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccountArea {
    /**
     * Phone numbers that already have an account.
     */
    public final Set<String> registeredPhones = ConcurrentHashMap.newKeySet();

    AccountArea(BackendServer server) {
        server.route("c/is_registed", new BackendServer.Endpoint() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (registeredPhones.contains(call.get("phone"))) {
                    return BackendServer.reply(true, "该手机号已注册");
                }
                return BackendServer.reply(false, "该手机号未注册");
            }
        });
    }
}
