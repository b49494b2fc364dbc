/*
 * Loads a set of on/off flags from three SharedPreferences stores into one object, lets callers
 * change them in memory, and writes them back to the same keys. The one-argument constructor reads
 * the private "show_demo" store, the app's default preference store and the "apprater" store, and
 * takes false for any absent key. Setters change only fields, and saveSettings then copies every
 * field back, so the intended order is construct, set, save. enableDemoDefaults is a static
 * shortcut that turns on every "show_demo" flag and the "apprater" flag without building an
 * instance. The Gson annotations let the same fields travel as JSON under names equal to the field
 * names.
 */
package com.valmerix.datamodels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import android.content.ContextWrapper;

/**
 * Silences Android lint's check on SharedPreferences.Editor.commit() calls whose boolean result is
 * unused, which is how enableDemoDefaults calls it.
 */
@SuppressLint("ApplySharedPref")
public final class DemoSettings {
    /**
     * demoReport through demoHaveDoubt are kept in the "show_demo" store, each under a snake_case
     * key such as "demo_report". The constructor, enableDemoDefaults and saveSettings must spell
     * each key identically, or a value will not survive a save and reload.
     */
    @SerializedName("demoReport")
    @Expose
    private boolean demoReport;

    /**
     * This is the only flag stored as an int rather than a boolean, under "demo_phone_rotate_new".
     * If a boolean were ever stored under that key, the constructor's getInt read would throw
     * ClassCastException.
     */
    @SerializedName("demoPhoneRotate")
    @Expose
    private boolean demoPhoneRotate;

    @SerializedName("demoCourseContent")
    @Expose
    private boolean demoCourseContent;

    @SerializedName("demoImproveCourse")
    @Expose
    private boolean demoImproveCourse;

    @SerializedName("demoLeaveCourse")
    @Expose
    private boolean demoLeaveCourse;

    @SerializedName("demoContacts")
    @Expose
    private boolean demoContacts;

    @SerializedName("demoWriteUp")
    @Expose
    private boolean demoWriteUp;

    @SerializedName("demoForumRules")
    @Expose
    private boolean demoForumRules;

    @SerializedName("demoSearchContent")
    @Expose
    private boolean demoSearchContent;

    @SerializedName("demoSearchCourse")
    @Expose
    private boolean demoSearchCourse;

    @SerializedName("demoSearchPeople")
    @Expose
    private boolean demoSearchPeople;

    @SerializedName("demoSearchTest")
    @Expose
    private boolean demoSearchTest;

    /**
     * Its key is "demo_sub_course", with an underscore, while the four fields below use
     * "demo_subcourse_..." without one.
     */
    @SerializedName("demoSubCourse")
    @Expose
    private boolean demoSubCourse;

    @SerializedName("demoSubCourseAll")
    @Expose
    private boolean demoSubCourseAll;

    @SerializedName("demoSubCourseDocs")
    @Expose
    private boolean demoSubCourseDocs;

    @SerializedName("demoSubCourseTests")
    @Expose
    private boolean demoSubCourseTests;

    @SerializedName("demoSubCourseVideo")
    @Expose
    private boolean demoSubCourseVideo;

    @SerializedName("demoAnswer")
    @Expose
    private boolean demoAnswer;

    @SerializedName("demoUpvote")
    @Expose
    private boolean demoUpvote;

    @SerializedName("demoInvite")
    @Expose
    private boolean demoInvite;

    @SerializedName("demoStudyGroup")
    @Expose
    private boolean demoStudyGroup;

    @SerializedName("demoRecentlyViewed")
    @Expose
    private boolean demoRecentlyViewed;

    @SerializedName("demoEnrolledCourses")
    @Expose
    private boolean demoEnrolledCourses;

    @SerializedName("demoRecommendedCourses")
    @Expose
    private boolean demoRecommendedCourses;

    @SerializedName("demoTrendingTests")
    @Expose
    private boolean demoTrendingTests;

    @SerializedName("demoRecentContent")
    @Expose
    private boolean demoRecentContent;

    @SerializedName("demoLeaveLearn")
    @Expose
    private boolean demoLeaveLearn;

    @SerializedName("demoDynamicTest")
    @Expose
    private boolean demoDynamicTest;

    @SerializedName("demoContactChat")
    @Expose
    private boolean demoContactChat;

