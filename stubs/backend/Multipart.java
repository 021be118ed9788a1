/*
 * Part of the backend stand-in: reads a multipart/form-data body into a call's fields and files.
 */
package backend;

import java.nio.charset.StandardCharsets;

class Multipart {
    static void parse(byte[] body, String boundary, BackendServer.Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.lastIndexOf("\r\n"));
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                call.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                call.params.put(name, attribute(headers, "filename"));
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
