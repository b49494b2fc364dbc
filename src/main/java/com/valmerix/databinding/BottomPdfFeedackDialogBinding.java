/*
 * Inflates the PDF feedback dialog layout and gathers its views into one holder whose root is the
 * layout's top CardView. inflate looks up each required child by id in a fixed order, and the
 * first lookup that returns null makes it throw with that view's resource name. The llFeedback
 * layout and the three rating radio buttons are checked for presence but not kept. The rating
 * child is not stored directly; it is handed to MixedLayoutBinding.bindPlayStoreRating and that
 * binding is kept instead.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class BottomPdfFeedackDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; when built by inflate it is the same object as cardView.
     */
    public final CardView rootCard;
    public final CardView cardView;
    public final EditText commentInput;
    public final LinearLayout commentLayout;
    /**
     * Built from the rating child view by MixedLayoutBinding.bindPlayStoreRating, so its own view
     * lookups run during inflate.
     */
    public final MixedLayoutBinding ratingBinding;
    public final RadioGroup ratingGroup;
    public final TextView submitText;

    public BottomPdfFeedackDialogBinding(
            CardView rootCard,
            CardView cardView,
            EditText commentInput,
            LinearLayout commentLayout,
            MixedLayoutBinding ratingBinding,
            RadioGroup ratingGroup,
            TextView submitText
    ) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.commentInput = commentInput;
        this.commentLayout = commentLayout;
        this.ratingBinding = ratingBinding;
        this.ratingGroup = ratingGroup;
        this.submitText = submitText;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a window
     * or container itself. Returns only when every required child exists; otherwise throws
     * NullPointerException.
     */
    public static BottomPdfFeedackDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.bottom_pdf_feedack_dialog, null, false);

        // The layout's root must be a CardView; another root type fails here with
        // ClassCastException before any child is checked.
        CardView cardView = (CardView) root;
        // id is reassigned just before each lookup, so when a check fails it still holds the id
        // whose view was missing, which the error message at the end relies on.
        int id = R.id.etComment;

        EditText commentInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

        if (commentInput != null && (id = R.id.llComment) != 0) {
            LinearLayout commentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

            if (commentLayout != null && (id = R.id.llFeedback) != 0) {
                LinearLayout feedbackLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                if (feedbackLayout != null && (id = R.id.rating) != 0) {
                    View ratingView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                    if (ratingView != null) {
                        MixedLayoutBinding ratingBinding = MixedLayoutBinding.bindPlayStoreRating(ratingView);

                        if ((id = R.id.rbAverage) != 0) {
                            // The three radio buttons are only checked for presence; callers reach
                            // their selection through ratingGroup.
                            RadioButton rbAverage = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                            if (rbAverage != null && (id = R.id.rbExcellent) != 0) {
                                RadioButton rbExcellent = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                                if (rbExcellent != null && (id = R.id.rbPoor) != 0) {
                                    RadioButton rbPoor = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                                    if (rbPoor != null && (id = R.id.rgRating) != 0) {
                                        RadioGroup ratingGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                                        if (ratingGroup != null && (id = R.id.tvSubmit) != 0) {
                                            TextView submitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);

                                            if (submitText != null) {
                                                // The same CardView fills both rootCard and
                                                // cardView.
                                                return new BottomPdfFeedackDialogBinding(
                                                        cardView,
                                                        cardView,
                                                        commentInput,
                                                        commentLayout,
                                                        ratingBinding,
                                                        ratingGroup,
                                                        submitText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup. For example, if rbPoor is absent, every earlier
        // check passed, id equals R.id.rbPoor, and the message ends with that id's resource name.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