    @SerializedName("demoLearnTab")
    @Expose
    private boolean demoLearnTab;

    @SerializedName("demoDiscussTab")
    @Expose
    private boolean demoDiscussTab;

    @SerializedName("demoProfileTab")
    @Expose
    private boolean demoProfileTab;

    @SerializedName("demoHaveDoubt")
    @Expose
    private boolean demoHaveDoubt;

    /**
     * userActivationReadDoc through hasOpenedEditProfile live in the app's default preference
     * store rather than in "show_demo". enableDemoDefaults leaves them untouched.
     */
    @SerializedName("userActivationReadDoc")
    @Expose
    private boolean userActivationReadDoc;

    @SerializedName("userActivationAttemptTest")
    @Expose
    private boolean userActivationAttemptTest;

    @SerializedName("userActivationWatchVideo")
    @Expose
    private boolean userActivationWatchVideo;

    @SerializedName("userActivationDynamicTest")
    @Expose
    private boolean userActivationDynamicTest;

    @SerializedName("userActivationExploreCourse")
    @Expose
    private boolean userActivationExploreCourse;

    /**
     * This flag is read and written back like its neighbours, so saveSettings stores whatever
     * value the constructor or Gson left here.
     */
    @SerializedName("userActivationExploreOffer")
    @Expose
    private boolean userActivationExploreOffer;

    @SerializedName("userActivationCourse")
    @Expose
    private boolean userActivationCourse;

    /**
     * It is stored under the upper-case key "USER_ACTIVATION_COMPLETE_NEW". Preference keys are
     * case-sensitive, so a lower-case spelling would read a different, absent entry and give
     * false.
     */
    @SerializedName("userActivationComplete")
    @Expose
    private boolean userActivationComplete;

    /**
     * Its key carries a "pref_" prefix that the other activation keys lack.
     */
    @SerializedName("hasOpenedEditProfile")
    @Expose
    private boolean hasOpenedEditProfile;

    /**
     * This is the one flag kept in the separate "apprater" store, under "dontaskagain".
     */
    @SerializedName("dontAskRating")
    @Expose
    private boolean dontAskRating;

