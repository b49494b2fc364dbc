// Stands in for the backend's home-screen endpoints: class invites by token, the user-specific
// (referral) coupon, the notification count, list and setting, and feedback.
package com.valmerix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.bool;
import static com.valmerix.stubserver.Store.ids;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("getClassInfoByToken", HomeEndpoints::classInfo);
        routes.put("joinClassGroup", HomeEndpoints::joinClass);
        routes.put("applyUserSpecificCouponCode", HomeEndpoints::applyCoupon);
        routes.put("getNotificationCount", HomeEndpoints::notificationCount);
        routes.put("updateNotifications", HomeEndpoints::updateNotifications);
        routes.put("getNotifications", HomeEndpoints::notifications);
        routes.put("markNotificationRead", HomeEndpoints::markNotificationsRead);
        routes.put("saveNotificationClick", HomeEndpoints::saveNotificationClick);
        routes.put("sendFeedback", HomeEndpoints::sendFeedback);
    }

    /** The class whose invite code the link carries, or null. */
    private static JsonObject classOf(Request r) {
        List<JsonObject> found = r.store.where("classes", "inviteCode", r.require("inviteToken"));
        return found.isEmpty() ? null : found.get(0);
    }

    /** token, inviteToken: ClassInfo (name, classId, className, classCode, description); an unknown code: status 400. */
    private static Object classInfo(Request r) {
        r.user();
        JsonObject group = classOf(r);
        if (group == null) return status(400, "This invite link is not valid.");
        JsonObject out = status(200, "");
        out.addProperty("name", str(group, "name"));
        out.addProperty("classId", num(group, "id"));
        out.addProperty("className", str(group, "name"));
        out.addProperty("classCode", str(group, "inviteCode"));
        out.addProperty("description", "You are invited to join");
        return out;
    }

    /** token, inviteToken: adds the user to the class's members; a member already: status 400. */
    private static Object joinClass(Request r) {
        JsonObject user = r.user();
        JsonObject group = classOf(r);
        if (group == null) return status(400, "This invite link is not valid.");
        if (ids(group, "members").contains(num(user, "id"))) return status(400, "You are already a member of this class.");
        array(group, "members").add(num(user, "id"));
        return status(200, "You have joined " + str(group, "name") + ".");
    }

    /**
     * token, couponCode (another user's referral code): credits the coupon's reward once a user;
     * the answer's emoney is the new balance, which the app stores as total_emoney.
     */
    private static Object applyCoupon(Request r) {
        JsonObject user = r.user();
        List<JsonObject> coupons = r.store.where("coupons", "code", r.require("couponCode"));
        if (coupons.isEmpty()) return status(400, "This coupon code is not valid.");
        JsonObject coupon = coupons.get(0);
        if (num(coupon, "ownerId") == num(user, "id")) return status(400, "You can't apply your own code.");
        if (bool(user, "couponApplied")) return status(400, "A coupon has already been applied to your account.");
        user.addProperty("couponApplied", true);
        user.addProperty("emoney", num(user, "emoney") + num(coupon, "emoney"));
        JsonObject redemption = new JsonObject();
        redemption.addProperty("userId", num(user, "id"));
        redemption.addProperty("couponId", num(coupon, "id"));
        redemption.addProperty("androidId", r.get("androidId"));
        r.store.insert("couponRedemptions", redemption);
        JsonObject out = status(200, "Coupon applied: " + num(coupon, "emoney") + " E-Money added to your wallet.");
        out.addProperty("emoney", num(user, "emoney"));
        out.addProperty("couponCode", str(coupon, "code"));
        return out;
    }

    /** token: the number of the user's unread notifications (a bare number). */
    private static Object notificationCount(Request r) {
        long userId = num(r.user(), "id");
        int count = 0;
        for (JsonObject n : r.store.table("notifications").values()) {
            if (num(n, "userId") == userId && !bool(n, "read")) count++;
        }
        return count;
    }

    /** token: the user's notifications, newest first (title, type, content id, date, description, link). */
    private static Object notifications(Request r) {
        long userId = num(r.user(), "id");
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonObject n : r.store.table("notifications").values()) {
            if (num(n, "userId") != userId) continue;
            JsonObject item = new JsonObject();
            item.addProperty("title", str(n, "title"));
            item.addProperty("type", num(n, "type"));
            item.addProperty("contentId", str(n, "contentId"));
            item.addProperty("date", str(n, "date"));
            item.addProperty("description", str(n, "description"));
            item.addProperty("link", str(n, "link"));
            out.add(item);
        }
        com.google.gson.JsonArray newestFirst = new com.google.gson.JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        return newestFirst;
    }

    /** token: marks all the user's notifications read. */
    private static Object markNotificationsRead(Request r) {
        long userId = num(r.user(), "id");
        for (JsonObject n : r.store.table("notifications").values()) {
            if (num(n, "userId") == userId) n.addProperty("read", true);
        }
        return status(200, "Notifications marked as read.");
    }

    /** token, title, description, url, imageLink, notificationType, notificationTypeName, receivedDateTime: stores the tap on a push. */
    private static Object saveNotificationClick(Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(r.user(), "id"));
        for (String field : new String[] {"title", "description", "url", "imageLink", "notificationType", "notificationTypeName", "receivedDateTime"}) {
            row.addProperty(field, r.get(field));
        }
        r.store.insert("notificationClicks", row);
        return status(200, "Notification click saved.");
    }

    /** token, disabled: keeps the user's notification setting (CommonResponse). */
    private static Object updateNotifications(Request r) {
        JsonObject user = r.user();
        user.addProperty("notificationsDisabled", Boolean.parseBoolean(r.get("disabled")));
        JsonObject out = new JsonObject();
        out.addProperty("Status", "OK");
        out.addProperty("statusCode", "200");
        out.addProperty("message", "Notification settings updated.");
        return out;
    }

    /** token, message, rating, screen_name, deviceInfo, appVersion: stores the feedback; its id comes back. */
    private static Object sendFeedback(Request r) {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("userId", num(user, "id"));
        for (String field : new String[] {"message", "rating", "screen_name", "deviceInfo", "appVersion"}) {
            row.add(field, new JsonPrimitive(r.get(field)));
        }
        JsonObject saved = r.store.insert("feedback", row);
        JsonObject out = status(200, "Thank you for your feedback.");
        out.addProperty("id", String.valueOf(num(saved, "id")));
        return out;
    }
}
