package com.valmerix;

/**
 * The app's menu resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class MenuRes {

   public static int menu_class_blocked_user_options = R.menu.menu_class_blocked_user_options;
   public static int menu_class_member_options = R.menu.menu_class_member_options;
   public static int menu_copy = R.menu.menu_copy;
   public static int menu_group_chat = R.menu.menu_group_chat;
   public static int menu_join_create_group = R.menu.menu_join_create_group;
   public static int menu_profile = R.menu.menu_profile;
   public static int menu_remove_list = R.menu.menu_remove_list;
   public static int menu_report = R.menu.menu_report;
   public static int menu_sortby_search_content = R.menu.menu_sortby_search_content;
}
