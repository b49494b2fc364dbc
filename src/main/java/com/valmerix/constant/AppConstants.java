/*
 * Holds process-wide constants and mutable static state in one place: key strings, fixed choice
 * texts for the cancel and report prompts, shared date formatters, and plain fields that screens
 * write and read, such as the selected course, purchase flags, tokens and practice settings.
 * Static fields keep their values only while the process lives, and they start again from the
 * initial values shown here after a restart.
 */
package com.valmerix.constant;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Suppresses the lint warning for a SimpleDateFormat built without an explicit Locale, which
 * covers dateFormatUnderscore and dateFormatIso.
 */
@SuppressLint("SimpleDateFormat")
public final class AppConstants {

    public static String selectedCourseId = "";
    public static String selectedCourseName = "";
    public static final String[] cancelReasons = new String[]{
            "I am not able to afford this",
            "I will buy later",
            "Show me the payment options",
            "I have a question"
    };
    /**
     * Has four entries, like cancelReasons, in the same order; the third entry is an empty string.
     */
    public static final String[] cancelReasonMessages = new String[]{
            "Thank you for letting us know, we will consider your request and get back to you.",
            "Prices might rise soon! Any idea by when will you buy?",
            "",
            "Please share your reason, and we'll try our best to provide a solution"
    };
    public static boolean isPendingPurchase = false;
    public static String pendingCourseId = "";
    /**
     * With no Locale argument, the formatter takes the device's default locale at the moment the
     * class initializes.
     */
    public static final SimpleDateFormat dateFormatUnderscore = new SimpleDateFormat("dd_MM_yyyy");
    public static final SimpleDateFormat dateFormatIso = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Uses a twelve-hour clock with an AM/PM marker; Locale.US keeps the marker in English on any
     * device.
     */
    public static final SimpleDateFormat dateFormatUsTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * Starts at -1, which lies outside any zero-based index.
     */
    public static int selectedPosition = -1;

    public static final String lastAccessedCoursesIdsKey = "last_accessed_courses_ids";
    public static final String notAccessedCoursesIdsKey = "not_accessed_courses_ids";
    public static final String notAccessedCoursesListKey = "not_accessed_courses_list";

    public static boolean isOfflineMode = false;

    public static int sortOrder = 1;
    public static String carrierNameKey = "carrier_name";
    public static String countryCodeKey = "country_code";

    public static int pageSize = 1;

    public static final CharSequence[] reportReasons = {"Not Educational", "Spam/Incorrect", "Offensive"};

    public static final String courseTestPercentageKey = "course_test_percentage";

    public static boolean isTestMode = false;

    /**
     * A value saved under one of these key texts can only be read back with exactly the same text,
     * spelling and spaces included.
     */
    public static final String analysisVisitsKey = "Analysis_visisits";

    public static final String examVisitsKey = "Change exma visits";
    public static final String selectedPlanPositionKey = "selcted_plan_position";
    public static final String couponDiscountKey = "coupon discount";
    public static final String partnerCourseKey = "partnercourse";

    public static Long lastUpdatedTime = 0L;
    public static String currentToken = "";
    public static final int maxRetryCount = 15;

    /** Free AI answers before the limit sheet shows (the same limit as maxRetryCount). */
    public static final int AI_ACCESS_LIMIT = maxRetryCount;
    /**
     * Is the same String object as examVisitsKey, so both names address one key.
     */
    public static final String CHANGE_EXAM_VISIT_COUNT = examVisitsKey;
    /**
     * Is the same SimpleDateFormat instance as dateFormatIso, so a setting changed through one
     * name, such as the time zone, also changes the other.
     */
    public static final SimpleDateFormat STREAK_DATE_FORMAT = dateFormatIso;
    /**
     * Locale.ENGLISH keeps the month abbreviation in English whatever the device language.
     */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final String PINNED_COURSE_LIST = "pinned_course_list";
    public static final String PROMO_PAYMENT_PENDING = "promo_payment_pending";
    public static final String PAYMENT_AMOUNT = "payment_amount";
    public static final String PAYMENT_COUPON_AMOUNT = "payment_coupon_amount";
    public static final String DEFAULT_VALUE = "";
    public static final String TAG = "Valmerix";

    /** The open course's image and title, set when a course screen opens. */
    public static String courseImage = "";
    public static String courseTitle = "";
    public static String testId = "";
    public static long lastClickTime = 0L;
    public static long timeEl = 0L;
    public static int exitPopupCount = 0;
    public static boolean offerPopupShown = false;
    public static String configValue = "";
    /** The SIM's carrier and country, read when the user signs up. */
    public static String carrierName = "";
    public static String countryCode = "";
    public static String simOperatorName = "";
    public static String networkCountryIso = "";
    /** The practice set asked for: number of questions and difficulty level. */
    public static Object practiceQuestionTotal;
    public static Object practiceLevel;

    /**
     * Sets both practice fields together. They are null until the first call, and readers must
     * cast the Object values back.
     */
    public static void questionSendingSet(Object questionTotal, Object level) {
        practiceQuestionTotal = questionTotal;
        practiceLevel = level;
    }


}
