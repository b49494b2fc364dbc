// Stands in for the backend's endpoints of the app's background uploads: the time spent on
// contents that SaveTimeSpentWorker sends in one bulk call, and the reminders shown that NotificationApiWorker sends.
package com.valmerix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class WorkerEndpoints {
    private WorkerEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("contentSaveTimeSpentBulk", WorkerEndpoints::timeSpentBulk);
        routes.put("saveNotificationSent_Offline", WorkerEndpoints::remindersShown);
    }

    /** token, jsonData ([{conId, milliSeconds, click_src, date}]): adds each entry to the user's time on that content (timeSpent). */
    private static Object timeSpentBulk(Request r) {
        JsonObject user = r.user();
        for (JsonElement e : JsonParser.parseString(r.require("jsonData")).getAsJsonArray()) {
            long contentId = num(e.getAsJsonObject(), "conId");
            JsonObject row = null;
            for (JsonObject t : r.store.where("timeSpent", "userId", str(user, "id"))) {
                if (num(t, "contentId") == contentId) row = t;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", num(user, "id"));
                row.addProperty("contentId", contentId);
                row = r.store.insert("timeSpent", row);
            }
            row.addProperty("milliSeconds", num(row, "milliSeconds") + num(e.getAsJsonObject(), "milliSeconds"));
        }
        return status(200, "");
    }

    /** token, jsonData ([{notificationTypeID, notificationName, catId, currentDate}]): keeps each as the user's (remindersShown). */
    private static Object remindersShown(Request r) {
        JsonObject user = r.user();
        for (JsonElement e : JsonParser.parseString(r.require("jsonData")).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("userId", num(user, "id"));
            r.store.insert("remindersShown", row);
        }
        return status(200, "");
    }
}
