// Stands in for the backend's purchase endpoints (My Purchases, the exams a user follows, the
// courses of a plan). What a user bought comes only from the subscriptions that a paid transaction
// recorded on the user (PaymentEndpoints.settle): with none, the lists are empty.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class PurchaseEndpoints {
    private static final int PAGE_SIZE = 10;

    private PurchaseEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getPurchaseBundle", PurchaseEndpoints::purchases);
        routes.put("getMyPurchasesCourses", PurchaseEndpoints::purchasedCourses);
        routes.put("User_EnrolledCategory", PurchaseEndpoints::enrolledCategories);
        routes.put("removeEnrolledCategoryCourse", PurchaseEndpoints::removeCategory);
        routes.put("CourseListWithBundleId", PurchaseEndpoints::bundleCourses);
    }

    private static List<JsonObject> subscriptions(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user.has("subscriptions")) for (JsonElement e : user.getAsJsonArray("subscriptions")) out.add(e.getAsJsonObject());
        return out;
    }

    /** token: MyPurchaseNew, one PurchasesData per paid plan and the exams they belong to. */
    private static Object purchases(Request r) {
        JsonObject user = r.user();
        JsonArray purchaseList = new JsonArray();
        Set<Long> catIds = new LinkedHashSet<>();
        LocalDate today = LocalDate.now();
        for (JsonObject s : subscriptions(user)) {
            JsonObject bundle = r.store.row("bundles", num(s, "bundleId"));
            JsonObject category = r.store.row("categories", num(s, "catId"));
            LocalDate end = LocalDate.parse(str(s, "endDate"));
            JsonObject p = new JsonObject();
            p.addProperty("id", str(s, "transactionId"));
            p.addProperty("bundleId", str(s, "bundleId"));
            p.addProperty("isCourse", false);
            p.addProperty("courseId", "0");
            p.addProperty("catId", str(s, "catId"));
            p.addProperty("catName", str(category, "catName"));
            p.addProperty("title", str(bundle, "title"));
            p.addProperty("isExpired", end.isBefore(today));
            p.addProperty("expiryDate", end.toString());
            p.addProperty("shouldShowBanner", !end.isBefore(today) && end.isBefore(today.plusDays(8)));
            purchaseList.add(p);
            catIds.add(num(s, "catId"));
        }
        JsonArray categoryList = new JsonArray();
        for (long catId : catIds) {
            JsonObject category = r.store.row("categories", catId);
            JsonObject c = new JsonObject();
            c.addProperty("id", catId);
            c.addProperty("catId", catId);
            c.addProperty("catName", str(category, "catName"));
            c.addProperty("name", str(category, "catName"));
            c.addProperty("imageUrl", str(category, "catImage"));
            categoryList.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("purchaseList", purchaseList);
        out.add("categoryList", categoryList);
        return out;
    }

    /** token, selectedcatId, pageNumber (from 1): MyPurchaseBundle, the bought courses of that exam. */
    private static Object purchasedCourses(Request r) {
        JsonObject user = r.user();
        List<Long> bought = ids(user, "purchasedCourses");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : r.store.where("courses", "catId", r.get("selectedcatId"))) {
            if (bought.contains(num(c, "id"))) courses.add(c);
        }
        int page = r.get("pageNumber").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("pageNumber").trim()));
        int from = Math.min(courses.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(courses.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject c : courses.subList(from, to)) {
            JsonObject b = new JsonObject();
            b.addProperty("id", str(c, "id"));
            b.addProperty("title", str(c, "name"));
            b.addProperty("image", str(c, "image"));
            b.addProperty("courseOwner", str(c, "courseOwner"));
            b.addProperty("IsInfinitybundle", Store.bool(c, "isInfinity"));
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("bundleList", list);
        out.addProperty("hasMore", to < courses.size());
        return out;
    }

    /** token: the exams the user follows (UserEnrolledData), each with the plan offered for it. */
    private static Object enrolledCategories(Request r) {
        JsonObject user = r.user();
        JsonArray out = new JsonArray();
        for (long catId : ids(user, "categories")) {
            JsonObject category = r.store.row("categories", catId);
            if (category == null) continue;
            List<JsonObject> bundles = r.store.where("bundles", "catId", String.valueOf(catId));
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(catId));
            e.addProperty("name", str(category, "catName"));
            e.addProperty("iconPath", str(category, "catImage"));
            e.addProperty("bundleId", bundles.isEmpty() ? 0 : num(bundles.get(0), "id"));
            out.add(e);
        }
        return out;
    }

    /** token, catId: the exam is no longer followed. */
    private static Object removeCategory(Request r) {
        JsonObject user = r.user();
        String catId = r.get("catId").isEmpty() ? r.get("categoryId") : r.get("catId");
        JsonArray kept = new JsonArray();
        boolean removed = false;
        for (JsonElement e : array(user, "categories")) {
            if (e.getAsString().equals(catId.trim())) removed = true;
            else kept.add(e);
        }
        if (!removed) throw new ApiError(404, "This exam is not in your list");
        user.add("categories", kept);
        return status(200, "Removed");
    }

    /** token, bundleId: InfinityBlanketCourseData, the courses that bundle's plan holds and its plan. */
    private static Object bundleCourses(Request r) {
        JsonObject user = r.user();
        JsonObject bundle = r.store.row("bundles", Long.parseLong(r.get("bundleId").trim()));
        if (bundle == null) throw new ApiError(404, "No such plan");
        JsonArray courses = new JsonArray();
        for (JsonObject c : r.store.where("courses", "catId", str(bundle, "catId"))) courses.add(r.store.course(c, user));
        JsonObject out = new JsonObject();
        out.add("courseList", courses);
        JsonArray plans = new JsonArray();
        plans.add(PaymentEndpoints.planItem(r, bundle, null, r.get("currencyType")));
        out.add("plans", plans);
        return out;
    }
}
