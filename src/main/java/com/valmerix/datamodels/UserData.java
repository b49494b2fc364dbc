/*
 * Holds one user's profile, account flags, course lists and plan data as public fields filled from
 * the server, three of them under JSON keys renamed by @SerializedName. Most methods return a
 * field unchanged, and many names alias one field: courses, cachedList, profileImage and
 * subscriptions are each read through several methods. A few checks are derived, such as
 * hasActivePlan from isSubscribed and the subscriptions list. A set of reset methods clears groups
 * of fields in place: resetLocal clears plan and purchases, while refresh, refreshData, resetData
 * and commit only drop cachedList. Nothing here saves the object or talks to the server.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Gson model of the server's answer: fields as the app reads them. */
public class UserData {
    /**
     * setCachedList, setCachedInfo, setCategoryList and setExtraInfo all replace this one
     * reference. resetState, resetData, refresh, refreshData and commit set it to null, so every
     * alias reads null afterwards.
     */
    public ArrayList<CourseItem> cachedList;
    public String userName;
    /**
     * isAnonymous and isProfileComplete both read this and name; with a name but no e-mail, both
     * return false.
     */
    public String email;
    public String statusText;
    /** The server's status code on a refused sign-in (402: wrong code). */
    public int status;
    public boolean active;
    public String token;
    public String lastActiveSession;
    public String primaryCategoryName;
    /**
     * Separate from id below; getUserId and getId read different fields.
     */
    public long userId;
    public String name;
    public boolean isNumberVerified;
    /**
     * Gson fills isVerified from the JSON key "verified"; without the annotation it would look for
     * a key named isVerified. The same holds for phoneVerified below and subscribed further down.
     */
    @SerializedName("verified")
    public boolean isVerified;
    @SerializedName("phoneVerified")
    public boolean isPhoneVerified;
    public String countryCode;
    public int userType;
    public boolean isInfinityActive;
    public String title;
    public String value;
    public long id;
    public boolean isLoggedIn;
    /**
     * Besides the server's value, setSubscribed and resetPlan change it locally, and hasActivePlan
     * reads it.
     */
    @SerializedName("subscribed")
    public boolean isSubscribed;
    /** Whether the referral card offers the Refer action. */
    public boolean isReferralEnabled;
    public boolean isReferralEnabled() { return isReferralEnabled; }
    public String phoneNumber;
    public String subscriptionPlan;
    public String subscriptionValidity;
    /**
     * getCourses, getCourseItems, getUserCourses and getCourseList return this same list;
     * hasCourses counts null and empty alike as no courses.
     */
    public ArrayList<CourseItem> courses;
    public String mobile;
    public String totalEmoney;
    public boolean isInfinityMember;
    public int loginCount;
    public String firstName;
    public String country;
    public String profileImage;
    public boolean isFollowable;
    public String emoney;
    public int totalCount;
    public String about;
    public boolean isFollowing;
    public int responseCode;
    public String message;
    public CourseDictionary courseDictionary;
    public String sessionId;
    public String categoryName;
    public int signupType;
    public boolean isNewUser;
    public boolean isKidsUser;
    public String fullName;
    public boolean isCourseJoined;
    public int courseStatus;
    public String image;
    /**
     * hasActivePlan treats a non-empty list as an active plan even when isSubscribed is false.
     * resetPlan empties this same list object, so every holder of the reference sees it cleared.
     */
    public ArrayList<CourseItem> subscriptions;
    /** The user's bundles, each with the bundle ids it holds (the purchases list compares them). */
    public ArrayList<UserBundle> bundleList;

    public ArrayList<UserBundle> getBundleList() {
        return bundleList;
    }

    /**
     * bundleIds starts as an empty list, so a fresh UserBundle gives an empty list rather than
     * null until the field is reassigned.
     */
    public static class UserBundle {
        public ArrayList<String> bundleIds = new ArrayList<>();
    }
    public ArrayList<CourseItem> categories;
    public boolean isPremium;
    public ArrayList<CourseItem> purchasedCourses;
    public boolean isPhnVerify;
    public boolean passwordSet;
    public com.valmerix.model.ShowFutureAdCat showFutureAdCat;
    public int courseCount;
    public int followersCount;
    public int followingCount;
    public String joiningDate;
    public boolean isFollowBack;
    /** Whether the discuss-questions screen shows its back button for this user (server field). */
    public boolean canGoBack;

    public boolean canGoBack() {
        return canGoBack;
    }

    public ArrayList<CourseItem> getCachedList() {
        return cachedList;
    }

