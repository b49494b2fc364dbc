package androidx.navigation;

public final class e0 {
    /**
     * Each small number indexes the matching array below, for example ActivityNavigator[2] for
     * data.
     */
    public static int ActivityNavigator_action = 1;
    /**
     * With no initializer this is 0, the first slot; the same holds for NavHost_navGraph and
     * NavInclude_graph.
     */
    public static int ActivityNavigator_android_name;
    public static int ActivityNavigator_data = 2;
    public static int ActivityNavigator_dataPattern = 3;
    public static int ActivityNavigator_targetPackage = 4;
    public static int NavHost_navGraph;
    public static int NavInclude_graph;
    public static int[] ActivityNavigator = {
            16842755, 2130968579, 2130969063, 2130969064, 2130970117
    };
    public static int[] NavHost = {
            2130969709
    };
    public static int[] NavInclude = {
            2130969282
    };
}
