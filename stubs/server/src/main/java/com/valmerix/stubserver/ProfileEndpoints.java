// Stands in for the backend's profile endpoints: another user's profile and counts, following and
// followers, blocking, a user's timeline of forum posts and answers, teacher counts and created
// courses, uploads, and the application to create a course.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("OtherProfileBasicData", ProfileEndpoints::otherProfile);
        routes.put("GetOtherProfileBasicCounts", ProfileEndpoints::otherProfileCounts);
        routes.put("RemoveMyFollower", ProfileEndpoints::removeFollower);
        routes.put("Chat_BlockIndividualUserForChat", ProfileEndpoints::block);
        routes.put("Chat_UnBlockIndividualUserForChat", ProfileEndpoints::unblock);
        routes.put("UserProfile_TimeLine", ProfileEndpoints::timeline);
        routes.put("getUserTimeline", ProfileEndpoints::timeline);
        routes.put("getuploadedcontent", ProfileEndpoints::uploads);
        routes.put("getTeacherProfileBasicCounts", ProfileEndpoints::teacherCounts);
        routes.put("Course_Created_Teacher", ProfileEndpoints::createdCourses);
        routes.put("getTeacherCreatedCourse", ProfileEndpoints::createdCourses);
        routes.put("applyForCourseCreation", ProfileEndpoints::applyForCourseCreation);
        routes.put("getFollowList", ProfileEndpoints::followList);
    }

    /** The user the request names by id ("userid", "userId", "UserId" or "user_id"); 404 when unknown. */
    private static JsonObject viewed(Request r) {
        for (String field : new String[]{"userid", "userId", "UserId", "user_id", "PeopleUserId", "RecieverId", "RemoveUserId"}) {
            if (!r.get(field).isEmpty()) {
                JsonObject user = r.store.row("users", r.getLong(field));
                if (user == null) throw new ApiError(404, "This user has been deleted/blocked");
                return user;
            }
        }
        throw new ApiError(400, "Missing field: userid");
    }

    private static long id(JsonObject user) {
        return num(user, "id");
    }

    /** Ids kept in a user's list field ("following", "blocked"), changeable. */
    private static JsonArray list(JsonObject user, String field) {
        if (!user.has(field)) user.add(field, new JsonArray());
        return user.getAsJsonArray(field);
    }

    private static boolean contains(JsonArray list, long id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getAsLong() == id) return true;
        return false;
    }

    private static void remove(JsonArray list, long id) {
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsLong() == id) list.remove(i);
    }

    private static int followers(Request r, JsonObject user) {
        int n = 0;
        for (JsonObject u : r.store.table("users").values()) if (contains(list(u, "following"), id(user))) n++;
        return n;
    }

    /** Whether a follows b: b in a's "following" list, or a follow row (FollowUnFollow) from a to b. */
    private static boolean follows(Request r, JsonObject a, JsonObject b) {
        if (contains(list(a, "following"), id(b))) return true;
        for (JsonObject f : r.store.where("follows", "userId", String.valueOf(id(a)))) if (num(f, "peopleUserId") == id(b)) return true;
        return false;
    }

    /** token, userid, type: 1 the user's followers, 2 the people the user follows (UserProfile rows, as the viewer sees them). */
    private static Object followList(Request r) {
        JsonObject viewer = r.user();
        JsonObject user = r.get("userid").isEmpty() ? viewer : viewed(r);
        boolean followers = !"2".equals(r.get("type"));
        JsonArray out = new JsonArray();
        for (JsonObject other : r.store.table("users").values()) {
            if (id(other) == id(user) || !(followers ? follows(r, other, user) : follows(r, user, other))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", String.valueOf(id(other)));
            row.addProperty("name", str(other, "fullName"));
            row.addProperty("image", str(other, "profileImage"));
            row.addProperty("institution", str(other, "institute"));
            row.addProperty("city", str(other, "city"));
            row.addProperty("designation", str(other, "designation"));
            row.addProperty("level", "0");
            row.addProperty("isFollowing", follows(r, viewer, other));
            row.addProperty("isFollow", follows(r, other, viewer));
            out.add(row);
        }
        return out;
    }

    /** Courses whose creatorId is the user. */
    private static List<JsonObject> created(Request r, JsonObject user) {
        return r.store.where("courses", "creatorId", String.valueOf(id(user)));
    }

    /** token, userid: OtherUserInfoNew as seen by the signed-in user. */
    private static Object otherProfile(Request r) {
        JsonObject me = r.user();
        JsonObject user = viewed(r);
        if (contains(list(user, "blocked"), id(me))) throw new ApiError(404, "This user has been deleted/blocked");
        JsonObject out = new JsonObject();
        out.addProperty("userId", id(user));
        out.addProperty("name", str(user, "fullName"));
        out.addProperty("photoUrl", str(user, "profileImage"));
        out.addProperty("bio", str(user, "about"));
        out.addProperty("isVerified", Store.bool(user, "phoneVerified"));
        out.addProperty("isFollowing", contains(list(me, "following"), id(user)));
        out.addProperty("isFollowed", contains(list(user, "following"), id(me)));
        out.addProperty("isFollower", contains(list(user, "following"), id(me)));
        out.addProperty("followersCount", followers(r, user));
        out.addProperty("followingCount", list(user, "following").size());
        out.addProperty("teacherIndex", created(r, user).isEmpty() ? 0 : 1);
        out.addProperty("unblocked", !contains(list(me, "blocked"), id(user)));
        return out;
    }

    /** token, userid: the viewed user's study time from their study days (minutes, a plain number as the app parses it) and tests. */
    private static Object otherProfileCounts(Request r) {
        r.user();
        JsonObject user = viewed(r);
        long seconds = StreakEndpoints.seconds(r.store, user);
        int attempts = r.store.where("attempts", "userId", String.valueOf(id(user))).size();
        JsonObject out = new JsonObject();
        out.addProperty("learningMinutes", seconds / 60);
        out.addProperty("learningTime", String.valueOf(seconds / 60));
        out.addProperty("countText", attempts + (attempts == 1 ? " test" : " tests"));
        return out;
    }

    /** token, RemoveUserId: that user stops following the signed-in user; answers the follower count left. */
    private static Object removeFollower(Request r) {
        JsonObject me = r.user();
        JsonObject user = viewed(r);
        remove(list(user, "following"), id(me));
        // and the follow row FollowUnFollow keeps from that user
        for (JsonObject f : r.store.where("follows", "userId", String.valueOf(id(user)))) {
            if (num(f, "peopleUserId") == id(me)) r.store.table("follows").remove(num(f, "id"));
        }
        return String.valueOf(followers(r, me));
    }

    /** token, RecieverId: blocks the user (and drops the follows both ways); a FeedbackResponse. */
    private static Object block(Request r) {
        JsonObject me = r.user();
        JsonObject user = viewed(r);
        JsonArray blocked = list(me, "blocked");
        if (!contains(blocked, id(user))) blocked.add(id(user));
        remove(list(me, "following"), id(user));
        remove(list(user, "following"), id(me));
        // and the follow rows FollowUnFollow keeps, either way
        for (JsonObject f : new ArrayList<>(r.store.table("follows").values())) {
            if (num(f, "userId") == id(me) && num(f, "peopleUserId") == id(user)
                    || num(f, "userId") == id(user) && num(f, "peopleUserId") == id(me)) r.store.table("follows").remove(num(f, "id"));
        }
        JsonObject out = status(200, str(user, "fullName") + " is blocked");
        out.addProperty("isBlocked", true);
        return out;
    }

    /** token, RecieverId: unblocks the user; a BlockUserData. */
    private static Object unblock(Request r) {
        JsonObject me = r.user();
        JsonObject user = viewed(r);
        remove(list(me, "blocked"), id(user));
        JsonObject out = status(200, str(user, "fullName") + " is unblocked");
        out.addProperty("isBlocked", false);
        return out;
    }

    private static JsonObject feedItem(JsonObject user, int itemType, String id, String title, String body, String date) {
        JsonObject item = new JsonObject();
        item.addProperty("itemType", itemType);
        item.addProperty("type", itemType);
        item.addProperty("id", id);
        item.addProperty("postId", id);
        item.addProperty("question", title);
        item.addProperty("title", title);
        item.addProperty("description", body);
        item.addProperty("userId", String.valueOf(id(user)));
        item.addProperty("userName", str(user, "fullName"));
        item.addProperty("userNames", str(user, "fullName"));
        item.addProperty("userImage", str(user, "profileImage"));
        item.addProperty("date", date);
        return item;
    }

    /**
     * token, userid, EndDate (only items older than it) or page, type (20: answers only): the user's
     * forum questions (item type 18) and answers (item type 20), newest first, ten a page.
     */
    private static Object timeline(Request r) {
        r.user();
        JsonObject user = viewed(r);
        String uid = String.valueOf(id(user));
        List<JsonObject> items = new ArrayList<>();
        if (r.getLong("type") != 20) {
            for (JsonObject post : r.store.where("forumPosts", "userId", uid)) {
                items.add(feedItem(user, 18, str(post, "id"), str(post, "title"), str(post, "body"), str(post, "createdAt")));
            }
        }
        for (JsonObject reply : r.store.where("replies", "userId", uid)) {
            JsonObject post = r.store.row("forumPosts", num(reply, "postId"));
            JsonObject item = feedItem(user, 20, str(reply, "id"), post == null ? "" : str(post, "title"), str(reply, "body"), str(reply, "createdAt"));
            item.addProperty("answer", str(reply, "body"));
            item.addProperty("answerUserName", str(user, "fullName"));
            item.addProperty("questionId", str(reply, "postId"));
            items.add(item);
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        String endDate = r.get("EndDate");
        if (!endDate.isEmpty()) items.removeIf(o -> str(o, "date").compareTo(endDate) >= 0);
        int from = (int) Math.min(items.size(), r.getLong("page") * 10);
        List<JsonObject> page = items.subList(from, Math.min(items.size(), from + 10));
        JsonArray feed = new JsonArray();
        page.forEach(feed::add);
        JsonObject out = new JsonObject();
        out.add("feedList", feed);
        out.add("items", feed);
        String next = page.isEmpty() ? "" : str(page.get(page.size() - 1), "date");
        // The cursor keeps the stored form; the rows show the app's date form (MM/dd/yyyy hh:mm:ss a, local time).
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US).withZone(ZoneId.systemDefault());
        for (JsonObject item : page) {
            if (!str(item, "date").isEmpty()) item.addProperty("date", shown.format(Instant.parse(str(item, "date"))));
            if (item.has("answer")) item.addProperty("answerDate", str(item, "date"));
        }
        out.addProperty("nextCursor", page.size() < 10 ? "" : next);
        out.addProperty("endDate", next);
        return out;
    }

    /**
     * TestAttempted_v1 without a test (token, userid, page): the user's practice activity, one
     * "attempted this test" item (type 12) per stored attempt, newest first, ten a page, in "list".
     */
    static Object practiceActivity(Request r) {
        JsonObject me = r.user();
        JsonObject user = r.get("userid").isEmpty() ? me : viewed(r);
        List<JsonObject> attempts = new ArrayList<>(r.store.where("attempts", "userId", String.valueOf(id(user))));
        attempts.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        int from = (int) Math.min(attempts.size(), Math.max(0, r.getLong("page")) * 10);
        JsonArray list = new JsonArray();
        for (JsonObject attempt : attempts.subList(from, Math.min(attempts.size(), from + 10))) {
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            if (test == null) continue;
            JsonObject item = feedItem(user, 12, str(attempt, "id"), str(test, "name"), "", str(attempt, "date"));
            item.addProperty("testId", str(test, "id"));
            item.addProperty("courseId", str(test, "courseId"));
            item.addProperty("testDuration", str(test, "duration"));
            list.add(item);
        }
        JsonObject out = status(200, "");
        out.add("list", list);
        out.addProperty("isLoadMore", from + 10 < attempts.size());
        return out;
    }

    /**
     * token, userid: the contents of the courses the user created, as UploadedTeachcontent: conId,
     * conType ("v" video, "p" document), title, link, pagesAndDuration, uploader.
     */
    private static Object uploads(Request r) {
        r.user();
        JsonObject user = viewed(r);
        JsonArray out = new JsonArray();
        for (JsonObject course : created(r, user)) {
            for (JsonObject content : r.store.where("contents", "courseId", str(course, "id"))) {
                JsonObject item = new JsonObject();
                item.addProperty("conId", str(content, "id"));
                item.addProperty("conType", "video".equals(str(content, "type")) ? "v" : "p");
                item.addProperty("type", "video".equals(str(content, "type")) ? 2 : 1);
                item.addProperty("title", str(content, "title"));
                item.addProperty("link", str(content, "link"));
                item.addProperty("iconlink", "");
                item.addProperty("guid", str(content, "id"));
                item.addProperty("pagesAndDuration", str(content, "pagesAndDuration"));
                item.addProperty("rating", "");
                item.addProperty("date", "");
                item.addProperty("auName", str(user, "fullName"));
                item.addProperty("auUId", id(user));
                item.addProperty("uploadedBy", String.valueOf(id(user)));
                item.addProperty("uploaderName", str(user, "fullName"));
                out.add(item);
            }
        }
        return out;
    }

    /** token, userId: ProfileCounts of the courses the user created, their contents and tests, and followers. */
    private static Object teacherCounts(Request r) {
        r.user();
        JsonObject user = viewed(r);
        int docs = 0, videos = 0, tests = 0;
        List<JsonObject> courses = created(r, user);
        for (JsonObject course : courses) {
            for (JsonObject content : r.store.where("contents", "courseId", str(course, "id"))) {
                if ("video".equals(str(content, "type"))) videos++;
                else docs++;
            }
            tests += r.store.where("tests", "courseId", str(course, "id")).size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("courseCount", courses.size());
        out.addProperty("documentCount", docs);
        out.addProperty("videoCount", videos);
        out.addProperty("testCount", tests);
        out.addProperty("followerCount", followers(r, user));
        return out;
    }

    /**
     * token, userId: CourseCreatedTeacher of the courses the user created ("allCourses", "bundles",
     * "popular") and "maxuserenrolled", the most learners enrolled in one of them.
     */
    private static Object createdCourses(Request r) {
        JsonObject me = r.user();
        JsonObject user = viewed(r);
        JsonArray courses = new JsonArray();
        long most = 0;
        for (JsonObject course : created(r, user)) {
            courses.add(r.store.course(course, me));
            long enrolled = r.store.table("users").values().stream().filter(u -> ids(u, "courses").contains(num(course, "id"))).count();
            most = Math.max(most, enrolled);
        }
        JsonObject out = status(200, "");
        out.add("allCourses", courses);
        out.add("bundles", courses);
        out.add("popular", courses);
        out.addProperty("maxuserenrolled", most);
        return out;
    }

    /** token, name, email, phone, subject, experience...: the application is kept; one pending application a user. */
    private static Object applyForCourseCreation(Request r) {
        JsonObject me = r.user();
        if (!r.store.where("courseApplications", "userId", String.valueOf(id(me))).isEmpty()) {
            JsonObject out = status(200, "Your application is already under review.");
            out.addProperty("isAlreadyExist", true);
            return out;
        }
        JsonObject application = new JsonObject();
        application.addProperty("userId", id(me));
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            if (!field.getKey().equals("token") && !field.getKey().equals("apiKey")) application.addProperty(field.getKey(), field.getValue());
        }
        r.store.insert("courseApplications", application);
        return status(200, "Thank you! We will get back to you soon.");
    }
}
