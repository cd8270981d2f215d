/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the action handlers see it: the path, the query and form parameters, the raw
 * body (JSON for the menu service) and the base URL the client reached the server by.
 */
public final class StandInRequest {

    private final String method;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final String body;
    private final Headers headers;
    private final String base;

    StandInRequest(String method, String path, String rawQuery, String body, Headers headers) {
        this.method = method;
        this.path = path;
        this.query = parse(rawQuery);
        String contentType = headers.getFirst("Content-Type");
        boolean isForm = contentType != null
                && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded");
        this.form = isForm ? parse(body) : Collections.<String, String>emptyMap();
        this.body = body;
        this.headers = headers;
        String host = headers.getFirst("Host");
        this.base = "http://" + (host == null ? "127.0.0.1" : host);
    }

    /** Splits "a=1&b=2" into a map, decoding each part; empty pairs (as in "?&a=1") are skipped. */
    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(name), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public String method() {
        return method;
    }

    /** The path without its leading slash, e.g. "AppsService.ashx" or "api/ordering/GetMenu". */
    public String path() {
        return path;
    }

    /** The action query parameter of an AppsService.ashx request, else null. */
    public String action() {
        return query.get("action");
    }

    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    public Map<String, String> form() {
        return Collections.unmodifiableMap(form);
    }

    /** Query and form parameters together; a form field wins over a query parameter. */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<>(query);
        all.putAll(form);
        return all;
    }

    /** The form field or query parameter called name, matched ignoring case; null if absent. */
    public String param(String name) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** "tc" when the Lang/lang parameter says so, else "en". */
    public String lang() {
        return "tc".equalsIgnoreCase(param("lang")) ? "tc" : "en";
    }

    public String body() {
        return body;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** "http://" + the Host header, e.g. "http://127.0.0.1:8080"; "{base}" in seed data becomes this. */
    public String base() {
        return base;
    }

    /** s without its outer spaces; "" for null. The action handlers read parameters through it. */
    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** The whole number in s, or 0. */
    static int number(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
