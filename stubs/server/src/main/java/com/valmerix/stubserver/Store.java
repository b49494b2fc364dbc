// Stands in for the backend's database: an in-memory store seeded from seed.json, with the sign-in
// tokens, one-time codes and device lists the backend keeps. Nothing is written back to disk.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** A code sent for a phone sign-in (GenerateOTP_Login) or a phone check (GenerateCode). */
    public static final class Otp {
        public final String code;
        /** true for a phone sign-in code, false for a signed-in user's phone check. */
        public final boolean forLogin;
        public final long userId;
        public final String phone;
        public final String countryCode;

        Otp(String code, boolean forLogin, long userId, String phone, String countryCode) {
            this.code = code;
            this.forLogin = forLogin;
            this.userId = userId;
            this.phone = phone;
            this.countryCode = countryCode;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The seed's objects that are not tables: settings, serverKeys. */
    public final JsonObject seed;
    /** Every array of objects with an "id" in the seed, by name, each row by its id. */
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new LinkedHashMap<>();
    /** Uploaded files by id. */
    public final Map<Long, Request.FilePart> files = new HashMap<>();
    private String lastOtp;
    private long nextId = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            Map<Long, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                if (!row.has("id")) continue;
                rows.put(row.get("id").getAsLong(), row);
                nextId = Math.max(nextId, row.get("id").getAsLong() + 1);
            }
            tables.put(entry.getKey(), rows);
        }
    }

    /** Loads a fresh copy of the seed from the class path. */
    public static Store load() {
        try (InputStreamReader reader = new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
    }

    // ---- tables ----

    public JsonObject settings() {
        return seed.getAsJsonObject("settings");
    }

    public Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public JsonObject row(String table, long id) {
        return table(table).get(id);
    }

    /** Rows whose field, read as a string, equals value (case-insensitive); read under the lock the server writes under. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (value != null && value.equalsIgnoreCase(str(row, field))) result.add(row);
        }
        return result;
    }

    /** Adds a row under a new id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        long id = nextId++;
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    // ---- users, tokens, codes ----

    public JsonObject userByEmail(String email) {
        List<JsonObject> found = where("users", "email", email == null ? null : email.trim());
        return found.isEmpty() ? null : found.get(0);
    }

    /** Matches the number with or without a leading "+" and country code. */
    public JsonObject userByPhone(String phone, String countryCode) {
        if (phone == null || phone.isBlank()) return null;
        String digits = phone.replaceAll("\\D", "");
        String code = countryCode == null ? "" : countryCode.replaceAll("\\D", "");
        for (JsonObject user : table("users").values()) {
            String own = str(user, "phoneNumber");
            if (own.isEmpty()) continue;
            String ownCode = str(user, "countryCode");
            if (digits.equals(own) && (code.isEmpty() || code.equals(ownCode))) return user;
            if (digits.equals(ownCode + own)) return user;
        }
        return null;
    }

    /** Starts a session for the user and returns its token. */
    public String issueToken(JsonObject user) {
        String token = randomKey();
        tokens.put(token, user.get("id").getAsLong());
        user.addProperty("loginCount", num(user, "loginCount") + 1);
        return token;
    }

    /** Ends a session: the token no longer signs anyone in. */
    public void dropToken(String token) { if (token != null) tokens.remove(token); }

    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : row("users", id);
    }

    /** Makes a new six-digit code, keeps it and returns its security key. */
    public String newOtp(boolean forLogin, long userId, String phone, String countryCode) {
        String key = randomKey();
        lastOtp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(key, new Otp(lastOtp, forLogin, userId, phone, countryCode));
        return key;
    }

    public Otp otp(String securityKey) {
        return securityKey == null ? null : otps.get(securityKey);
    }

    /** A code works once. */
    public void useOtp(String securityKey) {
        otps.remove(securityKey);
    }

    public String lastOtp() {
        return lastOtp;
    }

    private static String randomKey() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- the bodies the app parses ----

    /** The UserData body: the profile, the enrolled courses and categories, and the session token. */
    public JsonObject userData(JsonObject user, String token) {
        JsonObject out = new JsonObject();
        long id = user.get("id").getAsLong();
        String fullName = str(user, "fullName");
        out.addProperty("userId", id);
        out.addProperty("id", id);
        out.addProperty("token", token);
        // The app sends getUserName() back as its "token" parameter.
        out.addProperty("userName", token);
        out.addProperty("sessionId", token);
        out.addProperty("identifier", str(user, "email"));
        out.addProperty("name", fullName);
        out.addProperty("fullName", fullName);
        out.addProperty("firstName", fullName.split(" ")[0]);
        out.addProperty("email", str(user, "email"));
        out.addProperty("gender", str(user, "gender"));
        out.addProperty("phoneNumber", str(user, "phoneNumber"));
        out.addProperty("countryCode", str(user, "countryCode"));
        out.addProperty("hasPhoneNumber", !str(user, "phoneNumber").isEmpty());
        out.addProperty("phoneVerified", bool(user, "phoneVerified"));
        out.addProperty("verified", bool(user, "phoneVerified"));
        out.addProperty("profileImage", str(user, "profileImage"));
        out.addProperty("about", str(user, "about"));
        out.addProperty("joiningDate", str(user, "joiningDate"));
        out.addProperty("loginCount", num(user, "loginCount"));
        out.addProperty("isNewUser", bool(user, "isNewUser"));
        // 1: a learner's account, the only kind the store holds (My saved list asks for weak tests for a non-zero type).
        out.addProperty("userType", 1);
        out.addProperty("emoney", num(user, "emoney"));
        out.addProperty("totalEmoney", num(user, "emoney"));
        JsonArray courses = new JsonArray();
        for (long courseId : ids(user, "courses")) {
            JsonObject course = row("courses", courseId);
            if (course != null) courses.add(withPlanEnd(course(course, user), user));
        }
        out.add("courses", courses);
        out.addProperty("courseCount", courses.size());
        JsonArray purchased = new JsonArray();
        for (long courseId : ids(user, "purchasedCourses")) {
            JsonObject course = row("courses", courseId);
            if (course != null) purchased.add(course(course, user));
        }
        out.add("purchasedCourses", purchased);
        // Only a purchase recorded by a payment endpoint makes a subscription; the seed has none.
        JsonArray subscriptions = user.has("subscriptions") ? user.getAsJsonArray("subscriptions").deepCopy() : new JsonArray();
        out.add("subscriptions", subscriptions);
        out.addProperty("subscribed", subscriptions.size() > 0);
        JsonArray categories = new JsonArray();
        for (long catId : ids(user, "categories")) {
            JsonObject category = row("categories", catId);
            if (category != null) categories.add(category(category));
        }
        out.add("categories", categories);
        if (categories.size() > 0) {
            JsonObject primary = categories.get(0).getAsJsonObject();
            out.addProperty("categoryId", primary.get("catId").getAsLong());
            out.addProperty("categoryName", str(primary, "catName"));
        }
        out.addProperty("status", 200);
        out.addProperty("statusCode", 200);
        out.addProperty("message", "");
        return out;
    }

    /** A course as the app's Course model reads it, with counts from the store and the user's enrolment. */
    public JsonObject course(JsonObject course, JsonObject user) {
        JsonObject out = course.deepCopy();
        long id = course.get("id").getAsLong();
        out.addProperty("courseId", id);
        out.addProperty("couId", id);
        out.addProperty("courseName", str(course, "name"));
        out.addProperty("title", str(course, "name"));
        JsonObject category = row("categories", num(course, "catId"));
        if (category != null) out.addProperty("catName", str(category, "catName"));
        int docs = 0, videos = 0;
        for (JsonObject content : where("contents", "courseId", String.valueOf(id))) {
            if ("video".equals(str(content, "type"))) videos++; else docs++;
        }
        out.addProperty("docCount", docs);
        out.addProperty("documentCount", docs);
        out.addProperty("videoCount", videos);
        out.addProperty("vidCount", videos);
        out.addProperty("quizCount", where("tests", "courseId", String.valueOf(id)).size());
        out.addProperty("numberOfSubcourses", where("chapters", "courseId", String.valueOf(id)).size());
        boolean enrolled = user != null && ids(user, "courses").contains(id);
        // Course.enrolled is the number of users who joined the course.
        out.addProperty("enrolled", table("users").values().stream().filter(u -> ids(u, "courses").contains(id)).count());
        out.addProperty("isEnrolled", enrolled);
        out.addProperty("isPurchasable", isPaid(course));
        out.addProperty("isPurchased", isPaid(course) && canAccess(user, course));
        // Course.planCount: the plans (bundles) of the course's exam that can be bought.
        List<JsonObject> plans = where("bundles", "catId", String.valueOf(num(course, "catId")));
        out.addProperty("planCount", plans.size());
        // Course.courseGroupId: the plan that holds the course (its exam's), which the course screen hands its chapters.
        out.addProperty("courseGroupId", plans.isEmpty() ? 0 : num(plans.get(0), "id"));
        return out;
    }

    /**
     * A joined course of an exam whose plan the user holds: the plan's end ("yyyy-MM-dd HH:mm"; a plan ending on a
     * date runs to that day's last minute) and whether it is still running.
     */
    private static JsonObject withPlanEnd(JsonObject course, JsonObject user) {
        for (JsonElement e : user.has("subscriptions") ? user.getAsJsonArray("subscriptions") : new JsonArray()) {
            if (num(e.getAsJsonObject(), "catId") != num(course, "catId")) continue;
            String end = str(e.getAsJsonObject(), "endDate");
            end = end.length() == 10 ? end + " 23:59" : end;
            course.addProperty("endDate", end);
            course.addProperty("isActive", end.compareTo(java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))) > 0);
        }
        return course;
    }

    /** A course with a price or in the paid ("Infinity") plan. */
    public static boolean isPaid(JsonObject course) {
        return num(course, "price") > 0 || bool(course, "isInfinity");
    }

    /** Free courses are open to all; a paid one only after a purchase a payment endpoint recorded in "purchasedCourses". */
    public static boolean canAccess(JsonObject user, JsonObject course) {
        return !isPaid(course) || (user != null && ids(user, "purchasedCourses").contains(num(course, "id")));
    }

    /** A category (exam) as the app's Category model reads it. */
    public JsonObject category(JsonObject category) {
        JsonObject out = category.deepCopy();
        long id = category.get("id").getAsLong();
        out.addProperty("catId", id);
        out.addProperty("Id", id);
        out.addProperty("title", str(category, "catName"));
        out.addProperty("Title", str(category, "catName"));
        return out;
    }

    /** The FeedbackResponse body: callers read getStatus() or getStatusCode(), and getMessage(). */
    public static JsonObject status(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", code);
        out.addProperty("statusCode", code);
        out.addProperty("success", code == 200);
        out.addProperty("message", message);
        return out;
    }

    // ---- JSON helpers ----

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean()
                ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    /** The numbers of an array field, e.g. a user's course ids. */
    public static List<Long> ids(JsonObject o, String field) {
        List<Long> result = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) result.add(item.getAsLong());
        return result;
    }

    /** The array field of a row, created when missing. */
    public static JsonArray array(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }
}