    /**
     * Takes a snapshot of the stored values at construction time. Changes made to the stores
     * elsewhere afterwards are not seen here, and a later saveSettings on this object writes the
     * snapshot back over them. On a fresh install every key is absent, so every field starts
     * false.
     */
    public DemoSettings(ContextWrapper context) {
        // The same store name is opened again in enableDemoDefaults and saveSettings, so all three
        // work on one private file.
        SharedPreferences showDemo = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        demoReport = showDemo.getBoolean("demo_report", false);
        boolean showPhoneRotate = false;
        // An absent key yields 0, and 0 fails this test, so the flag comes out true only when a
        // positive int is stored. saveSettings writes only 3 or 0 here, and enableDemoDefaults
        // writes 3.
        if (showDemo.getInt("demo_phone_rotate_new", 0) > 0)
            showPhoneRotate = true;
        demoPhoneRotate = showPhoneRotate;
        demoCourseContent = showDemo.getBoolean("demo_course_content", false);
        demoImproveCourse = showDemo.getBoolean("demo_improve_course", false);
        demoLeaveCourse = showDemo.getBoolean("demo_leave_course", false);
        demoContacts = showDemo.getBoolean("demo_contacts", false);
        demoWriteUp = showDemo.getBoolean("demo_write_up", false);
        demoForumRules = showDemo.getBoolean("demo_forum_rules", false);
        demoSearchContent = showDemo.getBoolean("demo_search_content", false);
        demoSearchCourse = showDemo.getBoolean("demo_search_course", false);
        demoSearchTest = showDemo.getBoolean("demo_search_test", false);
        demoSearchPeople = showDemo.getBoolean("demo_search_people", false);
        demoSubCourse = showDemo.getBoolean("demo_sub_course", false);
        demoSubCourseAll = showDemo.getBoolean("demo_subcourse_all", false);
        demoSubCourseDocs = showDemo.getBoolean("demo_subcourse_docs", false);
        demoSubCourseTests = showDemo.getBoolean("demo_subcourse_tests", false);
        demoSubCourseVideo = showDemo.getBoolean("demo_subcourse_video", false);
        demoAnswer = showDemo.getBoolean("demo_answer", false);
        demoUpvote = showDemo.getBoolean("demo_upvote", false);
        demoInvite = showDemo.getBoolean("demo_invite", false);
        demoStudyGroup = showDemo.getBoolean("demo_study_group", false);
        demoRecentlyViewed = showDemo.getBoolean("demo_recently_viewed", false);
        demoEnrolledCourses = showDemo.getBoolean("demo_enrolled_courses", false);
        demoRecommendedCourses = showDemo.getBoolean("demo_recommended_courses", false);
        demoTrendingTests = showDemo.getBoolean("demo_trending_tests", false);
        demoRecentContent = showDemo.getBoolean("demo_recent_content", false);
        demoLeaveLearn = showDemo.getBoolean("demo_leave_learn", false);
        demoDynamicTest = showDemo.getBoolean("demo_dynamic_test", false);
        demoContactChat = showDemo.getBoolean("demo_contact_chat", false);
        demoLearnTab = showDemo.getBoolean("demo_learn_tab",false);
        demoDiscussTab = showDemo.getBoolean("demo_discuss_tab",false);
        demoProfileTab = showDemo.getBoolean("demo_profile_tab",false);
        demoHaveDoubt = showDemo.getBoolean("demo_have_doubt", false);

        // This switches to the app's default preference store for the activation and edit-profile
        // flags. saveSettings writes them back to the same store.
        SharedPreferences pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        userActivationReadDoc = pref.getBoolean("user_activation_read_doc", false);
        userActivationAttemptTest = pref.getBoolean("user_activation_attempt_test", false);
        userActivationWatchVideo = pref.getBoolean("user_activation_watch_video", false);
        userActivationDynamicTest = pref.getBoolean("user_activation_dynamic_test", false);
        userActivationExploreCourse = pref.getBoolean("user_activation_explore_course", false);
        userActivationExploreOffer = pref.getBoolean("user_activation_explore_offer", false);
        userActivationCourse = pref.getBoolean("user_activation_course", false);
        userActivationComplete = pref.getBoolean("USER_ACTIVATION_COMPLETE_NEW", false);
        hasOpenedEditProfile = pref.getBoolean("pref_has_opened_edit_profile", false);

        SharedPreferences rateprefs =context.getSharedPreferences
                ("apprater", Context.MODE_PRIVATE);
        // This reads true after enableDemoDefaults has run, or after saveSettings was called with
        // dontAskRating set.
        dontAskRating = rateprefs.getBoolean("dontaskagain", false);
    }

    /**
     * Turns on every "show_demo" flag and the "apprater" flag by writing straight to the stores;
     * the activation flags in the default store keep their values. An instance built before this
     * call still holds the old values. Calling saveSettings on that instance afterwards would
     * write those values back over these defaults, so build a new instance after this call
     * instead.
     */
    public static void enableDemoDefaults(Context context) {
        final SharedPreferences showDemo = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        showDemo.edit().putInt("demo_phone_rotate_new", 3).apply();

        showDemo.edit().putBoolean("demo_report", true).apply();

        // Each flag is written through its own editor.
        showDemo.edit().putBoolean("demo_course_content", true).apply();
        showDemo.edit().putBoolean("demo_improve_course", true).apply();
        // The first few writes above use apply, which updates memory at once and writes to disk in
        // the background. From here on, commit writes each value to disk on the calling thread
        // before returning, and its success result is discarded.
        showDemo.edit().putBoolean("demo_leave_course", true).commit();
        showDemo.edit().putBoolean("demo_contacts", true).commit();
        showDemo.edit().putBoolean("demo_write_up", true).commit();
        showDemo.edit().putBoolean("demo_forum_rules", true).commit();

        showDemo.edit().putBoolean("demo_search_content", true).commit();
        showDemo.edit().putBoolean("demo_search_course", true).commit();
        showDemo.edit().putBoolean("demo_search_test", true).commit();
        showDemo.edit().putBoolean("demo_search_people", true).commit();

        showDemo.edit().putBoolean("demo_sub_course", true).commit();
        showDemo.edit().putBoolean("demo_subcourse_all", true).commit();
        showDemo.edit().putBoolean("demo_subcourse_docs", true).commit();
        showDemo.edit().putBoolean("demo_subcourse_tests", true).commit();
        showDemo.edit().putBoolean("demo_subcourse_video", true).commit();

        showDemo.edit().putBoolean("demo_answer", true).commit();
        showDemo.edit().putBoolean("demo_upvote", true).commit();
        showDemo.edit().putBoolean("demo_invite", true).commit();
        showDemo.edit().putBoolean("demo_study_group", true).commit();

        showDemo.edit().putBoolean("demo_recently_viewed", true).commit();
        showDemo.edit().putBoolean("demo_enrolled_courses", true).commit();
        showDemo.edit().putBoolean("demo_recommended_courses", true).commit();
        showDemo.edit().putBoolean("demo_trending_tests", true).commit();
        showDemo.edit().putBoolean("demo_recent_content", true).commit();
        showDemo.edit().putBoolean("demo_leave_learn", true).commit();
        showDemo.edit().putBoolean("demo_dynamic_test", true).commit();
        showDemo.edit().putBoolean("demo_contact_chat", true).commit();
        showDemo.edit().putBoolean("demo_learn_tab", true).commit();
        showDemo.edit().putBoolean("demo_discuss_tab", true).commit();
        showDemo.edit().putBoolean("demo_profile_tab", true).commit();
        showDemo.edit().putBoolean("demo_have_doubt", true).commit();

        final SharedPreferences rateprefs = context.getSharedPreferences
                ("apprater", Context.MODE_PRIVATE);
        // This sets the key the constructor loads into dontAskRating, so an instance built after
        // this call reports true for it.
        rateprefs.edit().putBoolean("dontaskagain", true).commit();
    }

