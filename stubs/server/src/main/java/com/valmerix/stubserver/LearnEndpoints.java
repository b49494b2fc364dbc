// Stands in for the backend's home, learn and course endpoints that the first screens load: the
// user's exams (categories) and courses, enrolment, and a course's chapters, documents, videos and tests.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.bool;
import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class LearnEndpoints {
    private LearnEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getEnrolledCourses", LearnEndpoints::enrolledCourses);
        routes.put("Course_Enrolled", LearnEndpoints::enrolledCourses);
        routes.put("GetCatCoursesForUser", LearnEndpoints::categoryCourses);
        routes.put("GetCategoriesCoursesList", LearnEndpoints::categoriesCoursesList);
        routes.put("enrollCourse", LearnEndpoints::enrollCourse);
        routes.put("enrollMultipleCourses", LearnEndpoints::enrollMultipleCourses);
        routes.put("Enroll_CategoryCourses", LearnEndpoints::enrollCategory);
        routes.put("removeEnrolledCourse", LearnEndpoints::removeCourse);
        routes.put("ChangeExamWithCatId_v1", LearnEndpoints::changeExam);
        routes.put("getAllCourseDetails", LearnEndpoints::courseDetails);
        routes.put("Course_AllDetails_Testing", LearnEndpoints::courseDetails);
        routes.put("getCourseDetailsLogout", LearnEndpoints::courseDetails);
        routes.put("UpdateAndroidAdvertiserId", LearnEndpoints::advertiserId);
        routes.put("TopClasses", LearnEndpoints::topClasses);
    }

    /** The CourseDictionary body: the user's courses and exams. */
    private static JsonObject dictionary(Store store, JsonObject user) {
        JsonObject data = store.userData(user, "");
        JsonObject out = status(200, "");
        out.add("courses", data.get("courses"));
        out.add("categories", data.get("categories"));
        out.add("userCategories", data.get("categories"));
        if (data.has("categoryId")) {
            out.add("primaryCategoryId", data.get("categoryId"));
            out.add("catId", data.get("categoryId"));
            out.add("catName", data.get("categoryName"));
        }
        return out;
    }

    private static Object enrolledCourses(Request r) {
        return dictionary(r.store, r.user());
    }

    private static JsonArray coursesOf(Request r, JsonObject user, List<String> catIds) {
        JsonArray out = new JsonArray();
        for (JsonObject course : r.store.table("courses").values()) {
            if (catIds.contains(str(course, "catId"))) out.add(r.store.course(course, user));
        }
        return out;
    }

    private static List<String> split(String commaSeparated) {
        List<String> out = new ArrayList<>();
        for (String part : commaSeparated.split(",")) if (!part.isBlank()) out.add(part.trim());
        return out;
    }

    /** token, catId: the courses of that exam (CourseListResponse). */
    private static Object categoryCourses(Request r) {
        JsonObject out = status(200, "");
        out.add("courses", coursesOf(r, r.user(), List.of(r.require("catId"))));
        return out;
    }

    /** token, CategoryIds (comma-separated): the courses of those exams, as a list. */
    private static Object categoriesCoursesList(Request r) {
        return coursesOf(r, r.user(), split(r.get("CategoryIds")));
    }

    /** Adds a course the user may open; a paid course needs a purchase first. */
    private static JsonObject enroll(Request r, JsonObject user, long courseId) {
        JsonObject course = r.store.row("courses", courseId);
        if (course == null) return status(404, "This course is not available");
        if (!canAccess(user, course)) return status(402, "Buy a plan to join " + str(course, "name"));
        JsonArray courses = array(user, "courses");
        if (!courses.contains(new JsonPrimitive(courseId))) courses.add(courseId);
        JsonArray categories = array(user, "categories");
        if (!categories.contains(new JsonPrimitive(num(course, "catId")))) categories.add(num(course, "catId"));
        user.addProperty("isNewUser", false);
        return status(200, "You have joined " + str(course, "name"));
    }

    /** token, CourseId. */
    private static Object enrollCourse(Request r) {
        return enroll(r, r.user(), r.getLong("CourseId"));
    }

    /** token, CourseIdListCommaSeprated: joins each course it may; reports the first refusal. */
    private static Object enrollMultipleCourses(Request r) {
        JsonObject user = r.user();
        List<String> ids = split(r.get("CourseIdListCommaSeprated"));
        if (ids.isEmpty()) return status(400, "No course was chosen");
        JsonObject refused = null;
        for (String id : ids) {
            JsonObject one = enroll(r, user, Long.parseLong(id));
            if (refused == null && num(one, "status") != 200) refused = one;
        }
        return refused != null ? refused : status(200, "You have joined " + ids.size() + " courses");
    }

    /** Adds the exam and joins its free courses. */
    private static void addCategory(Request r, JsonObject user, long catId) {
        JsonArray categories = array(user, "categories");
        if (!categories.contains(new JsonPrimitive(catId))) categories.add(catId);
        for (JsonObject course : r.store.where("courses", "catId", String.valueOf(catId))) {
            if (!Store.isPaid(course)) enroll(r, user, num(course, "id"));
        }
        user.addProperty("isNewUser", false);
    }

    /** token, catId. */
    private static Object enrollCategory(Request r) {
        JsonObject user = r.user();
        long catId = r.getLong("catId");
        if (r.store.row("categories", catId) == null) return status(404, "This exam is not available");
        addCategory(r, user, catId);
        return status(200, "Your courses are ready");
    }

    /** token, CourseId. */
    private static Object removeCourse(Request r) {
        JsonObject user = r.user();
        boolean removed = array(user, "courses").remove(new JsonPrimitive(r.getLong("CourseId")));
        return removed ? status(200, "You have left the course") : status(404, "You are not in this course");
    }

    /** token, addcatid, removecatid (comma-separated), removeall: changes the user's exams. */
    private static Object changeExam(Request r) {
        JsonObject user = r.user();
        for (String id : split(r.get("removecatid"))) {
            long catId = Long.parseLong(id);
            array(user, "categories").remove(new JsonPrimitive(catId));
            for (JsonObject course : r.store.where("courses", "catId", id)) {
                array(user, "courses").remove(new JsonPrimitive(num(course, "id")));
            }
        }
        if ("1".equals(r.get("removeall"))) {
            user.add("categories", new JsonArray());
            user.add("courses", new JsonArray());
        }
        for (String id : split(r.get("addcatid"))) {
            if (r.store.row("categories", Long.parseLong(id)) != null) addCategory(r, user, Long.parseLong(id));
        }
        return dictionary(r.store, user);
    }

    /**
     * A content row as the course details' rows (ContentItem2) read it: type 1 (a document or video;
     * tests are 2), contentType the letter ("p" a document, "v" a video); a locked one keeps its
     * link back.
     */
    static JsonObject content(JsonObject content, JsonObject course, JsonObject user) {
        JsonObject out = content.deepCopy();
        boolean open = canAccess(user, course);
        out.addProperty("conId", num(content, "id"));
        out.addProperty("contentId", num(content, "id"));
        out.addProperty("name", str(content, "title"));
        out.addProperty("type", 1);
        out.addProperty("contentType", "video".equals(str(content, "type")) ? "v" : "flashcard".equals(str(content, "type")) ? "f" : "p");
        out.addProperty("duration", str(content, "pagesAndDuration"));
        out.addProperty("baseCourseId", num(course, "id"));
        out.addProperty("catId", num(course, "catId"));
        out.addProperty("isLocked", !open);
        out.addProperty("lockStatus", open ? "0" : "1");
        out.addProperty("isPurchased", open);
        // What unlocking the row costs the user (the rows draw a lock above 0).
        out.addProperty("price", open ? "0" : String.valueOf(num(course, "price")));
        if (!open) out.addProperty("link", "");
        boolean read = user != null && ids(user, "viewedContents").contains(num(content, "id"));
        out.addProperty("readStatus", read);
        out.addProperty("isViewed", read);
        out.addProperty("viewed", read ? "1" : "0");
        return out;
    }

    /** A test row as the course details' rows read it: type 2, its question count, locked unless the course is open. */
    private static JsonObject test(Request r, JsonObject test, JsonObject course, JsonObject user) {
        JsonObject t = test.deepCopy();
        t.addProperty("quizId", num(test, "id"));
        t.addProperty("type", 2);
        t.addProperty("contentType", "q");
        t.addProperty("title", str(test, "name"));
        t.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
        t.addProperty("timeLimit", str(test, "duration"));
        t.addProperty("isLocked", !canAccess(user, course));
        t.addProperty("lockStatus", canAccess(user, course) ? "0" : "1");
        t.addProperty("price", canAccess(user, course) ? "0" : String.valueOf(num(course, "price")));
        return t;
    }

    /**
     * token, courseId = a chapter's id: the chapter as a course of its own, its contents and tests in one list; with
     * lastUpdateDateTime the time of today's details (lastUpdated, as given) and no chapter data of the user's sent
     * since, "Use Cache": the app keeps what it holds.
     */
    private static Object chapterDetails(Request r, JsonObject user, JsonObject chapter) {
        String held = r.get("lastUpdateDateTime");
        if (held.startsWith(java.time.LocalDate.now().toString()) && held.compareTo(str(user, "chapterCompletionTime")) >= 0) {
            return status(200, "Use Cache");
        }
        JsonObject course = r.store.row("courses", num(chapter, "courseId"));
        JsonArray rows = new JsonArray();
        for (JsonObject content : r.store.where("contents", "chapterId", str(chapter, "id"))) rows.add(content(content, course, user));
        for (JsonObject test : r.store.where("tests", "chapterId", str(chapter, "id"))) rows.add(test(r, test, course, user));
        JsonObject c = r.store.course(course, user);
        c.addProperty("id", num(chapter, "id"));
        c.addProperty("courseId", num(chapter, "id"));
        c.addProperty("couId", num(chapter, "id"));
        c.addProperty("title", str(chapter, "name"));
        c.addProperty("name", str(chapter, "name"));
        c.addProperty("courseName", str(chapter, "name"));
        c.addProperty("baseCourseId", num(course, "id"));
        c.addProperty("courseIdDirectParent", String.valueOf(num(course, "id")));
        c.addProperty("isMarkedCompleted", markedCompleted(user, chapter));
        JsonObject out = status(200, "");
        out.add("course", c);
        out.addProperty("chapterName", str(chapter, "name"));
        out.add("contentList", rows);
        out.add("contents", rows);
        out.add("subCourses", new JsonArray());
        out.addProperty("lastUpdateDateTime", java.time.LocalDate.now().toString());
        // The app's CourseDetailsObject reads the time as lastUpdated and the date as courseDate.
        out.addProperty("lastUpdated", java.time.LocalDateTime.now().toString());
        out.addProperty("courseDate", java.time.LocalDate.now().toString());
        return out;
    }

    /** Whether the chapter data the user sent (updatechapterpercentage) marks the chapter completed. */
    private static boolean markedCompleted(JsonObject user, JsonObject chapter) {
        if (user == null || !user.has("chapterCompletion")) return false;
        for (com.google.gson.JsonElement row : user.getAsJsonArray("chapterCompletion")) {
            if (str(row.getAsJsonObject(), "id").equals(str(chapter, "id"))) return "1".equals(str(row.getAsJsonObject(), "completed"));
        }
        return false;
    }

    /**
     * token (optional), courseId: the course with its chapters, contents and tests (CourseDetailsObject); with
     * lastUpdateDateTime the date of today's details, "Use Cache" (as for a chapter).
     */
    private static Object courseDetails(Request r) {
        JsonObject user = r.get("token").isEmpty() ? null : r.user();
        JsonObject course = r.store.row("courses", r.getLong("courseId"));
        if (course == null) {
            JsonObject chapter = r.store.row("chapters", r.getLong("courseId"));
            if (chapter != null) return chapterDetails(r, user, chapter);
            throw new ApiError(404, "This course is not available");
        }
        if (java.time.LocalDate.now().toString().equals(r.get("lastUpdateDateTime"))) return status(200, "Use Cache");
        String id = String.valueOf(num(course, "id"));
        JsonArray chapters = new JsonArray();
        JsonArray contents = new JsonArray();
        JsonArray upNext = new JsonArray();
        for (JsonObject chapter : r.store.where("chapters", "courseId", id)) {
            JsonObject c = chapter.deepCopy();
            c.addProperty("subCourseId", num(chapter, "id"));
            c.addProperty("title", str(chapter, "name"));
            JsonArray items = new JsonArray();
            int videos = 0;
            for (JsonObject content : r.store.where("contents", "chapterId", str(chapter, "id"))) {
                JsonObject item = content(content, course, user);
                items.add(item);
                if ("video".equals(str(content, "type"))) videos++;
                contents.add(item);
                if (upNext.isEmpty() && !bool(item, "readStatus") && !bool(item, "isLocked")) upNext.add(item);
            }
            JsonArray tests = new JsonArray();
            for (JsonObject test : r.store.where("tests", "chapterId", str(chapter, "id"))) tests.add(test(r, test, course, user));
            c.add("contents", items);
            c.add("tests", tests);
            c.addProperty("docCount", items.size() - videos);
            c.addProperty("videoCount", videos);
            c.addProperty("quizCount", tests.size());
            c.addProperty("isMarkedCompleted", markedCompleted(user, chapter));
            chapters.add(c);
        }
        JsonObject out = status(200, "");
        out.add("course", r.store.course(course, user));
        out.add("subCourses", chapters);
        // The course's units (its chapters) and extra modules, which the cached-percentage pass reads.
        out.add("courses", chapters);
        out.add("extraCourses", new JsonArray());
        out.add("contentList", contents);
        out.add("upNextList", upNext);
        out.addProperty("enrolledCount", enrolledCount(r.store, course));
        out.addProperty("lastUpdateDateTime", java.time.LocalDate.now().toString());
        // The app's CourseDetailsObject reads the date as lastUpdated and stores it as courseDate.
        out.addProperty("lastUpdated", java.time.LocalDate.now().toString());
        out.addProperty("courseDate", java.time.LocalDate.now().toString());
        return out;
    }

    private static long enrolledCount(Store store, JsonObject course) {
        return store.table("users").values().stream().filter(u -> ids(u, "courses").contains(num(course, "id"))).count();
    }

    /** token: the courses of the user's exams (all exams when none is chosen), most joined first. */
    private static Object topClasses(Request r) {
        JsonObject user = r.user();
        List<Long> categories = ids(user, "categories");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : r.store.table("courses").values()) {
            if (categories.isEmpty() || categories.contains(num(course, "catId"))) courses.add(course);
        }
        courses.sort((a, b) -> Long.compare(enrolledCount(r.store, b), enrolledCount(r.store, a)));
        JsonArray out = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject c = r.store.course(course, user);
            c.addProperty("enrolledCount", enrolledCount(r.store, course));
            out.add(c);
        }
        return out;
    }

    /** token, AndroidAdvertiserId: kept on the user. */
    private static Object advertiserId(Request r) {
        r.user().addProperty("androidAdvertiserId", r.get("AndroidAdvertiserId"));
        return status(200, "");
    }
}
