/*
 * Binds two bottom-sheet layouts that share a LinearLayout root: inflate builds variant 1 from the
 * permission sheet, and bind builds variant 0 from an already inflated content-limit sheet. Both
 * feed the same constructor, which fills the final fields and then copies them into public alias
 * fields so that each sheet's code can use its own names. getRoot returns the same root for either
 * variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.R;
import androidx.viewbinding.ViewBinding;

public final class PermissionBottomSheetBinding implements ViewBinding {

  /** The names other screens' code uses for the views above. */
  public TextView tvMessage;
  public TextView tvTitle;
  /** The names the content-limit sheet uses: close, action, title and message. */
  public ImageView ivGoToLearnTab;
  public TextView tvLearnMore;
  /**
   * tvTitle and tvLimit both alias tvPermissionTitle, and tvMessage and tvLimitMessage both alias
   * tvPermissionText, so each pair names one view.
   */
  public TextView tvLimit;
  public TextView tvLimitMessage;
    // Which of the layouts sharing this class is bound
    public final int variant;
    public final ImageView ivClose;

    /**
     * Typed View because inflate stores an ImageView here while bind stores the root LinearLayout.
     */
    public final View ivImage;

    public final TextView tvAllow;

    public final TextView tvPermissionText;

    public final TextView tvPermissionTitle;

    public final LinearLayout rootLayout;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * The variant comes last here; inflate passes 1, bind passes 0, and getRoot returns rootLayout
     * for both.
     */
    public PermissionBottomSheetBinding(LinearLayout linearLayout, ImageView imageView, View view, TextView textView, TextView textView2, TextView textView3, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.ivClose = imageView;
        this.ivImage = view;
        this.tvAllow = textView;
        this.tvPermissionText = textView2;
        this.tvPermissionTitle = textView3;
    // The aliases are set after the final fields they copy; being non-final and public, they can
    // later be reassigned without changing the final fields.
    this.tvMessage = this.tvPermissionText;
    this.tvTitle = this.tvPermissionTitle;
    this.ivGoToLearnTab = this.ivClose;
    this.tvLearnMore = this.tvAllow;
    this.tvLimit = this.tvPermissionTitle;
    this.tvLimitMessage = this.tvPermissionText;
    }

    public static PermissionBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; all five ids must be present, they are checked
        // in order, and i names the first one missing.
        View inflate = layoutInflater.inflate(R.layout.permission_bottom_sheet, (ViewGroup) null, false);
        int i = R.id.ivClose;
        ImageView btnClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivClose);
        if (btnClose != null) {
            i = R.id.ivImage;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivImage);
            if (imageView != null) {
                i = R.id.tvAllow;
                TextView tvAllow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvAllow);
                if (tvAllow != null) {
                    i = R.id.tvPermissionText;
                    TextView tvPermissionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPermissionText);
                    if (tvPermissionText != null) {
                        i = R.id.tvPermissionTitle;
                        TextView tvPermissionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvPermissionTitle);
                        if (tvPermissionTitle != null) {
                            // The root is cast to LinearLayout only after every lookup succeeds,
                            // so a missing id is reported before a wrong root type.
                            return new PermissionBottomSheetBinding((LinearLayout) inflate, btnClose, imageView, tvAllow, tvPermissionText, tvPermissionTitle, 1);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static PermissionBottomSheetBinding bind(View rootView) {
        // This layout uses different ids; i again tracks the id being looked up for the error
        // message.
        int i = R.id.ivGoToLearnTab;
        ImageView ivGoToLearnTab = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivGoToLearnTab);
        if (ivGoToLearnTab != null) {
            // The root is cast right after ivGoToLearnTab is found, so a root that is not a
            // LinearLayout throws ClassCastException before the text views are checked.
            LinearLayout linearLayout = (LinearLayout) rootView;
            i = R.id.tvLearnMore;
            TextView tvLearnMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLearnMore);
            if (tvLearnMore != null) {
                i = R.id.tvLimit;
                TextView tvLimit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLimit);
                if (tvLimit != null) {
                    i = R.id.tvLimitMessage;
                    TextView tvLimitMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvLimitMessage);
                    if (tvLimitMessage != null) {
                        // The root is passed twice, once as the root and once as `ivImage`.
                        // `tvLearnMore`, `tvLimitMessage` and `tvLimit` land in `tvAllow`,
                        // `tvPermissionText` and `tvPermissionTitle`.
                        return new PermissionBottomSheetBinding(linearLayout, ivGoToLearnTab, linearLayout, tvLearnMore, tvLimitMessage, tvLimit, 0);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
