/*
 * Exposes the navigation library's nav_controller_view_tag id, copied from R.id at class init.
 */
package androidx.navigation;

public final class d0 {
    public static int nav_controller_view_tag = R.id.nav_controller_view_tag;
}
