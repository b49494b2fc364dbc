/*
 * Gives the navigation common attributes short static fields: five int[] arrays, one each for
 * NavAction, NavArgument, NavDeepLink, NavGraphNavigator and Navigator, each listing that
 * element's attribute ids, plus int fields named array_attribute that index into them. The values
 * are copied from R.styleable when the class first initializes. The fields are not final, so any
 * code can reassign them afterward, and every later reader sees the new value.
 */
package androidx.navigation.common;

/**
 * The library's styleable attributes: each field reads androidx.navigation.common.R.styleable, so the indices and attr ids
 * follow the served library.
 */
public final class a {
    /**
     * Each NavAction_ index is valid only against the NavAction array. Pass a.NavAction to
     * obtainStyledAttributes, then read the returned TypedArray at these indices. Using
     * NavAction_destination on a TypedArray made from a.NavArgument reads the wrong slot or runs
     * past its end.
     */
    public static int NavAction_android_id = R.styleable.NavAction_android_id;
    public static int NavAction_destination = R.styleable.NavAction_destination;
    public static int NavAction_enterAnim = R.styleable.NavAction_enterAnim;
    public static int NavAction_exitAnim = R.styleable.NavAction_exitAnim;
    public static int NavAction_launchSingleTop = R.styleable.NavAction_launchSingleTop;
    public static int NavAction_popEnterAnim = R.styleable.NavAction_popEnterAnim;
    public static int NavAction_popExitAnim = R.styleable.NavAction_popExitAnim;
    public static int NavAction_popUpTo = R.styleable.NavAction_popUpTo;
    public static int NavAction_popUpToInclusive = R.styleable.NavAction_popUpToInclusive;
    public static int NavAction_popUpToSaveState = R.styleable.NavAction_popUpToSaveState;
    public static int NavAction_restoreState = R.styleable.NavAction_restoreState;
    /**
     * The NavArgument_ indices pair with a.NavArgument. The android_ prefix marks platform
     * attributes, so NavArgument_android_name reads android:name.
     */
    public static int NavArgument_android_defaultValue = R.styleable.NavArgument_android_defaultValue;
    public static int NavArgument_android_name = R.styleable.NavArgument_android_name;
    public static int NavArgument_argType = R.styleable.NavArgument_argType;
    public static int NavArgument_nullable = R.styleable.NavArgument_nullable;
    public static int NavDeepLink_action = R.styleable.NavDeepLink_action;
    public static int NavDeepLink_android_autoVerify = R.styleable.NavDeepLink_android_autoVerify;
    public static int NavDeepLink_mimeType = R.styleable.NavDeepLink_mimeType;
    public static int NavDeepLink_uri = R.styleable.NavDeepLink_uri;
    public static int NavGraphNavigator_startDestination = R.styleable.NavGraphNavigator_startDestination;
    public static int Navigator_android_id = R.styleable.Navigator_android_id;
    public static int Navigator_android_label = R.styleable.Navigator_android_label;
    public static int Navigator_route = R.styleable.Navigator_route;
    /**
     * These fields hold the same array objects as R.styleable rather than copies, so writing into
     * one changes what both see.
     */
    public static int[] NavAction = R.styleable.NavAction;
    public static int[] NavArgument = R.styleable.NavArgument;
    public static int[] NavDeepLink = R.styleable.NavDeepLink;
    public static int[] NavGraphNavigator = R.styleable.NavGraphNavigator;
    public static int[] Navigator = R.styleable.Navigator;
}
