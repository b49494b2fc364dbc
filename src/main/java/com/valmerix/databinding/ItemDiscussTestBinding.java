/*
 * Inflates one discussion list item under a given parent and exposes a subset of its views through
 * final fields. inflate checks a long fixed sequence of child ids; a few dozen are tested only for
 * presence, and the others are kept and passed to the constructor. The first lookup that returns
 * null ends the chain, and its id is reported in a NullPointerException. The root LinearLayout is
 * what getRoot returns. The tvUpvote view is exposed under two field names.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscussTestBinding implements ViewBinding {
    /**
     * The item's top-level view, taken from the inflated root itself rather than looked up by id.
     */
    public final LinearLayout rootLayout;
    public final ConstraintLayout feedCard;
    public final LinearLayout forumCard;
    public final ImageView ivAnswerUserImage;
    public final ImageView ivDots;
    public final LinearLayout llAllShare;
    public final LinearLayout llAnswerLayout;
    public final LinearLayout llUpvote;
    public final TextView tvAnswer;
    public final TextView tvAnswerUserName;
    public final TextView tvQuestion;
    public final TextView tvUpvote;
    /** tvUpvote under the name the answer list's upvote click reads. */
    public final TextView upvoteText;
    public final View viewSeparator;
    /**
     * The answer and question bodies are held as WebViews beside the tvAnswer and tvQuestion text
     * views.
     */
    public final WebView wvAnswer;
    public final WebView wvQuestion;

    /**
     * Takes one argument per kept view and no argument for upvoteText, which is filled from
     * tvUpvote.
     */
    public ItemDiscussTestBinding(
            LinearLayout rootLayout,
            ConstraintLayout feedCard,
            LinearLayout forumCard,
            ImageView ivAnswerUserImage,
            ImageView ivDots,
            LinearLayout llAllShare,
            LinearLayout llAnswerLayout,
            LinearLayout llUpvote,
            TextView tvAnswer,
            TextView tvAnswerUserName,
            TextView tvQuestion,
            TextView tvUpvote,
            View viewSeparator,
            WebView wvAnswer,
            WebView wvQuestion) {
        this.rootLayout = rootLayout;
        this.feedCard = feedCard;
        this.forumCard = forumCard;
        this.ivAnswerUserImage = ivAnswerUserImage;
        this.ivDots = ivDots;
        this.llAllShare = llAllShare;
        this.llAnswerLayout = llAnswerLayout;
        this.llUpvote = llUpvote;
        this.tvAnswer = tvAnswer;
        this.tvAnswerUserName = tvAnswerUserName;
        this.tvQuestion = tvQuestion;
        this.tvUpvote = tvUpvote;
        // Assigning both fields from one parameter keeps tvUpvote and upvoteText the same view for
        // every instance, including those built by direct constructor calls.
        this.upvoteText = tvUpvote;
        this.viewSeparator = viewSeparator;
        this.wvAnswer = wvAnswer;
        this.wvQuestion = wvQuestion;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params suited to that
     * parent while leaving the view for the caller to attach.
     */
    public static ItemDiscussTestBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_discuss_test, parent, false);
        // id is reassigned before each lookup inside the conditions, so after the first failed
        // check it holds the missing view's id for the final message.
        int id = R.id.cvRoot;

        CardView cvRoot = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
        ConstraintLayout feedCard;

        // feedCard is assigned inside the condition, so it is only used after its null test has
        // passed.
        if (cvRoot != null && (id = R.id.feed_card) != 0 &&
                (feedCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.forum_card) != 0) {
            LinearLayout forumCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (forumCard != null && (id = R.id.ivAnswerUserImage) != 0) {
                ImageView ivAnswerUserImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                // ivCourseImage must be a RoundedImageView to pass its cast, but it is checked for
                // presence only and never stored.
                if (ivAnswerUserImage != null && (id = R.id.ivCourseImage) != 0 &&
                        ((RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.ivDots) != 0) {
                    ImageView ivDots = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                    if (ivDots != null && (id = R.id.llAllShare) != 0) {
                        LinearLayout llAllShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                        if (llAllShare != null && (id = R.id.llAnswerButton) != 0 &&
                                ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llAnswerLayout) != 0) {
                            LinearLayout llAnswerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                            // Six layouts are checked for presence only. Short-circuiting stops at
                            // the first null and leaves id on that view.
                            if (llAnswerLayout != null && (id = R.id.llButtonLayout) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llContentStats) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llDefaultLayout) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llSave) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llShare) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llShare2) != 0 &&
                                    ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null) {
                                // The root is cast to LinearLayout partway through the chain, so a
                                // different root type throws ClassCastException before llTitle and
                                // the later views are examined.
                                LinearLayout rootLayout = (LinearLayout) v;
                                // Set before the llTitle lookup, so a missing llTitle is the id
                                // reported below.
                                id = R.id.llTitle;
                                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id) != null && (id = R.id.llUpvote) != 0) {
                                    LinearLayout llUpvote = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                    if (llUpvote != null && (id = R.id.llView) != 0 &&
                                            ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.llVotingLayout) != 0 &&
                                            ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.rlImage) != 0 &&
                                            ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.rlVidIcon) != 0 &&
                                            ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvAnswer) != 0) {
                                        TextView tvAnswer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                        if (tvAnswer != null && (id = R.id.tvAnswerCount) != 0 &&
                                                ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvAnswerDate) != 0 &&
                                                ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvAnswerUserName) != 0) {
                                            TextView tvAnswerUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                            if (tvAnswerUserName != null && (id = R.id.tvContentTitle) != 0 &&
                                                    ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvContentType) != 0 &&
                                                    ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvNameAndDate) != 0 &&
                                                    ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvPageCount) != 0 &&
                                                    ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvQuestion) != 0) {
                                                TextView tvQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                if (tvQuestion != null && (id = R.id.tvSave) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvSaved) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvSeeMore) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvSeeMore2) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvShare) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvShare2) != 0 &&
                                                        ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.tvUpvote) != 0) {
                                                    TextView tvUpvote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                    if (tvUpvote != null && (id = R.id.tvView) != 0 &&
                                                            ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id)) != null && (id = R.id.viewSeparator) != 0) {
                                                        // Kept as a plain View with no cast, so a view of
                                                        // any class with this id passes.
                                                        View viewSeparator = androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                        if (viewSeparator != null && (id = R.id.wvAnswer) != 0) {
                                                            WebView wvAnswer = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                            if (wvAnswer != null && (id = R.id.wvQuestion) != 0) {
                                                                WebView wvQuestion = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                                if (wvQuestion != null) {
                                                                    // The constructor copies tvUpvote into both tvUpvote
                                                                    // and upvoteText; the other fourteen arguments map
                                                                    // one to one onto fields.
                                                                    return new ItemDiscussTestBinding(
                                                                            rootLayout, feedCard, forumCard,
                                                                            ivAnswerUserImage, ivDots, llAllShare, llAnswerLayout, llUpvote,
                                                                            tvAnswer, tvAnswerUserName, tvQuestion, tvUpvote,
                                                                            viewSeparator, wvAnswer, wvQuestion);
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
                        }
                    }
                }
            }
        }

        // For example, if tvSeeMore2 is absent, id equals R.id.tvSeeMore2 at this point, and its
        // package-qualified resource name ends the message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
