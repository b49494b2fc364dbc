// Stands in for the backend's app-start and support endpoints: the app-update check, FAQ
// categories and answers, call-back requests, contact support, and content and test ratings. The
// releases, FAQs and call purposes come from support-seed.json; what the app sends is stored.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class SupportEndpoints {
    private SupportEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("checkAppUpdates", SupportEndpoints::checkAppUpdates);
        routes.put("apk/*", SupportEndpoints::apk);
        routes.put("getFaqCategories", SupportEndpoints::faqCategories);
        routes.put("getFaqData", SupportEndpoints::faqData);
        routes.put("getScheduleCallData", SupportEndpoints::scheduleCallData);
        routes.put("scheduleCallApi", SupportEndpoints::scheduleCall);
        routes.put("contactSupport", SupportEndpoints::contactSupport);
        routes.put("updateContentRating", SupportEndpoints::rateContent);
        routes.put("updateTestRating", SupportEndpoints::rateTest);
    }

    /** The rows of a support-seed.json table, added to the store the first time one is read. */
    private static List<JsonObject> rows(Store store, String table) {
        synchronized (store) {
            if (!store.seed.has("supportSeeded")) {
                store.seed.addProperty("supportSeeded", true);
                try (InputStreamReader reader = new InputStreamReader(
                        SupportEndpoints.class.getResourceAsStream("/support-seed.json"), StandardCharsets.UTF_8)) {
                    JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                    for (String name : seed.keySet()) {
                        if (!seed.get(name).isJsonArray()) continue;
                        for (JsonElement element : seed.getAsJsonArray(name)) {
                            JsonObject row = element.getAsJsonObject();
                            store.table(name).put(row.get("id").getAsLong(), row);
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("support-seed.json could not be read", e);
                }
            }
            return new ArrayList<>(store.table(table).values());
        }
    }

    /**
     * AppVersion: the newest release (version, isForceUpdate, playStoreVersionUrl, apkDownloadUrl);
     * isForceUpdate when a release newer than AppVersion is marked forced.
     */
    private static Object checkAppUpdates(Request r) {
        long current = r.getLong("AppVersion");
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject release : rows(r.store, "appReleases")) {
            if (newest == null || num(release, "version") > num(newest, "version")) newest = release;
            if (num(release, "version") > current && Store.bool(release, "forced")) forced = true;
        }
        if (newest == null) return status(404, "No release found");
        JsonObject out = status(200, "");
        out.addProperty("version", num(newest, "version"));
        out.addProperty("isForceUpdate", forced);
        out.addProperty("playStoreVersionUrl", str(newest, "playStoreUrl"));
        out.addProperty("apkDownloadUrl", str(newest, "apkUrl"));
        return out;
    }

    /** GET apk/<version>: the APK file of that release, as the release host serves it (the release's base64 "apk"). */
    private static Object apk(Request r) {
        long version = Long.parseLong(r.path.substring("apk/".length()));
        for (JsonObject release : rows(r.store, "appReleases")) {
            if (num(release, "version") == version && release.has("apk")) {
                return new Request.FilePart("app-" + version + ".apk", "application/vnd.android.package-archive",
                        Base64.getDecoder().decode(str(release, "apk")));
            }
        }
        throw new ApiError(404, "No such release file");
    }

    /** token: the FAQ categories, [{key, title}]. */
    private static Object faqCategories(Request r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject category : rows(r.store, "faqCategories")) {
            JsonObject item = new JsonObject();
            item.addProperty("key", str(category, "key"));
            item.addProperty("title", str(category, "title"));
            out.add(item);
        }
        return out;
    }

    /** token, catId (a category's key): its questions, [{key, question, answer}]. */
    private static Object faqData(Request r) {
        r.user();
        String category = r.require("catId");
        JsonArray out = new JsonArray();
        for (JsonObject faq : rows(r.store, "faqs")) {
            if (!category.equalsIgnoreCase(str(faq, "category"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("key", str(faq, "key"));
            item.addProperty("question", str(faq, "question"));
            item.addProperty("answer", str(faq, "answer"));
            out.add(item);
        }
        return out;
    }

    /** token: the purposes a call-back can be asked for, {purposes: [{id, name}]}. */
    private static Object scheduleCallData(Request r) {
        r.user();
        JsonArray purposes = new JsonArray();
        for (JsonObject purpose : rows(r.store, "callPurposes")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", num(purpose, "id"));
            item.addProperty("name", str(purpose, "name"));
            purposes.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("purposes", purposes);
        return out;
    }

    /** token, name, phone, purpose (a purpose id), slot, calldate, details: stores the request. */
    private static Object scheduleCall(Request r) {
        JsonObject user = r.user();
        String phone = r.require("phone");
        long purpose = r.getLong("purpose");
        rows(r.store, "callPurposes");
        if (r.store.row("callPurposes", purpose) == null) return status(400, "Please choose the purpose of the call.");
        JsonObject request = new JsonObject();
        request.addProperty("userId", num(user, "id"));
        request.addProperty("name", r.get("name"));
        request.addProperty("phone", phone);
        request.addProperty("purposeId", purpose);
        request.addProperty("slot", r.getLong("slot"));
        request.addProperty("callDate", r.get("calldate"));
        request.addProperty("details", r.get("details"));
        r.store.insert("callRequests", request);
        return status(200, "Your call-back request has been received.");
    }

    /** name, emailId, countrycode, contactnumber, message: stores the message for the support team. */
    private static Object contactSupport(Request r) {
        String message = r.require("message");
        if (r.get("emailId").isBlank() && r.get("contactnumber").isBlank()) {
            return status(400, "Please give an email address or a phone number.");
        }
        JsonObject request = new JsonObject();
        request.addProperty("name", r.get("name"));
        request.addProperty("email", r.get("emailId"));
        request.addProperty("countryCode", r.get("countrycode"));
        request.addProperty("phone", r.get("contactnumber"));
        request.addProperty("message", message);
        r.store.insert("supportRequests", request);
        return status(200, "Thanks, our team will get back to you.");
    }

    /** The user's earlier rating of the item in the table, or a new row for it. */
    private static JsonObject ratingOf(Request r, String table, String itemField, String item, JsonObject user) {
        for (JsonObject row : r.store.where(table, itemField, item)) {
            if (num(row, "userId") == num(user, "id")) return row;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        row.addProperty(itemField, item);
        return r.store.insert(table, row);
    }

    private static long rating(Request r) {
        long rating = r.getLong("rating");
        if (rating < 1 || rating > 5) throw new ApiError(400, "rating is a number from 1 to 5");
        return rating;
    }

    /** token, fileGuid (a content's id), islike, rating (0 with a reported problem), feedback: the number of ratings the content has. */
    private static Object rateContent(Request r) {
        JsonObject user = r.user();
        // the details answer gives a content's guid as "doc_401": the id follows the last "_"
        String guid = r.require("fileGuid");
        String content = guid.substring(guid.lastIndexOf('_') + 1);
        if (!content.matches("\\d+") || r.store.row("contents", Long.parseLong(content)) == null) throw new ApiError(404, "Content not found");
        String feedback = r.get("feedback");
        // a problem reported from the doc viewer carries the user's rating, 0 while the content is unrated
        long rating = r.getLong("rating") == 0 && feedback != null && !feedback.isEmpty() ? 0 : rating(r);
        JsonObject row = ratingOf(r, "contentRatings", "contentId", content, user);
        if (rating > 0) row.addProperty("rating", rating);
        row.addProperty("isLike", r.getLong("islike") == 1);
        row.addProperty("feedback", r.get("feedback"));
        return r.store.where("contentRatings", "contentId", content).size();
    }

    /** token, quizid (a test's id), islike, rating, message: keeps the user's rating of the test. */
    private static Object rateTest(Request r) {
        JsonObject user = r.user();
        String test = r.require("quizid");
        if (r.store.row("tests", r.getLong("quizid")) == null) throw new ApiError(404, "Test not found");
        long rating = rating(r);
        JsonObject row = ratingOf(r, "testRatings", "testId", test, user);
        row.addProperty("rating", rating);
        row.addProperty("isLike", r.getLong("islike") == 1);
        row.addProperty("message", r.get("message"));
        return status(200, "Thanks for rating this test.");
    }
}
