// Stands in for the backend's request handling: one call to an endpoint, with its form fields
// (URL-encoded POST body and query string), multipart parts (uploads) or JSON body, and the
// signed-in user its "token" field names.
package com.valmerix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Request {
    /** An upload part (multipart/form-data with a file name). */
    public static final class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        FilePart(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The endpoint path after /appapi/, e.g. "SignIn" or "upload/addImage". */
    public final String path;
    public final Store store;
    /** The base URL as the caller reached it, e.g. http://127.0.0.1:8080/appapi/. */
    public final String baseUrl;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, FilePart> files = new HashMap<>();
    /** The body when it was sent as JSON, else null. */
    public final JsonObject json;

    Request(String method, String path, String baseUrl, String query, String contentType, byte[] body, Store store) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.path = path;
        this.store = store;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        JsonObject parsed = null;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") && body.length > 0) {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        this.json = parsed;
    }

    private void parseForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params, parts with a file name become files. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = header(headers, "name");
            if (name == null) continue;
            String fileName = header(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                int typeAt = headers.toLowerCase().indexOf("content-type:");
                String type = typeAt < 0 ? "application/octet-stream" : headers.substring(typeAt + 13).split("\r\n")[0].trim();
                files.put(name, new FilePart(fileName, type, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    /** A quoted parameter of the part's Content-Disposition, e.g. name="file". */
    private static String header(String headers, String parameter) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + parameter + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---- fields ----

    /** The field's value, or "" when it was not sent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public long getLong(String name) {
        try {
            return Long.parseLong(get(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field's value; a missing or blank field answers 400. */
    public String require(String name) {
        String value = get(name).trim();
        if (value.isEmpty()) throw new ApiError(400, "Missing field: " + name);
        return value;
    }

    /** The user whose session the "token" field names; none answers 401, as the app expects of an ended session. */
    public JsonObject user() {
        JsonObject user = store.userByToken(get("token"));
        if (user == null) throw new ApiError(401, "Your session has ended. Please sign in again.");
        return user;
    }
}