    /**
     * Writes every field to its key whether or not it was changed. For example, an object made
     * with the no-argument constructor holds all false, so saving it stores 0 for phone rotation
     * and false for every other key. All writes here use apply, so readers of these stores in the
     * same process see the new values at once while the disk writes finish in the background.
     */
    public final void saveSettings(Context context) {
        final SharedPreferences showDemo = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);

        // true is stored as 3 and false as 0. The constructor reads any stored value above 0 back
        // as true, and 0 back as false.
        showDemo.edit().putInt("demo_phone_rotate_new", demoPhoneRotate ? 3 : 0).apply();

        // Each flag is written through its own editor.
        showDemo.edit().putBoolean("demo_report", demoReport).apply();
        showDemo.edit().putBoolean("demo_course_content", demoCourseContent).apply();
        showDemo.edit().putBoolean("demo_improve_course", demoImproveCourse).apply();
        showDemo.edit().putBoolean("demo_leave_course", demoLeaveCourse).apply();
        showDemo.edit().putBoolean("demo_contacts", demoContacts).apply();
        showDemo.edit().putBoolean("demo_write_up", demoWriteUp).apply();
        showDemo.edit().putBoolean("demo_forum_rules", demoForumRules).apply();

        showDemo.edit().putBoolean("demo_search_content", demoSearchContent).apply();
        showDemo.edit().putBoolean("demo_search_course", demoSearchCourse).apply();
        showDemo.edit().putBoolean("demo_search_test", demoSearchTest).apply();
        showDemo.edit().putBoolean("demo_search_people", demoSearchPeople).apply();

        showDemo.edit().putBoolean("demo_sub_course", demoSubCourse).apply();
        showDemo.edit().putBoolean("demo_subcourse_all", demoSubCourseAll).apply();
        showDemo.edit().putBoolean("demo_subcourse_docs", demoSubCourseDocs).apply();
        showDemo.edit().putBoolean("demo_subcourse_tests", demoSubCourseTests).apply();
        showDemo.edit().putBoolean("demo_subcourse_video", demoSubCourseVideo).apply();

        showDemo.edit().putBoolean("demo_answer", demoAnswer).apply();
        showDemo.edit().putBoolean("demo_upvote", demoUpvote).apply();
        showDemo.edit().putBoolean("demo_invite", demoInvite).apply();
        showDemo.edit().putBoolean("demo_study_group", demoStudyGroup).apply();

