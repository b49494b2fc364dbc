// Stands in for the backend's start and sign-in endpoints: password, phone/OTP, social sign-in and
// sign-up, session (token) checks, the user's profile and settings, currency and the device limit.
package com.valmerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.valmerix.stubserver.Store.array;
import static com.valmerix.stubserver.Store.num;
import static com.valmerix.stubserver.Store.status;
import static com.valmerix.stubserver.Store.str;

final class SignInEndpoints {
    private SignInEndpoints() {
    }

    static void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("SignIn", SignInEndpoints::signIn);
        routes.put("tokenLogin", SignInEndpoints::tokenLogin);
        routes.put("GetUserInfo", SignInEndpoints::userInfo);
        routes.put("signUp", SignInEndpoints::signUp);
        routes.put("SocialLogin_v2", SignInEndpoints::socialLogin);
        routes.put("GenerateOTP_Login", SignInEndpoints::generateOtpLogin);
        routes.put("LoginWithPhone_OTP", SignInEndpoints::loginWithPhoneOtp);
        routes.put("GenerateCode", SignInEndpoints::generateCode);
        routes.put("ValidateOTP", SignInEndpoints::validateOtp);
        routes.put("GetSharedPreference", SignInEndpoints::sharedPreferences);
        routes.put("GetCurrencyTypeAndSymbol", SignInEndpoints::currency);
        routes.put("getServerKeys", SignInEndpoints::serverKeys);
        routes.put("checkDeviceUseAllowed", SignInEndpoints::checkDevice);
        routes.put("UserDeviceDetailsByAndroidId", SignInEndpoints::lastLoginOnDevice);
        routes.put("User_IsPasswordSet", SignInEndpoints::isPasswordSet);
        routes.put("addPassword", SignInEndpoints::addPassword);
        routes.put("changePassword", SignInEndpoints::changePassword);
        routes.put("updateUserPhone", SignInEndpoints::updatePhone);
        routes.put("updateProfile", SignInEndpoints::updateProfile);
        routes.put("updatechapterpercentage", SignInEndpoints::chapterCompletion);
    }

    /** A refused sign-in in the UserData shape: the app treats a user id of 0 and no token as failure. */
    private static JsonObject refused(int code, String message) {
        JsonObject out = status(code, message);
        out.addProperty("userId", 0);
        out.addProperty("token", "");
        return out;
    }

    private static JsonObject signedIn(Request r, JsonObject user) {
        JsonObject data = r.store.userData(user, r.store.issueToken(user));
        data.addProperty("isCourseJoined", num(data, "courseCount") > 0); // the phone/OTP sign-ins route on it
        return withPicture(r, data);
    }

    /** A user without a picture of their own gets the default one by gender ("mdefault"/"fdefault"), as the app expects a URL. */
    private static JsonObject withPicture(Request r, JsonObject data) {
        if (str(data, "profileImage").isEmpty()) {
            data.addProperty("profileImage", r.baseUrl + "files/" + ("f".equals(str(data, "gender")) ? "f" : "m") + "default.png");
        }
        return data;
    }

    /** userName (email or phone) and Password. */
    private static Object signIn(Request r) {
        String name = r.get("userName").trim();
        JsonObject user = r.store.userByEmail(name);
        if (user == null) user = r.store.userByPhone(name, null);
        String password = str(user, "password");
        if (user == null || password.isEmpty() || !password.equals(r.get("Password"))) {
            return refused(401, "Incorrect email or password");
        }
        user.addProperty("isNewUser", false);
        return signedIn(r, user);
    }

    /** Renews the signed-in user's data for the token it holds; an unknown token answers 401. */
    private static Object tokenLogin(Request r) {
        return withPicture(r, r.store.userData(r.user(), r.get("token")));
    }

    private static Object userInfo(Request r) {
        return withPicture(r, r.store.userData(r.user(), r.get("token")));
    }

    /** FullName, Email, Password, PhoneNumber, Gender: adds the user and signs them in (402 for an email with an account: the app offers login). */
    private static Object signUp(Request r) {
        String email = r.get("Email").trim();
        String password = r.get("Password");
        String name = r.get("FullName").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refused(400, "Please enter a valid email");
        if (password.isEmpty()) return refused(400, "Please enter a password");
        if (name.isEmpty()) return refused(400, "Please enter your name");
        if (r.store.userByEmail(email) != null) throw new ApiError(402, "An account with this email already exists");
        JsonObject user = newUser(r, email, name);
        user.addProperty("password", password);
        user.addProperty("gender", r.get("Gender"));
        user.addProperty("phoneNumber", r.get("PhoneNumber").trim());
        return signedIn(r, user);
    }

    private static JsonObject newUser(Request r, String email, String fullName) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("fullName", fullName);
        user.addProperty("countryCode", str(r.store.settings(), "defaultCountryCode"));
        user.addProperty("phoneVerified", false);
        user.addProperty("isNewUser", true);
        user.addProperty("joiningDate", java.time.LocalDate.now().toString());
        user.add("courses", new JsonArray());
        user.add("categories", new JsonArray());
        user.add("devices", new JsonArray());
        user.add("preferences", new JsonObject());
        return r.store.insert("users", user);
    }

    /**
     * email, first_name, last_name, pic_big, socialUserID, userType. The identity comes from the
     * device's sign-in provider; an unknown email gets a new account without a password.
     */
    private static Object socialLogin(Request r) {
        String email = r.get("email").trim();
        if (email.isEmpty()) return refused(400, "The sign-in provider gave no account");
        JsonObject user = r.store.userByEmail(email);
        if (user == null) {
            String name = (r.get("first_name") + " " + r.get("last_name")).trim();
            user = newUser(r, email, name.isEmpty() ? r.get("socialUserID") : name);
            user.addProperty("profileImage", r.get("pic_big"));
        } else {
            user.addProperty("isNewUser", false);
        }
        user.addProperty("socialType", r.get("userType"));
        return signedIn(r, user);
    }

    /** phoneNumber, countryCode: sends a code to a number that has an account (400 when none). */
    private static Object generateOtpLogin(Request r) {
        String phone = r.get("phoneNumber").trim();
        String code = r.get("countryCode").trim();
        JsonObject user = r.store.userByPhone(phone, code);
        if (user == null) return status(400, "We couldn't find an account for this number");
        String key = r.store.newOtp(true, num(user, "id"), phone, code);
        JsonObject out = status(200, key);
        out.addProperty("securityCode", key);
        return out;
    }

    /** otp, securityKey, phoneNumber, c_code: signs in when the code matches (402 when it doesn't). */
    private static Object loginWithPhoneOtp(Request r) {
        String key = r.get("securityKey");
        Store.Otp otp = r.store.otp(key);
        if (otp == null || !otp.forLogin) return refused(400, "This code has expired, please ask for a new one");
        String phone = r.get("phoneNumber").trim();
        if (!phone.isEmpty() && !phone.replaceAll("\\D", "").equals(otp.phone.replaceAll("\\D", ""))) {
            return refused(400, "This code was sent to another number");
        }
        if (!otp.code.equals(r.get("otp").trim())) return refused(402, "Wrong OTP");
        r.store.useOtp(key);
        JsonObject user = r.store.row("users", otp.userId);
        user.addProperty("isNewUser", false);
        user.addProperty("phoneVerified", true);
        return signedIn(r, user);
    }

    /**
     * token, ab_aa, ab_bb (the number and country code as the app encodes them, kept as they come):
     * sends a code to check the signed-in user's phone.
     */
    private static Object generateCode(Request r) {
        JsonObject user = r.user();
        String phone = r.get("ab_aa");
        if (phone.isEmpty()) return status(400, "Please enter a valid phone number");
        String key = r.store.newOtp(false, num(user, "id"), phone, r.get("ab_bb"));
        JsonObject out = status(200, key);
        out.addProperty("securityCode", key);
        return out;
    }

    /** token, otp, securityKey: checks a code made by GenerateCode for this user (402 when wrong). */
    private static Object validateOtp(Request r) {
        JsonObject user = r.user();
        String key = r.get("securityKey");
        Store.Otp otp = r.store.otp(key);
        if (otp == null || otp.forLogin || otp.userId != num(user, "id")) return status(400, "This code has expired, please ask for a new one");
        if (!otp.code.equals(r.get("otp").trim())) return status(402, "Wrong OTP");
        r.store.useOtp(key);
        user.addProperty("phoneVerified", true);
        return status(200, "Your phone number is verified");
    }

    /** The user's saved settings as events [{key, value}]. */
    private static Object sharedPreferences(Request r) {
        JsonObject user = r.user();
        JsonArray events = new JsonArray();
        JsonObject preferences = user.has("preferences") ? user.getAsJsonObject("preferences") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : preferences.entrySet()) {
            JsonObject event = new JsonObject();
            event.addProperty("key", entry.getKey());
            event.add("value", entry.getValue());
            events.add(event);
        }
        JsonObject out = status(200, "");
        out.add("events", events);
        return out;
    }

    /** The currency of the user's country, with the referral reward converted into it. */
    private static Object currency(Request r) {
        JsonObject user = r.user();
        JsonArray currencies = r.store.seed.getAsJsonArray("currencies");
        JsonObject chosen = currencies.get(0).getAsJsonObject();
        for (JsonElement c : currencies) {
            if (str(c.getAsJsonObject(), "countryCode").equals(str(user, "countryCode"))) chosen = c.getAsJsonObject();
        }
        double rate = Double.parseDouble(str(chosen, "conversionRate"));
        double reward = num(r.store.settings(), "referralReward") / rate;
        JsonObject out = status(200, "");
        out.addProperty("currency", str(chosen, "currencySymbol"));
        out.addProperty("currencySymbol", str(chosen, "currencySymbol"));
        out.addProperty("currencyCode", str(chosen, "currencyCode"));
        out.addProperty("conversionRate", str(chosen, "conversionRate"));
        out.addProperty("conversionamount", new java.text.DecimalFormat("0.##").format(reward));
        return out;
    }

    /** The Google client ids the app asks for before sign-up (ClientDataClass). */
    private static Object serverKeys(Request r) {
        return r.store.seed.getAsJsonObject("serverKeys").deepCopy();
    }

    /**
     * androidId, brand, model...: a device already used by the account is allowed; a new one is
     * added while the account has fewer devices than its limit, else refused.
     */
    private static Object checkDevice(Request r) {
        JsonObject user = r.user();
        String device = r.get("androidId").trim();
        if (device.isEmpty()) device = (r.get("brand") + "/" + r.get("model") + "/" + r.get("manufacturer")).trim();
        JsonArray devices = array(user, "devices");
        long limit = user.has("deviceLimit") ? num(user, "deviceLimit") : num(r.store.settings(), "deviceLimit");
        boolean known = false;
        for (JsonElement d : devices) known |= d.getAsString().equals(device);
        boolean allowed = known || devices.size() < limit;
        if (allowed && !known) devices.add(device);
        JsonObject out = status(200, allowed ? "" : "This account is already in use on " + limit + " devices");
        out.addProperty("isDeviceAllowed", allowed);
        out.addProperty("isAllowed", allowed);
        out.addProperty("deviceCount", devices.size());
        out.addProperty("deviceLimit", limit);
        return out;
    }

    /** androidId: the account last used on this device ("continue as"); none answers userId 0. */
    private static Object lastLoginOnDevice(Request r) {
        String device = r.get("androidId").trim();
        JsonObject found = null;
        for (JsonObject u : r.store.table("users").values()) {
            for (JsonElement d : array(u, "devices")) {
                if (!device.isEmpty() && d.getAsString().equals(device)) found = u;
            }
        }
        if (found == null) return refused(404, "No account has used this device");
        found.addProperty("isNewUser", false);
        return signedIn(r, found);
    }

    /** token: whether the account has a password (one made by a social or phone sign-in has none). */
    private static Object isPasswordSet(Request r) {
        JsonObject out = status(200, "");
        out.addProperty("isPasswordSet", !str(r.user(), "password").isEmpty());
        return out;
    }

    /** token, newPassword: sets a password on an account that signed in without one. */
    private static Object addPassword(Request r) {
        JsonObject user = r.user();
        String password = r.get("newPassword");
        if (password.length() < 5) return status(400, "Please enter a password of at least 5 characters");
        user.addProperty("password", password);
        return status(200, "Your password is set");
    }

    /** token, oldPassword, newPassword: the answer is the message itself (a JSON string). */
    private static Object changePassword(Request r) {
        JsonObject user = r.user();
        if (!str(user, "password").equals(r.get("oldPassword"))) throw new ApiError(400, "Your old password is incorrect");
        String password = r.get("newPassword");
        if (password.length() < 5) throw new ApiError(400, "Please enter a password of at least 5 characters");
        user.addProperty("password", password);
        return "Your password is changed";
    }

    /** token, Phone ("countryCode-number", checked by ValidateOTP before): saved on the account. */
    private static Object updatePhone(Request r) {
        JsonObject user = r.user();
        String phone = r.get("Phone").trim();
        int dash = phone.indexOf('-');
        String number = phone.substring(dash + 1).trim();
        if (number.replaceAll("\\D", "").length() < 6) return status(400, "Please enter a valid phone number");
        if (dash > 0) user.addProperty("countryCode", phone.substring(0, dash).replace("+", "").trim());
        user.addProperty("phoneNumber", number);
        return status(200, "Your phone number is saved");
    }

    /** token, FullName, About (empty: kept as it is): saved on the account, so the next sign-in shows them. */
    private static Object updateProfile(Request r) {
        JsonObject user = r.user();
        String name = r.get("FullName").trim();
        if (name.isEmpty()) return status(400, "Please enter your name");
        user.addProperty("fullName", name);
        if (!r.get("About").trim().isEmpty()) user.addProperty("about", r.get("About").trim());
        return status(200, "Your profile is updated");
    }

    /**
     * token, chapterdata (a JSON list the app sends, "" to only read): the user's stored completion list, with the time
     * it was sent (a chapter's details held from before are then out of date).
     */
    private static Object chapterCompletion(Request r) {
        JsonObject user = r.user();
        String sent = r.get("chapterdata").trim();
        if (sent.startsWith("[")) {
            user.add("chapterCompletion", com.google.gson.JsonParser.parseString(sent));
            user.addProperty("chapterCompletionTime", java.time.LocalDateTime.now().toString());
        }
        return user.has("chapterCompletion") ? user.get("chapterCompletion") : new JsonArray();
    }
}
