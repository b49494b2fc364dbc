// Stands in for the backend's result and review endpoints: ranks, top scorers and the comparison with
// the topper and the average (from the attempts TestEndpoints keeps), questions marked for review,
// discussing a question in the forum, and recommended tests.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.valmerix.stubserver.Store.canAccess;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class ResultEndpoints {
    private ResultEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getAllTestRanksList", ResultEndpoints::ranks);
        routes.put("getTestTopScorers", ResultEndpoints::topScorers);
        routes.put("markForReview", ResultEndpoints::markForReview);
        routes.put("getMarkedForReviewTestList", ResultEndpoints::markedTests);
        routes.put("getMarkedForReviewQuestionPerQuiz", ResultEndpoints::markedPerQuiz);
        routes.put("getAllMarkedForReviewQuestions", ResultEndpoints::allMarked);
        routes.put("discussQuestion", ResultEndpoints::discussQuestion);
        routes.put("getRecommendations", r -> recommendations(r, false));
        routes.put("getOldRecommendations", r -> recommendations(r, true));
        routes.put("Test_AllResult", ResultEndpoints::attemptedTests);
        routes.put("Test_Result", ResultEndpoints::result);
        routes.put("Test_InCorrectQuesCount", ResultEndpoints::incorrectCount);
        routes.put("getAllIncorrectQuestions", ResultEndpoints::allIncorrect);
        routes.put("getAllIncorrectCountQuestions", ResultEndpoints::incorrectCount);
        routes.put("getAnalysis", ResultEndpoints::analysis);
        routes.put("DynamicTest_Show", ResultEndpoints::dynamicTestShow);
        routes.put("Test_OtherUsersTopResults", ResultEndpoints::otherUsersTopResults);
        routes.put("getSolutionPerQuestion", ResultEndpoints::solutionPerQuestion);
    }

    /** The test (or kept practice, TestEndpoints.practice) named by QuizId / quizId / quizid; 404 when there is none. */
    private static JsonObject test(Request r) {
        for (String field : List.of("QuizId", "quizId", "quizid")) {
            JsonObject test = testRow(r, r.getLong(field));
            if (test != null) return test;
        }
        throw new ApiError(404, "This test is not available");
    }

    /** The test or kept practice of that id, or null. */
    private static JsonObject testRow(Request r, long id) {
        JsonObject test = r.store.row("tests", id);
        return test != null ? test : r.store.row("practiceTests", id);
    }

    /** Each user's latest attempt at the test, best score first. */
    private static List<JsonObject> latestAttempts(Request r, JsonObject test) {
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject attempt : r.store.where("attempts", "testId", str(test, "id"))) {
            latest.put(num(attempt, "userId"), attempt);
        }
        List<JsonObject> rows = new ArrayList<>(latest.values());
        rows.sort(Comparator.comparingLong((JsonObject a) -> num(a, "score")).reversed()
                .thenComparingLong(a -> num(a, "timeTaken")));
        return rows;
    }

    /** TestRanksResponse: rank and marks of every user, and how many users got each mark. */
    private static Object ranks(Request r) {
        r.user();
        List<JsonObject> attempts = latestAttempts(r, test(r));
        JsonArray rankList = new JsonArray();
        Map<Long, Integer> students = new TreeMap<>();
        for (int i = 0; i < attempts.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", String.valueOf(i + 1));
            row.addProperty("marks", str(attempts.get(i), "score"));
            rankList.add(row);
            students.merge(num(attempts.get(i), "score"), 1, Integer::sum);
        }
        JsonArray graphList = new JsonArray();
        students.forEach((marks, count) -> {
            JsonObject point = new JsonObject();
            point.addProperty("label", String.valueOf(marks));
            point.addProperty("studentCount", String.valueOf(count));
            graphList.add(point);
        });
        JsonObject out = new JsonObject();
        out.add("rankList", rankList);
        out.add("graphList", graphList);
        return out;
    }

    private static JsonObject leaderRow(Request r, JsonObject attempt, int rank) {
        JsonObject user = r.store.row("users", num(attempt, "userId"));
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(attempt, "userId"));
        row.addProperty("name", str(user, "fullName"));
        row.addProperty("image", str(user, "profileImage"));
        row.addProperty("score", str(attempt, "score"));
        row.addProperty("rank", String.valueOf(rank));
        return row;
    }

    /** One column of the comparison: the sums of the given attempts divided by their number. */
    private static JsonObject section(List<JsonObject> attempts) {
        double score = 0, correct = 0, wrong = 0, total = 0, time = 0;
        for (JsonObject a : attempts) {
            score += num(a, "score");
            correct += num(a, "correct");
            wrong += num(a, "wrong");
            total += num(a, "total");
            time += num(a, "timeTaken");
        }
        int n = Math.max(1, attempts.size());
        JsonObject out = new JsonObject();
        out.addProperty("score", score / n);
        out.addProperty("correct", correct / n);
        out.addProperty("incorrect", wrong / n);
        out.addProperty("attempted", (correct + wrong) / n);
        out.addProperty("accuracy", correct + wrong == 0 ? 0 : 100 * correct / (correct + wrong));
        out.addProperty("percentage", total == 0 ? 0 : 100 * score / total);
        out.addProperty("time", String.valueOf((long) (time / n)));
        return out;
    }

    /** TopScorersResponse: the ten best, the user's classmates, and the user beside the topper and the average. */
    private static Object topScorers(Request r) {
        JsonObject user = r.user();
        List<JsonObject> attempts = latestAttempts(r, test(r));
        List<Long> classmates = new ArrayList<>();
        for (JsonObject group : r.store.table("classes").values()) {
            if (ids(group, "members").contains(num(user, "id"))) classmates.addAll(ids(group, "members"));
        }
        JsonArray leaderboard = new JsonArray();
        JsonArray friends = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < attempts.size(); i++) {
            JsonObject attempt = attempts.get(i);
            long userId = num(attempt, "userId");
            if (i < 10) leaderboard.add(leaderRow(r, attempt, i + 1));
            if (userId != num(user, "id") && classmates.contains(userId)) friends.add(leaderRow(r, attempt, i + 1));
            if (userId == num(user, "id")) mine = attempt;
        }
        JsonObject scoreData = new JsonObject();
        if (mine != null) scoreData.add("yourScore", section(List.of(mine)));
        if (!attempts.isEmpty()) {
            scoreData.add("topperScore", section(List.of(attempts.get(0))));
            scoreData.add("averageScore", section(attempts));
        }
        JsonObject out = new JsonObject();
        out.add("leaderboard", leaderboard);
        out.add("friendsLeaderboard", friends);
        out.add("scoreData", scoreData);
        return out;
    }

    /** quizid, QuestionId, selectedValue (1 marks, 0 unmarks). */
    private static Object markForReview(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        String questionId = r.require("QuestionId");
        for (JsonObject row : r.store.where("markedQuestions", "questionId", questionId)) {
            if (num(row, "userId") == num(user, "id")) r.store.table("markedQuestions").remove(num(row, "id"));
        }
        String value = r.get("selectedValue").trim();
        if (!value.equals("1") && !value.equalsIgnoreCase("true")) {
            return status(200, "Removed from review");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("testId", str(test, "id"));
        row.addProperty("questionId", questionId);
        r.store.insert("markedQuestions", row);
        return status(200, "Marked for review");
    }

    private static List<JsonObject> marked(Request r, JsonObject user) {
        List<JsonObject> rows = r.store.where("markedQuestions", "userId", str(user, "id"));
        rows.removeIf(m -> r.store.row("questions", num(m, "questionId")) == null);
        return rows;
    }

    /**
     * The marked questions as a test's rows (TestEndpoints.questionRow: unanswered, with their marks), also under the
     * names the review list reads (questionText, optionA..E, correctAnswer, solution), each with its own test.
     */
    private static JsonObject markedResponse(Request r, List<JsonObject> rows) {
        JsonArray questions = new JsonArray();
        for (JsonObject m : rows) {
            JsonObject q = r.store.row("questions", num(m, "questionId"));
            JsonObject out = TestEndpoints.questionRow(q, questions.size() + 1);
            out.addProperty("quizId", str(q, "testId"));
            out.addProperty("quizName", str(r.store.row("tests", num(q, "testId")), "name"));
            out.addProperty("questionText", str(q, "question"));
            for (String letter : List.of("A", "B", "C", "D", "E")) if (out.has(letter.toLowerCase())) out.add("option" + letter, out.get(letter.toLowerCase()));
            out.add("correctAnswer", out.get("answer"));
            out.add("solution", out.get("sol"));
            out.addProperty("markForReview", "1");
            questions.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("questions", questions);
        out.add("questionList", questions);
        out.add("markedQuestions", questions);
        return out;
    }

    /** token, QuestionId: a test's question with its options, answer and solution (Question). */
    private static Object solutionPerQuestion(Request r) {
        r.user();
        JsonObject q = r.store.row("questions", r.getLong("QuestionId"));
        if (q == null) throw new ApiError(404, "This question is not available");
        JsonObject out = new JsonObject();
        out.addProperty("questionId", str(q, "id"));
        out.addProperty("questionText", str(q, "question"));
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; options != null && i < options.size() && i < 5; i++) {
            out.addProperty("option" + (char) ('A' + i), options.get(i).getAsString());
        }
        out.addProperty("correctAnswer", TestEndpoints.key(q));
        out.addProperty("solution", str(q, "explanation"));
        out.addProperty("positiveMarks", "1");
        out.addProperty("negativeMarks", "0");
        // averageTime: the mean of the stored attempts' times on it in whole seconds ("40 s"); none while none has a time.
        r.store.table("attempts").values().stream().map(a -> a.getAsJsonObject("times"))
                .filter(times -> times != null && times.has(str(q, "id"))).mapToLong(times -> num(times, str(q, "id"))).average()
                .ifPresent(ms -> out.addProperty("averageTime", Math.round(ms / 1000) + " s"));
        return out;
    }

    /** The tests in which the user marked questions, with the number marked. */
    private static Object markedTests(Request r) {
        JsonObject user = r.user();
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject m : marked(r, user)) counts.merge(num(m, "testId"), 1, Integer::sum);
        JsonArray tests = new JsonArray();
        counts.forEach((testId, count) -> {
            JsonObject test = r.store.row("tests", testId);
            if (test == null) return;
            JsonObject item = new JsonObject();
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("testId", str(test, "id"));
            item.addProperty("quizName", str(test, "name"));
            item.addProperty("testName", str(test, "name"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("courseId", str(test, "courseId"));
            item.addProperty("questionCount", count);
            tests.add(item);
        });
        return tests;
    }

    private static Object markedPerQuiz(Request r) {
        JsonObject user = r.user();
        String testId = str(test(r), "id");
        List<JsonObject> rows = marked(r, user);
        rows.removeIf(m -> !testId.equals(str(m, "testId")));
        return markedResponse(r, rows);
    }

    private static Object allMarked(Request r) {
        JsonObject user = r.user();
        return markedResponse(r, marked(r, user));
    }

    /** QuizId, QuestionId: opens (once) a forum post on the question in the test's course; postId answers. */
    private static Object discussQuestion(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        JsonObject question = r.store.row("questions", r.getLong("QuestionId"));
        if (question == null || num(question, "testId") != num(test, "id")) throw new ApiError(404, "This question is not available");
        JsonObject post = null;
        for (JsonObject p : r.store.where("forumPosts", "questionId", str(question, "id"))) post = p;
        boolean exists = post != null;
        if (!exists) {
            JsonObject course = r.store.row("courses", num(test, "courseId"));
            post = new JsonObject();
            post.addProperty("userId", num(user, "id"));
            post.addProperty("courseId", num(test, "courseId"));
            post.addProperty("catId", num(course, "catId"));
            post.addProperty("questionId", num(question, "id"));
            post.addProperty("title", str(question, "question"));
            post.addProperty("body", str(question, "question"));
            post.addProperty("createdAt", java.time.Instant.now().toString());
            r.store.insert("forumPosts", post);
        }
        JsonObject out = status(200, exists ? "This question is already in discussion" : "Question posted for discussion");
        out.addProperty("success", true);
        out.addProperty("alreadyExist", exists);
        out.addProperty("postId", str(post, "id"));
        out.addProperty("forumId", str(post, "id"));
        return out;
    }

    /**
     * RecommendationsResponse: tests of the user's courses not yet attempted (old: the ones attempted,
     * to revise), locked where the course is not open to the user; list holds the same tests; contents the
     * documents to read next (SavedEndpoints.recommendedContents).
     */
    private static Object recommendations(Request r, boolean attemptedOnes) {
        JsonObject user = r.user();
        List<String> attempted = new ArrayList<>();
        for (JsonObject attempt : r.store.where("attempts", "userId", str(user, "id"))) attempted.add(str(attempt, "testId"));
        JsonArray tests = new JsonArray();
        for (long courseId : ids(user, "courses")) {
            JsonObject course = r.store.row("courses", courseId);
            if (course == null) continue;
            for (JsonObject test : r.store.where("tests", "courseId", String.valueOf(courseId))) {
                if (attempted.contains(str(test, "id")) != attemptedOnes) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", str(test, "id"));
                item.addProperty("quizId", str(test, "id"));
                item.addProperty("testId", str(test, "id"));
                item.addProperty("name", str(test, "name"));
                item.addProperty("title", str(test, "name"));
                item.addProperty("quizName", str(test, "name"));
                item.addProperty("courseId", str(course, "id"));
                item.addProperty("courseName", str(course, "name"));
                item.addProperty("subCourseId", str(test, "chapterId"));
                item.addProperty("duration", num(test, "duration"));
                item.addProperty("questionCount", r.store.where("questions", "testId", str(test, "id")).size());
                item.addProperty("isPaid", Store.isPaid(course));
                item.addProperty("isLocked", !canAccess(user, course));
                tests.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("tests", tests);
        out.add("list", tests);
        out.add("contents", attemptedOnes ? new JsonArray() : SavedEndpoints.recommendedContents(r, user));
        return out;
    }

    /** The user's attempts, latest first, as the app's Test: score, percentage, accuracy and percentile of each. */
    private static Object attemptedTests(Request r) {
        JsonObject user = r.user();
        List<JsonObject> mine = r.store.where("attempts", "userId", str(user, "id"));
        JsonArray tests = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject attempt = mine.get(i);
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            if (test == null) continue;
            List<JsonObject> all = latestAttempts(r, test);
            long below = all.stream().filter(a -> num(a, "score") < num(attempt, "score")).count();
            long answered = num(attempt, "correct") + num(attempt, "wrong");
            JsonObject item = new JsonObject();
            item.addProperty("quizId", str(test, "id"));
            item.addProperty("testId", str(test, "id"));
            item.addProperty("quizName", str(test, "name"));
            item.addProperty("testName", str(test, "name"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("courseId", str(test, "courseId"));
            item.addProperty("subCourseId", str(test, "chapterId"));
            item.addProperty("score", num(attempt, "score"));
            item.addProperty("maxScore", num(attempt, "total"));
            item.addProperty("totalMarks", num(attempt, "total"));
            item.addProperty("attemptDate", str(attempt, "date"));
            item.addProperty("percentage", String.valueOf(num(attempt, "total") == 0 ? 0 : 100 * num(attempt, "score") / num(attempt, "total")));
            item.addProperty("accuracy", String.valueOf(answered == 0 ? 0 : 100 * num(attempt, "correct") / answered));
            item.addProperty("avgAccuracy", section(all).get("accuracy").getAsString()); // of all who took the test
            item.addProperty("percentile", String.valueOf(100 * below / Math.max(1, all.size())));
            tests.add(item);
        }
        return tests;
    }

    /** token, UserId: that user's best attempt at each test, best share of the marks first (OtherUsersTopResults). */
    private static Object otherUsersTopResults(Request r) {
        r.user();
        Map<Long, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject attempt : r.store.where("attempts", "userId", r.require("UserId"))) {
            JsonObject kept = best.get(num(attempt, "testId"));
            if (kept == null || share(attempt) > share(kept)) best.put(num(attempt, "testId"), attempt);
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort(Comparator.comparingDouble(ResultEndpoints::share).reversed());
        JsonArray results = new JsonArray();
        for (JsonObject attempt : rows) {
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            if (test == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("quizGuid", str(test, "id"));
            item.addProperty("id", str(test, "id"));
            item.addProperty("title", str(test, "name"));
            item.addProperty("score", num(attempt, "score"));
            item.addProperty("totalScore", num(attempt, "total"));
            results.add(item);
        }
        return results;
    }

    private static double share(JsonObject attempt) {
        return num(attempt, "total") == 0 ? 0 : (double) num(attempt, "score") / num(attempt, "total");
    }

    /**
     * Whether the user's latest answer to each question was wrong, over their attempts at the course's tests and kept
     * practices (all of them when courseId is empty); a blank answer leaves the question's mark as it was.
     */
    private static Map<String, Boolean> latestWrong(Request r, JsonObject user, String courseId) {
        Map<String, Boolean> wrong = new LinkedHashMap<>();
        for (JsonObject attempt : r.store.where("attempts", "userId", str(user, "id"))) {
            JsonObject test = testRow(r, num(attempt, "testId"));
            if (test == null || (!courseId.isEmpty() && !courseId.equals(str(test, "courseId")))) continue;
            for (JsonObject q : TestEndpoints.questions(r.store, test)) {
                String given = str(attempt.getAsJsonObject("answers"), str(q, "id")).trim();
                if (!given.isEmpty()) wrong.put(str(q, "id"), !TestEndpoints.isRight(q, given));
            }
        }
        return wrong;
    }

    /** token, courseId: how many questions of the course's tests the user last answered wrongly. */
    private static Object incorrectCount(Request r) {
        long wrong = latestWrong(r, r.user(), r.get("courseId")).values().stream().filter(isWrong -> isWrong).count();
        JsonObject out = new JsonObject();
        out.addProperty("hasQues", wrong > 0);
        out.addProperty("qCount", wrong);
        return out;
    }

    /** token: the questions whose latest answer by the user was wrong, in the marked questions' shape. */
    private static Object allIncorrect(Request r) {
        Map<String, Boolean> wrong = latestWrong(r, r.user(), "");
        List<JsonObject> rows = new ArrayList<>();
        wrong.forEach((id, isWrong) -> {
            if (isWrong) {
                JsonObject row = new JsonObject();
                row.addProperty("questionId", Long.parseLong(id));
                rows.add(row);
            }
        });
        return markedResponse(r, rows);
    }

    /**
     * PerformanceStats of the user's latest attempt at the test: score, rank and percentile among the
     * test's users, time and accuracy beside their averages, the course and exam; a row a section of
     * its questions, or one, the test's chapter. No attempt: 404.
     */
    private static Object result(Request r) {
        JsonObject user = r.user();
        JsonObject test = test(r);
        List<JsonObject> all = latestAttempts(r, test);
        JsonObject mine = null;
        for (JsonObject a : all) if (num(a, "userId") == num(user, "id")) mine = a;
        if (mine == null) throw new ApiError(404, "You have not attempted this test");
        JsonObject course = r.store.row("courses", num(test, "courseId"));
        JsonObject category = course == null ? null : r.store.row("categories", num(course, "catId"));
        JsonObject chapter = r.store.row("chapters", num(test, "chapterId"));
        JsonObject average = section(all);
        long correct = num(mine, "correct"), wrong = num(mine, "wrong"), total = num(mine, "total");
        final long score = num(mine, "score");
        int rank = 1;
        while (rank <= all.size() && num(all.get(rank - 1), "userId") != num(user, "id")) rank++;
        long ahead = all.stream().filter(a -> num(a, "score") > score).count();
        double percentage = total == 0 ? 0 : 100.0 * score / total;
        double accuracy = correct + wrong == 0 ? 0 : 100.0 * correct / (correct + wrong);
        JsonObject out = new JsonObject();
        out.addProperty("totalQuestions", String.valueOf(total));
        out.addProperty("correctCount", String.valueOf(correct));
        out.addProperty("incorrectCount", String.valueOf(wrong));
        out.addProperty("totalScore", String.valueOf(score));
        out.addProperty("maxScore", String.valueOf(total));
        out.addProperty("scorePercentage", String.format("%.2f", percentage));
        out.addProperty("averagePercentage", String.format("%.2f", average.get("percentage").getAsDouble()));
        out.addProperty("rank", String.valueOf(rank));
        out.addProperty("totalStudents", String.valueOf(all.size()));
        // the app shows 100 - percentile as the share of the other students ahead
        out.addProperty("percentile", String.format("%.2f", all.size() < 2 ? 100.0 : 100.0 - 100.0 * ahead / (all.size() - 1)));
        out.addProperty("timeTaken", str(mine, "timeTaken"));
        out.addProperty("averageTime", str(average, "time"));
        out.addProperty("accuracy", String.format("%.2f", accuracy));
        out.addProperty("averageAccuracy", String.format("%.2f", average.get("accuracy").getAsDouble()));
        out.addProperty("cutOff", "");
        out.addProperty("catId", str(course, "catId"));
        out.addProperty("examName", str(category, "catName"));
        out.addProperty("emptyText", str(test, "chapterId"));
        out.addProperty("courseName", str(course, "name"));
        out.addProperty("courseImageUrl", str(course, "image"));
        out.addProperty("subCourseName", str(chapter, "name"));
        out.addProperty("topicName", str(test, "courseId"));
        out.addProperty("bundleId", num(course, "id"));
        out.addProperty("infinity", course != null && Store.bool(course, "isInfinity"));
        out.addProperty("resultDeclared", true);
        out.addProperty("resultPending", false);
        out.addProperty("rated", false);
        // A row a section of the test's questions ({correct, wrong, total, ms, ms on right, ms on wrong}, a mark a right
        // answer, each ms a sum of its questions' times, a blank answer's in neither); without sections, one row named after
        // the test's chapter, with the whole test's figures.
        Map<String, long[]> bySection = new LinkedHashMap<>();
        long[] whole = {correct, wrong, total, num(mine, "timeTaken"), 0, 0};
        for (JsonObject q : TestEndpoints.questions(r.store, test)) {
            String given = str(mine.getAsJsonObject("answers"), str(q, "id")).trim();
            long ms = num(mine.getAsJsonObject("times"), str(q, "id"));
            int mark = given.isEmpty() ? -1 : TestEndpoints.isRight(q, given) ? 0 : 1;
            if (mark >= 0) whole[4 + mark] += ms;
            if (!q.has("section")) continue;
            long[] figures = bySection.computeIfAbsent(str(q, "section"), name -> new long[6]);
            figures[2]++;
            figures[3] += ms;
            if (mark >= 0) {
                figures[mark]++;
                figures[4 + mark] += ms;
            }
        }
        if (bySection.isEmpty()) bySection.put(chapter == null ? str(test, "name") : str(chapter, "name"), whole);
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, long[]> row : bySection.entrySet()) {
            long[] f = row.getValue();
            JsonObject section = new JsonObject();
            section.addProperty("sectionName", row.getKey());
            section.addProperty("accuracy", String.format("%.2f", f[0] + f[1] == 0 ? 0 : 100.0 * f[0] / (f[0] + f[1])));
            section.addProperty("percentage", String.format("%.2f", f[2] == 0 ? 0 : 100.0 * f[0] / f[2]));
            section.addProperty("correctCount", String.valueOf(f[0]));
            section.addProperty("incorrectCount", String.valueOf(f[1]));
            section.addProperty("unattemptedCount", String.valueOf(f[2] - f[0] - f[1]));
            section.addProperty("score", String.valueOf(f[0]));
            section.addProperty("totalMarks", String.valueOf(f[2]));
            section.addProperty("timeTaken", String.valueOf(f[3]));
            section.addProperty("correctTime", String.valueOf(f[4]));
            section.addProperty("incorrectTime", String.valueOf(f[5]));
            sections.add(section);
        }
        out.add("sections", sections);
        return out;
    }

    /** token, userid: the user's figures (UserInfoItem title/value): tests attempted, "--" when none. */
    private static Object analysis(Request r) {
        JsonObject user = r.user();
        java.util.Set<Long> tests = new java.util.HashSet<>();
        for (JsonObject attempt : r.store.where("attempts", "userId", str(user, "id"))) tests.add(num(attempt, "testId"));
        JsonObject item = new JsonObject();
        item.addProperty("title", "Tests Attempted");
        item.addProperty("value", tests.isEmpty() ? "--" : String.valueOf(tests.size()));
        JsonArray out = new JsonArray();
        out.add(item);
        return out;
    }

    /** token: whether the self-built test card shows: only when some test has questions to draw from. */
    private static Object dynamicTestShow(Request r) {
        r.user();
        for (JsonObject test : r.store.table("tests").values()) {
            if (!r.store.where("questions", "testId", str(test, "id")).isEmpty()) return status(200, "");
        }
        throw new ApiError(404, "No questions to build a test from");
    }
}
