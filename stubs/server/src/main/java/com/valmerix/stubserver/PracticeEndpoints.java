// Stands in for the backend's practice, flash card, mind map and Ask-AI endpoints. The
// "AI" here is no model: it looks the query up in the store (chapters, contents, questions, forum
// replies) and builds decks, mind maps, summaries and plans from the matching chapter's own rows.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class PracticeEndpoints {
    private PracticeEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("Course_Chapters_Question_Easy_Medium_Hard", PracticeEndpoints::levelCounts);
        routes.put("getPracticeChaptersWithCourseId", PracticeEndpoints::practiceChapters);
        routes.put("getSubCoursesListWithCourseType", r -> chapterItems(r, r.require("courseId")));
        routes.put("getFlashCardsFromChapterIds", PracticeEndpoints::flashCardsOfChapters);
        routes.put("GetFlashcardExistingOrCreated", r -> existingOrCreated(r, "flashcard"));
        routes.put("GetMindMapExistingOrCreated", r -> existingOrCreated(r, "mindmap"));
        routes.put("GetPractiseTestExistingOrCreated", r -> existingOrCreated(r, "test"));
        routes.put("GetStudyPlannerExistingOrCreated", r -> existingOrCreated(r, "studyplan"));
        routes.put("getQuickSummaryOfAQuery", r -> existingOrCreated(r, "summary"));
        routes.put("getVideoDocOfAQuery", r -> existingOrCreated(r, "video"));
        routes.put("GetUserAskQueryData", PracticeEndpoints::askedQueries);
        routes.put("getSolutionAI", PracticeEndpoints::solution);
        routes.put("forumPostAi", PracticeEndpoints::forumPostAi);
    }

    private static List<JsonObject> questionsOfChapter(Request r, String chapterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject test : r.store.where("tests", "chapterId", chapterId)) out.addAll(r.store.where("questions", "testId", str(test, "id")));
        return out;
    }

    /** token, Ids (comma-separated chapter ids): the chapters' questions counted by level (1 easy, 2 medium, 3 hard). */
    private static Object levelCounts(Request r) {
        r.user();
        long[] counts = new long[4];
        for (String chapterId : r.require("Ids").split(",")) {
            for (JsonObject question : questionsOfChapter(r, chapterId.trim())) {
                long level = question.has("level") ? num(question, "level") : 2;
                if (level >= 1 && level <= 3) counts[(int) level]++;
            }
        }
        JsonObject out = status(200, "");
        out.addProperty("easy", counts[1]);
        out.addProperty("medium", counts[2]);
        out.addProperty("hard", counts[3]);
        return out;
    }

    private static JsonArray chapterItems(Request r, String courseId) {
        r.user();
        List<JsonObject> chapters = new ArrayList<>(r.store.where("chapters", "courseId", courseId));
        chapters.sort((a, b) -> Long.compare(num(a, "sortOrder"), num(b, "sortOrder")));
        JsonArray list = new JsonArray();
        for (JsonObject chapter : chapters) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(chapter, "id"));
            item.addProperty("chapterId", str(chapter, "id"));
            item.addProperty("subCourseId", str(chapter, "id"));
            item.addProperty("title", str(chapter, "name"));
            item.addProperty("chapterName", str(chapter, "name"));
            item.addProperty("questionCount", questionsOfChapter(r, str(chapter, "id")).size());
            list.add(item);
        }
        return list;
    }

    /** token, courseId: the course's chapters that have practice questions (chapterId, chapterName, questionCount), as PracticeChaptersResponse. */
    private static Object practiceChapters(Request r) {
        JsonObject course = r.store.row("courses", r.getLong("courseId"));
        if (course == null) throw new ApiError(404, "This course is not available");
        JsonArray chapters = new JsonArray();
        for (var item : chapterItems(r, str(course, "id"))) {
            if (item.getAsJsonObject().get("questionCount").getAsInt() > 0) chapters.add(item);
        }
        JsonObject out = status(200, chapters.size() == 0 ? "No practice questions in this course yet" : "");
        out.addProperty("success", chapters.size() > 0);
        out.add("chapters", chapters);
        // The app hands nextPageToken on as the chapters' bundleId (parsed as an int): the plan of the course's exam, 0 when none.
        List<JsonObject> bundles = r.store.where("bundles", "catId", str(course, "catId"));
        out.addProperty("nextPageToken", String.valueOf(bundles.isEmpty() ? 0 : num(bundles.get(0), "id")));
        return out;
    }

    /** token, chapterIds (comma-separated): the flash card decks of those chapters, made on first ask. */
    private static Object flashCardsOfChapters(Request r) {
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (String chapterId : r.require("chapterIds").split(",")) {
            JsonObject chapter = r.store.row("chapters", parse(chapterId));
            if (chapter == null) continue;
            JsonObject deck = deck(r, user, chapter, "flashcard");
            if (deck == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", num(deck, "id"));
            item.addProperty("title", str(deck, "title"));
            list.add(item);
        }
        return list;
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Set<String> words(String text) {
        Set<String> out = new HashSet<>();
        if (text == null) return out;
        for (String w : text.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) if (w.length() > 2) out.add(w);
        return out;
    }

    /** Words that tell nothing of what a question is about (question words, articles, helpers). */
    private static final Set<String> COMMON_WORDS = Set.of("what", "why", "how", "when", "where", "which", "who", "whom",
            "whose", "the", "and", "for", "are", "was", "were", "does", "did", "can", "could", "should", "would", "will",
            "has", "have", "had", "not", "this", "that", "these", "those", "with", "from", "into", "its", "our", "your",
            "their", "there", "then", "than", "but", "you", "all", "any", "also", "about", "been", "being", "some");

    private static int overlap(Set<String> query, String text) {
        int n = 0;
        for (String w : words(text)) if (query.contains(w)) n++;
        return n;
    }

    /** The chapter named by chapterId, else the one (within courseId if given) whose rows share most words with the query. */
    private static JsonObject chapterFor(Request r, String query) {
        JsonObject chapter = r.store.row("chapters", parse(r.get("chapterId") == null ? "" : r.get("chapterId")));
        if (chapter != null) return chapter;
        String courseId = r.get("courseId");
        Set<String> q = words(query);
        JsonObject best = null;
        int bestScore = 0;
        for (JsonObject c : r.store.table("chapters").values()) {
            if (courseId != null && !courseId.isEmpty() && !courseId.equals(str(c, "courseId"))) continue;
            int score = overlap(q, str(c, "name")) * 2;
            for (JsonObject content : r.store.where("contents", "chapterId", str(c, "id"))) score += overlap(q, str(content, "title"));
            for (JsonObject question : questionsOfChapter(r, str(c, "id"))) score += overlap(q, str(question, "question"));
            if (score > bestScore) {
                bestScore = score;
                best = c;
            }
        }
        return best;
    }

    /** The chapter's item of that type: an existing one, or one made now from the chapter's own rows (null when it has none). */
    private static JsonObject deck(Request r, JsonObject user, JsonObject chapter, String type) {
        String chapterId = str(chapter, "id");
        if (type.equals("test")) {
            List<JsonObject> tests = r.store.where("tests", "chapterId", chapterId);
            if (tests.isEmpty()) return null;
            JsonObject t = tests.get(0).deepCopy();
            t.addProperty("title", str(t, "name"));
            t.addProperty("pagesAndDuration", questionsOfChapter(r, chapterId).size() + " questions");
            return t;
        }
        for (JsonObject content : r.store.where("contents", "chapterId", chapterId)) {
            if (type.equals(str(content, "type"))) return content;
        }
        if (type.equals("video")) return null;
        List<JsonObject> questions = questionsOfChapter(r, chapterId);
        List<JsonObject> contents = r.store.where("contents", "chapterId", chapterId);
        JsonArray items = new JsonArray();
        switch (type) {
            case "flashcard":
                for (JsonObject q : questions) {
                    JsonObject card = new JsonObject();
                    card.addProperty("question", str(q, "question"));
                    JsonArray options = array(q, "options");
                    int answer = (int) num(q, "answer");
                    card.addProperty("answer", answer >= 0 && answer < options.size() ? options.get(answer).getAsString() : "");
                    card.addProperty("explanation", str(q, "explanation"));
                    items.add(card);
                }
                break;
            case "mindmap":
                for (JsonObject c : contents) items.add(str(c, "title"));
                for (JsonObject q : questions) items.add(str(q, "explanation"));
                break;
            case "summary":
                for (JsonObject q : questions) items.add(str(q, "explanation"));
                break;
            default: // studyplan: the chapter's documents, videos and tests, one a day from today
                LocalDate day = LocalDate.now();
                for (JsonObject c : contents) items.add(day.toString() + ": " + str(c, "title"));
                for (JsonObject t : r.store.where("tests", "chapterId", chapterId)) {
                    day = day.plusDays(1);
                    items.add(day.toString() + ": " + str(t, "name"));
                }
        }
        if (items.size() == 0) return null;
        JsonObject row = new JsonObject();
        row.addProperty("chapterId", num(chapter, "id"));
        row.addProperty("courseId", num(chapter, "courseId"));
        row.addProperty("type", type);
        row.addProperty("title", str(chapter, "name"));
        row.addProperty("pagesAndDuration", items.size() + ("flashcard".equals(type) ? " cards" : " items"));
        row.add("items", items);
        row.addProperty("createdBy", num(user, "id"));
        return r.store.insert("contents", row);
    }

    /**
     * token, query, courseId, chapterId, ScreenId, courseName: the item of that type for the chapter
     * the query names, as FlashcardAiResponse; the query is kept for GetUserAskQueryData.
     */
    private static Object existingOrCreated(Request r, String type) {
        JsonObject user = r.user();
        String query = r.get("query") == null ? "" : r.get("query");
        JsonObject chapter = chapterFor(r, query);
        JsonObject item = chapter == null ? null : deck(r, user, chapter, type);
        JsonObject out = status(200, "");
        out.addProperty("search_keyword", query);
        out.addProperty("FoundContent", item != null);
        out.addProperty("topicTooBroad", chapter == null && words(query).size() > 3);
        out.addProperty("messageHeading", item == null ? "Nothing found for \"" + query + "\"" : "");
        out.addProperty("messageSubHeading", "");
        out.addProperty("responseMessageResult", item == null ? "" : str(item, "title"));
        if (item != null) {
            JsonObject course = r.store.row("courses", num(item, "courseId"));
            JsonObject data = new JsonObject();
            data.addProperty("conId", num(item, "id"));
            data.addProperty("guid", "");
            data.addProperty("type", type.equals("test") ? "test" : str(item, "type"));
            data.addProperty("title", str(item, "title"));
            data.addProperty("pages", str(item, "pagesAndDuration"));
            data.addProperty("testQuickResult", "");
            data.addProperty("isPaid", course != null && Store.isPaid(course));
            JsonArray cats = new JsonArray();
            if (course != null) cats.add(num(course, "catId"));
            data.add("catIdList", cats);
            out.add("relevantData", data);
            JsonObject asked = new JsonObject();
            asked.addProperty("userId", num(user, "id"));
            asked.addProperty("date", LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy MMM dd", Locale.ENGLISH)));
            asked.addProperty("query", query);
            asked.addProperty("conId", num(item, "id"));
            asked.addProperty("guid", "");
            asked.addProperty("title", str(item, "title"));
            asked.addProperty("contType", List.of("flashcard", "studyplan", "test", "mindmap", "summary", "video").indexOf(type) + 1);
            r.store.insert("aiQueries", asked);
        }
        return out;
    }

    /** token, pagenumber (from 1), perPage: the user's earlier AI queries, newest first. */
    private static Object askedQueries(Request r) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>(r.store.where("aiQueries", "userId", str(user, "id")));
        rows.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
        long perPage = r.get("perPage") == null || r.getLong("perPage") <= 0 ? 10 : r.getLong("perPage");
        long page = Math.max(1, r.get("pagenumber") == null ? 1 : r.getLong("pagenumber"));
        JsonArray list = new JsonArray();
        for (long i = (page - 1) * perPage; i < rows.size() && i < page * perPage; i++) list.add(rows.get((int) i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("isLoadMore", page * perPage < rows.size());
        return out;
    }

    /** token, quizId, questionId: the stored answer and explanation of the question, as AiResponse. */
    private static Object solution(Request r) {
        r.user();
        JsonObject question = r.store.row("questions", r.getLong("questionId"));
        JsonObject out = new JsonObject();
        if (question == null) {
            out.addProperty("answerText", "");
            out.addProperty("errorMessage", "No relevant solution is stored for this question");
            return out;
        }
        JsonArray options = array(question, "options");
        int answer = (int) num(question, "answer");
        String correct = answer >= 0 && answer < options.size() ? options.get(answer).getAsString() : "";
        out.addProperty("answerText", "<p><b>" + correct + "</b></p><p>" + str(question, "explanation") + "</p>");
        out.addProperty("errorMessage", "");
        return out;
    }

    /**
     * token, Post, Tags, forumType, ChatForumCategoryId: keeps the post, and answers with the stored
     * reply or explanation that shares most words with it, as AiResponse.
     */
    private static Object forumPostAi(Request r) {
        JsonObject user = r.user();
        String post = r.require("Post");
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty("title", post);
        row.addProperty("body", post);
        row.addProperty("tags", r.get("Tags"));
        row.addProperty("forumType", r.get("forumType"));
        row.addProperty("catId", r.get("ChatForumCategoryId"));
        row.addProperty("createdAt", java.time.Instant.now().toString());
        r.store.insert("forumPosts", row);
        Set<String> q = words(post);
        q.removeAll(COMMON_WORDS);
        String best = null;
        int bestScore = 0;
        for (JsonObject reply : r.store.table("replies").values()) {
            JsonObject asked = r.store.row("forumPosts", num(reply, "postId"));
            int score = overlap(q, str(reply, "body")) + (asked == null ? 0 : overlap(q, str(asked, "title") + " " + str(asked, "body")));
            if (score > bestScore) {
                bestScore = score;
                best = str(reply, "body");
            }
        }
        for (JsonObject question : r.store.table("questions").values()) {
            int score = overlap(q, str(question, "question") + " " + str(question, "explanation"));
            if (score > bestScore) {
                bestScore = score;
                best = str(question, "explanation");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("answerText", best == null ? "" : best);
        out.addProperty("errorMessage", best == null ? "No relevant answer is stored for this question yet" : "");
        return out;
    }
}
