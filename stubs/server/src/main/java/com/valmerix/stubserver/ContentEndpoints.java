// Stands in for the backend's content endpoints of the viewers: the user's viewed and
// rated documents and videos, saving to the user's list
// and share links; the documents' files, on this server's file host. Views are the ids in the
// user's "viewedContents" (the content-details answer adds them); ratings are "ratings" rows {userId, contentId, rating}; saved items "savedContents".
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class ContentEndpoints {
    private static final int PAGE_SIZE = 10;
    private static final int CHAPTERS_A_PAGE = 5;
    /** The backend's file host that seed links name; this server serves those files itself. */
    private static final String FILE_HOST = "https://files.app.example/";

    private ContentEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("ContentViewed", ContentEndpoints::viewed);
        routes.put("ContentViewed_v1", ContentEndpoints::viewed);
        routes.put("ContentRated", ContentEndpoints::rated);
        routes.put("ContentRated_v1", ContentEndpoints::rated);
        routes.put("getratedcontent", ContentEndpoints::ratedByUser);
        routes.put("addToSavedList", ContentEndpoints::addToSavedList);
        routes.put("createWebUrl", ContentEndpoints::createWebUrl);
        routes.put("Content_v1_Details", ContentEndpoints::details);
        routes.put("Content_v1_OthersData", ContentEndpoints::otherData);
        routes.put("getSubscriptionDetailsv3", ContentEndpoints::subscriptionDetails);
        routes.put("files/docs/*", ContentEndpoints::documentFile);
    }

    /** A content row as the app's ViewedContent reads it. */
    private static JsonObject viewedContent(JsonObject content) {
        JsonObject out = new JsonObject();
        out.addProperty("conId", num(content, "id"));
        out.addProperty("title", str(content, "title"));
        out.addProperty("contentType", str(content, "type"));
        out.addProperty("pageCount", str(content, "pagesAndDuration"));
        out.addProperty("courseId", String.valueOf(num(content, "courseId")));
        if ("video".equals(str(content, "type"))) out.addProperty("videoUrl", str(content, "link"));
        return out;
    }

    /** One page ("page", from 1) of the given content ids, newest first, as {content, data, isLoadMore}. */
    private static JsonObject page(Request r, List<Long> contentIds) {
        List<Long> newest = new ArrayList<>(contentIds);
        Collections.reverse(newest);
        int page = (int) Math.max(1, r.getLong("page"));
        int from = Math.min(newest.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(newest.size(), from + PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (long id : newest.subList(from, to)) {
            JsonObject content = r.store.row("contents", id);
            if (content != null) items.add(viewedContent(content));
        }
        JsonObject out = status(200, "");
        out.add("content", items);
        out.add("data", items);
        out.addProperty("isLoadMore", to < newest.size());
        return out;
    }

    private static JsonObject contentRow(Request r) {
        JsonObject content = r.store.row("contents", Long.parseLong(r.require("conId")));
        if (content == null) throw new ApiError(404, "This content is not available");
        return content;
    }

    /**
     * token, conId: the ContentDetails of a document, text or video, with its link (a text's HTML) in "content" and
     * "webUrl" when the user may open it (the view is then recorded), a flash card set's cards; a paid course's content
     * without a purchase has permission false and no link.
     */
    private static Object details(Request r) {
        JsonObject user = r.user();
        JsonObject content = contentRow(r);
        JsonObject course = r.store.row("courses", num(content, "courseId"));
        boolean open = course == null || Store.canAccess(user, course);
        JsonObject out = status(200, "");
        out.addProperty("conId", String.valueOf(num(content, "id")));
        out.addProperty("title", str(content, "title"));
        boolean text = "text".equals(str(content, "type"));
        out.addProperty("type", text ? "t" : SavedEndpoints.shortType(content));
        out.addProperty("guid", str(content, "type") + "_" + num(content, "id"));
        out.addProperty("permission", open);
        out.addProperty("isPurchaseable", !open);
        if (open) {
            // A text content's page is its own HTML, which the viewer shows in place.
            out.addProperty("content", text ? str(content, "body") : link(r, content));
            out.addProperty("webUrl", link(r, content));
            if ("flashcard".equals(str(content, "type"))) {
                // The cards (question, answer, explanation) as FlashCardSlidesRecord, with the set's style.
                out.add("flashCardSlidesRecordList", array(content, "items"));
                out.addProperty("flashstyling", "");
            }
            // The viewer asks for feedback on leaving while the user has not yet rated the content (updateContentRating).
            out.addProperty("isfeedbackrequired", r.store.where("contentRatings", "contentId", String.valueOf(num(content, "id")))
                    .stream().noneMatch(row -> num(row, "userId") == num(user, "id")));
            JsonArray viewed = array(user, "viewedContents");
            JsonPrimitive id = new JsonPrimitive(num(content, "id"));
            viewed.remove(id);
            viewed.add(id);
        } else {
            out.addProperty("errorMessage", "Buy this course to open this content");
        }
        return out;
    }

    /** The content's link, its documents on this server's file host (files/docs/...) in place of the backend's. */
    private static String link(Request r, JsonObject content) {
        return str(content, "link").replace(FILE_HOST, r.baseUrl + "files/");
    }

    /** GET files/docs/<id>.pdf: the document as a one-page PDF that shows its title. */
    private static Object documentFile(Request r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject content = r.store.row("contents", Long.parseLong(name.replace(".pdf", "")));
        if (content == null) throw new ApiError(404, "No such file");
        String text = "BT /F1 18 Tf 72 720 Td (" + str(content, "title").replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Request.FilePart(name, "application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** token, conId: the ContentExtraDetails: the content's course. */
    private static Object otherData(Request r) {
        r.user();
        JsonObject content = contentRow(r);
        JsonObject out = status(200, "");
        out.addProperty("baseCouId", String.valueOf(num(content, "courseId")));
        return out;
    }

    /**
     * token, course (name), catid: the paid course of that name (else the exam's first paid one)
     * with its plan at the course's price; isPlanActive only when the user bought it.
     */
    private static Object subscriptionDetails(Request r) {
        JsonObject user = r.user();
        JsonObject course = null;
        for (JsonObject c : r.store.where("courses", "name", r.get("course"))) {
            if (Store.isPaid(c)) course = c;
        }
        if (course == null) {
            for (JsonObject c : r.store.where("courses", "catId", r.get("catid"))) {
                if (course == null && Store.isPaid(c)) course = c;
            }
        }
        if (course == null) throw new ApiError(404, "No plan is sold for this course");
        JsonObject out = status(200, "");
        out.addProperty("courseId", String.valueOf(num(course, "id")));
        out.addProperty("bundleId", String.valueOf(num(course, "id")));
        out.addProperty("title", str(course, "name"));
        out.addProperty("packageName", str(course, "name"));
        out.addProperty("categoryId", num(course, "catId"));
        out.addProperty("isPlanActive", Store.canAccess(user, course));
        JsonObject plan = new JsonObject();
        plan.addProperty("courseId", String.valueOf(num(course, "id")));
        plan.addProperty("title", "12 months");
        plan.addProperty("months", 12);
        plan.addProperty("price", String.valueOf(num(course, "price")));
        plan.addProperty("finalPrice", num(course, "price"));
        plan.addProperty("showingPrice", num(course, "price"));
        plan.addProperty("perMonthCost", num(course, "price") / 12.0);
        plan.addProperty("isDefault", true);
        JsonArray plans = new JsonArray();
        plans.add(plan);
        out.add("plans", plans);
        return out;
    }

    /** token, page: the documents and videos the user opened. */
    private static Object viewed(Request r) {
        return page(r, ids(r.user(), "viewedContents"));
    }

    /** token, page: the documents and videos the user rated. */
    private static Object rated(Request r) {
        JsonObject user = r.user();
        List<Long> rated = new ArrayList<>();
        for (JsonObject row : r.store.where("ratings", "userId", String.valueOf(num(user, "id")))) {
            rated.add(num(row, "contentId"));
        }
        return page(r, rated);
    }

    /** token, userId (lastRatedDT ignored: one page): the contents that user rated, newest first, as Content rows. */
    private static Object ratedByUser(Request r) {
        r.user();
        JsonObject user = r.store.row("users", r.getLong("userId"));
        if (user == null) throw new ApiError(404, "This user has been deleted/blocked");
        List<JsonObject> rows = r.store.where("ratings", "userId", String.valueOf(num(user, "id")));
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject content = r.store.row("contents", num(rows.get(i), "contentId"));
            if (content == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("conId", str(content, "id"));
            item.addProperty("conType", "video".equals(str(content, "type")) ? "v" : "p");
            item.addProperty("title", str(content, "title"));
            item.addProperty("link", str(content, "link"));
            item.addProperty("pagesAndDuration", str(content, "pagesAndDuration"));
            item.addProperty("rating", str(rows.get(i), "rating"));
            out.add(item);
        }
        return out;
    }

    /** token, ContentId, Type: keeps the item on the user's saved list (once). */
    private static Object addToSavedList(Request r) {
        JsonObject user = r.user();
        long contentId = Long.parseLong(r.require("ContentId"));
        JsonArray saved = array(user, "savedContents");
        JsonPrimitive id = new JsonPrimitive(contentId);
        if (saved.contains(id)) return status(200, "Already in your saved list");
        saved.add(id);
        JsonObject kind = new JsonObject();
        kind.addProperty("userId", num(user, "id"));
        kind.addProperty("contentId", contentId);
        kind.addProperty("type", r.get("Type"));
        r.store.insert("savedItems", kind);
        return status(200, "Saved to your list");
    }

    /** token, Id, type, linkType: a share link (url, webUrl, longUrl) to the item, kept so that it answers the same each time. */
    private static Object createWebUrl(Request r) {
        JsonObject user = r.user();
        String id = r.require("Id");
        String key = r.get("type") + "/" + id;
        for (JsonObject link : r.store.where("webUrls", "key", key)) {
            JsonObject out = status(200, "");
            out.addProperty("url", str(link, "url"));
            out.addProperty("webUrl", str(link, "url"));
        out.addProperty("longUrl", str(link, "url")); // the doc viewer's share reads longUrl
            return out;
        }
        JsonObject link = new JsonObject();
        link.addProperty("key", key);
        link.addProperty("userId", num(user, "id"));
        link = r.store.insert("webUrls", link);
        String url = r.store.settings().has("webBaseUrl") ? str(r.store.settings(), "webBaseUrl") : "https://app.example/s/";
        link.addProperty("url", url + num(link, "id"));
        JsonObject out = status(200, "");
        out.addProperty("url", str(link, "url"));
        out.addProperty("webUrl", str(link, "url"));
        out.addProperty("longUrl", str(link, "url")); // the doc viewer's share reads longUrl
        return out;
    }
}
