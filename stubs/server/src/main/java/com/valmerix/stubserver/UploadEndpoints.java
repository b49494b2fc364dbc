// Stands in for the backend's upload endpoints (UploadApi) and the file host that serves what was
// uploaded: images are kept in memory and served back at /appapi/files/<id>.
package com.valmerix.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import static com.valmerix.stubserver.Store.status;

final class UploadEndpoints {
    private static final byte[] DEFAULT_PICTURE;

    static {
        try (InputStream in = UploadEndpoints.class.getResourceAsStream("/default-user.png")) {
            DEFAULT_PICTURE = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private UploadEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("upload/addImage", UploadEndpoints::addImage);
        routes.put("upload/addProfileImage", UploadEndpoints::addProfileImage);
        routes.put("files/*", UploadEndpoints::file);
    }

    /** Keeps the "file" part and returns the URL it is served at. */
    private static String keep(Request r) {
        Request.FilePart file = r.files.get("file");
        if (file == null || file.data.length == 0) throw new ApiError(400, "No file was sent");
        long id = r.store.insert("files", new JsonObject()).get("id").getAsLong();
        r.store.files.put(id, file);
        return r.baseUrl + "files/" + id;
    }

    /** file, apiKey, token: an image for a forum post or answer. */
    private static Object addImage(Request r) {
        r.user();
        JsonObject out = status(200, "");
        out.addProperty("url", keep(r));
        out.addProperty("imageUrl", out.get("url").getAsString());
        return out;
    }

    /** file, apiKey, token: the user's new profile picture. */
    private static Object addProfileImage(Request r) {
        JsonObject user = r.user();
        String url = keep(r);
        user.addProperty("profileImage", url);
        JsonObject out = status(200, "");
        out.addProperty("imageUrl", url);
        out.addProperty("thumbnailUrl", url);
        return out;
    }

    /** GET files/<id>: the uploaded bytes; files/mdefault.png and fdefault.png: the picture of a user without one. */
    private static Object file(Request r) {
        String name = r.path.substring("files/".length());
        if (name.matches("[mf]default\\.png")) return new Request.FilePart(name, "image/png", DEFAULT_PICTURE);
        Request.FilePart file = r.store.files.get(Long.parseLong(name));
        if (file == null) throw new ApiError(404, "No such file");
        return file;
    }
}
