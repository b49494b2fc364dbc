// Stands in for the backend's Learn-tab endpoints: the streak card (saved reading days), the user's
// coupon code and invite link, the feedback link, study packages and a course's unattempted tests.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.isPaid;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class LearnTabEndpoints {
    private LearnTabEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("SaveSharedPreference", LearnTabEndpoints::saveSharedPreference);
        routes.put("SaveStreakData", LearnTabEndpoints::saveStreak);
        routes.put("DailyStreakdata", LearnTabEndpoints::dailyStreak);
        routes.put("getDailyStreakData", LearnTabEndpoints::dailyStreak);
        routes.put("LastStreakdata", LearnTabEndpoints::lastStreak);
        routes.put("getLastStreakData", LearnTabEndpoints::lastStreak);
        routes.put("GetStreakUserData", LearnTabEndpoints::streakDays);
        routes.put("GetUserSpecificCouponCode", LearnTabEndpoints::couponCode);
        routes.put("GetUserSpecificCouponInstallLink", LearnTabEndpoints::couponInstallLink);
        routes.put("getFeedBackLink", LearnTabEndpoints::feedbackLink);
        routes.put("StudyPackages", LearnTabEndpoints::studyPackages);
        routes.put("Testing_UnAttemptedTestWithCourseIdWithObject", LearnTabEndpoints::unattemptedTests);
    }

    /** token, apiKey and the settings to keep: each other field is saved on the user, for GetSharedPreference. */
    private static Object saveSharedPreference(Request r) {
        JsonObject user = r.user();
        if (!user.has("preferences") || !user.get("preferences").isJsonObject()) user.add("preferences", new JsonObject());
        JsonObject preferences = user.getAsJsonObject("preferences");
        int saved = 0;
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            if (field.getKey().equals("token") || field.getKey().equals("apiKey")) continue;
            preferences.addProperty(field.getKey(), field.getValue());
            saved++;
        }
        return status(200, saved + " settings saved");
    }

    /** The user's saved streak days, oldest first. */
    private static List<JsonObject> streaks(Request r, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>(r.store.where("streaks", "userId", String.valueOf(num(user, "id"))));
        rows.sort(Comparator.comparing(row -> str(row, "date")));
        return rows;
    }

    /** A streak row as the app's StreakData reads it; an empty day when there is none. */
    private static JsonObject streakData(JsonObject row, String date) {
        JsonObject out = status(200, "");
        out.addProperty("date", row == null ? date : str(row, "date"));
        out.addProperty("readTime", row == null ? "0" : str(row, "readTime"));
        out.addProperty("duration", row == null ? "0" : str(row, "readTime"));
        out.addProperty("streakCount", row == null ? "0" : str(row, "streakCount"));
        out.addProperty("totalDays", row == null ? "0" : str(row, "totalDays"));
        return out;
    }

    /** token, date, readtime, streakcount, totaldays: keeps one row a user and day. */
    private static Object saveStreak(Request r) {
        JsonObject user = r.user();
        String date = r.require("date");
        JsonObject row = null;
        for (JsonObject day : streaks(r, user)) if (date.equals(str(day, "date"))) row = day;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", num(user, "id"));
            row.addProperty("date", date);
            r.store.insert("streaks", row);
        }
        row.addProperty("readTime", r.getLong("readtime"));
        row.addProperty("streakCount", r.getLong("streakcount"));
        row.addProperty("totalDays", r.getLong("totaldays"));
        return status(200, "Streak saved");
    }

    /** token, date: that day's streak. */
    private static Object dailyStreak(Request r) {
        String date = r.get("date");
        JsonObject found = null;
        for (JsonObject day : streaks(r, r.user())) if (date.equals(str(day, "date"))) found = day;
        return streakData(found, date);
    }

    /** token: the latest saved day (no date when there is none). */
    private static Object lastStreak(Request r) {
        List<JsonObject> days = streaks(r, r.user());
        return streakData(days.isEmpty() ? null : days.get(days.size() - 1), null);
    }

    /** token, startDate, endDate (inclusive, yyyy-MM-dd): the saved days in that range (StreakDay list). */
    private static Object streakDays(Request r) {
        String start = r.get("startDate");
        String end = r.get("endDate");
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonObject day : streaks(r, r.user())) {
            String date = str(day, "date");
            if ((!start.isEmpty() && date.compareTo(start) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)) continue;
            long seconds = num(day, "readTime");
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.addProperty("readTime", String.valueOf(seconds));
            item.addProperty("timeSpent", String.valueOf(seconds));
            item.addProperty("durationSeconds", String.valueOf(seconds));
            item.addProperty("minutesSpent", String.valueOf(seconds)); // in seconds, as the streak screen reads it
            item.addProperty("isToday", today.equals(date));
            out.add(item);
        }
        return out;
    }

    /**
     * The user's own coupon code: the coupon the user owns; else one made from the first name and id, added to the
     * coupons that friends apply (with the referral reward), and kept on the user.
     */
    private static String code(Store store, JsonObject user) {
        for (JsonObject coupon : store.where("coupons", "ownerId", String.valueOf(num(user, "id")))) {
            user.addProperty("couponCode", str(coupon, "code"));
        }
        if (str(user, "couponCode").isEmpty()) {
            String first = str(user, "fullName").split(" ")[0].replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", (first.isEmpty() ? "USER" : first) + num(user, "id"));
            coupon.addProperty("ownerId", num(user, "id"));
            coupon.addProperty("emoney", num(store.settings(), "referralReward"));
            store.insert("coupons", coupon);
            user.addProperty("couponCode", str(coupon, "code"));
        }
        return str(user, "couponCode");
    }

    /** token: FeedbackResponse with couponCode. */
    private static Object couponCode(Request r) {
        JsonObject out = status(200, "");
        out.addProperty("couponCode", code(r.store, r.user()));
        return out;
    }

    /** token: FeedbackResponse with the invite link (url) carrying the referrer code. */
    private static Object couponInstallLink(Request r) {
        String code = code(r.store, r.user());
        JsonObject out = status(200, "");
        out.addProperty("referrer", code);
        out.addProperty("couponCode", code);
        out.addProperty("url", r.baseUrl + "invite?referrer=" + code);
        out.addProperty("link", r.baseUrl + "invite?referrer=" + code);
        return out;
    }

    /** token, emailId, isSubscribed: GetLinkDataModel with the user's feedback form link. */
    private static Object feedbackLink(Request r) {
        JsonObject user = r.user();
        JsonObject out = status(200, "");
        out.addProperty("link", r.baseUrl + "feedback?userId=" + num(user, "id")
                + "&subscribed=" + ("true".equalsIgnoreCase(r.get("isSubscribed")) || "1".equals(r.get("isSubscribed"))));
        return out;
    }

    /** token: the paid courses as PackageItems, those of the user's exams first, with the user's purchase state. */
    private static Object studyPackages(Request r) {
        JsonObject user = r.user();
        List<Long> categories = ids(user, "categories");
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject course : r.store.table("courses").values()) if (isPaid(course)) paid.add(course);
        paid.sort(Comparator.comparing(course -> !categories.contains(num(course, "catId"))));
        JsonArray out = new JsonArray();
        for (JsonObject course : paid) {
            JsonObject item = new JsonObject();
            long id = num(course, "id");
            item.addProperty("id", id);
            item.addProperty("bundleId", id);
            item.addProperty("courseId", String.valueOf(id));
            item.addProperty("preferredCourseId", String.valueOf(id));
            item.addProperty("title", str(course, "name"));
            item.addProperty("imageUrl", str(course, "image"));
            item.addProperty("altImageUrl", str(course, "image"));
            item.addProperty("courseCount", 1);
            item.addProperty("yearlyprice", num(course, "price"));
            item.addProperty("yearlyShowingprice", num(course, "price"));
            item.addProperty("type", Store.bool(course, "isInfinity") ? "infinity" : "course");
            item.addProperty("isPurchased", canAccess(user, course));
            out.add(item);
        }
        return out;
    }

    /** token, courseId: the course's tests the user has not attempted (PracticeChaptersResponse); paid ones locked. */
    private static Object unattemptedTests(Request r) {
        JsonObject user = r.user();
        JsonObject course = r.store.row("courses", r.getLong("courseId"));
        if (course == null) throw new ApiError(404, "This course is not available");
        List<String> attempted = new ArrayList<>();
        for (JsonObject attempt : r.store.where("attempts", "userId", String.valueOf(num(user, "id")))) {
            attempted.add(str(attempt, "testId"));
        }
        JsonArray tests = new JsonArray();
        for (JsonObject test : r.store.where("tests", "courseId", str(course, "id"))) {
            if (attempted.contains(str(test, "id"))) continue;
            JsonObject chapter = r.store.row("chapters", num(test, "chapterId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(test, "id"));
            item.addProperty("testId", str(test, "id"));
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("name", str(test, "name"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("testName", str(test, "name"));
            item.addProperty("courseId", str(course, "id"));
            item.addProperty("courseName", str(course, "name"));
            item.addProperty("subCourseId", str(test, "chapterId"));
            item.addProperty("chapterId", str(test, "chapterId"));
            item.addProperty("chapterName", chapter == null ? "" : str(chapter, "name"));
            item.addProperty("duration", num(test, "duration"));
            item.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
            item.addProperty("isLocked", !canAccess(user, course));
            item.addProperty("isInfinity", Store.bool(course, "isInfinity"));
            tests.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("message", "");
        out.addProperty("currentBundleId", str(course, "id"));
        out.add("tests", tests);
        return out;
    }
}
