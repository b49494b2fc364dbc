// Stands in for the backend's discussion endpoints: the doubt feed, questions with and
// without answers, top answers, replies, upvotes, editing, deleting and reporting posts, following people, the
// question page's top courses, and the attempted tests whose questions can be discussed.
// Everything is read from and written to the store's forumPosts, replies, upvotes, reports and follows tables
// (and read from courses, contents, tests, questions and attempts).
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

/**
 * Each handler first calls r.user(), reads request fields and answers Gson trees built from store
 * rows, often under several field names the app reads. posts filters questions by the named course
 * ids and category or group id, newest first; feeds take pages of ten from page zero, and feedItem
 * adds the answer count and the latest or a given answer. Edits, deletes and upvotes look an id up
 * among replies before questions; only the author may edit or delete, and a post's upvote count
 * changes only when the user's vote row is added or removed.
 */
final class ForumEndpoints {
    private ForumEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetForumQuestionWithCourseIds", ForumEndpoints::discussFeed);
        routes.put("Get_TopAnswersListWith_CatSpecific_page", ForumEndpoints::topAnswers);
        routes.put("getRecentQuestions", r -> questions(r, false));
        routes.put("getDifficultQuestions", r -> questions(r, false));
        routes.put("getRecentAnsweredQuestions", r -> questions(r, true));
        routes.put("getForumReplies", ForumEndpoints::replies);
        routes.put("saveForumPost", ForumEndpoints::savePost);
        routes.put("saveForumPostReply", ForumEndpoints::saveReply);
        routes.put("updateForumPost", ForumEndpoints::updatePost);
        routes.put("editForumDetails", ForumEndpoints::postDetails);
        routes.put("getForumPostDetails", ForumEndpoints::questionDetails);
        routes.put("deleteForumPost", ForumEndpoints::deletePost);
        routes.put("reportForumPost", ForumEndpoints::reportPost);
        routes.put("FollowUnFollow", ForumEndpoints::followUnfollow);
        routes.put("Forum_Upvote", r -> upvote(r, true));
        routes.put("Forum_RemoveUpvote", r -> upvote(r, false));
        routes.put("getUserProfileTimelineForum", ForumEndpoints::timeline);
        routes.put("related_ContentData_QuestionPage", ForumEndpoints::questionPageContent);
        routes.put("Test_GetAttemptedQuizListId", ForumEndpoints::attemptedTests);
        routes.put("Test_GetAllQuestionsList", ForumEndpoints::testQuestions);
    }

    private static List<JsonObject> replyRows(Request r, String postId) {
        return r.store.where("replies", "postId", postId);
    }

    private static JsonObject userOf(Request r, JsonObject row) {
        return r.store.row("users", num(row, "userId"));
    }

    private static JsonObject feedItem(Request r, JsonObject post) {
        return feedItem(r, post, null);
    }

    /** A question as the app's FeedItem: its text, asker, answer count and the given answer, else its latest, if any. */
    private static JsonObject feedItem(Request r, JsonObject post, JsonObject shown) {
        JsonObject item = new JsonObject();
        String id = str(post, "id");
        JsonObject asker = userOf(r, post);
        item.addProperty("id", id);
        item.addProperty("postId", id);
        item.addProperty("questionId", id);
        item.addProperty("title", str(post, "title"));
        item.addProperty("question", str(post, "title").isEmpty() ? str(post, "body") : str(post, "title"));
        item.addProperty("description", str(post, "body"));
        item.addProperty("userId", str(post, "userId"));
        item.addProperty("userName", str(asker, "fullName"));
        item.addProperty("userImage", str(asker, "profileImage"));
        item.addProperty("date", str(post, "createdAt"));
        item.addProperty("tag", str(post, "tags"));
        List<JsonObject> answers = replyRows(r, id);
        item.addProperty("count", answers.size());
        item.addProperty("upvotes", String.valueOf(num(post, "upvotes")));
        item.addProperty("upvoteCount", String.valueOf(num(post, "upvotes")));
        if (!answers.isEmpty()) {
            JsonObject answer = shown != null ? shown : answers.get(answers.size() - 1);
            JsonObject answerer = userOf(r, answer);
            item.addProperty("answer", str(answer, "body"));
            item.addProperty("answerId", str(answer, "id"));
            item.addProperty("answerUserId", str(answer, "userId"));
            item.addProperty("answerUserName", str(answerer, "fullName"));
            item.addProperty("answerUserImage", str(answerer, "profileImage"));
            item.addProperty("answerDate", str(answer, "createdAt"));
        }
        return item;
    }

    /** Questions newest first, of one course, or category or class group (asked under its id), when the request names it. */
    private static List<JsonObject> posts(Request r) {
        String courseIds = r.get("courseid") != null ? r.get("courseid") : r.get("courseIds");
        String catId = r.get("catId").isEmpty() ? r.get("groupId") : r.get("catId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : r.store.table("forumPosts").values()) {
            if (courseIds != null && !courseIds.isEmpty() && !courseIds.equals("0")
                    && !List.of(courseIds.split(",")).contains(str(post, "courseId"))) continue;
            if (catId != null && !catId.isEmpty() && !catId.equals("0") && !catId.equals(str(post, "catId"))) continue;
            rows.add(post);
        }
        rows.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
        return rows;
    }

    private static int page(Request r) {
        String p = r.get("pageNumber") != null ? r.get("pageNumber") : r.get("pagenumber");
        try {
            return p == null ? 0 : Math.max(0, Integer.parseInt(p.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final int PAGE_SIZE = 10;

    /** token, courseid/courseIds, pageNumber: the questions as DiscussResponse (feeds, nextPage). */
    private static Object discussFeed(Request r) {
        r.user();
        List<JsonObject> rows = posts(r);
        int from = page(r) * PAGE_SIZE;
        JsonArray feeds = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) feeds.add(answered(r, feedItem(r, rows.get(i))));
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", true);
        out.add("feeds", feeds);
        out.addProperty("nextPage", from + PAGE_SIZE < rows.size());
        out.add("filters", new JsonArray());
        return out;
    }

    /** token, pageNumber (from 0), catId: answered questions, most answers first, as CommonResponse (list, isLoadMore). */
    private static Object topAnswers(Request r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts(r)) if (!replyRows(r, str(post, "id")).isEmpty()) rows.add(post);
        rows.sort((a, b) -> replyRows(r, str(b, "id")).size() - replyRows(r, str(a, "id")).size());
        int from = page(r) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) list.add(answered(r, feedItem(r, rows.get(i))));
        JsonObject out = status(200, "");
        out.add("list", list);
        out.addProperty("isLoadMore", from + PAGE_SIZE < rows.size());
        return out;
    }

    /**
     * A top answers row as the feed line reads it: "userName answered", or "userName and count others answered" from 2 on;
     * userName is the latest answerer, count the others who answered (at least 1), and the picture opens the answerer.
     * A question without answers stays as it is ("userName asked a question").
     */
    private static JsonObject answered(Request r, JsonObject item) {
        if (!item.has("answerId")) return item;
        long others = replyRows(r, str(item, "id")).stream().map(a -> str(a, "userId")).distinct().count() - 1;
        item.addProperty("userName", str(item, "answerUserName"));
        item.addProperty("userImage", str(item, "answerUserImage"));
        item.addProperty("profileUserId", str(item, "answerUserId"));
        item.addProperty("count", Math.max(1, others));
        return item;
    }

    /** token: questions with answers (answered) or without (unanswered), newest first, as FeedItem list. */
    private static Object questions(Request r, boolean answered) {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonObject post : posts(r)) {
            if (replyRows(r, str(post, "id")).isEmpty() != answered) list.add(feedItem(r, post));
        }
        return list;
    }

    private static JsonObject forumPost(Request r, JsonObject row, JsonObject viewer) {
        JsonObject author = userOf(r, row);
        JsonObject out = new JsonObject();
        String id = str(row, "id");
        out.addProperty("postId", id);
        out.addProperty("forumPostId", id);
        out.addProperty("rootPostId", row.has("postId") ? str(row, "rootPostId").isEmpty() ? str(row, "postId") : str(row, "rootPostId") : id);
        out.addProperty("message", str(row, "body"));
        out.addProperty("postText", str(row, "body"));
        out.addProperty("userId", str(row, "userId"));
        out.addProperty("userName", str(author, "fullName"));
        out.addProperty("displayName", str(author, "fullName"));
        out.addProperty("userImage", str(author, "profileImage"));
        out.addProperty("date", appDate(str(row, "createdAt")));
        out.addProperty("upvoteCount", String.valueOf(num(row, "upvotes")));
        out.addProperty("upvotes", String.valueOf(num(row, "upvotes")));
        out.addProperty("isUpvoted", viewer != null && upvoteOf(r, viewer, num(row, "id")) != null);
        out.addProperty("isFollowing", viewer != null && isFollowing(r, viewer, str(row, "userId")));
        List<JsonObject> children = r.store.where("replies", "parentId", id);
        out.addProperty("replyCount", String.valueOf(children.size()));
        return out;
    }

    /** A stored time (an ISO instant) in the app's date form, MM/dd/yyyy hh:mm:ss a in local time; anything else as stored. */
    private static String appDate(String stored) {
        try {
            return DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US).withZone(ZoneId.systemDefault()).format(Instant.parse(stored));
        } catch (DateTimeParseException e) {
            return stored;
        }
    }

    private static boolean isFollowing(Request r, JsonObject viewer, String userId) {
        for (JsonObject f : r.store.where("follows", "userId", str(viewer, "id"))) if (userId.equals(str(f, "peopleUserId"))) return true;
        return false;
    }

    /** token, PostId: the post's answers, oldest first, as ForumPost list. */
    private static Object replies(Request r) {
        JsonObject user = r.user();
        String postId = r.require("PostId");
        JsonArray list = new JsonArray();
        for (JsonObject reply : replyRows(r, postId)) list.add(forumPost(r, reply, user));
        return list;
    }

    /** token, Post, Tags, ChatForumCategoryId: keeps the user's question; answers its postId as FeedbackResponse. */
    private static Object savePost(Request r) {
        JsonObject user = r.user();
        String text = r.require("Post").trim();
        if (text.length() < 15) throw new ApiError(400, "Your question must be atleast 15 characters long");
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("catId", r.get("ChatForumCategoryId"));
        row.addProperty("title", text);
        row.addProperty("body", "");
        row.addProperty("tags", r.get("Tags"));
        row.addProperty("createdAt", Instant.now().toString());
        JsonObject saved = r.store.insert("forumPosts", row);
        JsonObject out = status(200, "Your question is posted");
        out.addProperty("postId", str(saved, "id"));
        out.addProperty("isShowMessage", false);
        out.addProperty("isAlreadyExist", false);
        return out;
    }

    /** token, PostMessage (URL-encoded), RootPostId, ParentId: keeps the reply under its question, or under the answer ParentId names. */
    private static Object saveReply(Request r) {
        JsonObject user = r.user();
        String root = r.require("RootPostId");
        JsonObject question = r.store.row("forumPosts", Long.parseLong(root.trim()));
        if (question == null) throw new ApiError(404, "This question is no longer available");
        String message = URLDecoder.decode(r.require("PostMessage"), StandardCharsets.UTF_8);
        if (message.isBlank()) throw new ApiError(400, "Write an answer first");
        JsonObject row = new JsonObject();
        String parent = r.get("ParentId");
        JsonObject answer = parent == null || parent.isBlank() ? null : r.store.row("replies", Long.parseLong(parent.trim()));
        row.addProperty("postId", answer != null ? num(answer, "id") : num(question, "id"));
        row.addProperty("rootPostId", num(question, "id"));
        row.addProperty("parentId", r.get("ParentId"));
        row.addProperty("userId", num(user, "id"));
        row.addProperty("body", message);
        row.addProperty("createdAt", Instant.now().toString());
        JsonObject saved = r.store.insert("replies", row);
        JsonObject out = status(200, "Your answer is posted");
        out.addProperty("id", str(saved, "id"));
        return out;
    }

    /** The post (question or reply) named by PostId that the signed-in user wrote. */
    private static JsonObject ownPost(Request r, JsonObject user) {
        long id = Long.parseLong(r.require("PostId").trim());
        JsonObject row = r.store.row("replies", id);
        if (row == null) row = r.store.row("forumPosts", id);
        if (row == null) throw new ApiError(404, "This post is no longer available");
        if (num(row, "userId") != num(user, "id")) throw new ApiError(403, "Only the author can change this post");
        return row;
    }

    /** token, ForumComment, RootPostId, PostId: replaces the text of the user's own post. */
    private static Object updatePost(Request r) {
        JsonObject user = r.user();
        JsonObject row = ownPost(r, user);
        String text = r.get("ForumComment") != null ? r.get("ForumComment") : r.get("PostMessage");
        if (text == null || text.isBlank()) throw new ApiError(400, "The post cannot be empty");
        row.addProperty("body", URLDecoder.decode(text, StandardCharsets.UTF_8));
        row.addProperty("editedAt", Instant.now().toString());
        return status(200, "Post updated");
    }

    /** token, PostId: the post with its author and counts, as ForumPost. */
    private static Object postDetails(Request r) {
        JsonObject user = r.user();
        long id = Long.parseLong(r.require("PostId").trim());
        JsonObject row = r.store.row("forumPosts", id);
        if (row == null) row = r.store.row("replies", id);
        if (row == null) throw new ApiError(404, "This post is no longer available");
        JsonObject out = forumPost(r, row, user);
        out.addProperty("question", str(row, "title"));
        out.addProperty("answerCount", String.valueOf(replyRows(r, str(row, "id")).size()));
        return out;
    }

    /**
     * token, RootPostId: the question screen's list, the question first (postType 1, with its
     * category and whether the user saved it), then its answers oldest first (postType 3).
     */
    private static Object questionDetails(Request r) {
        JsonObject user = r.user();
        JsonObject row = r.store.row("forumPosts", Long.parseLong(r.require("RootPostId").trim()));
        if (row == null) throw new ApiError(404, "This question is no longer available");
        JsonArray list = new JsonArray();
        JsonObject question = forumPost(r, row, user);
        question.addProperty("postType", 1);
        question.addProperty("type", 1);
        question.addProperty("question", str(row, "title"));
        question.addProperty("content", str(row, "title"));
        question.addProperty("topicId", "0");
        JsonObject category = r.store.row("categories", num(row, "catId"));
        question.addProperty("catId", str(row, "catId"));
        question.addProperty("catName", category == null ? "" : str(category, "catName"));
        question.addProperty("catImage", category == null ? "" : str(category, "catImage"));
        boolean saved = user.has("savedContents") && user.getAsJsonArray("savedContents").contains(new com.google.gson.JsonPrimitive(num(row, "id")));
        question.addProperty("savedStatus", saved ? 1 : 0);
        list.add(question);
        for (JsonObject reply : replyRows(r, str(row, "id"))) {
            JsonObject answer = forumPost(r, reply, user);
            answer.addProperty("postType", 3);
            answer.addProperty("type", 3);
            answer.addProperty("content", str(reply, "body"));
            list.add(answer);
        }
        return list;
    }

    /** token, RootPostId, PostId: deletes the user's own post; a question takes its answers with it. */
    private static Object deletePost(Request r) {
        JsonObject user = r.user();
        JsonObject row = ownPost(r, user);
        long id = num(row, "id");
        if (r.store.table("forumPosts").containsKey(id) && r.store.table("forumPosts").get(id) == row) {
            for (JsonObject reply : replyRows(r, String.valueOf(id))) r.store.table("replies").remove(num(reply, "id"));
            r.store.table("forumPosts").remove(id);
        } else {
            r.store.table("replies").remove(id);
        }
        return status(200, "Post deleted");
    }

    /** token, ForumId, ForumReportType: keeps the report (once per user and post). */
    private static Object reportPost(Request r) {
        JsonObject user = r.user();
        String forumId = r.require("ForumId");
        for (JsonObject report : r.store.where("reports", "forumId", forumId)) {
            if (num(report, "userId") == num(user, "id")) return status(200, "You have already reported this post");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("forumId", forumId);
        row.addProperty("reason", r.get("ForumReportType"));
        row.addProperty("createdAt", Instant.now().toString());
        r.store.insert("reports", row);
        return status(200, "Thank you, the post is reported");
    }

    /** token, PeopleUserId: follows that user, or unfollows when already following; answers "1" or "0". */
    private static Object followUnfollow(Request r) {
        JsonObject user = r.user();
        String people = r.require("PeopleUserId");
        if (people.equals(str(user, "id"))) throw new ApiError(400, "You cannot follow yourself");
        for (JsonObject f : r.store.where("follows", "userId", str(user, "id"))) {
            if (people.equals(str(f, "peopleUserId"))) {
                r.store.table("follows").remove(num(f, "id"));
                return "0";
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("peopleUserId", people);
        r.store.insert("follows", row);
        return "1";
    }

    private static JsonObject upvoteOf(Request r, JsonObject user, long postId) {
        for (JsonObject vote : r.store.where("upvotes", "userId", str(user, "id"))) if (num(vote, "postId") == postId) return vote;
        return null;
    }

    /** token, postId: adds (or removes) the user's upvote on an answer or question, once, and counts it on the post. */
    private static Object upvote(Request r, boolean add) {
        JsonObject user = r.user();
        long id = Long.parseLong(r.require("postId").trim());
        JsonObject post = r.store.row("replies", id);
        if (post == null) post = r.store.row("forumPosts", id);
        if (post == null) throw new ApiError(404, "This post is no longer available");
        JsonObject vote = upvoteOf(r, user, id);
        if (add == (vote == null)) {
            if (add) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", num(user, "id"));
                row.addProperty("postId", id);
                r.store.insert("upvotes", row);
            } else {
                r.store.table("upvotes").remove(num(vote, "id"));
            }
            post.addProperty("upvotes", num(post, "upvotes") + (add ? 1 : -1));
        }
        return status(200, add ? "Upvoted" : "Upvote removed");
    }

    /** token, UserId (default the signed-in user): that user's questions and answers, newest first, as FeedResponse. */
    private static Object timeline(Request r) {
        JsonObject user = r.user();
        String userId = r.get("UserId") == null || r.get("UserId").isEmpty() ? str(user, "id") : r.get("UserId");
        // type: 18 the user's questions, 20 the questions they answered, 22 the posts they upvoted; none: 18 and 20.
        String type = r.get("type");
        List<JsonObject> rows = new ArrayList<>();
        if (type.isEmpty() || "18".equals(type)) {
            for (JsonObject post : r.store.where("forumPosts", "userId", userId)) rows.add(activity(feedItem(r, post), 18));
        }
        if (type.isEmpty() || "20".equals(type)) {
            for (JsonObject reply : r.store.where("replies", "userId", userId)) {
                JsonObject question = r.store.row("forumPosts", num(reply, "postId"));
                if (question != null) rows.add(activity(feedItem(r, question, reply), 20));
            }
        }
        if ("22".equals(type)) {
            for (JsonObject vote : r.store.where("upvotes", "userId", userId)) {
                // As Forum_Upvote finds it: an answer's id first (its question is the row), else a question's.
                JsonObject answer = r.store.row("replies", num(vote, "postId"));
                JsonObject post = r.store.row("forumPosts", answer != null ? num(answer, "postId") : num(vote, "postId"));
                if (post != null) rows.add(activity(feedItem(r, post, answer), 22));
            }
        }
        rows.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonArray items = new JsonArray();
        rows.forEach(items::add);
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("feedList", items);
        out.addProperty("endDate", rows.isEmpty() ? "" : str(rows.get(rows.size() - 1), "date"));
        return out;
    }

    /** A timeline row with its activity type (18 asked, 20 answered, 22 upvoted), by which the app picks its card. */
    private static JsonObject activity(JsonObject item, int type) {
        item.addProperty("type", type);
        return item;
    }

    /**
     * token, catId (blank: the user's first exam): QuestionPageContentDataResponse, the exam's courses most joined
     * first (topCourseslist, as TopCourseListModel) and their documents and videos (recomendedcontent).
     */
    private static Object questionPageContent(Request r) {
        JsonObject user = r.user();
        List<Long> exams = Store.ids(user, "categories");
        String catId = !r.get("catId").isBlank() ? r.get("catId").trim() : exams.isEmpty() ? "" : String.valueOf(exams.get(0));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : r.store.where("courses", "catId", catId)) courses.add(r.store.course(course, user));
        courses.sort((a, b) -> Long.compare(num(b, "enrolled"), num(a, "enrolled")));
        JsonArray top = new JsonArray();
        JsonArray contents = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject item = new JsonObject();
            item.addProperty("CourseId", str(course, "id"));
            item.addProperty("BaseCourse", str(course, "id"));
            item.addProperty("CategoryId", catId);
            item.addProperty("Title", str(course, "name"));
            item.addProperty("IconImage", str(course, "image"));
            item.addProperty("URL", "");
            item.addProperty("liveClassCount", "0");
            item.addProperty("vidCount", num(course, "vidCount"));
            item.addProperty("docCount", num(course, "docCount"));
            item.addProperty("testCount", num(course, "quizCount"));
            top.add(item);
            for (JsonObject content : r.store.where("contents", "courseId", str(course, "id"))) {
                if (!"doc".equals(str(content, "type")) && !"video".equals(str(content, "type"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("conId", str(content, "id"));
                row.addProperty("title", str(content, "title"));
                row.addProperty("type", str(content, "type"));
                row.addProperty("courseId", str(course, "id"));
                contents.add(row);
            }
        }
        JsonObject out = status(200, "");
        out.add("topCourseslist", top);
        out.add("recomendedcontent", contents);
        return out;
    }

    /** token: ForumListResponse, the tests the user attempted, latest attempt first, as topics (id, title). */
    private static Object attemptedTests(Request r) {
        JsonObject user = r.user();
        List<JsonObject> attempts = r.store.where("attempts", "userId", str(user, "id"));
        JsonArray topics = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = attempts.size() - 1; i >= 0; i--) {
            JsonObject test = r.store.row("tests", num(attempts.get(i), "testId"));
            if (test == null || seen.contains(str(test, "id"))) continue;
            seen.add(str(test, "id"));
            JsonObject topic = new JsonObject();
            topic.addProperty("id", num(test, "id"));
            topic.addProperty("title", str(test, "name"));
            topics.add(topic);
        }
        JsonObject out = status(200, "");
        out.add("topics", topics);
        return out;
    }

    /**
     * token, testId, pageNumber (from 0): QuestionListResponse, 10 a page of the test's questions (questionId, question,
     * optionA..E) and hasMore; a paid course's test unbought: 402.
     */
    private static Object testQuestions(Request r) {
        JsonObject user = r.user();
        JsonObject test = r.store.row("tests", r.getLong("testId"));
        if (test == null) throw new ApiError(404, "This test is not available");
        JsonObject course = r.store.row("courses", num(test, "courseId"));
        if (course != null && !Store.canAccess(user, course)) throw new ApiError(402, "Buy the course to see its questions");
        List<JsonObject> questions = r.store.where("questions", "testId", str(test, "id"));
        int from = (int) Math.max(0, r.getLong("pageNumber")) * 10;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(questions.size(), from + 10); i++) {
            JsonObject q = questions.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("questionId", str(q, "id"));
            item.addProperty("id", str(q, "id"));
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("question", str(q, "question"));
            JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
            for (int o = 0; o < Math.min(5, options.size()); o++) {
                item.addProperty("option" + (char) ('A' + o), options.get(o).getAsString());
            }
            data.add(item);
        }
        JsonObject out = status(200, "");
        out.add("data", data);
        out.addProperty("hasMore", questions.size() > from + 10);
        return out;
    }
}
