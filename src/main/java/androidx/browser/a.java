/*
 * Re-exports two dimension ids from R that bound the browser actions context menu's width and
 * padding.
 */
package androidx.browser;

public final class a {

    public static int browser_actions_context_menu_max_width = R.dimen.browser_actions_context_menu_max_width;

    public static int browser_actions_context_menu_min_padding = R.dimen.browser_actions_context_menu_min_padding;}