        showDemo.edit().putBoolean("demo_recently_viewed", demoRecentlyViewed).apply();
        showDemo.edit().putBoolean("demo_enrolled_courses", demoEnrolledCourses).apply();
        showDemo.edit().putBoolean("demo_recommended_courses", demoRecommendedCourses).apply();
        showDemo.edit().putBoolean("demo_trending_tests", demoTrendingTests).apply();
        showDemo.edit().putBoolean("demo_recent_content", demoRecentContent).apply();
        showDemo.edit().putBoolean("demo_leave_learn", demoLeaveLearn).apply();
        showDemo.edit().putBoolean("demo_dynamic_test", demoDynamicTest).apply();
        showDemo.edit().putBoolean("demo_contact_chat", demoContactChat).apply();
        showDemo.edit().putBoolean("demo_learn_tab", demoLearnTab).apply();
        showDemo.edit().putBoolean("demo_discuss_tab", demoDiscussTab).apply();
        showDemo.edit().putBoolean("demo_profile_tab", demoProfileTab).apply();
        showDemo.edit().putBoolean("demo_have_doubt", demoHaveDoubt).apply();

        // The activation and edit-profile flags go back to the default store, where the
        // constructor read them.
        final SharedPreferences activationData = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        activationData.edit().putBoolean("user_activation_read_doc", userActivationReadDoc).apply();
        activationData.edit().putBoolean("user_activation_attempt_test", userActivationAttemptTest).apply();
        activationData.edit().putBoolean("user_activation_watch_video", userActivationWatchVideo).apply();
        activationData.edit().putBoolean("user_activation_dynamic_test", userActivationDynamicTest).apply();
        activationData.edit().putBoolean("user_activation_explore_course", userActivationExploreCourse).apply();
        activationData.edit().putBoolean("user_activation_explore_offer", userActivationExploreOffer).apply();
        activationData.edit().putBoolean("user_activation_course", userActivationCourse).apply();
        activationData.edit().putBoolean("USER_ACTIVATION_COMPLETE_NEW", userActivationComplete).apply();
        activationData.edit().putBoolean("pref_has_opened_edit_profile", hasOpenedEditProfile).apply();


