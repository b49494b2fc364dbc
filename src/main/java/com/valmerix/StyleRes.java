package com.valmerix;

/**
 * The app's style and theme resource ids that the code reads through this class, written like
 * DrawableIds: public static int fields, not final, with the values of the generated R.
 */
public final class StyleRes {

   public static int AmoledTheme = R.style.AmoledTheme;
   public static int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
   public static int AppBottomSheetDialogTheme2 = R.style.AppBottomSheetDialogTheme2;
   public static int AppBottomSheetDialogTheme3 = R.style.AppBottomSheetDialogTheme3;
   public static int AppTheme = R.style.AppTheme;
   public static int MaterialYouTheme = R.style.MaterialYouTheme;
   public static int MyPopupMenu = R.style.MyPopupMenu;
   public static int TransparentBottomSheetDialog = R.style.TransparentBottomSheetDialog;
}
