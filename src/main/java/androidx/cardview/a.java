/*
 * Re-exports the card view's attribute ids from R under the same names, covering background
 * colour, corner radius, elevation, overlap and compat-padding flags, the view style and content
 * padding. The fields are static but not final, so their values are read at run time and can be
 * reassigned.
 */
package androidx.cardview;

public final class a {

    public static int cardBackgroundColor = R.attr.cardBackgroundColor;

    public static int cardCornerRadius = R.attr.cardCornerRadius;

    public static int cardElevation = R.attr.cardElevation;

    public static int cardMaxElevation = R.attr.cardMaxElevation;

    public static int cardPreventCornerOverlap = R.attr.cardPreventCornerOverlap;

    public static int cardUseCompatPadding = R.attr.cardUseCompatPadding;

    public static int cardViewStyle = R.attr.cardViewStyle;

    public static int contentPadding = R.attr.contentPadding;

    public static int contentPaddingBottom = R.attr.contentPaddingBottom;

    public static int contentPaddingLeft = R.attr.contentPaddingLeft;

    public static int contentPaddingRight = R.attr.contentPaddingRight;

    public static int contentPaddingTop = R.attr.contentPaddingTop;
}
