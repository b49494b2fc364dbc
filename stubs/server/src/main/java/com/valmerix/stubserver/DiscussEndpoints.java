// Stands in for the backend's discuss/post endpoints: the user's categories and the category
// tree the editor offers, the study groups and the people recommended on the Discuss screen, posting to a
// class chat, and uploading a write-up or a YouTube video (its title looked up among the store's videos). Read from and written to the store's users,
// categories, classes, classMessages and contents tables.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class DiscussEndpoints {
    private DiscussEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getUserCategoryList", DiscussEndpoints::userCategories);
        routes.put("getAllCategoriesHierarchy", DiscussEndpoints::categoryTree);
        routes.put("getChatGroupList", DiscussEndpoints::chatGroups);
        routes.put("Chat_UserGroupList", DiscussEndpoints::chatGroups); // the Discuss feed's groups row (FeedAdapter.loadChatGroups)
        routes.put("RecomendedFeaturedPeople", DiscussEndpoints::recommendedPeople);
        routes.put("saveClassMessage", DiscussEndpoints::saveClassMessage);
        routes.put("uploadTextDocument", r -> upload(r, "notes"));
        routes.put("uploadYouTubeVideo", r -> upload(r, "video"));
        routes.put("getYouTubeVideoTitle", DiscussEndpoints::videoTitle);
    }

    /** A category as the app's Category: Id/Title (and lower-case forms), its icon and its sub-categories. */
    private static JsonObject category(Request r, JsonObject row, boolean withChildren) {
        JsonObject out = r.store.category(row);
        out.addProperty("IconImage", str(row, "catImage"));
        JsonArray children = new JsonArray();
        if (withChildren) {
            for (JsonObject child : r.store.where("categories", "parentId", str(row, "id"))) children.add(category(r, child, true));
        }
        out.add("SubCategory", children);
        return out;
    }

    /** token: the categories (exams) the user follows. */
    private static Object userCategories(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (long id : ids(user, "categories")) {
            JsonObject row = r.store.row("categories", id);
            if (row != null) out.add(category(r, row, false));
        }
        return out;
    }

    /** token: every top-level category with its sub-categories. */
    private static Object categoryTree(Request r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject row : r.store.table("categories").values()) {
            if (str(row, "parentId").isEmpty()) out.add(category(r, row, true));
        }
        return out;
    }

    private static int followers(Request r, long categoryId) {
        int n = 0;
        for (JsonObject u : r.store.table("users").values()) if (ids(u, "categories").contains(categoryId)) n++;
        return n;
    }

    /** token: one study group per category the user follows, with how many users follow it. */
    private static Object chatGroups(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (long id : ids(user, "categories")) {
            JsonObject row = r.store.row("categories", id);
            if (row == null) continue;
            JsonObject group = new JsonObject();
            group.addProperty("id", String.valueOf(id));
            group.addProperty("groupId", String.valueOf(id));
            group.addProperty("name", str(row, "catName"));
            group.addProperty("groupName", str(row, "catName"));
            group.addProperty("activeCount", followers(r, id));
            group.addProperty("othersJoined", String.valueOf(Math.max(0, followers(r, id) - 1)));
            out.add(group);
        }
        return out;
    }

    /** token: the other users who follow one of the user's categories (as ChatList rows). */
    private static Object recommendedPeople(Request r) {
        JsonObject user = r.user();
        List<Long> mine = ids(user, "categories");
        JsonArray out = new JsonArray();
        for (JsonObject other : r.store.table("users").values()) {
            if (num(other, "id") == num(user, "id")) continue;
            for (long id : ids(other, "categories")) {
                if (!mine.contains(id)) continue;
                JsonObject row = r.store.row("categories", id);
                JsonObject person = new JsonObject();
                person.addProperty("UserId", String.valueOf(num(other, "id")));
                person.addProperty("UserName", str(other, "fullName"));
                person.addProperty("UserImage", str(other, "profileImage"));
                person.addProperty("IsPerson", "1");
                person.addProperty("IsFolow", "0");
                person.addProperty("catName", row == null ? "" : str(row, "catName"));
                out.add(person);
                break;
            }
        }
        return out;
    }

    private static String field(Request r, String... names) {
        for (String name : names) if (!r.get(name).isEmpty()) return r.get(name);
        return "";
    }

    /** token, classId, message, postType, contentId: posts to the class chat; only its members may. */
    private static Object saveClassMessage(Request r) {
        JsonObject user = r.user();
        String classId = field(r, "classId", "ClassId");
        JsonObject group = r.store.row("classes", classId.isEmpty() ? 0 : Long.parseLong(classId.trim()));
        if (group == null) return status(400, "This class does not exist.");
        if (!ids(group, "members").contains(num(user, "id"))) return status(400, "You are not a member of this class.");
        JsonObject row = new JsonObject();
        row.addProperty("classId", classId);
        row.addProperty("userId", num(user, "id"));
        row.addProperty("message", r.get("message"));
        row.addProperty("postType", field(r, "postType", "Type"));
        row.addProperty("contentId", field(r, "contentId", "ContentId"));
        row.addProperty("createdAt", Instant.now().toString());
        r.store.insert("classMessages", row);
        return status(200, "Message sent");
    }

    /** token, Title, Content or VideoLink/VideoId, CatId, CourseId: stores the user's upload; answers its id and link. */
    private static Object upload(Request r, String type) {
        JsonObject user = r.user();
        String title = r.require("Title");
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("courseId", r.get("CourseId"));
        row.addProperty("catId", r.get("CatId"));
        row.addProperty("forumId", r.get("ForumId"));
        row.addProperty("uploadedBy", num(user, "id"));
        if ("video".equals(type)) {
            row.addProperty("link", r.require("VideoLink"));
            row.addProperty("videoId", r.get("VideoId"));
        } else {
            row.addProperty("body", r.require("Content"));
        }
        r.store.insert("contents", row);
        String id = str(row, "id");
        if (!"video".equals(type)) {
            // The write-up is served as a page by the file host, as uploaded images are.
            long fileId = r.store.insert("files", new JsonObject()).get("id").getAsLong();
            r.store.files.put(fileId, new Request.FilePart(title + ".html", "text/html; charset=utf-8",
                    ("<html><body><h1>" + title + "</h1>" + str(row, "body") + "</body></html>").getBytes(StandardCharsets.UTF_8)));
            row.addProperty("link", r.baseUrl + "files/" + fileId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("conId", id);
        out.addProperty("url", str(row, "link"));
        return out;
    }

    /**
     * token, VideoId: FeedbackResponse, data = the title of the store's video with that id (its videoId, or its link's
     * v parameter or last path segment); none: a message. No outside call.
     */
    private static Object videoTitle(Request r) {
        r.user();
        String videoId = r.require("VideoId");
        for (JsonObject content : r.store.where("contents", "type", "video")) {
            String[] link = str(content, "link").split("#")[0].split("\\?", 2);
            if (videoId.equals(str(content, "videoId")) || link[0].endsWith("/" + videoId)
                    || (link.length > 1 && ("&" + link[1] + "&").contains("&v=" + videoId + "&"))) {
                JsonObject out = status(200, "");
                out.addProperty("data", str(content, "title"));
                return out;
            }
        }
        return status(404, "No video was found at this link");
    }
}
