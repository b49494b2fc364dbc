/*
 * Re-exports two view id resources from R as mutable static ints.
 */
package androidx.activity;

public final class V {

    public static int report_drawn = R.id.report_drawn;

    public static int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
}
