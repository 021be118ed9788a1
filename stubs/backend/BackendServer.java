/*
 * Stand-in for the app's backend servers (v1.service.example, api.example, cf.service.example):
 * a small HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost /
 * http.proxyPort settings. It routes each request by its "action" parameter, or by its path when
 * it has none, and answers from the state the areas below keep in memory.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer implements HttpHandler {

    /**
     * One endpoint: answers a request with an object that is sent as JSON, a String sent as an
     * HTML page, or raw bytes.
     */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /**
     * A request as the endpoints see it: query and form fields together, uploaded files apart.
     */
    public static class Call {
        public String method;
        public String route;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String name) {
            return params.get(name);
        }
    }

    /**
     * Every request received, oldest first, so a run can see what reached the server.
     */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private String oldHost, oldPort;

    public final AccountArea accounts = new AccountArea(this);
    public final MessageArea messages = new MessageArea(this);
    public final GagArea gags = new GagArea(this);
    public final PostArea posts = new PostArea(this);
    public final SmsArea sms = new SmsArea(this);
    public final WalletArea wallet = new WalletArea(this);
    public final ImageArea images = new ImageArea(this);
    public final ChannelArea channels = new ChannelArea(this);
    public final PindaoArea pindao = new PindaoArea(this);

    public void route(String name, Endpoint endpoint) {
        routes.put(name, endpoint);
    }

    /**
     * A reply with ret and msg, to which an endpoint adds its own fields.
     */
    public static Map<String, Object> reply(boolean ret, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ret", ret);
        map.put("msg", msg);
        return map;
    }

    /**
     * Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy settings at it.
     */
    public BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Stops the server and gives the proxy settings back their earlier values.
     */
    public void stop() {
        server.stop(0);
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Call call = parse(exchange);
            calls.add(call);
            Endpoint endpoint = routes.get(call.route);
            if (endpoint == null) {
                status = 404;
                body = gson.toJson(reply(false, "no such action: " + call.route)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = endpoint.answer(call);
                if (answer instanceof byte[]) {
                    body = (byte[]) answer;
                    type = "application/octet-stream";
                } else if (answer instanceof String) {
                    body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = gson.toJson(reply(false, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        parseForm(uri.getRawQuery(), call.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType.substring(contentType.indexOf("boundary=") + 9), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        String action = call.params.get("action");
        call.route = action != null ? action : uri.getPath();
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