    public void setCachedList(ArrayList<CourseItem> cachedList) {
        this.cachedList = cachedList;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns 0, the int default, when the answer had no status.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Same field as isActive(); setActive and resetState change it.
     */
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getToken() {
        return token;
    }

    public String getLastActiveSession() {
        return lastActiveSession;
    }

    public String getPrimaryCategoryName() {
        return primaryCategoryName;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isNumberVerified() {
        return isNumberVerified;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isInfinityActive() {
        return isInfinityActive;
    }

    /** Server flag: the Learn tab shows "View all" on its recently viewed list. */
    public boolean isRecentViewAllEnabled;

    public boolean isRecentViewAllEnabled() {
        return isRecentViewAllEnabled;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public long getId() {
        return id;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSubscriptionPlan() {
        return subscriptionPlan;
    }

    /** The current plan under the name the purchase check uses (TransactionDetailsCallback clears it before saving the user). */
    public String getCurrentSubscription() { return subscriptionPlan; }
    /**
     * Writes subscriptionPlan, so getSubscriptionPlan and getCurrentSubscription both see the new
     * plan; resetPlan sets it back to null.
     */
    public void setCurrentSubscription(String plan) { subscriptionPlan = plan; }

    public String getSubscriptionValidity() {
        return subscriptionValidity;
    }

    public ArrayList<CourseItem> getCourses() {
        return courses;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTotalEmoney() {
        return totalEmoney;
    }

    public boolean isInfinityMember() {
        return isInfinityMember;
    }

    /**
     * Sets only isInfinityMember; the no-argument setInfinityMember below also sets
     * isInfinityActive.
     */
    public void setInfinityMember(boolean isInfinityMember) {
        this.isInfinityMember = isInfinityMember;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCountry() {
        return country;
    }

    public boolean academicInfoHidden;
    public String designation;
    public String institute;
    public String city;

    /**
     * getUserImage, getProfileImageUrl, getProfileImage and profileImage() all return
     * profileImage; setProfileImageUrl is the only method that writes it.
     */
    public String getUserImage() { return profileImage; }

    public boolean studyActivityEnabled;

    public boolean isStudyActivityEnabled() { return studyActivityEnabled; }

    public boolean isAcademicInfoHidden() { return academicInfoHidden; }

    public String getProfileImageUrl() { return profileImage; }

    public void setProfileImageUrl(String url) { profileImage = url; }

    public String getProfileImage() {
        return profileImage;
    }

    public boolean isFollowable() {
        return isFollowable;
    }

    public void setFollowable(boolean isFollowable) {
        this.isFollowable = isFollowable;
    }

    public String getEmoney() {
        return emoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getAbout() {
        return about;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public CourseDictionary getCourseDictionary() {
        return courseDictionary;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSignupType() {
        return signupType;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isKidsUser() {
        return isKidsUser;
    }

    public String getFullName() {
        return fullName;
    }

    /** The name a class answer shows for its author (ClassAnswersFragment). */
    public String getDisplayName() {
        return fullName;
    }

    public boolean isCourseJoined() {
        return isCourseJoined;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<CourseItem> getSubscriptions() {
        return subscriptions;
    }

    public ArrayList<CourseItem> getCategories() {
        return categories;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public ArrayList<CourseItem> getPurchasedCourses() {
        return purchasedCourses;
    }

    public boolean isPhnVerify() {
        return isPhnVerify;
    }

    public boolean getPasswordSet() {
        return passwordSet;
    }

    public com.valmerix.model.ShowFutureAdCat getShowFutureAdCat() {
        return showFutureAdCat;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public boolean isFollowBack() {
        return isFollowBack;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Checks phoneNumber only, never mobile. null and "" both give false, while " " gives true
     * because the value is not trimmed.
     */
    public boolean hasPhoneNumber() {
        return phoneNumber != null && !phoneNumber.isEmpty();
    }

    public boolean hasMobileNumber() {
        // Delegates, so it also ignores the mobile field.
        return hasPhoneNumber();
    }

    /** A guest uses the app without a signed-in session. */
    public boolean isGuest() { return !isLoggedIn; }

    /** An anonymous user has neither a name nor an e-mail address on record. */
    public boolean isAnonymous() { return (name == null || name.isEmpty()) && (email == null || email.isEmpty()); }

    /** A complete profile has a name and an e-mail address. */
    public boolean isProfileComplete() { return name != null && !name.isEmpty() && email != null && !email.isEmpty(); }

    public boolean hasCourses() {
        return courses != null && !courses.isEmpty();
    }

    public boolean hasJoinedCourse() {
        return hasCourses();
    }

    /** The user chose to hide the e-money balance. */
    public boolean isMoneyHidden;

    public boolean isMoneyHidden() {
        return isMoneyHidden;
    }

    /** A user with an active plan. */
    public boolean isProUser() {
        return hasActivePlan();
    }

    /**
     * Example: isSubscribed false with a subscriptions list of one item gives true, while
     * isSubscribed false with a null or empty list gives false. isProUser delegates here.
     */
    public boolean hasActivePlan() {
        return isSubscribed || (subscriptions != null && !subscriptions.isEmpty());
    }

    /**
     * Reads isInfinityMember only, so a user with isInfinityActive true but isInfinityMember false
     * gets false.
     */
    public boolean hasUnlimitedAccess() {
        return isInfinityMember;
    }

    public ArrayList<CourseItem> subscribedCategories() {
        return subscriptions;
    }

    /**
     * Sets both infinity flags together, the same pair that resetPlan clears together;
     * markInfinityMember calls this.
     */
    public void setInfinityMember() {
        isInfinityMember = true;
        isInfinityActive = true;
    }

    public void markInfinityMember() {
        setInfinityMember();
    }

    public void markPasswordSet() {
        passwordSet = true;
    }

    /** An unsubscribed user keeps no plan. */
    public void resetPlan() {
        isSubscribed = false;
        isInfinityMember = false;
        isInfinityActive = false;
        subscriptionPlan = null;
        subscriptionValidity = null;
        // A null list stays null. A non-null one is emptied in place rather than replaced, so
        // references held elsewhere see no entries.
        if (subscriptions != null) subscriptions.clear();
    }

    public void resetPurchases() {
        // Empties the existing list in place; null is left as null.
        if (purchasedCourses != null) purchasedCourses.clear();
    }

    /** An inactive user: no status text and no cached course list. */
    public void resetState() {
        // Uses an empty string, not null, so getStatusText stays non-null after a reset.
        statusText = "";
        active = false;
        cachedList = null;
    }

    public void resetData() {
        cachedList = null;
    }

    /** Drops what was derived from the last answer, so the next read takes the server's. */
    public void refresh() {
        cachedList = null;
    }

    public void refreshData() {
        refresh();
    }

    /** 1 for an account the sign-in just created. */
    public int getIsNewUser() {
        // true gives 1, false gives 0; getNewUserFlag returns the same number.
        return isNewUser ? 1 : 0;
    }

    public int getNewUserFlag() {
        return getIsNewUser();
    }

    /** An unsubscribed user's plan and purchases are dropped locally. */
    public void resetLocal() {
        // The two resets touch disjoint fields, so their order does not change the result.
        resetPlan();
        resetPurchases();
    }

    /**
     * Only nulls cachedList through refresh; nothing is sent or stored.
     */
    public void commit() {
        refresh();
    }

    /** The enrolled courses (the server's "courses") under the names other screens read them by. */
    public ArrayList<CourseItem> getCourseItems() {
        return courses;
    }

    public ArrayList<CourseItem> getUserCourses() {
        return courses;
    }

    public ArrayList<CourseItem> getCourseList() {
        return courses;
    }

    /** The plans bought (UserCacheManager.hasItems: unlimited access, an active purchase, no offer banner). */
    public ArrayList<CourseItem> getItems() {
        return subscriptions;
    }

    /** The locally cached list, under the names the payment resolvers clear it by before saving. */
    public ArrayList<CourseItem> getCachedInfo() {
        return cachedList;
    }

    /**
     * Replaces the same cachedList reference that getCachedList, getCategoryList and getExtraInfo
     * return, so a list set here is read back under every alias.
     */
    public void setCachedInfo(ArrayList<CourseItem> cachedInfo) {
        cachedList = cachedInfo;
    }

    public ArrayList<CourseItem> getCategoryList() {
        return cachedList;
    }

    public void setCategoryList(ArrayList<CourseItem> categoryList) {
        cachedList = categoryList;
    }

    public ArrayList<CourseItem> getExtraInfo() {
        return cachedList;
    }

    public void setExtraInfo(ArrayList<CourseItem> extraInfo) {
        cachedList = extraInfo;
    }

    /** The feed list's short accessors (FeedAdapter). */
    public String profileImage() { return profileImage; }

    /**
     * Same field as getFullName() and getDisplayName().
     */
    public String fullName() { return fullName; }
}
