// Stands in for the backend's personal chat endpoints: the messages between two users
// (paged, newest first), sending a message, deleting the chat and accepting a chat request. Blocking and
// unblocking are ProfileEndpoints' (Chat_Block/UnBlockIndividualUserForChat); a block stops sending
// both ways. Read from and written to the store's chatMessages table and the users' blocked and
// chatAccepted lists. Also the class groups: creating one (DiscussFeedFragment), their details and chat history (LeaderBoardGroupActivity, from the
// classMessages table), members, admins, blocked users, name and deletion (GroupDetailActivity); the class
// leaderboard's tests from the members' kept attempts (GroupChatLeaderboardFragment, TestDetailTableActivity) and
// the tests and questions the attach screens offer (AttachTestActivity, AttachQuestionActivity, ClassAttachSearchActivity).
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class ChatEndpoints {
    private static final int PAGE_SIZE = 20;

    private ChatEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Chat_GetMessages", ChatEndpoints::messages);
        routes.put("Chat_SaveMessage", ChatEndpoints::save);
        routes.put("Chat_RemoveOldMessage", ChatEndpoints::remove);
        routes.put("Chat_AcceptIndividualUserForChat", ChatEndpoints::accept);
        routes.put("getClassGroupUsers", ChatEndpoints::groupUsers);
        routes.put("addAsAdmin", ChatEndpoints::addAdmin);
        routes.put("removeUsersFromClassGroup", ChatEndpoints::removeUser);
        routes.put("unblockClassGroup", ChatEndpoints::unblock);
        routes.put("leaveClassGroup", ChatEndpoints::leave);
        routes.put("updateClassGroupName", ChatEndpoints::rename);
        routes.put("deleteClassGroup", ChatEndpoints::deleteGroup);
        routes.put("getClassDetail", ChatEndpoints::classDetail);
        routes.put("getClassGroupChatHistory", ChatEndpoints::classChat);
        routes.put("createClassGroup", ChatEndpoints::createGroup);
        routes.put("getClassCommonTest", ChatEndpoints::commonTests);
        routes.put("getClassTestList", ChatEndpoints::classTests);
        routes.put("getClassTestDetails", ChatEndpoints::classTestDetails);
        routes.put("getTestFromEnrolledCourses", ChatEndpoints::enrolledTests);
        routes.put("getClassQuestionsAsked", ChatEndpoints::questionsAsked);
        routes.put("getClassQuestionsAnswered", ChatEndpoints::questionsAnswered);
        routes.put("SimilarQuestions", ChatEndpoints::similarQuestions);
    }

    /** The other user of the chat ("RecieverId"); 404 when unknown. */
    private static JsonObject other(Request r) {
        JsonObject user = r.store.row("users", r.getLong("RecieverId"));
        if (user == null) throw new ApiError(404, "This user has been deleted/blocked");
        return user;
    }

    /** The messages between the two users, oldest first. */
    private static List<JsonObject> between(Request r, long a, long b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.table("chatMessages").values()) {
            long from = num(m, "senderId"), to = num(m, "receiverId");
            if ((from == a && to == b) || (from == b && to == a)) rows.add(m);
        }
        return rows;
    }

    /** token, RecieverId, page (from 1): up to 20 messages, newest first. */
    private static Object messages(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        List<JsonObject> rows = between(r, num(me, "id"), num(other, "id"));
        int page = (int) Math.max(1, r.getLong("page"));
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            JsonObject m = rows.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("message", str(m, "message"));
            item.addProperty("senderId", String.valueOf(num(m, "senderId")));
            item.addProperty("createdAt", str(m, "createdAt"));
            out.add(item);
        }
        return out;
    }

    /** token, RecieverId, Message: stores the message; a block either way answers 406. */
    private static Object save(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        String text = r.require("Message");
        if (ids(me, "blocked").contains(num(other, "id")) || ids(other, "blocked").contains(num(me, "id"))) {
            return status(406, "You can't send messages in this chat.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("senderId", num(me, "id"));
        row.addProperty("receiverId", num(other, "id"));
        row.addProperty("message", text);
        row.addProperty("createdAt", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date()));
        r.store.insert("chatMessages", row);
        return status(200, "Message sent");
    }

    /** token, RecieverId: deletes the chat's messages. */
    private static Object remove(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        for (JsonObject m : between(r, num(me, "id"), num(other, "id"))) r.store.table("chatMessages").remove(num(m, "id"));
        return status(200, "Chat deleted");
    }

    /** token, RecieverId: accepts the other user's chat request; a blocked user answers 406. */
    private static Object accept(Request r) {
        JsonObject me = r.user();
        JsonObject other = other(r);
        if (ids(me, "blocked").contains(num(other, "id"))) return status(406, "Unblock " + str(other, "fullName") + " to accept the chat.");
        if (!ids(me, "chatAccepted").contains(num(other, "id"))) array(me, "chatAccepted").add(num(other, "id"));
        return status(200, "Chat request accepted");
    }

    // Class groups (GroupDetailActivity): members, admins (the owner and the "admins" list) and
    // blocked users of a row of the store's classes table.

    /** The class named by classId; 404 when unknown. */
    private static JsonObject group(Request r) {
        JsonObject group = r.store.row("classes", r.getLong("classId"));
        if (group == null) throw new ApiError(404, "This class is not available");
        return group;
    }

    private static boolean isAdmin(JsonObject group, long userId) {
        return num(group, "ownerId") == userId || ids(group, "admins").contains(userId);
    }

    /** The class when the caller is one of its admins, else null (answered with status 400). */
    private static JsonObject adminGroup(Request r) {
        JsonObject group = group(r);
        return isAdmin(group, num(r.user(), "id")) ? group : null;
    }

    private static final String NOT_ADMIN = "Only a class admin can do this.";

    private static void drop(JsonObject group, String field, long userId) {
        JsonArray list = array(group, field);
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsLong() == userId) list.remove(i);
    }

    private static JsonArray people(Request r, JsonObject group, String field) {
        JsonArray out = new JsonArray();
        for (long id : ids(group, field)) {
            JsonObject user = r.store.row("users", id);
            if (user == null) continue;
            JsonObject member = new JsonObject();
            member.addProperty("userId", id);
            member.addProperty("name", str(user, "fullName"));
            member.addProperty("image", str(user, "profileImage"));
            member.addProperty("isAdmin", isAdmin(group, id));
            out.add(member);
        }
        return out;
    }

    /** Members a class needs before its leaderboard is ranked. */
    private static final int MIN_MEMBERS = 3;

    /** token, classId: the class (ClassDetails: classInfo with member count and admin flag, its posts); members only. */
    private static Object classDetail(Request r) {
        JsonObject group = group(r);
        long me = num(r.user(), "id");
        if (!ids(group, "members").contains(me)) return status(400, "You are not a member of this class.");
        JsonObject info = new JsonObject();
        info.addProperty("classId", num(group, "id"));
        info.addProperty("name", str(group, "name"));
        info.addProperty("isAdmin", isAdmin(group, me));
        info.addProperty("count", ids(group, "members").size());
        info.addProperty("minCount", MIN_MEMBERS);
        JsonObject data = new JsonObject();
        data.add("list", new JsonArray());
        JsonObject out = status(200, "");
        out.add("classInfo", info);
        out.add("data", data);
        return out;
    }

    /** token, groupId, lastMessageDateTime (.NET ticks): the 20 class posts before it, oldest first; members only. */
    private static Object classChat(Request r) {
        JsonObject group = r.store.row("classes", r.getLong("groupId"));
        if (group == null) throw new ApiError(404, "This class is not available");
        if (!ids(group, "members").contains(num(r.user(), "id"))) return status(400, "You are not a member of this class.");
        long before = r.getLong("lastMessageDateTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.where("classMessages", "classId", str(group, "id"))) {
            if (before == 0 || ticks(m) < before) rows.add(m);
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : rows.subList(Math.max(0, rows.size() - PAGE_SIZE), rows.size())) {
            JsonObject user = r.store.row("users", num(m, "userId"));
            JsonObject item = new JsonObject();
            item.addProperty("text", str(m, "message"));
            item.addProperty("message", str(m, "message"));
            item.addProperty("userName", user == null ? "" : str(user, "fullName"));
            // A poster without a picture of their own gets the default one, as signing in answers (the chat loads a URL).
            String image = str(user, "profileImage");
            item.addProperty("userImage", image.isEmpty() ? r.baseUrl + "files/" + ("f".equals(str(user, "gender")) ? "f" : "m") + "default.png" : image);
            item.addProperty("date", str(m, "createdAt").replace('T', ' ').replace("Z", ""));
            item.addProperty("dateTime", ticks(m));
            item.addProperty("type", str(m, "postType").isEmpty() ? 1 : num(m, "postType"));
            JsonObject content = "2".equals(str(m, "postType")) ? r.store.row("contents", num(m, "contentId")) : null;
            if (content != null) {
                // A shared document or video: the card's title, short type and link.
                JsonObject details = new JsonObject();
                details.addProperty("contentId", num(content, "id"));
                details.addProperty("contentTitle", str(content, "title"));
                details.addProperty("contentType", "video".equals(str(content, "type")) ? "v" : "p");
                details.addProperty("contentLink", str(content, "link"));
                item.addProperty("attachment", str(content, "id"));
                item.add("details", details);
            }
            if ("3".equals(str(m, "postType")) && r.store.row("tests", num(m, "contentId")) != null) {
                // A shared test: its card's title, minutes and number of questions.
                JsonObject test = r.store.row("tests", num(m, "contentId"));
                JsonObject details = new JsonObject();
                details.addProperty("testId", str(test, "id"));
                details.addProperty("courseId", str(test, "courseId"));
                details.addProperty("testTitle", str(test, "name"));
                details.addProperty("testDuration", String.valueOf(num(test, "duration")));
                details.addProperty("testQuestionCount", String.valueOf(r.store.where("questions", "testId", str(test, "id")).size()));
                item.addProperty("attachment", str(test, "id"));
                item.add("details", details);
            }
            if ("5".equals(str(m, "postType")) && r.store.row("forumPosts", num(m, "contentId")) != null) {
                // A shared question: its text, and who asked it.
                JsonObject post = r.store.row("forumPosts", num(m, "contentId"));
                JsonObject details = new JsonObject();
                details.addProperty("questionId", str(post, "id"));
                details.addProperty("question", questionText(post));
                details.addProperty("subtitle", "Asked by " + str(r.store.row("users", num(post, "userId")), "fullName"));
                item.addProperty("attachment", str(post, "id"));
                item.add("details", details);
            }
            out.add(item);
        }
        return out;
    }

    /** token, className: a new class owned by the caller, its first member; answers its id and invite link. */
    private static Object createGroup(Request r) {
        long me = num(r.user(), "id");
        String name = r.require("className").trim();
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("ownerId", me);
        array(group, "members").add(me);
        r.store.insert("classes", group);
        group.addProperty("inviteCode", "CLS" + num(group, "id"));
        JsonObject out = status(200, "Class created.");
        out.addProperty("classId", str(group, "id"));
        out.addProperty("inviteLink", "https://links.studyapp.example/class/" + str(group, "inviteCode"));
        return out;
    }

    /** A post's time as .NET ticks (UTC), the app's cursor unit. */
    private static long ticks(JsonObject m) {
        return java.time.Instant.parse(str(m, "createdAt")).toEpochMilli() * 10000L + 621355968000000000L;
    }

    /** token, classId: ClassMemberData, the members (classMember) and the blocked users; members only. */
    private static Object groupUsers(Request r) {
        JsonObject group = group(r);
        if (!ids(group, "members").contains(num(r.user(), "id"))) return status(400, "You are not a member of this class.");
        JsonObject out = status(200, "");
        out.add("classMember", people(r, group, "members"));
        out.add("blockedUsers", people(r, group, "blocked"));
        return out;
    }

    /** token, classId, adminUserId: the member becomes an admin. */
    private static Object addAdmin(Request r) {
        JsonObject group = adminGroup(r);
        if (group == null) return status(400, NOT_ADMIN);
        long userId = r.getLong("adminUserId");
        if (!ids(group, "members").contains(userId)) return status(400, "This user is not a member of this class.");
        if (!isAdmin(group, userId)) array(group, "admins").add(userId);
        return status(200, "Admin added.");
    }

    /** token, classId, userId, classUserType: 1 dismisses an admin, 2 removes a member, 3 blocks one. */
    private static Object removeUser(Request r) {
        JsonObject group = adminGroup(r);
        if (group == null) return status(400, NOT_ADMIN);
        long userId = r.getLong("userId");
        if (userId == num(group, "ownerId")) return status(400, "The class owner can't be removed.");
        String type = r.require("classUserType");
        if (type.contains("1") || type.contains("2") || type.contains("3")) drop(group, "admins", userId);
        if (type.contains("2") || type.contains("3")) drop(group, "members", userId);
        if (type.contains("3") && !ids(group, "blocked").contains(userId)) array(group, "blocked").add(userId);
        return status(200, "Done.");
    }

    /** token, classId, userId: the user leaves the blocked list (and may join again). */
    private static Object unblock(Request r) {
        JsonObject group = adminGroup(r);
        if (group == null) return status(400, NOT_ADMIN);
        drop(group, "blocked", r.getLong("userId"));
        return status(200, "Unblocked.");
    }

    /** token, classId: the caller leaves the class; the owner can't (they delete it instead). */
    private static Object leave(Request r) {
        JsonObject group = group(r);
        long userId = num(r.user(), "id");
        if (userId == num(group, "ownerId")) return status(400, "The class owner can't leave; delete the class instead.");
        drop(group, "admins", userId);
        drop(group, "members", userId);
        return status(200, "You have left " + str(group, "name") + ".");
    }

    /** token, classId, className: the class's new name. */
    private static Object rename(Request r) {
        JsonObject group = adminGroup(r);
        if (group == null) return status(400, NOT_ADMIN);
        String name = r.require("className").trim();
        if (name.isEmpty()) return status(400, "Enter a group name");
        group.addProperty("name", name);
        return status(200, "Class renamed.");
    }

    /** token, classId: an admin deletes the class. */
    private static Object deleteGroup(Request r) {
        JsonObject group = adminGroup(r);
        if (group == null) return status(400, NOT_ADMIN);
        r.store.table("classes").remove(num(group, "id"));
        return status(200, "Class deleted.");
    }

    // The class leaderboard: the tests the members took, from the attempts TestEndpoints keeps (each member's latest).

    /** The class named by classId when the caller is a member, else a 400 ApiError. */
    private static JsonObject memberGroup(Request r) {
        JsonObject group = group(r);
        if (!ids(group, "members").contains(num(r.user(), "id"))) throw new ApiError(400, "You are not a member of this class.");
        return group;
    }

    /** Each member's latest attempt at each test: test id to (user id to attempt), in the order tests were first taken. */
    private static Map<Long, Map<Long, JsonObject>> memberAttempts(Request r, JsonObject group) {
        List<Long> members = ids(group, "members");
        Map<Long, Map<Long, JsonObject>> byTest = new LinkedHashMap<>();
        for (JsonObject attempt : r.store.table("attempts").values()) {
            if (!members.contains(num(attempt, "userId")) || r.store.row("tests", num(attempt, "testId")) == null) continue;
            byTest.computeIfAbsent(num(attempt, "testId"), k -> new LinkedHashMap<>()).put(num(attempt, "userId"), attempt);
        }
        return byTest;
    }

    /** token, classId: CommonTest list, the tests two or more members took (most takers first), to compete on. */
    private static Object commonTests(Request r) {
        List<Map.Entry<Long, Map<Long, JsonObject>>> tests = new ArrayList<>(memberAttempts(r, memberGroup(r)).entrySet());
        tests.removeIf(e -> e.getValue().size() < 2);
        tests.sort((a, b) -> b.getValue().size() - a.getValue().size());
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Map<Long, JsonObject>> e : tests) {
            JsonObject test = r.store.row("tests", e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getKey());
            item.addProperty("name", str(test, "name"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
            item.addProperty("duration", num(test, "duration"));
            out.add(item);
        }
        return out;
    }

    /** token, classId: RadioOption list (title, testName, testGuid), every test a member took. */
    private static Object classTests(Request r) {
        JsonArray out = new JsonArray();
        for (long testId : memberAttempts(r, memberGroup(r)).keySet()) {
            JsonObject test = r.store.row("tests", testId);
            JsonObject item = new JsonObject();
            item.addProperty("title", str(test, "name"));
            item.addProperty("testName", str(test, "name"));
            item.addProperty("testGuid", String.valueOf(testId));
            out.add(item);
        }
        return out;
    }

    /**
     * token, TestGuid, classId: ClassTestDetails of the members' latest attempts: the students, average accuracy and
     * time, and the rows (name, picture, marks, accuracy) best marks first, best accuracy first and lowest marks first.
     * A caller who is not a member: status 400 with the reason, as the screen shows it.
     */
    private static Object classTestDetails(Request r) {
        JsonObject group = group(r);
        if (!ids(group, "members").contains(num(r.user(), "id"))) return status(400, "You are not a member of this class.");
        JsonObject test = r.store.row("tests", r.getLong("TestGuid"));
        if (test == null) return status(400, "This test is not available");
        List<JsonObject> attempts = new ArrayList<>(memberAttempts(r, group).getOrDefault(num(test, "id"), Map.of()).values());
        JsonArray students = new JsonArray();
        long seconds = 0;
        double accuracy = 0;
        for (JsonObject attempt : attempts) {
            JsonObject user = r.store.row("users", num(attempt, "userId"));
            JsonObject student = new JsonObject();
            student.addProperty("name", str(user, "fullName"));
            student.addProperty("imageUrl", str(user, "profileImage"));
            student.addProperty("primaryValue", num(attempt, "score") + "/" + num(attempt, "total"));
            student.addProperty("secondaryValue", Math.round(accuracy(attempt)) + "%");
            students.add(student);
            seconds += num(attempt, "timeTaken") / 1000; // kept in ms
            accuracy += accuracy(attempt);
        }
        int n = Math.max(1, attempts.size());
        JsonObject out = status(200, "");
        out.add("students", students);
        out.addProperty("avgAccuracy", Math.round(accuracy / n) + "%");
        out.addProperty("avgTime", (seconds / n / 60) + "m " + (seconds / n % 60) + "s");
        out.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
        out.add("topScorers", ranked(students, attempts, Comparator.comparingLong((JsonObject a) -> num(a, "score")).reversed()));
        out.add("mostAccurate", ranked(students, attempts, Comparator.comparingDouble(ChatEndpoints::accuracy).reversed()));
        out.add("lowPerforming", ranked(students, attempts, Comparator.comparingLong((JsonObject a) -> num(a, "score"))));
        return out;
    }

    /** The share of answered questions answered right, in percent. */
    private static double accuracy(JsonObject attempt) {
        long answered = num(attempt, "correct") + num(attempt, "wrong");
        return answered == 0 ? 0 : 100.0 * num(attempt, "correct") / answered;
    }

    /** The students' rows (in attempts' order) sorted by their attempts, ties by time taken. */
    private static JsonArray ranked(JsonArray students, List<JsonObject> attempts, Comparator<JsonObject> order) {
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < attempts.size(); i++) index.add(i);
        index.sort((a, b) -> order.thenComparingLong((JsonObject x) -> num(x, "timeTaken")).compare(attempts.get(a), attempts.get(b)));
        JsonArray out = new JsonArray();
        for (int i : index) out.add(students.get(i));
        return out;
    }

    /** token: Test list, the tests of the user's enrolled courses, with the average score of their attempts. */
    private static Object enrolledTests(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject test : r.store.table("tests").values()) {
            if (!ids(user, "courses").contains(num(test, "courseId"))) continue;
            List<JsonObject> attempts = r.store.where("attempts", "testId", str(test, "id"));
            int questions = r.store.where("questions", "testId", str(test, "id")).size();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(test, "id"));
            item.addProperty("contentId", str(test, "id"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("name", str(test, "name"));
            item.addProperty("questionCount", questions);
            item.addProperty("durationMinutes", num(test, "duration"));
            // No attempts yet: no average to show (a max score of 0 hides it).
            item.addProperty("maxScore", attempts.isEmpty() ? 0 : questions);
            item.addProperty("averageScore", attempts.stream().mapToLong(a -> num(a, "score")).average().orElse(0));
            out.add(item);
        }
        return out;
    }

    // The questions the attach screens offer (ForumPost items: type 1 a question, type 3 an answer under its
    // question; contentId is the question the class chat gets).

    private static String questionText(JsonObject post) {
        return str(post, "title").isEmpty() ? str(post, "body") : str(post, "title");
    }

    private static JsonObject question(Request r, JsonObject post) {
        JsonObject asker = r.store.row("users", num(post, "userId"));
        JsonObject item = new JsonObject();
        item.addProperty("type", 1);
        item.addProperty("postId", str(post, "id"));
        item.addProperty("contentId", str(post, "id"));
        item.addProperty("text", questionText(post));
        item.addProperty("userName", str(asker, "fullName"));
        item.addProperty("userImage", str(asker, "profileImage"));
        item.addProperty("date", appDate(str(post, "createdAt")));
        item.addProperty("answerCount", String.valueOf(r.store.where("replies", "postId", str(post, "id")).size()));
        return item;
    }

    /** A stored time (an ISO instant) in the app's date form, MM/dd/yyyy hh:mm:ss a. */
    static String appDate(String stored) {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(Date.from(java.time.Instant.parse(stored)));
    }

    /** token: the questions the user asked, newest first. */
    private static Object questionsAsked(Request r) {
        String me = str(r.user(), "id");
        List<JsonObject> posts = r.store.where("forumPosts", "userId", me);
        JsonArray out = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) out.add(question(r, posts.get(i)));
        return out;
    }

    /** token: the user's answers, newest first, each under its question's text. */
    private static Object questionsAnswered(Request r) {
        JsonObject user = r.user();
        List<JsonObject> replies = r.store.where("replies", "userId", str(user, "id"));
        JsonArray out = new JsonArray();
        for (int i = replies.size() - 1; i >= 0; i--) {
            JsonObject post = r.store.row("forumPosts", num(replies.get(i), "postId"));
            if (post == null) continue;
            JsonObject item = question(r, post);
            item.addProperty("type", 3);
            item.addProperty("questionText", questionText(post));
            item.addProperty("text", str(replies.get(i), "body"));
            item.addProperty("userName", str(user, "fullName"));
            item.addProperty("userImage", str(user, "profileImage"));
            item.addProperty("date", appDate(str(replies.get(i), "createdAt")));
            out.add(item);
        }
        return out;
    }

    /** token, query, CurrentPostId: the questions (other than that one) holding every word of the query, newest first. */
    private static Object similarQuestions(Request r) {
        r.user();
        String[] words = r.require("query").toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> posts = new ArrayList<>(r.store.table("forumPosts").values());
        JsonArray out = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i);
            String text = (str(post, "title") + " " + str(post, "body")).toLowerCase(Locale.ROOT);
            if (str(post, "id").equals(r.get("CurrentPostId")) || !java.util.Arrays.stream(words).allMatch(text::contains)) continue;
            out.add(question(r, post));
        }
        return out;
    }
}
