// Stands in for the backend's analysis and comparison endpoints: course statistics, the
// courses a user has attempted tests in, weak topics, the learning level, and comparing two users.
// Everything is computed from the attempts TestEndpoints keeps, the contents the user viewed, the
// user's courses and categories, and the forum posts and replies of the seed.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

/**
 * Each handler turns a Request into a Gson tree. The helpers attempts, standing and counts are
 * shared, so a change to any of them alters several endpoints at once.
 */
final class AnalysisEndpoints {
    /**
     * Chapters per page in weakTopics: page 0 shows sorted rows 0 to 9 and page 1 shows rows 10 to
     * 19.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The level is 1 + points / 100, so 0 to 99 points is level 1 and 250 points is level 3.
     */
    private static final int POINTS_PER_LEVEL = 100;
    /**
     * Points for each correct answer, counted over the user's latest attempt at each test.
     */
    private static final int CORRECT_ANSWER_POINTS = 2;
    /**
     * Points for each upvote on the user's forum replies.
     */
    private static final int UPVOTE_POINTS = 5;

    private AnalysisEndpoints() {
    }

    /**
     * Course_stats and Category_stats both go to courseStats, which tells them apart only by the
     * courseId and catId values it reads.
     */
    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("coursesListForStatsFilter", AnalysisEndpoints::attemptedCourses);
        routes.put("Course_stats", AnalysisEndpoints::courseStats);
        routes.put("Category_stats", AnalysisEndpoints::courseStats);
        routes.put("User_WeakTopicAndTests_Pagination_v1", AnalysisEndpoints::weakTopics);
        routes.put("UserLevelDetails_V2", AnalysisEndpoints::levelDetails);
        routes.put("getCommonCounts", AnalysisEndpoints::commonCounts);
        routes.put("getCommonTests", AnalysisEndpoints::commonTests);
        routes.put("getCommonCategoriesOfInterest", AnalysisEndpoints::commonCategories);
        routes.put("UserProfile_Analysis_New", AnalysisEndpoints::analysisSummary);
    }

    /** The user named by UserId, or 404. */
    private static JsonObject otherUser(Request r) {
        // A missing user row is turned into a 404 ApiError, so callers always get a non-null row.
        JsonObject other = r.store.row("users", r.getLong("UserId"));
        if (other == null) throw new ApiError(404, "This user is not available");
        return other;
    }

    /** The user's latest attempt at each test, oldest first, kept to courseId / catId when given (not "0"). */
    private static List<JsonObject> attempts(Store store, JsonObject user, String courseId, String catId) {
        // Keyed by testId so that only one attempt per test survives.
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject attempt : store.where("attempts", "userId", str(user, "id"))) {
            JsonObject test = store.row("tests", num(attempt, "testId"));
            // Attempts whose test row is gone are dropped, so callers can look the test up again
            // and get a row.
            if (test == null) continue;
            // An empty or "0" courseId means no course filter. Otherwise the test's courseId must
            // match as a string.
            if (!courseId.isEmpty() && !"0".equals(courseId) && !courseId.equals(str(test, "courseId"))) continue;
            if (!catId.isEmpty() && !"0".equals(catId)) {
                // The category filter goes through the test's course; an attempt whose course row
                // is missing is dropped.
                JsonObject course = store.row("courses", num(test, "courseId"));
                if (course == null || !catId.equals(str(course, "catId"))) continue;
            }
            // Removing before putting matters. A put on an existing key keeps the key's first
            // position, so a re-attempted test would stay where its first attempt was. Removing
            // first moves it to the end, in store.where's order.
            latest.remove(str(attempt, "testId"));
            latest.put(str(attempt, "testId"), attempt);
        }
        return new ArrayList<>(latest.values());
    }

    /** Rank (1 = best) and percentile of the attempt among every user's latest attempt at the same test. */
    private static long[] standing(Store store, JsonObject attempt) {
        // Keyed by userId, so a user's later attempt in store.where's order overwrites an earlier
        // one, and the attempt's own user is included.
        Map<String, Long> scores = new LinkedHashMap<>();
        for (JsonObject other : store.where("attempts", "testId", str(attempt, "testId"))) {
            scores.put(str(other, "userId"), num(other, "score"));
        }
        // Ties count neither above nor below, so equal scores share a rank.
        long score = num(attempt, "score"), above = 0, below = 0;
        for (long s : scores.values()) {
            if (s > score) above++;
            if (s < score) below++;
        }
        // Example with scores {80, 60, 60, 40} and an attempt at 60: above is 1 and below is 1,
        // giving rank 2 and percentile 1*100/4 = 25. The division rounds down.
        return new long[]{above + 1, scores.isEmpty() ? 0 : below * 100 / scores.size()};
    }

    private static String percent(long part, long whole) {
        // Rounds to one decimal: 2 of 3 gives round(666.67) = 667, then 66.7. An exact half such
        // as 1 of 2 prints "50.0", and a zero whole prints a bare "0".
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 1000.0 / whole) / 10.0);
    }

    /** token, UserId: the courses of the tests the user attempted, as {dataList: [{couId, title, couIcon}]}. */
    private static Object attemptedCourses(Request r) {
        JsonObject user = r.user();
        Set<Long> courseIds = new LinkedHashSet<>();
        // Empty filters take the user's latest attempt at every test.
        for (JsonObject attempt : attempts(r.store, user, "", "")) {
            // attempts() keeps only attempts whose test exists, so this lookup finds a row. The
            // set removes duplicate courses and keeps the order of first sight.
            courseIds.add(num(r.store.row("tests", num(attempt, "testId")), "courseId"));
        }
        JsonArray list = new JsonArray();
        for (long id : courseIds) {
            JsonObject course = r.store.row("courses", id);
            // Courses whose rows are gone are left out of the list.
            if (course == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("couId", id);
            row.addProperty("title", str(course, "name"));
            row.addProperty("couIcon", str(course, "image"));
            list.add(row);
        }
        JsonObject out = status(200, "OK");
        out.add("dataList", list);
        return out;
    }

    /** token, courseId, catId: the user's test and reading figures (PerformanceReport) with each attempted test. */
    private static Object courseStats(Request r) {
        JsonObject user = r.user();
        String courseId = r.get("courseId"), catId = r.get("catId");
        // Both filters are passed on as given; "" or "0" disables one.
        List<JsonObject> attempts = attempts(r.store, user, courseId, catId);
        long correct = 0, wrong = 0, questions = 0, time = 0, rankSum = 0, percentileSum = 0;
        JsonArray results = new JsonArray();
        for (JsonObject attempt : attempts) {
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            // standing() rescans every attempt at the test, so the cost grows with the number of
            // users who took it.
            long[] standing = standing(r.store, attempt);
            correct += num(attempt, "correct");
            wrong += num(attempt, "wrong");
            questions += num(attempt, "total");
            // Division happens per attempt, so two 1500 ms attempts add up to 2 s, not 3.
            time += num(attempt, "timeTaken") / 1000; // kept in ms, shown in seconds
            rankSum += standing[0];
            percentileSum += standing[1];
            JsonObject row = new JsonObject();
            row.addProperty("testId", str(test, "id"));
            row.addProperty("quizId", str(test, "id"));
            row.addProperty("name", str(test, "name"));
            row.addProperty("testName", str(test, "name"));
            row.addProperty("courseId", str(test, "courseId"));
            // accuracy and avgAccuracy carry the same value. It is counted over answered questions
            // only, so unattempted questions do not lower it.
            row.addProperty("accuracy", percent(num(attempt, "correct"), num(attempt, "correct") + num(attempt, "wrong")));
            row.addProperty("avgAccuracy", percent(num(attempt, "correct"), num(attempt, "correct") + num(attempt, "wrong")));
            // percentage is the score over the total, for example 12 of 20 gives "60.0".
            row.addProperty("percentage", percent(num(attempt, "score"), num(attempt, "total")));
            row.addProperty("percentile", String.valueOf(standing[1]));
            results.add(row);
        }
        List<Long> courses = new ArrayList<>();
        // An explicit courseId lists only that course, whether or not the user has it. A
        // non-numeric value makes parseLong throw.
        if (!courseId.isEmpty() && !"0".equals(courseId)) courses.add(Long.parseLong(courseId));
        else for (long id : ids(user, "courses")) {
            JsonObject course = r.store.row("courses", id);
            if (course != null && (catId.isEmpty() || "0".equals(catId) || catId.equals(str(course, "catId")))) courses.add(id);
        }
        long totalTests = 0, docs = 0, videos = 0, docsRead = 0, videosWatched = 0;
        List<Long> viewed = ids(user, "viewedContents");
        for (long id : courses) {
            totalTests += r.store.where("tests", "courseId", String.valueOf(id)).size();
            for (JsonObject content : r.store.where("contents", "courseId", String.valueOf(id))) {
                // Any type other than "video" counts as a document.
                boolean video = "video".equals(str(content, "type"));
                // Viewed contents are matched by id against the user's viewedContents list.
                boolean seen = viewed.contains(num(content, "id"));
                if (video) { videos++; if (seen) videosWatched++; } else { docs++; if (seen) docsRead++; }
            }
        }
        int n = attempts.size();
        JsonObject out = new JsonObject();
        out.addProperty("testAttempted", n);
        // Taking the maximum keeps totalTest from falling below testAttempted. This can happen
        // when attempts lie in courses outside the list, for example in a course the user no
        // longer has.
        out.addProperty("totalTest", Math.max(totalTests, n));
        out.addProperty("totaltestcount", String.valueOf(Math.max(totalTests, n)));
        out.addProperty("questions", questions);
        out.addProperty("questionAttempted", correct + wrong);
        out.addProperty("correct", String.valueOf(correct));
        out.addProperty("incorrect", String.valueOf(wrong));
        out.addProperty("avAccuracy", percent(correct, correct + wrong));
        // These are integer averages: ranks 1, 2 and 4 give 7/3 = 2. avRank is a number while
        // avPercentile is a string.
        out.addProperty("avRank", n == 0 ? 0 : rankSum / n);
        out.addProperty("avPercentile", n == 0 ? "0" : String.valueOf(percentileSum / n));
        out.addProperty("timeTaken", String.valueOf(time));
        // Seconds are divided by answered questions and rounded down. With no answers the value is
        // "0".
        out.addProperty("avTimePerQue", correct + wrong == 0 ? "0" : String.valueOf(time / (correct + wrong)));
        out.addProperty("docRead", docsRead);
        out.addProperty("totalDocs", docs);
        out.addProperty("totaldoccount", String.valueOf(docs));
        out.addProperty("watchedvideocount", String.valueOf(videosWatched));
        out.addProperty("totalvideocount", String.valueOf(videos));
        out.add("results", results);
        return out;
    }

    /**
     * token, courseId, pageNumber: chapters where the user answered wrong or skipped, most missed first, and the tests
     * so missed with their level, 1 to 5 by the share of questions missed in the user's latest attempt (TopicAnalysis).
     */
    private static Object weakTopics(Request r) {
        JsonObject user = r.user();
        Map<String, long[]> missed = new LinkedHashMap<>();
        JsonArray tests = new JsonArray();
        // Only the course filter applies here; the category is always open.
        for (JsonObject attempt : attempts(r.store, user, r.get("courseId"), "")) {
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            // Attempts with nothing wrong or skipped are left out of both the test list and the
            // chapter counts.
            if (num(attempt, "wrong") + num(attempt, "unattempted") == 0) continue;
            JsonObject weak = new JsonObject();
            weak.addProperty("id", num(test, "id"));
            weak.addProperty("contentId", str(test, "id"));
            weak.addProperty("topicId", str(test, "chapterId"));
            weak.addProperty("subCourseId", str(test, "chapterId"));
            weak.addProperty("courseId", str(test, "courseId"));
            weak.addProperty("topicName", str(test, "name"));
            weak.addProperty("title", str(test, "name"));
            weak.addProperty("name", str(test, "name"));
            weak.addProperty("contentName", str(test, "name"));
            weak.addProperty("incorrectCount", num(attempt, "wrong"));
            weak.addProperty("unattemptedCount", num(attempt, "unattempted"));
            // Clamping to 1 avoids a division by zero for a test with no questions.
            long total = Math.max(1, num(attempt, "total"));
            // Example: 3 of 10 missed gives 1 + 12/10 = 2, and all 10 missed gives 1 + 40/10 = 5.
            weak.addProperty("level", 1 + (num(attempt, "wrong") + num(attempt, "unattempted")) * 4 / total);
            tests.add(weak);
            // Tests are grouped by chapterId string. Tests with no chapter share the "" key, which
            // still counts for sorting and paging but is skipped when shown.
            long[] counts = missed.computeIfAbsent(str(test, "chapterId"), k -> new long[2]);
            counts[0] += num(attempt, "wrong");
            // counts[0] holds wrong answers and counts[1] holds unattempted ones.
            counts[1] += num(attempt, "unattempted");
        }
        List<Map.Entry<String, long[]>> rows = new ArrayList<>(missed.entrySet());
        // Sorted by wrong plus unattempted, descending. List.sort is stable, so ties keep the
        // order in which chapters were first met.
        rows.sort((a, b) -> Long.compare(b.getValue()[0] + b.getValue()[1], a.getValue()[0] + a.getValue()[1]));
        // pageNumber is zero-based. A page past the end clamps to the list size and yields an
        // empty page.
        int from = (int) Math.min(rows.size(), r.getLong("pageNumber") * PAGE_SIZE);
        JsonArray topics = new JsonArray();
        for (Map.Entry<String, long[]> row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) {
            // Rows are skipped after slicing the page, so a page can hold fewer than PAGE_SIZE
            // topics.
            JsonObject chapter = row.getKey().isEmpty() ? null : r.store.row("chapters", Long.parseLong(row.getKey()));
            if (chapter == null) continue;
            JsonObject topic = new JsonObject();
            topic.addProperty("topicId", row.getKey());
            topic.addProperty("subCourseId", row.getKey());
            topic.addProperty("baseCourseId", str(chapter, "courseId"));
            topic.addProperty("courseId", str(chapter, "courseId"));
            topic.addProperty("topicName", str(chapter, "name"));
            topic.addProperty("title", str(chapter, "name"));
            topic.addProperty("name", str(chapter, "name"));
            topic.addProperty("inCorrect", row.getValue()[0]);
            topic.addProperty("incorrectCount", row.getValue()[0]);
            topic.addProperty("unAttempted", row.getValue()[1]);
            topic.addProperty("unattemptedCount", row.getValue()[1]);
            topics.add(topic);
        }
        JsonObject out = new JsonObject();
        // The flag is true whenever any chapter group exists, even if every one was skipped for a
        // missing chapter.
        out.addProperty("analysisAvailable", !rows.isEmpty());
        out.add("weakTopics", topics);
        // The same array is sent under two keys.
        out.add("topics", topics);
        out.add("weakTests", tests);
        return out;
    }

    /** The counts a level is made of, for one user. */
    private static JsonObject counts(Store store, JsonObject user) {
        // Unfiltered: every test's latest attempt counts toward the level.
        List<JsonObject> attempts = attempts(store, user, "", "");
        long correct = 0, wrong = 0, time = 0, rankSum = 0, percentileSum = 0, percentageSum = 0;
        for (JsonObject attempt : attempts) {
            long[] standing = standing(store, attempt);
            correct += num(attempt, "correct");
            wrong += num(attempt, "wrong");
            time += num(attempt, "timeTaken");
            rankSum += standing[0];
            percentileSum += standing[1];
            // This is an integer percent per attempt. A test with total 0 adds 0 but still counts
            // in n, which lowers the average.
            percentageSum += num(attempt, "total") == 0 ? 0 : num(attempt, "score") * 100 / num(attempt, "total");
        }
        long answers = 0, upvotes = 0;
        // Every reply counts as an answer, whether or not it was upvoted.
        for (JsonObject reply : store.where("replies", "userId", str(user, "id"))) {
            answers++;
            upvotes += num(reply, "upvotes");
        }
        long docsRead = 0;
        // Only ids whose content row still exists and is not a video count as read documents.
        for (long id : ids(user, "viewedContents")) {
            JsonObject content = store.row("contents", id);
            if (content != null && !"video".equals(str(content, "type"))) docsRead++;
        }
        int n = attempts.size();
        // Example: 30 correct, 4 upvotes and 1800 s of learning give 60 + 20 + 30 = 110 points,
        // which is level 2.
        long points = correct * CORRECT_ANSWER_POINTS + upvotes * UPVOTE_POINTS + StreakEndpoints.seconds(store, user) / 60;
        JsonObject out = new JsonObject();
        out.addProperty("testAttempted", String.valueOf(n));
        // Values go out as strings; levelDetails reads them back with num.
        out.addProperty("level", String.valueOf(1 + points / POINTS_PER_LEVEL));
        out.addProperty("documentsRead", String.valueOf(docsRead));
        out.addProperty("documentsRated", String.valueOf(store.where("ratings", "userId", str(user, "id")).size()));
        out.addProperty("averageRank", n == 0 ? "0" : String.valueOf(rankSum / n));
        out.addProperty("averagePercentage", n == 0 ? "0" : String.valueOf(percentageSum / n));
        out.addProperty("averagePercentile", n == 0 ? "0" : String.valueOf(percentileSum / n));
        out.addProperty("averageAccuracy", percent(correct, correct + wrong));
        out.addProperty("correctAnswers", String.valueOf(correct));
        out.addProperty("totalUpvotes", String.valueOf(upvotes));
        out.addProperty("totalAnswers", String.valueOf(answers));
        out.addProperty("points", points);
        return out;
    }

    /** token, UserId (else the signed-in user): the user's level and what it is made of (QuizStatsModel). */
    private static Object levelDetails(Request r) {
        JsonObject user = r.user();
        // A non-empty UserId replaces the signed-in user, and an unknown id gives a 404.
        if (!r.get("UserId").isEmpty()) user = otherUser(r);
        JsonObject counts = counts(r.store, user);
        long points = num(counts, "points"), level = num(counts, "level");
        JsonObject out = new JsonObject();
        out.addProperty("level", level);
        out.addProperty("learningLevel", "Level " + level);
        out.addProperty("correctAnswers", num(counts, "correctAnswers"));
        out.addProperty("correctAnswerPoints", CORRECT_ANSWER_POINTS);
        out.addProperty("upvoteCount", num(counts, "totalUpvotes"));
        out.addProperty("upvotePoints", UPVOTE_POINTS);
        // Level L is left at L*100 points, and the remaining points are turned into upvotes
        // rounded up. With 110 points at level 2, (200 - 110 + 4) / 5 = 18 upvotes. The result is
        // at least 1, since points stay below level*100.
        out.addProperty("upvotesRequired", (level * POINTS_PER_LEVEL - points + UPVOTE_POINTS - 1) / UPVOTE_POINTS);
        out.addProperty("learningMinutes", StreakEndpoints.seconds(r.store, user) / 60);
        // This counts every viewed id, including those whose content row is gone, unlike
        // documentsRead in counts.
        out.addProperty("contentCount", ids(user, "viewedContents").size());
        out.addProperty("content", ids(user, "viewedContents").size());
        out.addProperty("testCount", num(counts, "testAttempted"));
        out.addProperty("tests", num(counts, "testAttempted"));
        out.addProperty("test", num(counts, "testAttempted"));
        return out;
    }

    /** token, UserId: the user's counts beside the other user's (CommonCounts). */
    private static Object commonCounts(Request r) {
        JsonObject out = new JsonObject();
        // The signed-in user's counts are worked out before otherUser runs, so an unknown UserId
        // still ends in a 404.
        out.add("userCounts", counts(r.store, r.user()));
        out.add("otherUserCounts", counts(r.store, otherUser(r)));
        return out;
    }

    /** token, UserId: the tests both users attempted, with both scores (CommonTest2 list). */
    private static Object commonTests(Request r) {
        JsonObject user = r.user();
        Map<String, JsonObject> others = new LinkedHashMap<>();
        // The other user's latest attempts, indexed by testId for lookup.
        for (JsonObject attempt : attempts(r.store, otherUser(r), "", "")) others.put(str(attempt, "testId"), attempt);
        JsonArray out = new JsonArray();
        // Rows follow the order of the signed-in user's attempts.
        for (JsonObject mine : attempts(r.store, user, "", "")) {
            JsonObject theirs = others.get(str(mine, "testId"));
            if (theirs == null) continue;
            JsonObject test = r.store.row("tests", num(mine, "testId"));
            JsonObject row = new JsonObject();
            row.addProperty("testId", str(test, "id"));
            row.addProperty("courseId", str(test, "courseId"));
            row.addProperty("testName", str(test, "name"));
            row.addProperty("totalMarks", str(mine, "total"));
            // The correct counts of both users side by side, for example "7/5".
            row.addProperty("attempted", str(mine, "correct") + "/" + str(theirs, "correct"));
            row.addProperty("userScore", str(mine, "score"));
            row.addProperty("otherUserScore", str(theirs, "score"));
            out.add(row);
        }
        return out;
    }

    /** token, UserId: names of the categories both users follow. */
    private static Object commonCategories(Request r) {
        List<Long> theirs = ids(otherUser(r), "categories");
        JsonArray out = new JsonArray();
        // Order follows the signed-in user's categories, and categories whose rows are gone are
        // left out.
        for (long id : ids(r.user(), "categories")) {
            JsonObject category = r.store.row("categories", id);
            if (category != null && theirs.contains(id)) out.add(str(category, "catName"));
        }
        return out;
    }

    /** token: the summary card (ResponseNewAnalysis): totals, accuracy, percentile and its change, users ahead, insights by chapter. */
    private static Object analysisSummary(Request r) {
        JsonObject user = r.user();
        List<JsonObject> attempts = attempts(r.store, user, "", "");
        long correct = 0, wrong = 0, questions = 0;
        Map<String, long[]> chapters = new LinkedHashMap<>();
        List<Long> percentiles = new ArrayList<>();
        for (JsonObject attempt : attempts) {
            correct += num(attempt, "correct");
            wrong += num(attempt, "wrong");
            questions += num(attempt, "total");
            // Percentiles are collected in attempt order, so the last two give the change shown
            // below.
            percentiles.add(standing(r.store, attempt)[1]);
            JsonObject test = r.store.row("tests", num(attempt, "testId"));
            long[] c = chapters.computeIfAbsent(str(test, "chapterId"), k -> new long[2]);
            c[0] += num(attempt, "correct");
            // c[0] holds correct answers and c[1] holds answered questions for the chapter.
            c[1] += num(attempt, "correct") + num(attempt, "wrong");
        }
        long mine = num(counts(r.store, user), "points"), ahead = 0;
        Set<String> others = new LinkedHashSet<>();
        // Only users with at least one attempt are compared, so users without attempts never count
        // as ahead.
        for (JsonObject attempt : r.store.table("attempts").values()) others.add(str(attempt, "userId"));
        for (String id : others) {
            JsonObject other = r.store.row("users", Long.parseLong(id));
            // Strictly more points counts as ahead, so ties do not. Each candidate's counts are
            // computed in full, so the cost grows with users times attempts.
            if (other != null && !id.equals(str(user, "id")) && num(counts(r.store, other), "points") > mine) ahead++;
        }
        JsonArray good = new JsonArray(), bad = new JsonArray();
        for (Map.Entry<String, long[]> c : chapters.entrySet()) {
            JsonObject chapter = c.getKey().isEmpty() ? null : r.store.row("chapters", Long.parseLong(c.getKey()));
            if (chapter == null || c.getValue()[1] == 0) continue;
            // Integer percent: 7 of 10 gives 70, which is good, and 4 of 10 gives 40, which is
            // bad. Values from 50 to 69 go into neither list.
            long accuracy = c.getValue()[0] * 100 / c.getValue()[1];
            if (accuracy >= 70) good.add(accuracy + "% correct in " + str(chapter, "name"));
            else if (accuracy < 50) bad.add("Only " + accuracy + "% correct in " + str(chapter, "name"));
        }
        int n = percentiles.size();
        // last is the percentile of the final attempt in the list.
        long last = n == 0 ? 0 : percentiles.get(n - 1), average = 0;
        for (long p : percentiles) average += p;
        average = n == 0 ? 0 : average / n;
        JsonObject out = new JsonObject();
        out.addProperty("totalTests", String.valueOf(n));
        out.addProperty("totalQuestions", String.valueOf(correct + wrong));
        out.addProperty("maxQuestions", String.valueOf(questions));
        out.addProperty("attemptedQuestions", String.valueOf(correct + wrong));
        // With no questions this is "", whereas accuracy gives "0".
        out.addProperty("attemptRate", questions == 0 ? "" : String.valueOf((correct + wrong) * 100 / questions));
        out.addProperty("correctCount", String.valueOf(correct));
        out.addProperty("incorrectCount", String.valueOf(wrong));
        out.addProperty("correctIncorrect", correct + ":" + wrong);
        out.addProperty("accuracy", percent(correct, correct + wrong));
        out.addProperty("percentile", n == 0 ? "" : String.valueOf(average));
        // This needs two attempts. Percentiles of 60 then 45 give "-15".
        out.addProperty("percentileVariation", n < 2 ? "" : String.valueOf(last - percentiles.get(n - 2)));
        out.addProperty("studentsAhead", String.valueOf(ahead));
        out.addProperty("highlightValue", percent(correct, correct + wrong));
        out.addProperty("highlightUnit", "%");
        out.addProperty("highlightLabel", "accuracy");
        out.add("goodInsights", good);
        out.add("badInsights", bad);
        return out;
    }
}
