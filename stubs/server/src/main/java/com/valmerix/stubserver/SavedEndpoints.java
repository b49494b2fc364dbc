// Stands in for the backend's saved-list and "my study" endpoints: the user's saved
// documents and videos and saved doubts (what addToSavedList keeps), whether any answered test
// question was wrong, and the contents the user opened, as one study day.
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

final class SavedEndpoints {
    private SavedEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getDocAndVideoSavedContent", SavedEndpoints::savedContents);
        routes.put("savedListDoubt", SavedEndpoints::savedDoubts);
        routes.put("getUserViewedDetails", SavedEndpoints::studyDay);
    }

    /** The user's saved rows of the given addToSavedList Type ("1" contents, "3" forum posts), newest first. */
    private static List<Long> saved(Request r, JsonObject user, String type) {
        List<Long> out = new ArrayList<>();
        for (JsonObject row : r.store.where("savedItems", "userId", str(user, "id"))) {
            if (type.equals(str(row, "type"))) out.add(0, num(row, "contentId"));
        }
        return out;
    }

    /** The app's short content type: "v" video, "f" flash cards, "p" any document. */
    static String shortType(JsonObject content) {
        String type = str(content, "type");
        return "video".equals(type) ? "v" : "flashcard".equals(type) ? "f" : "p";
    }

    /** token: the saved documents and videos as the app's FeedItem (id, title, contentType, countText). */
    private static Object savedContents(Request r) {
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (long id : saved(r, user, "1")) {
            JsonObject content = r.store.row("contents", id);
            if (content == null) continue;
            JsonObject course = r.store.row("courses", num(content, "courseId"));
            boolean open = course == null || canAccess(user, course);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(id));
            item.addProperty("conId", id);
            item.addProperty("contentId", id);
            item.addProperty("title", str(content, "title"));
            item.addProperty("contentType", shortType(content));
            // The app adds " Pages" to a document's count.
            String count = str(content, "pagesAndDuration");
            item.addProperty("countText", "p".equals(shortType(content)) ? count.replaceAll("\\D.*$", "") : count);
            item.addProperty("courseId", String.valueOf(num(content, "courseId")));
            item.addProperty("link", open ? str(content, "link") : "");
            item.addProperty("isPurchased", open);
            list.add(item);
        }
        return list;
    }

    /**
     * The documents of the user's courses that the user has not opened yet (getRecommendations' contents), as the
     * app's Content: conId, title, type, pagesAndDuration (the page count alone), link, baseCourseId.
     */
    static JsonArray recommendedContents(Request r, JsonObject user) {
        List<Long> viewed = ids(user, "viewedContents");
        JsonArray list = new JsonArray();
        for (long courseId : ids(user, "courses")) {
            for (JsonObject content : r.store.where("contents", "courseId", String.valueOf(courseId))) {
                if (viewed.contains(num(content, "id")) || !"doc".equals(str(content, "type"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("conId", num(content, "id"));
                item.addProperty("title", str(content, "title"));
                item.addProperty("type", shortType(content));
                item.addProperty("pagesAndDuration", str(content, "pagesAndDuration").replaceAll("\\D.*$", ""));
                item.addProperty("link", str(content, "link"));
                item.addProperty("baseCourseId", String.valueOf(courseId));
                list.add(item);
            }
        }
        return list;
    }

    /** token: the saved doubts (forum questions) as SaveDoubtList: doubtId, question, subjectNames, createdDate (MM/dd/yyyy hh:mm:ss a, as the row reads it). */
    private static Object savedDoubts(Request r) {
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (long id : saved(r, user, "3")) {
            JsonObject post = r.store.row("forumPosts", id);
            if (post == null) continue;
            JsonObject course = r.store.row("courses", num(post, "courseId"));
            JsonObject item = new JsonObject();
            item.addProperty("doubtId", id);
            item.addProperty("question", post.has("body") ? str(post, "body") : str(post, "title"));
            item.addProperty("subjectNames", course == null ? "" : str(course, "name"));
            item.addProperty("createdDate", ChatEndpoints.appDate(str(post, "createdAt")));
            list.add(item);
        }
        return list;
    }

    /**
     * token, startDate, endDate (yyyy-MM-dd): the contents the user opened (the user's "viewedContents", which
     * keep no dates) as one study day dated today (dd-MM-yy, as the app reads it) when the range holds today,
     * with its document and video counts; an empty history or another range answers an empty studyList.
     */
    private static Object studyDay(Request r) {
        JsonObject user = r.user();
        JsonArray contents = new JsonArray();
        int docs = 0, videos = 0;
        for (long id : ids(user, "viewedContents")) {
            JsonObject content = r.store.row("contents", id);
            if (content == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("conId", id);
            item.addProperty("title", str(content, "title"));
            item.addProperty("type", shortType(content));
            item.addProperty("pagesAndDuration", str(content, "pagesAndDuration"));
            contents.add(item);
            if ("v".equals(shortType(content))) videos++;
            else docs++;
        }
        JsonArray days = new JsonArray();
        String today = java.time.LocalDate.now().toString();
        boolean inRange = (r.get("startDate") == null || r.get("startDate").compareTo(today) <= 0)
                && (r.get("endDate") == null || r.get("endDate").compareTo(today) >= 0);
        if (contents.size() > 0 && inRange) {
            JsonObject day = new JsonObject();
            day.addProperty("title", "Studied " + contents.size() + (contents.size() == 1 ? " item" : " items"));
            day.addProperty("subtitle", docs + " docs, " + videos + " videos");
            day.addProperty("date", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yy")));
            day.addProperty("documentCount", docs);
            day.addProperty("videoCount", videos);
            day.addProperty("testCount", r.store.where("attempts", "userId", str(user, "id")).size());
            day.add("contentList", contents);
            days.add(day);
        }
        JsonObject out = status(200, "");
        out.add("studyList", days);
        out.addProperty("count", days.size());
        out.addProperty("isLoadMore", false);
        return out;
    }
}
