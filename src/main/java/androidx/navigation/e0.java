/*
 * Gives the navigation runtime attributes three int[] arrays, for ActivityNavigator, NavHost and
 * NavInclude, plus int indices into each. All are copied from R.styleable when the class first
 * initializes.
 */
package androidx.navigation;

/**
 * The library's styleable attributes: each field reads androidx.navigation.R.styleable, so the indices and attr ids
 * follow the served library.
 */
public final class e0 {
    /**
     * Read ActivityNavigator_ indices only from a TypedArray made with e0.ActivityNavigator. The
     * NavHost and NavInclude indices pair with their own arrays.
     */
    public static int ActivityNavigator_action = R.styleable.ActivityNavigator_action;
    public static int ActivityNavigator_android_name = R.styleable.ActivityNavigator_android_name;
    public static int ActivityNavigator_data = R.styleable.ActivityNavigator_data;
    public static int ActivityNavigator_dataPattern = R.styleable.ActivityNavigator_dataPattern;
    public static int ActivityNavigator_targetPackage = R.styleable.ActivityNavigator_targetPackage;
    public static int NavHost_navGraph = R.styleable.NavHost_navGraph;
    public static int NavInclude_graph = R.styleable.NavInclude_graph;
    public static int[] ActivityNavigator = R.styleable.ActivityNavigator;
    public static int[] NavHost = R.styleable.NavHost;
    public static int[] NavInclude = R.styleable.NavInclude;
}
