// Stands in for the backend's doc-viewer endpoints: content details under their other
// paths, several documents in one page, what comes next in a course, removing from the saved list,
// time spent on a document and the app feedback forms. Time spent is kept in
// "timeSpent" rows {userId, contentId, milliSeconds}; feedback in "feedback" rows.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class DocViewerEndpoints {
    private DocViewerEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        // The viewer's other content-details paths answer like Content_v1_Details (ContentEndpoints).
        routes.put("Content_v2_Details", routes.get("Content_v1_Details"));
        routes.put("Content_Details", routes.get("Content_v1_Details"));
        routes.put("getmultiplecontentdetails_v1", DocViewerEndpoints::multipleDetails);
        routes.put("GetCourseNextContent", DocViewerEndpoints::nextContent);
        routes.put("removeFromSavedList", DocViewerEndpoints::removeFromSavedList);
        routes.put("saveTimeSpentContent", DocViewerEndpoints::saveTimeSpent);
        routes.put("AddFeedback", DocViewerEndpoints::feedback);
        routes.put("SaveUserFeedbackData", DocViewerEndpoints::feedback);
    }

    private static boolean canOpen(Request r, JsonObject user, JsonObject content) {
        JsonObject course = r.store.row("courses", num(content, "courseId"));
        return course == null || Store.canAccess(user, course);
    }

    /**
     * token, contentids (comma separated), checkpermission: one page (finalhtml) with a section per
     * document; with checkpermission 1 the ones the user may not open are left out.
     */
    private static Object multipleDetails(Request r) {
        JsonObject user = r.user();
        boolean check = "1".equals(r.get("checkpermission"));
        StringBuilder html = new StringBuilder("<html><body>");
        for (String id : r.require("contentids").split(",")) {
            JsonObject content = r.store.row("contents", Long.parseLong(id.trim()));
            if (content == null || check && !canOpen(r, user, content)) continue;
            html.append("<section><h2>").append(str(content, "title")).append("</h2><a href=\"")
                    .append(str(content, "link")).append("\">").append(str(content, "pagesAndDuration"))
                    .append("</a></section>");
        }
        JsonObject out = status(200, "");
        out.addProperty("finalhtml", html.append("</body></html>").toString());
        return out;
    }

    /** token, CourseId, ContentId: the course's contents after that one, in chapter order (ContentPageList). */
    private static Object nextContent(Request r) {
        JsonObject user = r.user();
        long contentId = r.getLong("ContentId");
        List<JsonObject> contents = new ArrayList<>(r.store.where("contents", "courseId", r.require("CourseId")));
        contents.sort(Comparator.comparingLong((JsonObject c) -> num(c, "chapterId")).thenComparingLong(c -> num(c, "id")));
        int from = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (num(contents.get(i), "id") == contentId) from = i + 1;
        }
        JsonArray out = new JsonArray();
        for (JsonObject content : contents.subList(from, contents.size())) {
            boolean open = canOpen(r, user, content);
            JsonObject item = new JsonObject();
            item.addProperty("conId", num(content, "id"));
            item.addProperty("title", str(content, "title"));
            item.addProperty("contentType", str(content, "type"));
            item.addProperty("duration", str(content, "pagesAndDuration"));
            item.addProperty("courseId", String.valueOf(num(content, "courseId")));
            item.addProperty("lockStatus", open ? "0" : "1");
            if (open) item.addProperty("iconLink", str(content, "link"));
            out.add(item);
        }
        return out;
    }

    /** token, ContentId: takes the item off the user's saved list. */
    private static Object removeFromSavedList(Request r) {
        JsonObject user = r.user();
        long contentId = Long.parseLong(r.require("ContentId"));
        JsonArray saved = array(user, "savedContents");
        saved.remove(new JsonPrimitive(contentId));
        if (!r.store.table("savedItems").values().removeIf(row -> num(row, "userId") == num(user, "id") && num(row, "contentId") == contentId)) {
            return status(404, "This item is not in your saved list");
        }
        return status(200, "Removed from your list");
    }

    /** token, conId, milliSeconds: adds the time to the user's total on that content; answers the total. */
    private static Object saveTimeSpent(Request r) {
        JsonObject user = r.user();
        long contentId = Long.parseLong(r.require("conId"));
        long millis = r.getLong("milliSeconds");
        JsonObject row = null;
        for (JsonObject t : r.store.where("timeSpent", "userId", String.valueOf(num(user, "id")))) {
            if (num(t, "contentId") == contentId) row = t;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", num(user, "id"));
            row.addProperty("contentId", contentId);
            row.addProperty("milliSeconds", 0L);
            row = r.store.insert("timeSpent", row);
        }
        row.addProperty("milliSeconds", num(row, "milliSeconds") + millis);
        JsonObject out = status(200, "");
        out.addProperty("milliSeconds", num(row, "milliSeconds"));
        return out;
    }

    /** token, feedback / source, rating: keeps the user's feedback on the app. */
    private static Object feedback(Request r) {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("rating", r.get("rating"));
        row.addProperty("feedback", r.get("feedback"));
        row.addProperty("source", r.get("source"));
        r.store.insert("feedback", row);
        return status(200, "Thanks for your feedback");
    }
}
