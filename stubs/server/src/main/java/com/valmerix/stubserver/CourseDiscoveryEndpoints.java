// Stands in for the backend's course-discovery endpoints: the explore screen's category groups and
// sub categories, paged course and partner-course lists, study packages and bundles, a category's
// subscription state, the countries list, the user's analytics counts, the one-time-attempt check and the
// exam search by name.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.bool;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.str;

final class CourseDiscoveryEndpoints {
    /** Items per page of the paged lists. */
    static final int PAGE_SIZE = 10;

    private CourseDiscoveryEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("ExploreScreenCategories", CourseDiscoveryEndpoints::exploreCategories);
        routes.put("getDividedSubCategoriesList", CourseDiscoveryEndpoints::dividedSubCategories);
        routes.put("getSubCategoriesOrCoursesList", CourseDiscoveryEndpoints::subCategoriesOrCourses);
        routes.put("ExploreCourseSubCategories_Pagination", CourseDiscoveryEndpoints::subCategoryPage);
        routes.put("GetCategoriesCoursesList_Pagination", r -> coursePage(r, false));
        routes.put("GetCategoriesPartnerCoursesList_Pagination_v1", r -> coursePage(r, true));
        routes.put("getSubscriptionDetails", CourseDiscoveryEndpoints::subscriptionDetails);
        routes.put("BundlesBoughtTogether", CourseDiscoveryEndpoints::bundlesBoughtTogether);
        routes.put("GetInternationalCountries", CourseDiscoveryEndpoints::countries);
        routes.put("GetUserAnalyticsCounts", CourseDiscoveryEndpoints::analyticsCounts);
        routes.put("GetExamWithText_search", CourseDiscoveryEndpoints::examSearch);
        // The OAuth provider's profile call after a social sign-in: a sign-in service is not rebuilt,
        // so it answers as for a user who cancelled.
        routes.put("fetchProfile", r -> {
            throw new ApiError(401, "The user cancelled the sign-in");
        });
    }

    private static List<JsonObject> children(Store store, String parentId) {
        List<JsonObject> out = new ArrayList<>(store.where("categories", "parentId", parentId));
        out.sort((a, b) -> Long.compare(num(a, "sortOrder"), num(b, "sortOrder")));
        return out;
    }

    private static JsonArray categories(Store store, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(store.category(row));
        return out;
    }

    private static JsonObject group(String title, String subtitle, JsonArray categories) {
        JsonObject out = new JsonObject();
        out.addProperty("title", title);
        out.addProperty("name", title);
        out.addProperty("subtitle", subtitle);
        out.add("categories", categories);
        return out;
    }

    /** token, countryCode: the category groups in order (CategoryResponse); an empty code gets the default. */
    private static Object exploreCategories(Request r) {
        r.user();
        JsonArray groups = new JsonArray();
        for (JsonObject g : r.store.table("categoryGroups").values()) {
            List<JsonObject> rows = r.store.where("categories", "groupId", str(g, "id"));
            rows.sort((a, b) -> Long.compare(num(a, "sortOrder"), num(b, "sortOrder")));
            groups.add(group(str(g, "title"), str(g, "subtitle"), categories(r.store, rows)));
        }
        JsonObject out = new JsonObject();
        out.add("groups", groups);
        String code = r.get("countryCode");
        out.addProperty("countryCode", code.isEmpty() ? str(r.store.settings(), "defaultCountryCode") : code);
        return out;
    }

    /** token, searchText: the categories whose name holds the text, ignoring case (ExamSearchModel rows). */
    private static Object examSearch(Request r) {
        r.user();
        String text = r.get("searchText").trim().toLowerCase();
        JsonArray out = new JsonArray();
        if (text.isEmpty()) return out;
        for (JsonObject c : r.store.table("categories").values()) {
            if (!str(c, "catName").toLowerCase().contains(text)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(c, "id"));
            row.addProperty("title", str(c, "catName"));
            row.addProperty("icon", str(c, "catImage"));
            row.addProperty("hasPseudocategories", !r.store.where("categories", "parentId", str(c, "id")).isEmpty());
            out.add(row);
        }
        return out;
    }

    /** token, MainCategoryId: one group per child category, holding that child's own children (or the child itself). */
    private static Object dividedSubCategories(Request r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject child : children(r.store, r.require("MainCategoryId"))) {
            List<JsonObject> grandChildren = children(r.store, str(child, "id"));
            out.add(group(str(child, "catName"), "", categories(r.store, grandChildren.isEmpty() ? List.of(child) : grandChildren)));
        }
        return out;
    }

    private static JsonObject courseItem(Store store, JsonObject course, JsonObject user) {
        JsonObject c = store.course(course, user);
        JsonObject out = new JsonObject();
        out.addProperty("courseId", str(course, "id"));
        out.addProperty("courseName", str(course, "name"));
        out.addProperty("courseImage", str(course, "image"));
        out.addProperty("courseType", Store.isPaid(course) ? "paid" : "free");
        out.addProperty("enrolledCount", store.table("users").values().stream()
                .filter(u -> ids(u, "courses").contains(num(course, "id"))).count());
        out.addProperty("testCount", num(c, "quizCount"));
        out.addProperty("videoCount", num(c, "videoCount"));
        out.addProperty("docCount", num(c, "docCount"));
        out.addProperty("categoryId", str(course, "catId"));
        out.addProperty("categoryName", str(c, "catName"));
        out.addProperty("statusCode", 200);
        return out;
    }

    private static JsonObject categoryItem(Store store, JsonObject category) {
        String id = str(category, "id");
        int count = children(store, id).size();
        if (count == 0) count = store.where("courses", "catId", id).size();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", str(category, "catName"));
        out.addProperty("icon", str(category, "catImage"));
        out.addProperty("count", count);
        out.addProperty("categoryId", id);
        out.addProperty("categoryName", str(category, "catName"));
        out.addProperty("categoryImage", str(category, "catImage"));
        out.addProperty("statusCode", 200);
        return out;
    }

    /**
     * token, CategoryId: the sub categories of a category, else its courses (CourseListItem list). A
     * category with neither answers one item carrying only the status, which the app takes as "join it".
     */
    private static Object subCategoriesOrCourses(Request r) {
        JsonObject user = r.user();
        String catId = r.require("CategoryId");
        JsonArray out = new JsonArray();
        for (JsonObject child : children(r.store, catId)) out.add(categoryItem(r.store, child));
        if (out.isEmpty()) {
            for (JsonObject course : r.store.where("courses", "catId", catId)) out.add(courseItem(r.store, course, user));
        }
        if (out.isEmpty()) {
            JsonObject only = new JsonObject();
            only.addProperty("statusCode", 200);
            out.add(only);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int pageNumber) {
        int from = Math.min(all.size(), pageNumber * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** token, CategoryId, pageNumber (from 0): its sub categories on page 0, and a page of its courses (SearchResponse). */
    private static Object subCategoryPage(Request r) {
        JsonObject user = r.user();
        String catId = r.require("CategoryId");
        int pageNumber = (int) r.getLong("pageNumber");
        JsonArray subCategories = new JsonArray();
        if (pageNumber == 0) for (JsonObject child : children(r.store, catId)) subCategories.add(categoryItem(r.store, child));
        JsonArray courses = new JsonArray();
        for (JsonObject course : page(r.store.where("courses", "catId", catId), pageNumber)) courses.add(r.store.course(course, user));
        JsonObject out = new JsonObject();
        out.add("subCategories", subCategories);
        out.add("categoryList", subCategories);
        out.add("resultList", new JsonArray());
        out.add("courses", courses);
        out.addProperty("isFirstLoad", pageNumber == 0);
        return out;
    }

    /**
     * token, CategoryIds (comma-separated), pageNumber (from 0): a page of those exams' courses, the
     * partner courses alone when partner is set. Both readers of this reply are served: the course
     * list (courses, hasMore) and the explore course model (courselist, showMore).
     */
    private static Object coursePage(Request r, boolean partner) {
        JsonObject user = r.user();
        List<String> catIds = new ArrayList<>();
        for (String id : r.get("CategoryIds").split(",")) if (!id.isBlank()) catIds.add(id.trim());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject course : r.store.table("courses").values()) {
            if ((catIds.isEmpty() || catIds.contains(str(course, "catId"))) && bool(course, "partner") == partner) all.add(course);
        }
        int pageNumber = (int) r.getLong("pageNumber");
        JsonArray courses = new JsonArray();
        for (JsonObject course : page(all, pageNumber)) courses.add(r.store.course(course, user));
        boolean more = (long) (pageNumber + 1) * PAGE_SIZE < all.size();
        JsonObject out = new JsonObject();
        out.add("courses", courses);
        out.add("courselist", courses);
        out.addProperty("hasMore", more);
        out.addProperty("showMore", more);
        out.addProperty("isFirstLoad", pageNumber == 0);
        return out;
    }

    /** The user's subscription to an exam's plan, as a payment endpoint recorded it; none when unpaid. */
    private static JsonObject subscription(JsonObject user, long catId) {
        if (!user.has("subscriptions")) return null;
        for (JsonElement e : user.getAsJsonArray("subscriptions")) {
            if (e.isJsonObject() && num(e.getAsJsonObject(), "catId") == catId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject bundleOf(Store store, long catId) {
        List<JsonObject> bundles = store.where("bundles", "catId", String.valueOf(catId));
        return bundles.isEmpty() ? null : bundles.get(0);
    }

    /** token, catid, catname, bundleid, course: the exam's plan and whether the user holds it (SubscriptionPaymentData). */
    private static Object subscriptionDetails(Request r) {
        JsonObject user = r.user();
        JsonObject bundle = r.get("bundleid").isEmpty() ? bundleOf(r.store, r.getLong("catid")) : r.store.row("bundles", r.getLong("bundleid"));
        if (bundle == null) throw new ApiError(404, "No plan is offered for this exam");
        JsonObject category = r.store.row("categories", num(bundle, "catId"));
        JsonObject held = subscription(user, num(bundle, "catId"));
        JsonObject out = new JsonObject();
        out.addProperty("bundleId", str(bundle, "id"));
        out.addProperty("categoryId", num(bundle, "catId"));
        out.addProperty("categoryName", str(category, "catName"));
        out.addProperty("packageName", str(bundle, "title"));
        out.addProperty("title", str(bundle, "title"));
        out.addProperty("offerTitle", str(bundle, "title"));
        out.addProperty("imageUrl", str(bundle, "imageUrl"));
        out.addProperty("courseId", r.get("course"));
        out.addProperty("isCourse", !r.get("course").isEmpty() && !"0".equals(r.get("course")));
        out.addProperty("pageTitle", str(bundle, "title"));
        out.addProperty("isIndian", "91".equals(str(user, "countryCode")));
        out.addProperty("isPlanActive", held != null);
        out.addProperty("isInfinityUser", held != null);
        out.addProperty("isPlanExpired", false);
        out.addProperty("infinityEndDate", held == null ? "" : str(held, "endDate"));
        out.addProperty("currentPlanEndDateMMddyyyy", held == null ? "" : str(held, "endDate"));
        JsonArray plans = new JsonArray();
        plans.add(planOf(bundle, category));
        out.add("plans", plans);
        out.addProperty("message", held != null ? "Your plan is active" : "Buy a plan to unlock every course of this exam");
        return out;
    }

    private static JsonObject planOf(JsonObject bundle, JsonObject category) {
        JsonObject out = new JsonObject();
        out.addProperty("bundleId", str(bundle, "id"));
        out.addProperty("catId", str(bundle, "catId"));
        out.addProperty("catName", str(category, "catName"));
        out.addProperty("catImage", str(category, "catImage"));
        out.addProperty("title", str(bundle, "title"));
        out.addProperty("imageUrl", str(bundle, "imageUrl"));
        out.addProperty("months", num(bundle, "months"));
        out.addProperty("price", str(bundle, "price"));
        out.addProperty("showingPrice", num(bundle, "price"));
        out.addProperty("originalPrice", num(bundle, "showingPrice"));
        out.addProperty("perMonthCost", num(bundle, "months") == 0 ? 0 : (double) num(bundle, "price") / num(bundle, "months"));
        return out;
    }

    /** token, catId: the plans of the exam and of the user's other exams, the ones not held (BundlesBoughtTogether). */
    private static Object bundlesBoughtTogether(Request r) {
        JsonObject user = r.user();
        List<Long> catIds = new ArrayList<>();
        if (r.getLong("catId") != 0) catIds.add(r.getLong("catId"));
        for (long id : ids(user, "categories")) if (!catIds.contains(id)) catIds.add(id);
        JsonArray data = new JsonArray();
        for (long catId : catIds) {
            JsonObject bundle = bundleOf(r.store, catId);
            if (bundle != null && subscription(user, catId) == null) data.add(planOf(bundle, r.store.row("categories", catId)));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
    /** token: the countries the app serves, the user's own marked (Country list). */
    private static Object countries(Request r) {
        String own = str(r.user(), "countryCode");
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("isSelected", own.equals(str(c, "countryCode")));
            out.add(c);
        }
        return out;
    }

    /** token: what the user has read, watched and attempted, from the store (UserAnalyticsCounts). */
    private static Object analyticsCounts(Request r) {
        JsonObject user = r.user();
        int docs = 0, videos = 0;
        for (long id : ids(user, "viewedContents")) {
            JsonObject content = r.store.row("contents", id);
            if (content == null) continue;
            if ("video".equals(str(content, "type"))) videos++; else docs++;
        }
        int tests = ids(user, "attemptedTests").size();
        // Minutes of the user's study days (as the level screen's answer counts them), a plain number: the courses screen adds "m".
        long minutes = StreakEndpoints.seconds(r.store, user) / 60;
        String time = String.valueOf(minutes);
        JsonObject out = new JsonObject();
        out.addProperty("docsViewed", docs);
        out.addProperty("videosViewed", String.valueOf(videos));
        out.addProperty("testsAttempted", String.valueOf(tests));
        out.addProperty("learningTime", time);
        out.addProperty("timeSpent", time);
        // As the document screen reads them (AnalyticsCountsResolver): docs, videos, tests (a number), learning minutes.
        out.addProperty("primaryCount", docs);
        out.addProperty("secondaryCount", videos);
        out.addProperty("totalCount", minutes);
        out.addProperty("countText", String.valueOf(tests));
        return out;
    }
}
