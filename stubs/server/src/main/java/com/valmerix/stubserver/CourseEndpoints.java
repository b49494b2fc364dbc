// Stands in for the backend's course-screen study planner: scheduling a course's chapters between a start
// and an end date, reading, extending and deleting that schedule, and the user's rating of a course.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class CourseEndpoints {
    private CourseEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("scheduleCourseLearning", CourseEndpoints::schedule);
        routes.put("extendscheduleCourseLearning", CourseEndpoints::schedule);
        routes.put("getscheduleCourseLearning", CourseEndpoints::getSchedule);
        routes.put("deletescheduleCourseLearning", CourseEndpoints::deleteSchedule);
        routes.put("updateCourseRating", CourseEndpoints::rateCourse);
        routes.put("Course_stats", CourseEndpoints::stats);
        routes.put("DownloadCertificate_Course", CourseEndpoints::certificate);
        routes.put("saveCourseScreenVisit", r -> visit(r, "courseVisits"));
        routes.put("SaveChapterVisit", r -> visit(r, "chapterVisits"));
        routes.put("assignCourseContentToOfflineUser", CourseEndpoints::assignOffline);
        routes.put("toggleAdaptiveInCourse", CourseEndpoints::toggleAdaptive);
    }

    /** token, courseId, isActive: adaptive practice on or off for an open course ("adaptiveCourses"). */
    private static Object toggleAdaptive(Request r) {
        JsonObject user = r.user();
        JsonObject course = course(r, user);
        JsonArray adaptive = Store.array(user, "adaptiveCourses");
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(num(course, "id"));
        adaptive.remove(id);
        boolean on = Boolean.parseBoolean(r.get("isActive"));
        if (on) adaptive.add(id);
        return status(200, on ? "Adaptive practice is on" : "Adaptive practice is off");
    }

    /**
     * token, courseId: the user's progress in the course (PerformanceReport): documents and videos
     * opened, tests attempted, and the questions answered right and wrong in the kept attempts.
     */
    private static Object stats(Request r) {
        JsonObject user = r.user();
        JsonObject course = r.store.row("courses", r.getLong("courseId"));
        if (course == null) throw new ApiError(404, "Course not found");
        String courseId = String.valueOf(num(course, "id"));
        List<Long> viewed = Store.ids(user, "viewedContents");
        int docs = 0, videos = 0, docsRead = 0, videosWatched = 0;
        for (JsonObject content : r.store.where("contents", "courseId", courseId)) {
            boolean video = "video".equals(str(content, "type"));
            boolean seen = viewed.contains(num(content, "id"));
            if (video) { videos++; if (seen) videosWatched++; } else { docs++; if (seen) docsRead++; }
        }
        int tests = 0, attempted = 0, correct = 0, wrong = 0, answered = 0;
        long time = 0;
        for (JsonObject test : r.store.where("tests", "courseId", courseId)) {
            tests++;
            boolean any = false;
            for (JsonObject attempt : r.store.where("attempts", "testId", str(test, "id"))) {
                if (num(attempt, "userId") != num(user, "id")) continue;
                any = true;
                correct += num(attempt, "correct");
                wrong += num(attempt, "wrong");
                answered += num(attempt, "correct") + num(attempt, "wrong");
                time += num(attempt, "timeTaken");
            }
            if (any) attempted++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("watchedvideocount", String.valueOf(videosWatched));
        out.addProperty("totalvideocount", String.valueOf(videos));
        out.addProperty("totaltestcount", String.valueOf(tests));
        out.addProperty("totaldoccount", String.valueOf(docs));
        out.addProperty("testAttempted", attempted);
        out.addProperty("totalTest", tests);
        out.addProperty("docRead", docsRead);
        out.addProperty("totalDocs", docs);
        out.addProperty("questionAttempted", answered);
        out.addProperty("correct", String.valueOf(correct));
        out.addProperty("incorrect", String.valueOf(wrong));
        out.addProperty("avAccuracy", answered == 0 ? "0" : String.valueOf(correct * 100 / answered));
        out.addProperty("timeTaken", String.valueOf(time));
        return out;
    }

    /** token, courseId: the certificate's link, only for a course the user may open (CommonResponse.downloadLink). */
    private static Object certificate(Request r) {
        JsonObject user = r.user();
        JsonObject course = course(r, user);
        JsonObject out = status(200, "Certificate ready");
        out.addProperty("downloadLink", r.baseUrl + "certificates/" + num(course, "id") + "-" + num(user, "id") + ".pdf");
        return out;
    }

    /** token, courseId (chapterId for a chapter): one visit row a call, kept in the named table. */
    private static Object visit(Request r, String table) {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("courseId", r.get("courseId"));
        row.addProperty("chapterId", r.get("chapterId"));
        row.addProperty("sourceUrl", r.get("sourceUrl"));
        row.addProperty("time", System.currentTimeMillis());
        r.store.insert(table, row);
        return status(200, "Visit saved");
    }

    /** token, courseId: marks the course's contents for the user's offline use (an open course only). */
    private static Object assignOffline(Request r) {
        JsonObject user = r.user();
        JsonObject course = course(r, user);
        JsonArray offline = Store.array(user, "offlineCourses");
        offline.remove(new com.google.gson.JsonPrimitive(num(course, "id")));
        offline.add(num(course, "id"));
        return status(200, "Course contents assigned");
    }

    /** The course the "courseId" (or "CourseId") field names, open to the user; else 404 or 403. */
    private static JsonObject course(Request r, JsonObject user) {
        long id = r.get("courseId").isEmpty() ? r.getLong("CourseId") : r.getLong("courseId");
        JsonObject course = r.store.row("courses", id);
        if (course == null) throw new ApiError(404, "Course not found");
        if (!canAccess(user, course)) throw new ApiError(403, "Buy this course to use the study planner");
        return course;
    }

    private static JsonObject savedSchedule(Request r, JsonObject user, long courseId) {
        for (JsonObject row : r.store.where("schedules", "userId", String.valueOf(num(user, "id")))) {
            if (num(row, "courseId") == courseId) return row;
        }
        return null;
    }

    private static LocalDate date(String value, LocalDate fallback) {
        if (value == null || value.isBlank()) return fallback;
        try {
            return LocalDate.parse(value.trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Dates are yyyy-MM-dd: " + value);
        }
    }

    /**
     * token, courseId, startDate (blank: today, or the saved start when extending), endDate (yyyy-MM-dd):
     * the course's chapters in order, each given an equal share of the days; saved and returned.
     */
    private static Object schedule(Request r) {
        JsonObject user = r.user();
        JsonObject course = course(r, user);
        long courseId = num(course, "id");
        JsonObject saved = savedSchedule(r, user, courseId);
        LocalDate start = date(r.get("startDate"), saved == null ? LocalDate.now() : LocalDate.parse(str(saved, "startDate")));
        LocalDate end = date(r.require("endDate"), start);
        if (end.isBefore(start)) throw new ApiError(400, "The end date is before the start date");
        List<JsonObject> chapters = r.store.where("chapters", "courseId", String.valueOf(courseId));
        chapters.sort(Comparator.comparingLong(c -> num(c, "sortOrder")));
        long days = ChronoUnit.DAYS.between(start, end) + 1;
        JsonArray items = new JsonArray();
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", num(chapters.get(i), "id"));
            item.addProperty("startDate", start.plusDays(days * i / chapters.size()).toString());
            item.addProperty("endDate", start.plusDays(Math.max(days * (i + 1) / chapters.size() - 1, days * i / chapters.size())).toString());
            items.add(item);
        }
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("userId", num(user, "id"));
            saved.addProperty("courseId", courseId);
            r.store.insert("schedules", saved);
        }
        saved.addProperty("startDate", start.toString());
        saved.addProperty("endDate", end.toString());
        saved.add("items", items);
        return items;
    }

    /** token, courseId: the saved schedule, or an empty list. */
    private static Object getSchedule(Request r) {
        JsonObject user = r.user();
        JsonObject saved = savedSchedule(r, user, num(course(r, user), "id"));
        return saved == null ? new JsonArray() : saved.getAsJsonArray("items");
    }

    /** token, courseId: forgets the schedule. */
    private static Object deleteSchedule(Request r) {
        JsonObject user = r.user();
        JsonObject saved = savedSchedule(r, user, r.getLong("courseId"));
        if (saved == null) return status(404, "No study plan for this course");
        r.store.table("schedules").remove(num(saved, "id"));
        return status(200, "Study plan deleted");
    }

    /** token, CourseId, Rating (1-5), feedback: one rating a user and course, kept in "courseRatings". */
    private static Object rateCourse(Request r) {
        JsonObject user = r.user();
        long courseId = num(course(r, user), "id");
        double rating;
        try {
            rating = Double.parseDouble(r.require("Rating"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "rating is a number from 1 to 5");
        }
        if (rating < 1 || rating > 5) throw new ApiError(400, "rating is a number from 1 to 5");
        JsonObject row = null;
        for (JsonObject one : r.store.where("courseRatings", "courseId", String.valueOf(courseId))) {
            if (num(one, "userId") == num(user, "id")) row = one;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", num(user, "id"));
            row.addProperty("courseId", courseId);
            r.store.insert("courseRatings", row);
        }
        row.addProperty("rating", rating);
        row.addProperty("review", r.get("feedback"));
        return status(200, "Thanks for rating this course");
    }
}
