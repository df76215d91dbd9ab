// Part of the backend stand-in (see BackendServer): one request, with its parameters read from the query
// string, a form body, a JSON body or a multipart body (files are kept and replaced by their URLs).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final BackendServer server;
    public final String method;
    public final String path;
    final HttpExchange ex;
    /** Every value of every parameter, in order. */
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The JSON body, if one was sent. */
    public JsonElement json;
    /** URLs of the files uploaded with this request. */
    public final List<String> files = new ArrayList<>();
    /** Envelope code and message of a successful answer (0 unless a handler sets 553/555/556). */
    public int code = 0;
    public String msg = "成功";

    Req(BackendServer server, HttpExchange ex, String method, String path, byte[] body) {
        this.server = server;
        this.ex = ex;
        this.method = method;
        this.path = path;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/")) {
            parseMultipart(body, type);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        add(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException e) {
                parseForm(text);
            }
        } else {
            parseForm(text);
        }
    }

    void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String raw = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String delim = "--" + raw.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // work on ISO-8859-1 text so byte offsets stay the same
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(delim))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                String url = server.saveFile(filename, data);
                files.add(url);
                if (name != null) add(name, url);
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The last value of a parameter, or null. */
    public String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A parameter that must be there and not blank; otherwise the error carries msg. */
    public String need(String name, String msg) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(1, msg);
        return v.trim();
    }

    public int integer(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double num(String name, double def) {
        try {
            return Double.parseDouble(str(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of a parameter, also under "name[]" and as a JSON array or comma list. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{name, name + "[]"}) {
            for (String v : params.getOrDefault(key, List.of())) {
                if (v.startsWith("[")) {
                    try {
                        for (JsonElement e : JsonParser.parseString(v).getAsJsonArray())
                            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                        continue;
                    } catch (RuntimeException ignored) {
                    }
                }
                for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /** The JSON body as an object (empty when none). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The member the Login-Token header names; otherwise the re-login error the app handles (10403). */
    public Member member() {
        Member m = memberOrNull();
        if (m == null) throw new ApiError(10403, "登录已失效，请重新登录");
        return m;
    }

    public Member memberOrNull() {
        String token = header("Login-Token");
        return token == null ? null : server.store.byToken(token);
    }
}
