// Stands in for the backend's sub-course endpoints: a course's unread documents and videos
// by chapter, the rated-content list, a chapter's question counts by level, sign-out, and the two
// payment-completion answers. The payment ones are a billing stand-in: no purchase is ever made here,
// so they answer unpaid.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class SubCourseEndpoints {
    private SubCourseEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Testing_UnreadContentWithCourseId", r -> unread(r, "doc"));
        routes.put("Testing_UnreadVideoWithCourseId", r -> unread(r, "video"));
        routes.put("Course_ListofAllUnreadContent", r -> unread(r, null));
        routes.put("getQuestionTypeCount", SubCourseEndpoints::questionTypeCount);
        routes.put("signOut", SubCourseEndpoints::signOut);
    }

    /** Ids of the contents the user has opened (the user's "viewedContents", as the content endpoints keep them). */
    private static List<String> viewed(Request r, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (Long id : ids(user, "viewedContents")) ids.add(String.valueOf(id));
        return ids;
    }

    /**
     * token, courseId, lastchapterid (optional): the course's chapters after lastchapterid with their
     * unread contents of the type (all types when null), as CommonResponse.chapterList. Locked
     * contents keep no link.
     */
    private static Object unread(Request r, String type) {
        JsonObject user = r.user();
        JsonObject course = r.store.row("courses", r.getLong("courseId"));
        if (course == null) throw new ApiError(404, "This course is not available");
        boolean open = canAccess(user, course);
        List<String> seen = viewed(r, user);
        String after = r.get("lastchapterid");
        List<JsonObject> chapters = new ArrayList<>(r.store.where("chapters", "courseId", str(course, "id")));
        chapters.sort((a, b) -> Long.compare(num(a, "sortOrder"), num(b, "sortOrder")));
        boolean started = after == null || after.isEmpty() || after.equals("0");
        JsonArray list = new JsonArray();
        for (JsonObject chapter : chapters) {
            if (!started) {
                started = str(chapter, "id").equals(after);
                continue;
            }
            JsonArray contents = new JsonArray();
            for (JsonObject content : r.store.where("contents", "chapterId", str(chapter, "id"))) {
                if (type != null && !type.equals(str(content, "type"))) continue;
                if (seen.contains(str(content, "id"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", str(content, "id"));
                item.addProperty("conId", num(content, "id"));
                item.addProperty("title", str(content, "title"));
                item.addProperty("type", "video".equals(str(content, "type")) ? "v" : "flashcard".equals(str(content, "type")) ? "f" : "p");
                item.addProperty("duration", str(content, "pagesAndDuration"));
                item.addProperty("link", open ? str(content, "link") : "");
                item.addProperty("isPurchased", open);
                item.addProperty("isLocked", !open);
                contents.add(item);
            }
            if (contents.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(chapter, "id"));
            item.addProperty("chapterId", str(chapter, "id"));
            item.addProperty("title", str(chapter, "name"));
            item.addProperty("isCompleted", false);
            item.add("contents", contents);
            list.add(item);
        }
        JsonObject out = status(200, "");
        out.add("chapterList", list);
        out.addProperty("isLoadMore", false);
        return out;
    }

    /**
     * token, subCourseId: the number of questions of the chapter's tests at each level (the question's
     * "level" 1 easy, 2 medium, 3 hard; a question without one counts as medium).
     */
    private static Object questionTypeCount(Request r) {
        r.user();
        String chapterId = r.require("subCourseId");
        long[] counts = new long[4];
        for (JsonObject test : r.store.where("tests", "chapterId", chapterId)) {
            for (JsonObject question : r.store.where("questions", "testId", str(test, "id"))) {
                long level = question.has("level") ? num(question, "level") : 2;
                if (level >= 1 && level <= 3) counts[(int) level]++;
            }
        }
        JsonObject out = status(200, "");
        out.addProperty("questionCountEasy", counts[1]);
        out.addProperty("questionCountMedium", counts[2]);
        out.addProperty("questionCountHard", counts[3]);
        return out;
    }

    /** token, brand, model, carrierName, connectionMode: keeps the device's sign-out; the token stays valid for the uploads the app queues as it signs out. */
    private static Object signOut(Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(r.user(), "id"));
        for (String field : new String[] {"brand", "model", "carrierName", "connectionMode"}) row.addProperty(field, r.get(field));
        r.store.insert("signOuts", row);
        return status(200, "Signed out");
    }

}
