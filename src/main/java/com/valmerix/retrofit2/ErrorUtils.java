package com.valmerix.retrofit2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Turns an unsuccessful response into an APIError: its HTTP status, and the server's "message"
 * when the error body carries one, else the server-not-responding text that ResponseResolver
 * reports.
 */
public final class ErrorUtils {
    public static final String SERVER_NOT_RESPONDING = "Hey this seems unusual, our server is not responding. We are notifying our engineers to look into this right away. If the problem comes for more than a few hours, please send an email to support@learning-app.example";

    private ErrorUtils() {
    }

    public static APIError parseError(Response<?> response) {
        String message = SERVER_NOT_RESPONDING;
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("message") && object.get("message").isJsonPrimitive()) {
                        message = object.get("message").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            // An unreadable body keeps the default message.
        }
        return new APIError(response.code(), message);
    }
}
