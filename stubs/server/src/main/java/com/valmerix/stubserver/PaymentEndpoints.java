// Stands in for the backend's payment endpoints: plan prices, coupons and currency
// conversion, and the transactions each gateway (Razorpay, PayU, Paytm, PhonePe, PayPal, Stripe)
// starts. The gateways themselves are billing services that are not rebuilt: no gateway ever
// reports a payment here, so a transaction stays PENDING (or CANCELLED/FAILED) and nothing is
// bought. Only a row whose status a test set to SUCCESS through the store counts as paid; its
// check then records the subscription (and the exam's courses as bought) on the user, once.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("viewmorepurchaseplans", PaymentEndpoints::plans);
        routes.put("ApplyReferral_v1", PaymentEndpoints::applyReferral);
        routes.put("GetSubscriptionDetails_v1", PaymentEndpoints::details);
        routes.put("GetSubscriptionDetails_v3", PaymentEndpoints::details);
        routes.put("GetConvertionAmount", PaymentEndpoints::convert);
        routes.put("Subscription_RazorPay", PaymentEndpoints::razorpayOrder);
        routes.put("Subscription_RazorPay_Complete", PaymentEndpoints::razorpayComplete);
        routes.put("PayUBizHashForPay", r -> payuData(r, begin(r, "payu")));
        routes.put("Subscription_PayUBiz", r -> payuData(r, begin(r, "payu")));
        routes.put("GetPayUBiz_transactiondata", r -> payuData(r, find(r, r.get("txnid").isEmpty() ? r.get("transactionId") : r.get("txnid"))));
        routes.put("Subscription_PayUBiz_background", PaymentEndpoints::recordDetails);
        routes.put("Subscription_PhonePe_background", PaymentEndpoints::recordDetails);
        routes.put("GetPhonePe_transactiondata", PaymentEndpoints::phonePe);
        routes.put("Subscription_PayTmSDK", PaymentEndpoints::paytmOrder);
        routes.put("SubscriptionResponseFromPayTmSDK", PaymentEndpoints::paytmResponse);
        routes.put("Subscription_PayPal", r -> gatewayPage(begin(r, "paypal")));
        routes.put("Subscription_StripePay_Wb", r -> gatewayPage(begin(r, "stripe")));
        routes.put("Subscription_StripePay_Complete_Wb", PaymentEndpoints::check);
        routes.put("GetTransactionDetailsAfterPayment", PaymentEndpoints::check);
        routes.put("CancelledPaymentByUser", PaymentEndpoints::cancel);
    }

    // ---- plans, coupons, currencies ----

    private static JsonObject bundle(Request r) {
        String id = r.get("bundleid").isEmpty() ? r.get("bundleId") : r.get("bundleid");
        if (!id.isEmpty() && !id.equals("0")) {
            JsonObject b = r.store.row("bundles", Long.parseLong(id.trim()));
            if (b != null) return b;
        }
        String cat = r.get("CatId").isEmpty() ? r.get("catId") : r.get("CatId");
        List<JsonObject> found = r.store.where("bundles", "catId", cat);
        if (found.isEmpty()) throw new ApiError(404, "No plan is offered for this exam");
        return found.get(0);
    }

    /** The seeded coupon of that code; null for none, or for the signed-in user's own. */
    private static JsonObject coupon(Request r, String code) {
        if (code == null || code.isBlank()) return null;
        for (JsonObject c : r.store.table("coupons").values()) {
            if (str(c, "code").equalsIgnoreCase(code.trim()) && num(c, "ownerId") != num(r.user(), "id")) return c;
        }
        return null;
    }

    /** INR per unit of the currency (1 for INR or an unknown code). */
    private static double rate(Request r, String currency) {
        for (JsonElement e : r.store.seed.getAsJsonArray("currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "currencyCode").equalsIgnoreCase(currency)) return Double.parseDouble(str(c, "conversionRate"));
        }
        return 1;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The bundle's plan at its price less the coupon's discount (never below 0), in the currency. */
    static JsonObject planItem(Request r, JsonObject bundle, JsonObject coupon, String currency) {
        double rate = rate(r, currency);
        double price = num(bundle, "price");
        double discount = coupon == null ? 0 : Math.min(price, num(coupon, "emoney"));
        double fin = round((price - discount) / rate);
        JsonObject p = new JsonObject();
        p.addProperty("bundleId", str(bundle, "id"));
        p.addProperty("title", str(bundle, "title"));
        p.addProperty("planType", num(bundle, "months") >= 12 ? "2" : "1");
        p.addProperty("purchasedType", num(bundle, "months") >= 12 ? "2" : "1");
        p.addProperty("months", num(bundle, "months"));
        p.addProperty("amount", fin);
        p.addProperty("finalPrice", fin);
        p.addProperty("finalPriceAfterUseEmoney", String.valueOf(fin));
        p.addProperty("originalAmount", round(num(bundle, "showingPrice") / rate));
        p.addProperty("actualAmount", round(num(bundle, "showingPrice") / rate));
        p.addProperty("showingPrice", round(num(bundle, "showingPrice") / rate));
        p.addProperty("price", String.valueOf(fin));
        p.addProperty("perMonthCost", round(fin / Math.max(1, num(bundle, "months"))));
        p.addProperty("couponAmount", String.valueOf(round(discount / rate)));
        p.addProperty("discount", round(discount / rate));
        p.addProperty("bundleIdentity", num(bundle, "months") >= 12 ? "yearly" : "For " + num(bundle, "months") + " months");
        p.addProperty("bundleEndDate", LocalDate.now().plusMonths(num(bundle, "months")).toString());
        p.addProperty("courseCount", r.store.where("courses", "catId", str(bundle, "catId")).size());
        p.addProperty("description", str(bundle, "title"));
        return p;
    }

    /** token, bundleid or CatId, couponCode, currencyType: ViewMorePlansModel with the plan of the bundle. */
    private static Object plans(Request r) {
        r.user();
        JsonObject bundle = bundle(r);
        JsonArray list = new JsonArray();
        list.add(planItem(r, bundle, coupon(r, r.get("couponCode")), r.get("currencyType")));
        JsonObject out = new JsonObject();
        out.add("planList", list);
        out.addProperty("title", str(bundle, "title"));
        return out;
    }

    /** token, CatId or bundleid: SubscriptionPaymentData with that bundle, which the gifting screen asks the plans of (in rupees). */
    private static Object details(Request r) {
        r.user();
        JsonObject bundle = bundle(r);
        JsonObject out = new JsonObject();
        out.addProperty("bundleId", str(bundle, "id"));
        out.addProperty("subtitle", str(bundle, "title"));
        out.addProperty("message", str(bundle, "title"));
        out.addProperty("currencyType", "INR");
        for (JsonElement e : r.store.seed.getAsJsonArray("currencies")) {
            if (str(e.getAsJsonObject(), "currencyCode").equals("INR")) out.addProperty("currencySymbol", str(e.getAsJsonObject(), "currencySymbol"));
        }
        return out;
    }

    /** token, referralCode, bundleid: CouponResponse; an unknown code or the user's own: isValid false. */
    private static Object applyReferral(Request r) {
        JsonObject user = r.user();
        JsonObject bundle = bundle(r);
        JsonObject coupon = coupon(r, r.get("referralCode"));
        JsonObject out = new JsonObject();
        boolean valid = coupon != null && num(coupon, "ownerId") != num(user, "id");
        out.addProperty("isValid", valid);
        out.addProperty("bundleName", str(bundle, "title"));
        out.addProperty("isGiftCoupon", false);
        out.addProperty("message", valid ? "Coupon applied" : "This coupon is not valid");
        JsonArray list = new JsonArray();
        if (valid) list.add(planItem(r, bundle, coupon, r.get("currencyType")));
        out.add("subsPaymentPlans", list);
        return out;
    }

    /** finalAmount in oldcurrencyType, newcurrencyType: CurrencyData with the amount in each currency. */
    private static Object convert(Request r) {
        r.user();
        String from = r.get("oldcurrencyType").isEmpty() ? "INR" : r.get("oldcurrencyType");
        String to = r.get("newcurrencyType").isEmpty() ? from : r.get("newcurrencyType");
        double inr = Double.parseDouble(r.get("finalAmount").isEmpty() ? "0" : r.get("finalAmount")) * rate(r, from);
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonElement e : r.store.seed.getAsJsonArray("currencies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            String code = str(c, "currencyCode");
            String amount = String.valueOf(round(inr / Double.parseDouble(str(c, "conversionRate"))));
            item.addProperty("currencyType", code);
            item.addProperty("currencyName", code);
            item.addProperty("currencySymbol", str(c, "currencySymbol"));
            item.addProperty("currencyamount", amount);
            item.addProperty("isSelected", code.equalsIgnoreCase(to));
            list.add(item);
            if (code.equalsIgnoreCase(to)) {
                out.addProperty("showingAmount", amount);
                out.addProperty("currencyamount", amount);
                out.addProperty("currencyType", code);
                out.addProperty("currencySymbol", str(c, "currencySymbol"));
            }
        }
        out.add("currencyList", list);
        return out;
    }

    // ---- transactions ----

    /** A new PENDING transaction of the signed-in user for the request's plan and gateway. */
    private static JsonObject begin(Request r, String gateway) {
        JsonObject user = r.user();
        JsonObject bundle = bundle(r);
        String code = r.get("ReferralCode").isEmpty() ? r.get("couponCode") : r.get("ReferralCode");
        String currency = r.get("currencyType").isEmpty() ? "INR" : r.get("currencyType");
        JsonObject plan = planItem(r, bundle, coupon(r, code), currency);
        JsonObject t = new JsonObject();
        t.addProperty("userId", num(user, "id"));
        t.addProperty("bundleId", num(bundle, "id"));
        t.addProperty("catId", num(bundle, "catId"));
        t.addProperty("months", num(bundle, "months"));
        t.addProperty("title", str(bundle, "title"));
        t.addProperty("amount", plan.get("amount").getAsDouble());
        t.addProperty("currency", currency);
        t.addProperty("gateway", gateway);
        t.addProperty("transactionId", "TXN" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        t.addProperty("orderId", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        t.addProperty("status", "PENDING");
        t.addProperty("giftName", r.get("GiftName"));
        t.addProperty("giftEmail", r.get("GiftEmail"));
        t.addProperty("giftPhone", r.get("GiftPhn"));
        return r.store.insert("transactions", t);
    }

    /** The user's transaction of that id (or order id); 404 when there is none. */
    private static JsonObject find(Request r, String id) {
        JsonObject user = r.user();
        for (JsonObject t : r.store.table("transactions").values()) {
            if (num(t, "userId") == num(user, "id") && !id.isEmpty()
                    && (str(t, "transactionId").equals(id) || str(t, "orderId").equals(id))) return t;
        }
        throw new ApiError(404, "No such transaction");
    }

    private static String requestTxn(Request r) {
        for (String f : new String[] {"transactionId", "txnid", "txnId", "orderId", "order_id", "session_id", "ORDERID"}) {
            if (!r.get(f).isEmpty()) return r.get(f);
        }
        return "";
    }

    /**
     * A SUCCESS row (set only by a test through the store) is recorded on its user as a
     * subscription to the exam's plan, once; returns whether the transaction is paid.
     */
    private static boolean settle(Store store, JsonObject t) {
        if (!"SUCCESS".equals(str(t, "status"))) return false;
        JsonObject user = store.row("users", num(t, "userId"));
        JsonArray subs = user.has("subscriptions") ? user.getAsJsonArray("subscriptions") : new JsonArray();
        for (JsonElement e : subs) {
            if (str(e.getAsJsonObject(), "transactionId").equals(str(t, "transactionId"))) return true;
        }
        JsonObject s = new JsonObject();
        s.addProperty("catId", num(t, "catId"));
        s.addProperty("bundleId", num(t, "bundleId"));
        // The app's readers: the course screen takes courseId as the plan (its courses' courseGroupId) and renews it
        // by that id; a chapter finds its course's plan (the bundleId it is handed) among bundleIds.
        s.addProperty("courseId", num(t, "bundleId"));
        JsonArray bundleIds = new JsonArray();
        bundleIds.add(str(t, "bundleId"));
        s.add("bundleIds", bundleIds);
        s.addProperty("transactionId", str(t, "transactionId"));
        s.addProperty("endDate", LocalDate.now().plusMonths(num(t, "months")).toString());
        subs.add(s);
        user.add("subscriptions", subs);
        // The plan holds every course of its exam: they count as bought (Store.canAccess).
        JsonArray bought = user.has("purchasedCourses") ? user.getAsJsonArray("purchasedCourses") : new JsonArray();
        for (JsonObject c : store.where("courses", "catId", str(t, "catId"))) {
            if (!Store.ids(user, "purchasedCourses").contains(num(c, "id"))) bought.add(num(c, "id"));
        }
        user.add("purchasedCourses", bought);
        return true;
    }

    /** PaymentOrder for Razorpay's checkout. */
    private static Object razorpayOrder(Request r) {
        JsonObject t = begin(r, "razorpay");
        JsonObject user = r.user();
        JsonObject out = new JsonObject();
        out.addProperty("amount", String.valueOf(Math.round(t.get("amount").getAsDouble() * 100)));
        out.addProperty("transactionId", str(t, "transactionId"));
        out.addProperty("orderId", str(t, "orderId"));
        out.addProperty("keyId", "rzp_stub_" + str(t, "catId"));
        out.addProperty("description", str(t, "title"));
        out.addProperty("email", str(user, "email"));
        out.addProperty("contact", str(user, "phoneNumber"));
        out.addProperty("udf1", str(t, "bundleId"));
        out.addProperty("udf2", str(t, "catId"));
        out.addProperty("udf3", str(t, "userId"));
        out.addProperty("udf4", str(t, "currency"));
        out.addProperty("udf5", str(t, "gateway"));
        return out;
    }

    /** token, payment and order ids: 200 only for a paid transaction; else 402, nothing recorded. */
    private static Object razorpayComplete(Request r) {
        JsonObject t = find(r, requestTxn(r));
        return settle(r.store, t) ? status(200, "Payment received") : status(402, "Payment not captured");
    }

    /** PayUBizData: the transaction and the request hash PayU checks (SHA-512 of its fields and the salt). */
    private static Object payuData(Request r, JsonObject t) {
        JsonObject user = r.user();
        String key = "payu-key-" + str(t, "catId");
        String amount = String.valueOf(t.get("amount").getAsDouble());
        String hashInput = String.join("|", key, str(t, "transactionId"), amount, str(t, "title"), str(user, "fullName"),
                str(user, "email"), str(t, "bundleId"), str(t, "catId"), "", "", "", "", "", "", "", "", "salt-" + str(t, "userId"));
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount);
        out.addProperty("key", key);
        out.addProperty("productInfo", str(t, "title"));
        out.addProperty("name", str(user, "fullName"));
        out.addProperty("email", str(user, "email"));
        out.addProperty("phone", str(user, "phoneNumber"));
        out.addProperty("txnId", str(t, "transactionId"));
        out.addProperty("udf1", str(t, "bundleId"));
        out.addProperty("udf2", str(t, "catId"));
        out.addProperty("hashString", sha512(hashInput));
        out.addProperty("status", str(t, "status"));
        return out;
    }

    private static String sha512(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** txnid and the payment's details (PaymentThrough, gift fields): kept on the transaction; status unchanged. */
    private static Object recordDetails(Request r) {
        JsonObject t = find(r, requestTxn(r));
        JsonObject details = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("apiKey")) details.addProperty(e.getKey(), e.getValue());
        }
        t.add("details", details);
        JsonObject out = status(200, "Details saved");
        out.addProperty("transactionId", str(t, "transactionId"));
        out.addProperty("paymentStatus", str(t, "status"));
        return out;
    }

    /** A PhonePe transaction: its id; no wallet page, as no wallet can take the payment. */
    private static Object phonePe(Request r) {
        JsonObject t = begin(r, "phonepe");
        JsonObject out = new JsonObject();
        out.addProperty("transactionId", str(t, "transactionId"));
        out.addProperty("transactionDetail", str(t, "transactionId"));
        out.addProperty("url", "");
        out.addProperty("sessionUrl", "");
        return out;
    }

    /** PayTmInitResponse: the order and a transaction token for the Paytm SDK. */
    private static Object paytmOrder(Request r) {
        JsonObject t = begin(r, "paytm");
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(t, "transactionId"));
        out.addProperty("mid", "VALMERIX" + str(t, "catId"));
        out.addProperty("amount", String.valueOf(t.get("amount").getAsDouble()));
        out.addProperty("callbackUrl", "");
        JsonObject body = new JsonObject();
        body.addProperty("txnToken", sha512(str(t, "transactionId") + str(t, "userId")).substring(0, 32));
        JsonObject answer = new JsonObject();
        answer.add("body", body);
        out.add("PaytmResponse", answer);
        return out;
    }

    /** What the Paytm SDK answered: kept; the payment counts only when the transaction is paid. */
    private static Object paytmResponse(Request r) {
        JsonObject t = find(r, requestTxn(r));
        recordDetails(r);
        return settle(r.store, t) ? status(200, "Payment received") : status(402, "Payment not received");
    }

    /** PayPal/Stripe: the transaction and its session (url / Stripe's sessionUrl); no checkout page exists for it. */
    private static Object gatewayPage(JsonObject t) {
        JsonObject out = status(200, "Order created");
        out.addProperty("transactionId", str(t, "transactionId"));
        out.addProperty("sessionId", str(t, "orderId"));
        out.addProperty("url", "");
        out.addProperty("sessionUrl", "");
        return out;
    }

    /** token, transactionId: TransactionDetails of the transaction; isSuccessful only when paid. */
    private static Object check(Request r) {
        JsonObject t = find(r, requestTxn(r));
        boolean paid = settle(r.store, t);
        JsonObject user = r.user();
        JsonObject out = status(paid ? 200 : 402, paid ? "Payment received" : "Payment not received");
        out.addProperty("transactionId", str(t, "transactionId"));
        out.addProperty("isSuccessful", paid);
        out.addProperty("status", str(t, "status"));
        out.addProperty("giftName", str(t, "giftName"));
        out.addProperty("email", str(t, "giftEmail"));
        out.addProperty("phone", str(t, "giftPhone"));
        out.addProperty("isGifted", !str(t, "giftEmail").isEmpty());
        out.add("userData", r.store.userData(user, r.get("token")));
        return out;
    }

    /** token, transactionId, reason: the pending transaction becomes CANCELLED with the reason. */
    private static Object cancel(Request r) {
        JsonObject t = find(r, requestTxn(r));
        if ("PENDING".equals(str(t, "status"))) t.addProperty("status", "CANCELLED");
        t.addProperty("reason", r.get("reason"));
        return status(200, "Recorded");
    }
}