        final SharedPreferences rateprefs = context.getSharedPreferences
                ("apprater", Context.MODE_PRIVATE);
        // dontAskRating goes back under "dontaskagain", the same key that enableDemoDefaults sets
        // and the constructor reads.
        rateprefs.edit().putBoolean("dontaskagain", dontAskRating).apply();
    }

    /**
     * Like every setter here, this changes only the in-memory field; nothing reaches
     * SharedPreferences until saveSettings is called on this instance.
     */
    public final void setDemoAnswer(boolean demoAnswer) {
        this.demoAnswer = demoAnswer;
    }

    public final void setDemoSubCourseAll(boolean demoSubCourseAll) {
        this.demoSubCourseAll = demoSubCourseAll;
    }

    public final void setDemoSubCourseDocs(boolean demoSubCourseDocs) {
        this.demoSubCourseDocs = demoSubCourseDocs;
    }

    public final void setDemoSubCourseTests(boolean demoSubCourseTests) {
        this.demoSubCourseTests = demoSubCourseTests;
    }

    public final void setDemoSubCourseVideo(boolean demoSubCourseVideo) {
        this.demoSubCourseVideo = demoSubCourseVideo;
    }

    public final void setDemoTrendingTests(boolean demoTrendingTests) {
        this.demoTrendingTests = demoTrendingTests;
    }

    public final void setDemoUpvote(boolean demoUpvote) {
        this.demoUpvote = demoUpvote;
    }

    public final void setDemoWriteUp(boolean demoWriteUp) {
        this.demoWriteUp = demoWriteUp;
    }

    /**
     * This flag belongs to the "apprater" store, so on save it goes to a different file from the
     * demo flags.
     */
    public final void setDontAskRating(boolean dontAskRating) {
        this.dontAskRating = dontAskRating;
    }

    public final void setHasOpenedEditProfile(boolean hasOpenedEditProfile) {
        this.hasOpenedEditProfile = hasOpenedEditProfile;
    }

    /**
     * The userActivation setters feed flags that saveSettings writes to the default preference
     * store, and enableDemoDefaults never changes them.
     */
    public final void setUserActivationAttemptTest(boolean userActivationAttemptTest) {
        this.userActivationAttemptTest = userActivationAttemptTest;
    }

    public final void setUserActivationComplete(boolean userActivationComplete) {
        this.userActivationComplete = userActivationComplete;
    }

    public final void setUserActivationCourse(boolean userActivationCourse) {
        this.userActivationCourse = userActivationCourse;
    }

    public final void setUserActivationDynamicTest(boolean userActivationDynamicTest) {
        this.userActivationDynamicTest = userActivationDynamicTest;
    }

    public final void setUserActivationExploreCourse(boolean userActivationExploreCourse) {
        this.userActivationExploreCourse = userActivationExploreCourse;
    }

    public final void setUserActivationReadDoc(boolean userActivationReadDoc) {
        this.userActivationReadDoc = userActivationReadDoc;
    }

    public final void setUserActivationWatchVideo(boolean userActivationWatchVideo) {
        this.userActivationWatchVideo = userActivationWatchVideo;
    }

    public final void setDemoContactChat(boolean demoContactChat) {
        this.demoContactChat = demoContactChat;
    }

    public final void setDemoContacts(boolean demoContacts) {
        this.demoContacts = demoContacts;
    }

    public final void setDemoCourseContent(boolean demoCourseContent) {
        this.demoCourseContent = demoCourseContent;
    }

    public final void setDemoDiscussTab(boolean demoDiscussTab) {
        this.demoDiscussTab = demoDiscussTab;
    }

    public final void setDemoDynamicTest(boolean demoDynamicTest) {
        this.demoDynamicTest = demoDynamicTest;
    }

    public final void setDemoEnrolledCourses(boolean demoEnrolledCourses) {
        this.demoEnrolledCourses = demoEnrolledCourses;
    }

    public final void setDemoForumRules(boolean demoForumRules) {
        this.demoForumRules = demoForumRules;
    }

    public final void setDemoHaveDoubt(boolean demoHaveDoubt) {
        this.demoHaveDoubt = demoHaveDoubt;
    }

    public final void setDemoImproveCourse(boolean demoImproveCourse) {
        this.demoImproveCourse = demoImproveCourse;
    }

    public final void setDemoInvite(boolean demoInvite) {
        this.demoInvite = demoInvite;
    }

    public final void setDemoLearnTab(boolean demoLearnTab) {
        this.demoLearnTab = demoLearnTab;
    }

    public final void setDemoLeaveCourse(boolean demoLeaveCourse) {
        this.demoLeaveCourse = demoLeaveCourse;
    }

    public final void setDemoLeaveLearn(boolean demoLeaveLearn) {
        this.demoLeaveLearn = demoLeaveLearn;
    }

    /**
     * This changes only the boolean field; saveSettings turns it into the int kept under
     * "demo_phone_rotate_new".
     */
    public final void setDemoPhoneRotate(boolean demoPhoneRotate) {
        this.demoPhoneRotate = demoPhoneRotate;
    }

    public final void setDemoProfileTab(boolean demoProfileTab) {
        this.demoProfileTab = demoProfileTab;
    }

    public final void setDemoRecentContent(boolean demoRecentContent) {
        this.demoRecentContent = demoRecentContent;
    }

    public final void setDemoRecentlyViewed(boolean demoRecentlyViewed) {
        this.demoRecentlyViewed = demoRecentlyViewed;
    }

    public final void setDemoRecommendedCourses(boolean demoRecommendedCourses) {
        this.demoRecommendedCourses = demoRecommendedCourses;
    }

    public final void setDemoReport(boolean demoReport) {
        this.demoReport = demoReport;
    }

    public final void setDemoSearchContent(boolean demoSearchContent) {
        this.demoSearchContent = demoSearchContent;
    }

    public final void setDemoSearchCourse(boolean demoSearchCourse) {
        this.demoSearchCourse = demoSearchCourse;
    }

    public final void setDemoSearchPeople(boolean demoSearchPeople) {
        this.demoSearchPeople = demoSearchPeople;
    }

    public final void setDemoSearchTest(boolean demoSearchTest) {
        this.demoSearchTest = demoSearchTest;
    }

    public final void setDemoStudyGroup(boolean demoStudyGroup) {
        this.demoStudyGroup = demoStudyGroup;
    }

    public final void setDemoSubCourse(boolean demoSubCourse) {
        this.demoSubCourse = demoSubCourse;
    }

    /**
     * Leaves every field false and reads no preferences; Gson can build an instance through this
     * constructor before filling the fields from JSON. Set the wanted flags before calling
     * saveSettings on such an instance.
     */
    public DemoSettings() {}
}
