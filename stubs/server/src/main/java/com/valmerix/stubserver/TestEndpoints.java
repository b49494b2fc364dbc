// Stands in for the backend's test endpoints: starting a test (with its purchase and one-time-attempt
// checks), fetching its questions, submitting answers (scored against the stored answers),
// resetting an attempt and reporting a question. Attempts and reports are kept in the store.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.bool;
import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.isPaid;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class TestEndpoints {
    private static final int ATTEMPTED_PAGE = 10;

    private TestEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("startQuiz", TestEndpoints::startQuiz);
        routes.put("checkForOneTimeAttempt", TestEndpoints::checkForOneTimeAttempt);
        routes.put("GettestdatawithtestId", TestEndpoints::testData);
        // Without a test, TestAttempted_v1 is the practice-activity list, or with answers a practice's submission.
        routes.put("TestAttempted_v1", r -> !r.get("quizId").isEmpty() || !r.get("testId").isEmpty() || !r.get("quizguid").isEmpty() ? submit(r, test(r))
                : r.get("answers").isEmpty() ? ProfileEndpoints.practiceActivity(r) : submit(r, practice(r)));
        routes.put("TestAttempted", TestEndpoints::attemptedOrSubmit);
        routes.put("ResetUserTestWithOutSaving", TestEndpoints::reset);
        routes.put("reportQuestion", TestEndpoints::reportQuestion);
        routes.put("getUserDynamicTestCount", TestEndpoints::dynamicTestCount);
        routes.put("getCoursesWithTests", TestEndpoints::coursesWithTests);
        routes.put("getSubCoursesListWithCourseId", TestEndpoints::chaptersOfCourse);
        routes.put("getTopDynamicTestAndCourseData", TestEndpoints::dynamicTestCourses);
        routes.put("Test_Dynamic_Course", TestEndpoints::dynamicTest);
    }

    /** The test named by quizId (or testId); 404 when there is none. */
    private static JsonObject test(Request r) {
        String id = r.get("quizId");
        if (id.isEmpty()) id = r.get("testId");
        if (id.isEmpty()) id = r.get("quizguid");
        JsonObject test = null;
        try {
            test = r.store.row("tests", Long.parseLong(id.trim()));
        } catch (RuntimeException ignored) {
        }
        if (test == null) throw new ApiError(404, "This test is not available");
        return test;
    }

    private static List<JsonObject> attempts(Request r, JsonObject user, JsonObject test) {
        List<JsonObject> rows = r.store.where("attempts", "testId", str(test, "id"));
        rows.removeIf(a -> num(a, "userId") != num(user, "id"));
        return rows;
    }

    private static String letter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    /** StartQuiz: the test's details and whether this user may attempt it now. */
    private static Object startQuiz(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        JsonObject course = r.store.row("courses", num(test, "courseId"));
        boolean attempted = !attempts(r, user, test).isEmpty();
        boolean oneTime = bool(test, "oneTimeAttempt");
        JsonObject out = status(200, "");
        out.addProperty("quizId", str(test, "id"));
        out.addProperty("quizGuid", str(test, "id"));
        out.addProperty("quizName", str(test, "name"));
        out.addProperty("testName", str(test, "name"));
        out.addProperty("courseId", str(test, "courseId"));
        out.addProperty("subCourseId", str(test, "chapterId"));
        out.addProperty("duration", num(test, "duration"));
        out.addProperty("quizTime", num(test, "duration"));
        out.addProperty("totalQuestions", r.store.where("questions", "testId", str(test, "id")).size());
        out.addProperty("isPaid", course != null && isPaid(course));
        out.addProperty("isInfinity", course != null && bool(course, "isInfinity"));
        out.addProperty("isPurchased", course != null && isPaid(course) && canAccess(user, course));
        out.addProperty("isAttempted", attempted);
        out.addProperty("canAttempt", !(oneTime && attempted));
        // Free or bought tests start directly; the others show their instructions first.
        out.addProperty("canStart", !out.get("isPaid").getAsBoolean() || out.get("isPurchased").getAsBoolean());
        return out;
    }

    /** CheckOneTimeAttempt: a one-time test the user has taken is refused (409); else whether no attempt is stored. */
    private static Object checkForOneTimeAttempt(Request r) {
        if (bool(test(r), "oneTimeAttempt") && !attempts(r, r.user(), test(r)).isEmpty()) {
            throw new ApiError(409, "This test can be attempted only once");
        }
        JsonObject out = status(200, "");
        out.addProperty("isFirstAttempt", attempts(r, r.user(), test(r)).isEmpty());
        return out;
    }

    /** MarkedForReviewResponse: the questions, options as A..E, the answer letter and solution. */
    private static Object testData(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        JsonObject course = r.store.row("courses", num(test, "courseId"));
        if (course != null && !canAccess(user, course)) throw new ApiError(402, "Buy this course to take its tests");
        if (bool(test, "oneTimeAttempt") && !attempts(r, user, test).isEmpty()) {
            throw new ApiError(409, "This test can be attempted only once");
        }
        JsonArray questions = new JsonArray();
        int number = 1;
        for (JsonObject q : r.store.where("questions", "testId", str(test, "id"))) {
            JsonObject out = questionRow(q, number++);
            out.addProperty("quizId", str(test, "id"));
            out.addProperty("quizName", str(test, "name"));
            if (q.has("section")) out.addProperty("section", str(q, "section"));
            questions.add(out);
        }
        JsonObject info = new JsonObject();
        info.addProperty("quizId", str(test, "id"));
        info.addProperty("name", str(test, "name"));
        info.addProperty("duration", num(test, "duration"));
        JsonObject out = status(200, "");
        out.add("questions", questions);
        out.add("questionList", questions);
        out.addProperty("testInfo", info.toString());
        out.addProperty("testDetails", info.toString());
        return out;
    }

    /** A stored question's type: 2 several letters, 3 text, 4 a number, 5 a range "low,high"; 1 (one letter) when none is stored. */
    static long type(JsonObject q) {
        return q.has("type") ? num(q, "type") : 1;
    }

    /** Its key as the app reads it: the text stored, or the letter of the option whose index is stored (A when none is). */
    static String key(JsonObject q) {
        JsonElement answer = q.get("answer");
        return answer == null || answer.isJsonPrimitive() && answer.getAsJsonPrimitive().isNumber() ? letter((int) num(q, "answer")) : str(q, "answer");
    }

    /**
     * Whether a sent answer is right by the app's own rules (testModule.adapters.AnswerClickListener): letters or text equal
     * ignoring case, a number equal as a number, or within the range, both ends in; what is not a number reads as 0.
     */
    static boolean isRight(JsonObject q, String given) {
        if (type(q) == 4) return number(given) == number(key(q));
        if (type(q) != 5) return given.trim().equalsIgnoreCase(key(q).trim());
        String[] range = key(q).split(",");
        return number(range[0]) <= number(given) && number(given) <= (range.length > 1 ? number(range[1]) : 0);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException notANumber) {
            return 0;
        }
    }

    /** A test's questions: those stored under its id, then those it names (a kept practice's questionIds). */
    static List<JsonObject> questions(Store store, JsonObject test) {
        List<JsonObject> questions = store.where("questions", "testId", str(test, "id"));
        if (test.has("questionIds")) test.getAsJsonArray("questionIds").forEach(id -> questions.add(store.row("questions", id.getAsLong())));
        return questions;
    }

    /** A stored question as the test screen reads it: numbered, options as a..e, its key, its type and solution. */
    static JsonObject questionRow(JsonObject q, int number) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(q, "id"));
        out.addProperty("questionId", str(q, "id"));
        out.addProperty("questionNumber", String.valueOf(number));
        out.addProperty("question", str(q, "question"));
        out.addProperty("ques", str(q, "question"));
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; options != null && i < options.size() && i < 5; i++) {
            out.addProperty(letter(i).toLowerCase(), options.get(i).getAsString());
        }
        out.addProperty("answer", key(q));
        out.addProperty("questionType", type(q));
        out.addProperty("sol", str(q, "explanation"));
        out.addProperty("marks", 1);
        out.addProperty("negative", "0");
        return out;
    }

    /**
     * TestAttempted carries two calls: with quizId/testId it is a submission (submit); without,
     * the tests screens' paged list (UserId, page from 0) of the tests the user attempted, latest
     * first, as CommonResponse {test, isLoadMore}: each test's latest attempt, its score out of its marks and date.
     */
    private static Object attemptedOrSubmit(Request r) {
        if (!r.get("quizId").isEmpty() || !r.get("testId").isEmpty()) return submit(r, test(r));
        JsonObject user = r.user();
        List<JsonObject> mine = r.store.where("attempts", "userId", str(user, "id"));
        List<String> seen = new java.util.ArrayList<>();
        JsonArray tests = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject attempt = mine.get(i);
            if (seen.contains(str(attempt, "testId"))) continue;
            seen.add(str(attempt, "testId"));
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            if (test == null) continue;
            JsonObject item = new JsonObject();
            for (String field : List.of("quizId", "testId")) item.addProperty(field, str(test, "id"));
            for (String field : List.of("quizName", "testName")) item.addProperty(field, str(test, "name"));
            item.addProperty("courseId", str(test, "courseId"));
            item.addProperty("isAttempted", true);
            item.addProperty("score", num(attempt, "score"));
            item.addProperty("totalMarks", num(attempt, "total")); // a mark a question
            for (String field : List.of("date", "attemptDate")) item.addProperty(field, str(attempt, "date"));
            tests.add(item);
        }
        int page = (int) Math.max(0, r.getLong("page"));
        int from = Math.min(tests.size(), page * ATTEMPTED_PAGE);
        int to = Math.min(tests.size(), from + ATTEMPTED_PAGE);
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) items.add(tests.get(i));
        JsonObject out = status(200, "");
        out.add("test", items);
        out.addProperty("isLoadMore", to < tests.size());
        return out;
    }

    /**
     * A practice (by level, or of one's incorrect or marked questions) is sent with its answers and no test: the server
     * keeps it as a test of its own (practiceTests) of the questions sent, in the course sent or else the first question's.
     */
    private static JsonObject practice(Request r) {
        JsonObject user = r.user();
        JsonArray ids = new JsonArray();
        sent(r, "answers").keySet().forEach(ids::add);
        JsonObject course = r.store.row("courses", r.getLong("CourseID"));
        JsonObject first = ids.isEmpty() ? null : r.store.row("questions", ids.get(0).getAsLong());
        if (course == null && first != null) course = r.store.row("courses", num(r.store.row("tests", num(first, "testId")), "courseId"));
        JsonObject practice = new JsonObject();
        practice.addProperty("userId", num(user, "id"));
        practice.addProperty("name", (str(course, "name") + " practice").trim());
        practice.addProperty("courseId", str(course, "id"));
        practice.add("questionIds", ids);
        return r.store.insert("practiceTests", practice);
    }

    /** The sent object of that field: answers {questionId: letter}, times {questionId: ms}. */
    private static JsonObject sent(Request r, String field) {
        String sent = r.get(field);
        if (sent.isEmpty()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(sent);
        if (!parsed.isJsonObject()) throw new ApiError(400, field + " must be an object");
        return parsed.getAsJsonObject();
    }

    /** Scores the sent answers against each question's stored one and keeps the attempt; the answer names the test. */
    private static Object submit(Request r, JsonObject test) {
        JsonObject user = r.user();
        JsonObject course = r.store.row("courses", num(test, "courseId"));
        if (course != null && !canAccess(user, course)) throw new ApiError(402, "Buy this course to take its tests");
        if (bool(test, "oneTimeAttempt") && !attempts(r, user, test).isEmpty()) {
            throw new ApiError(409, "This test can be attempted only once");
        }
        JsonObject answers = sent(r, "answers");
        int correct = 0, wrong = 0, total = 0;
        for (JsonObject q : questions(r.store, test)) {
            total++;
            String given = str(answers, str(q, "id")).trim();
            if (given.isEmpty()) continue;
            if (isRight(q, given)) correct++;
            else wrong++;
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", num(user, "id"));
        attempt.addProperty("testId", str(test, "id"));
        attempt.addProperty("score", correct);
        attempt.addProperty("correct", correct);
        attempt.addProperty("wrong", wrong);
        attempt.addProperty("unattempted", total - correct - wrong);
        attempt.addProperty("total", total);
        attempt.addProperty("timeTaken", r.getLong("timeTaken"));
        attempt.add("times", sent(r, "times"));
        attempt.addProperty("date", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        attempt.add("answers", answers);
        r.store.insert("attempts", attempt);
        array(user, "attemptedTests").add(num(test, "id"));
        JsonObject out = status(200, "Test submitted");
        for (String field : List.of("score", "correct", "wrong", "unattempted", "total")) out.add(field, attempt.get(field));
        out.addProperty("attemptId", num(attempt, "id"));
        JsonObject named = new JsonObject();
        for (String field : List.of("quizId", "quizGuid")) named.addProperty(field, str(test, "id"));
        named.addProperty("quizName", str(test, "name"));
        named.addProperty("courseId", str(test, "courseId"));
        JsonArray tests = new JsonArray();
        tests.add(named);
        out.add("test", tests);
        return out;
    }

    /** Drops the user's attempts at a test, so it can be taken again. */
    private static Object reset(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        for (JsonObject attempt : attempts(r, user, test)) r.store.table("attempts").remove(num(attempt, "id"));
        return status(200, "");
    }

    /** PracticeStats: the user's self-built tests and, without a subscription, the free ones left. */
    private static Object dynamicTestCount(Request r) {
        JsonObject user = r.user();
        int used = r.store.where("dynamicTests", "userId", str(user, "id")).size();
        long limit = num(r.store.settings(), "freeDynamicTests");
        boolean subscribed = !array(user, "subscriptions").isEmpty();
        JsonObject out = status(200, "");
        out.addProperty("practiceCount", used);
        out.addProperty("freeTestsCount", subscribed ? 0 : Math.max(0, limit - used));
        return out;
    }

    /**
     * Practice by level: token, courseId, chapterId (comma-separated), quesLevel (1 easy, 2 medium, 3 hard as the level
     * counts take them; 0 any), count: up to count (0 all) of the chapters' questions at that level, as MarkedForReviewResponse.
     * The practice is kept in dynamicTests, whose rows are the user's practice count.
     */
    private static Object dynamicTest(Request r) {
        JsonObject user = r.user();
        long level = r.getLong("quesLevel"), count = r.getLong("count");
        JsonArray questions = new JsonArray();
        for (String chapterId : r.require("chapterId").split(",")) {
            for (JsonObject test : r.store.where("tests", "chapterId", chapterId.trim())) {
                for (JsonObject q : r.store.where("questions", "testId", str(test, "id"))) {
                    if ((count > 0 && questions.size() >= count) || (level != 0 && level != (q.has("level") ? num(q, "level") : 2))) continue;
                    questions.add(questionRow(q, questions.size() + 1));
                }
            }
        }
        JsonObject practice = new JsonObject();
        practice.addProperty("userId", num(user, "id"));
        practice.addProperty("courseId", r.get("courseId"));
        practice.addProperty("chapterId", r.get("chapterId"));
        practice.addProperty("level", level);
        practice.add("questions", questions);
        r.store.insert("dynamicTests", practice);
        JsonObject out = status(200, "");
        out.add("questions", questions);
        out.add("questionList", questions);
        return out;
    }

    private static Object reportQuestion(Request r) {
        JsonObject user = r.user();
        JsonObject report = new JsonObject();
        report.addProperty("userId", num(user, "id"));
        report.addProperty("questionId", r.require("QuestionId"));
        report.addProperty("message", r.get("ErrorMessage"));
        r.store.insert("questionReports", report);
        return status(200, "Thank you for reporting");
    }

    /** The courses that hold at least one test, in their sort order. */
    private static List<JsonObject> courseRowsWithTests(Request r) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject course : r.store.table("courses").values()) {
            if (!r.store.where("tests", "courseId", str(course, "id")).isEmpty()) rows.add(course);
        }
        rows.sort(java.util.Comparator.comparingLong(c -> num(c, "sortOrder")));
        return rows;
    }

    /** token: the courses that have tests (Course), with their test and question counts. */
    private static Object coursesWithTests(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject course : courseRowsWithTests(r)) {
            JsonObject row = r.store.course(course, user);
            List<JsonObject> tests = r.store.where("tests", "courseId", str(course, "id"));
            int questions = 0;
            for (JsonObject test : tests) questions += r.store.where("questions", "testId", str(test, "id")).size();
            row.addProperty("testCount", tests.size());
            row.addProperty("questionCount", questions);
            out.add(row);
        }
        return out;
    }

    /** token, courseId: the course's chapters (ChapterItem), in their sort order. */
    private static Object chaptersOfCourse(Request r) {
        r.user();
        List<JsonObject> chapters = r.store.where("chapters", "courseId", r.require("courseId"));
        chapters.sort(java.util.Comparator.comparingLong(c -> num(c, "sortOrder")));
        JsonArray out = new JsonArray();
        for (JsonObject chapter : chapters) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(chapter, "id"));
            row.addProperty("chapterId", str(chapter, "id"));
            row.addProperty("subCourseId", str(chapter, "id"));
            row.addProperty("title", str(chapter, "name"));
            out.add(row);
        }
        return out;
    }

    /** token: the courses a test can be built from (CourseData: courses with id, name and image). */
    private static Object dynamicTestCourses(Request r) {
        r.user();
        JsonArray courses = new JsonArray();
        for (JsonObject course : courseRowsWithTests(r)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(course, "id"));
            row.addProperty("name", str(course, "name"));
            row.addProperty("image", str(course, "image"));
            courses.add(row);
        }
        JsonObject out = status(200, "");
        out.add("courses", courses);
        return out;
    }
}
