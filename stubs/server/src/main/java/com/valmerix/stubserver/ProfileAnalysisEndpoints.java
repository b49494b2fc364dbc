// Stands in for the backend's endpoints that the app's merged dispatchers call: the
// profile analysis My activity reads (UserProfile_Analysis_v2). It answers from the user's row
// ("categories", "courses", "viewedContents"), the "ratings" rows {userId, contentId, rating} and
// the "attempts" rows {userId, testId, ...}.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.str;

final class ProfileAnalysisEndpoints {
    private ProfileAnalysisEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("UserProfile_Analysis_v2", ProfileAnalysisEndpoints::profileAnalysis);
    }

    /** token: the user's exams, enrolled courses, read and rated content and attempted tests, with their counts. */
    private static Object profileAnalysis(Request r) {
        JsonObject user = r.user();
        String userId = String.valueOf(num(user, "id"));
        JsonObject out = new JsonObject();
        JsonArray exams = new JsonArray();
        for (long id : ids(user, "categories")) {
            JsonObject category = r.store.row("categories", id);
            if (category == null) continue;
            JsonObject exam = new JsonObject();
            exam.addProperty("id", String.valueOf(id));
            exam.addProperty("name", str(category, "catName"));
            exam.addProperty("iconPath", str(category, "catImage"));
            exams.add(exam);
        }
        out.add("myexams", exams);
        JsonArray enrolled = new JsonArray();
        long documents = 0;
        for (long id : ids(user, "courses")) {
            enrolled.add(id);
            documents += r.store.where("contents", "courseId", String.valueOf(id)).size();
        }
        out.add("courseenrolled", enrolled);
        out.add("contread", countAndList(ids(user, "viewedContents")));
        List<Long> rated = new ArrayList<>();
        for (JsonObject row : r.store.where("ratings", "userId", userId)) rated.add(num(row, "contentId"));
        out.add("contrated", countAndList(rated));
        JsonObject attempted = new JsonObject();
        JsonArray tests = new JsonArray();
        for (JsonObject attempt : r.store.where("attempts", "userId", userId)) tests.add(str(attempt, "testId"));
        attempted.addProperty("attempted", tests.size());
        attempted.add("testList", tests);
        out.add("testattempted", attempted);
        out.addProperty("testcount", String.valueOf(tests.size()));
        out.addProperty("documentcount", String.valueOf(documents));
        return out;
    }

    private static JsonObject countAndList(List<Long> ids) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (long id : ids) list.add(id);
        out.addProperty("count", ids.size());
        out.add("list", list);
        return out;
    }
}
