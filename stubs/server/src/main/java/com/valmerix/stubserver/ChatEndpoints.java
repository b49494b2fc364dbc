// Stands in for the backend's personal chat endpoints (part P17): the messages between two users
// (paged, newest first), sending a message, deleting the chat and accepting a chat request. Blocking and
// unblocking are ProfileEndpoints' (Chat_Block/UnBlockIndividualUserForChat); a block stops sending
// both ways. Read from and written to the store's chatMessages table and the users' blocked and
// chatAccepted lists.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class ChatEndpoints {
    private static final int PAGE_SIZE = 20;

    private ChatEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Chat_GetMessages", ChatEndpoints::messages);
        routes.put("Chat_SaveMessage", ChatEndpoints::save);
        routes.put("Chat_RemoveOldMessage", ChatEndpoints::remove);
        routes.put("Chat_AcceptIndividualUserForChat", ChatEndpoints::accept);
    }

    /** The other user of the chat ("RecieverId"); 404 when unknown. */
    private static JsonObject other(Request r) {
        JsonObject user = r.store.row("users", r.getLong("RecieverId"));
        if (user == null) throw new ApiError(404, "This user has been deleted/blocked");
        return user;
    }

    /** The messages between the two users, oldest first. */
    private static List<JsonObject> between(Request r, long a, long b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.table("chatMessages").values()) {
            long from = num(m, "senderId"), to = num(m, "receiverId");
            if ((from == a && to == b) || (from == b && to == a)) rows.add(m);
        }
        return rows;
    }

    /** token, RecieverId, page (from 1): up to 20 messages, newest first. */
    private static Object messages(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        List<JsonObject> rows = between(r, num(me, "id"), num(other, "id"));
        int page = (int) Math.max(1, r.getLong("page"));
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            JsonObject m = rows.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("message", str(m, "message"));
            item.addProperty("senderId", String.valueOf(num(m, "senderId")));
            item.addProperty("createdAt", str(m, "createdAt"));
            out.add(item);
        }
        return out;
    }

    /** token, RecieverId, Message: stores the message; a block either way answers 406. */
    private static Object save(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        String text = r.require("Message");
        if (ids(me, "blocked").contains(num(other, "id")) || ids(other, "blocked").contains(num(me, "id"))) {
            return status(406, "You can't send messages in this chat.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("senderId", num(me, "id"));
        row.addProperty("receiverId", num(other, "id"));
        row.addProperty("message", text);
        row.addProperty("createdAt", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date()));
        r.store.insert("chatMessages", row);
        return status(200, "Message sent");
    }

    /** token, RecieverId: deletes the chat's messages. */
    private static Object remove(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        for (JsonObject m : between(r, num(me, "id"), num(other, "id"))) r.store.table("chatMessages").remove(num(m, "id"));
        return status(200, "Chat deleted");
    }

    /** token, RecieverId: accepts the other user's chat request; a blocked user answers 406. */
    private static Object accept(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        if (ids(me, "blocked").contains(num(other, "id"))) return status(406, "Unblock " + str(other, "fullName") + " to accept the chat.");
        if (!ids(me, "chatAccepted").contains(num(other, "id"))) array(me, "chatAccepted").add(num(other, "id"));
        return status(200, "Chat request accepted");
    }
}
