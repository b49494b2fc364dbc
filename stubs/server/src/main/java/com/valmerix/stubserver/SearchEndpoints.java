// Stands in for the backend's search endpoints: courses, contents and tests whose titles
// hold the words searched for, narrowed to a category when the request names one; the contents a user
// opened that match (the study search).
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.str;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Search_Course_MainSearch", r -> courses(r, text(r, "query")));
        routes.put("Search_Content", r -> contents(r, text(r, "query") != null ? text(r, "query") : text(r, "SearchString")));
        routes.put("Search_Test", r -> tests(r, text(r, "searchText")));
        routes.put("Search_All_updated_v1", SearchEndpoints::searchAll);
        routes.put("getExamSearch", SearchEndpoints::exams);
        routes.put("Search_SubCourse_And_Content", SearchEndpoints::inCourse);
        routes.put("ExploreCourseSubCategories", SearchEndpoints::categoryContents);
        routes.put("getUserViewedDetails_search", SearchEndpoints::viewed);
    }

    private static String text(Request r, String field) {
        String v = r.get(field);
        return v == null ? null : v.trim().toLowerCase(Locale.ROOT);
    }

    /** True when every word of the query is in the title (an empty query matches all). */
    private static boolean matches(String title, String query) {
        if (query == null || query.isEmpty()) return true;
        String t = title.toLowerCase(Locale.ROOT);
        for (String w : query.split("\\s+")) if (!w.isEmpty() && !t.contains(w)) return false;
        return true;
    }

    /** The category named by catName, or null for all. */
    private static String categoryId(Request r) {
        String name = r.get("catName");
        if (name == null || name.isEmpty()) return null;
        for (JsonObject c : r.store.table("categories").values()) if (name.equalsIgnoreCase(str(c, "catName"))) return str(c, "id");
        return null;
    }

    private static boolean inCategory(Request r, String catId, long courseId) {
        if (catId == null) return true;
        JsonObject course = r.store.row("courses", courseId);
        return course != null && catId.equals(str(course, "catId"));
    }

    /** token, query, catName: matching courses as the app's Course list. */
    private static Object courses(Request r, String query) {
        JsonObject user = r.user();
        String catId = categoryId(r);
        JsonArray out = new JsonArray();
        for (JsonObject course : r.store.table("courses").values()) {
            if (matches(str(course, "name") + " " + str(course, "desc"), query) && inCategory(r, catId, num(course, "id"))) out.add(r.store.course(course, user));
        }
        return out;
    }

    /** token, query or SearchString: matching documents and videos as the app's Content list; locked ones without link. */
    private static Object contents(Request r, String query) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject content : r.store.table("contents").values()) {
            if (!matches(str(content, "title"), query)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("conId", num(content, "id"));
            item.addProperty("title", str(content, "title"));
            item.addProperty("type", "video".equals(str(content, "type")) ? "v" : "flashcard".equals(str(content, "type")) ? "f" : "p");
            JsonObject course = r.store.row("courses", num(content, "courseId"));
            // A locked course's contents are found but keep no link.
            item.addProperty("link", course != null && Store.canAccess(user, course) ? str(content, "link") : "");
            item.addProperty("pagesAndDuration", str(content, "pagesAndDuration"));
            item.addProperty("baseCourseId", str(content, "courseId"));
            out.add(item);
        }
        return out;
    }

    /** token, searchData: the contents the user opened whose titles hold the words, as {results: Content list}. */
    private static Object viewed(Request r) {
        java.util.List<Long> opened = Store.ids(r.user(), "viewedContents");
        JsonArray results = new JsonArray();
        for (com.google.gson.JsonElement e : (JsonArray) contents(r, text(r, "searchData"))) {
            if (!opened.contains(num(e.getAsJsonObject(), "conId"))) continue;
            e.getAsJsonObject().addProperty("contentType", 1);
            results.add(e);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    /** token, searchText, catName: matching tests as the app's Test list. */
    private static Object tests(Request r, String query) {
        r.user();
        String catId = categoryId(r);
        JsonArray out = new JsonArray();
        for (JsonObject test : r.store.table("tests").values()) {
            if (!matches(str(test, "name"), query) || !inCategory(r, catId, num(test, "courseId"))) continue;
            JsonObject chapter = r.store.row("chapters", num(test, "chapterId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(test, "id"));
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("testId", str(test, "id"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("quizName", str(test, "name"));
            item.addProperty("name", str(test, "name"));
            item.addProperty("courseId", str(test, "courseId"));
            item.addProperty("chapterName", str(chapter, "name"));
            item.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
            out.add(item);
        }
        return out;
    }

    /** token, query, catName: the course tab's lower sections: docs and videos, tests and courses that match. */
    private static Object searchAll(Request r) {
        JsonObject user = r.user();
        String query = text(r, "query");
        String catId = categoryId(r);
        JsonArray docs = new JsonArray();
        for (JsonObject content : r.store.table("contents").values()) {
            if (!matches(str(content, "title"), query) || !inCategory(r, catId, num(content, "courseId"))) continue;
            JsonObject course = r.store.row("courses", num(content, "courseId"));
            boolean open = course != null && Store.canAccess(user, course);
            JsonObject item = new JsonObject();
            item.addProperty("contentId", str(content, "id"));
            item.addProperty("conId", num(content, "id"));
            item.addProperty("courseId", str(content, "courseId"));
            item.addProperty("title", str(content, "title"));
            item.addProperty("type", str(content, "type"));
            // A locked course's videos are found but keep no link.
            item.addProperty("videoUrl", open ? str(content, "link") : "");
            item.addProperty("paidContent", !open);
            docs.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("docs", docs);
        out.add("tests", (JsonArray) tests(r, query));
        out.add("courses", (JsonArray) courses(r, query));
        return out;
    }

    /** token, searchtext: the exam plans whose title or category name holds the words, as the app's BundleItem list. */
    private static Object exams(Request r) {
        r.user();
        String query = text(r, "searchtext");
        JsonArray out = new JsonArray();
        for (JsonObject bundle : r.store.table("bundles").values()) {
            JsonObject category = r.store.row("categories", num(bundle, "catId"));
            if (!matches(str(bundle, "title") + " " + str(category, "catName"), query)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("bundleId", str(bundle, "id"));
            item.addProperty("title", str(bundle, "title"));
            item.addProperty("imageUrl", str(bundle, "imageUrl"));
            item.addProperty("catId", str(bundle, "catId"));
            item.addProperty("catName", str(category, "catName"));
            item.addProperty("catImage", str(category, "catImage"));
            item.addProperty("isFromSearch", true);
            out.add(item);
        }
        return out;
    }

    /**
     * token, courseId, query: one course's chapters, tests, documents and videos whose names hold the
     * words, as the app's ContentItem list; a locked course's items are marked locked and keep no link.
     */
    private static Object inCourse(Request r) {
        JsonObject user = r.user();
        String query = text(r, "query");
        long id;
        try {
            id = Long.parseLong(r.get("courseId").trim());
        } catch (RuntimeException e) {
            id = 0;
        }
        JsonObject course = r.store.row("courses", id);
        JsonArray out = new JsonArray();
        if (course == null) return out;
        String courseId = str(course, "id");
        boolean open = Store.canAccess(user, course);
        for (JsonObject chapter : r.store.where("chapters", "courseId", courseId)) {
            if (!matches(str(chapter, "name"), query)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("kind", "subcourse");
            item.addProperty("name", str(chapter, "name"));
            item.addProperty("courseId", str(chapter, "id"));
            item.addProperty("baseCourseId", courseId);
            int docs = 0, videos = 0;
            for (JsonObject content : r.store.where("contents", "chapterId", str(chapter, "id"))) {
                if ("video".equals(str(content, "type"))) videos++; else docs++;
            }
            item.addProperty("docCount", docs);
            item.addProperty("videoCount", videos);
            item.addProperty("testCount", r.store.where("tests", "chapterId", str(chapter, "id")).size());
            out.add(item);
        }
        for (JsonObject test : r.store.where("tests", "courseId", courseId)) {
            if (!matches(str(test, "name"), query)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("kind", "test");
            item.addProperty("name", str(test, "name"));
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("courseId", courseId);
            item.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
            item.addProperty("timeLimit", num(test, "duration"));
            item.addProperty("isLocked", !open);
            item.addProperty("isInfinity", course.has("isInfinity") && course.get("isInfinity").getAsBoolean());
            out.add(item);
        }
        for (JsonObject content : r.store.where("contents", "courseId", courseId)) {
            if (!matches(str(content, "title"), query)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("contentId", str(content, "id"));
            item.addProperty("contentType", "video".equals(str(content, "type")) ? "v" : "p");
            item.addProperty("name", str(content, "title"));
            item.addProperty("subtitle", str(content, "pagesAndDuration"));
            item.addProperty("courseId", courseId);
            item.addProperty("link", open ? str(content, "link") : "");
            item.addProperty("isLocked", !open);
            out.add(item);
        }
        return out;
    }

    /** token, CategoryId: the search screen's view of a category: its child categories, then its courses. */
    private static Object categoryContents(Request r) {
        r.user();
        String catId = r.require("CategoryId");
        JsonArray categoryList = new JsonArray();
        for (JsonObject child : r.store.where("categories", "parentId", catId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(child, "id"));
            item.addProperty("name", str(child, "catName"));
            item.addProperty("icon", str(child, "catImage"));
            item.addProperty("count", r.store.where("courses", "catId", str(child, "id")).size());
            categoryList.add(item);
        }
        JsonArray resultList = new JsonArray();
        for (JsonObject course : r.store.where("courses", "catId", catId)) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", str(course, "id"));
            item.addProperty("courseName", str(course, "name"));
            item.addProperty("name", str(course, "name"));
            item.addProperty("courseImage", str(course, "image"));
            resultList.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("categoryList", categoryList);
        out.add("resultList", resultList);
        return out;
    }
}
