package androidx.navigation.common;

public final class a {
    /**
     * Fields without an initializer are 0, the first slot of their array.
     */
    public static int NavAction_android_id;
    /**
     * Each index selects the entry at that position in the same-named array, for example
     * NavAction[7] for popUpTo.
     */
    public static int NavAction_destination = 1;
    public static int NavAction_enterAnim = 2;
    public static int NavAction_exitAnim = 3;
    public static int NavAction_launchSingleTop = 4;
    public static int NavAction_popEnterAnim = 5;
    public static int NavAction_popExitAnim = 6;
    public static int NavAction_popUpTo = 7;
    public static int NavAction_popUpToInclusive = 8;
    public static int NavAction_popUpToSaveState = 9;
    public static int NavAction_restoreState = 10;
    public static int NavArgument_android_defaultValue = 1;
    public static int NavArgument_android_name;
    public static int NavArgument_argType = 2;
    public static int NavArgument_nullable = 3;
    public static int NavDeepLink_action = 1;
    public static int NavDeepLink_android_autoVerify;
    public static int NavDeepLink_mimeType = 2;
    public static int NavDeepLink_uri = 3;
    public static int NavGraphNavigator_startDestination;
    /**
     * In Navigator, label is slot 0, id slot 1 and route slot 2.
     */
    public static int Navigator_android_id = 1;
    public static int Navigator_android_label;
    public static int Navigator_route = 2;
    /**
     * These arrays have 11, 4, 4, 1 and 3 entries, so NavAction indices run 0 to 10.
     */
    public static int[] NavAction = {
            16842960, 2130969081, 2130969146, 2130969162, 2130969407,
            2130969827, 2130969828, 2130969829, 2130969830, 2130969831,
            2130969881
    };
    public static int[] NavArgument = {
            16842755, 16843245, 2130968652, 2130969720
    };
    public static int[] NavDeepLink = {
            16844014, 2130968579, 2130969646, 2130970305
    };
    public static int[] NavGraphNavigator = {
            2130970037
    };
    public static int[] Navigator = {
            16842753, 16842960, 2130969899
    };
}
