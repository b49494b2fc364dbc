/*
 * Turns a list of ForumPost items into RecyclerView cards that show either a question on its own
 * or an answer beneath its question. onCreateViewHolder inflates one row layout and collects its
 * child views into an AnswerItemBinding held by AnswerViewHolder, and onBindViewHolder then fills
 * that binding according to the post type. Post HTML goes one of two ways: to a WebView, wrapped
 * in a generated page colored with the two hex strings resolved in the constructor, or to a
 * TextView as plain text. Each bind resets the holder's expand and menu flags and attaches fresh
 * listeners that receive the adapter, the holder or the post.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.AnswerItemBinding;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CircleTransform;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class AnswerAdapter extends RecyclerView.Adapter {
    /** When the question (lastTouchTime) or the answer (itemId) web view was last pressed: a quick release is a tap. */
    public long lastTouchTime, itemId;
    public long lastClickTime;
    public final int variant;
    public final Activity activity;
    /**
     * Held by reference, not copied, so later changes to the caller's list are what the adapter
     * reads.
     */
    public final ArrayList<ForumPost> answers;
    /**
     * When true, a type 1 post shows the fixed question label with no asker name, date or avatar.
     */
    public final boolean questionMode;
    /**
     * Written into the body color rule of each generated WebView page; backgroundColorHex fills
     * the background rule the same way.
     */
    public final String textColorHex;
    public final String backgroundColorHex;

    public AnswerAdapter(Activity activity, ArrayList<ForumPost> answers, int variant, boolean questionMode) {
        this.variant = variant;
        this.activity = activity;
        this.questionMode = questionMode;
        this.answers = answers;

        // Masking with 0xFFFFFF keeps only the red, green and blue bytes and drops alpha, so an
        // opaque color such as 0xFF336699 contributes 0x336699.
        int textColor = ContextCompat.getColor(activity, R.color.pure_black);
        this.textColorHex = androidx.compose.animation.a.e(0xFFFFFF & textColor, new StringBuilder("#"));
        int bgColor = ContextCompat.getColor(activity, R.color.screen_bg_white);
        this.backgroundColorHex = androidx.compose.animation.a.e(0xFFFFFF & bgColor, new StringBuilder("#"));
    }


    /**
     * The viewType argument is not consulted: every row inflates the same layout and gets the same
     * kind of binding.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the root's layout attributes be applied.
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_view_group_chat2, parent, false);
        // Every child view is looked up by id; the first one missing ends in the exception below.
        int id;
        // The labeled block acts as a single exit: a failed lookup breaks past the return, and
        // because id is reassigned just before each lookup it still names the view that was not
        // found.
        missingId:
        {
            id = R.id.answerSeparator;
            View answerSeparator = androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (answerSeparator == null) {
                break missingId;
            }
            id = R.id.ivMainUserImage;
            RoundedImageView ivMainUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (ivMainUserImage == null) {
                break missingId;
            }
            id = R.id.ivUserImage;
            ImageView ivUserImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (ivUserImage == null) {
                break missingId;
            }
            id = R.id.llAllShare;
            LinearLayout llAllShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (llAllShare == null) {
                break missingId;
            }
            id = R.id.llAnswerButton;
            // Like llAskedBy, llShare, llUpvote, tvShare and tvUpvote, this view is only required
            // to exist; it is not kept, and the binding receives no reference to it.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.llAnswerUserLayout;
            LinearLayout llAnswerUserLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (llAnswerUserLayout == null) {
                break missingId;
            }
            id = R.id.llAskedBy;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.llButtonLayout;
            LinearLayout llButtonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (llButtonLayout == null) {
                break missingId;
            }
            id = R.id.llGroupChat;
            LinearLayout llGroupChat = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (llGroupChat == null) {
                break missingId;
            }
            id = R.id.llShare;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.llUpvote;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.mCardView;
            CardView mCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (mCardView == null) {
                break missingId;
            }
            id = R.id.tvAnswer;
            TextView tvAnswer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvAnswer == null) {
                break missingId;
            }
            id = R.id.tvAnswerCount;
            TextView tvAnswerCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvAnswerCount == null) {
                break missingId;
            }
            id = R.id.tvMainUserName;
            TextView tvMainUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvMainUserName == null) {
                break missingId;
            }
            id = R.id.tvPostDate;
            TextView tvPostDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvPostDate == null) {
                break missingId;
            }
            id = R.id.tvQuestion;
            TextView tvQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvQuestion == null) {
                break missingId;
            }
            id = R.id.tvSeeMore;
            TextView tvSeeMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvSeeMore == null) {
                break missingId;
            }
            id = R.id.tvSeeMore2;
            TextView tvSeeMore2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvSeeMore2 == null) {
                break missingId;
            }
            id = R.id.tvShare;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.tvUpvote;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id) == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            TextView tvUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.upvoteSeparator;
            View upvoteSeparator = androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (upvoteSeparator == null) {
                break missingId;
            }
            id = R.id.wvAnswer;
            WebView wvAnswer = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (wvAnswer == null) {
                break missingId;
            }
            id = R.id.wvQuestion;
            WebView wvQuestion = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (wvQuestion == null) {
                break missingId;
            }
            // Casting the root to LinearLayout means the layout's top-level view must be a
            // LinearLayout, otherwise this throws ClassCastException.
            AnswerItemBinding binding = new AnswerItemBinding((LinearLayout) v, answerSeparator, ivMainUserImage,
                    ivUserImage, llAllShare, llAnswerUserLayout, llButtonLayout, llGroupChat, mCardView, tvAnswer,
                    tvAnswerCount, tvMainUserName, tvPostDate, tvQuestion, tvSeeMore, tvSeeMore2, tvUserName,
                    upvoteSeparator, wvAnswer, wvQuestion);
            return new AnswerViewHolder(binding);
        }
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // id absent from the inflated layout.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * ClickableViewAccessibility is suppressed because touch listeners are set on the two WebViews
     * below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AnswerViewHolder holder = (AnswerViewHolder) viewHolder;
        // Holders are recycled, so the four flags are reset on every bind; otherwise a row would
        // inherit the expanded or menu state of whichever item last used this holder.
        holder.isAnswerExpanded = true;
        holder.isAnswerMenuOpen = false;
        holder.isQuestionExpanded = true;
        holder.isQuestionMenuOpen = false;
        AnswerItemBinding binding = holder.binding;
        // The item is read at the holder's current adapter position rather than at the position
        // argument.
        ForumPost item = this.answers.get(holder.getAdapterPosition());

        // The share row and the button row are hidden for every post type.
        binding.llAllShare.setVisibility(View.GONE);
        binding.llButtonLayout.setVisibility(View.GONE);

        // Type 1 is an asked question, type 3 an answer shown under its question.
        int typeCheck = item.getType();
        // A type other than 1 or 3 skips both branches and only receives the shared answer count,
        // listeners and card margins set after them.
        if (typeCheck != 1) {
            if (typeCheck == 3) {
                if(TextUtils.isEmpty(item.getUserImage())) {
                    binding.ivUserImage.setImageResource(R.drawable.user_icon_placeholder);
                } else {
                    // Spaces in the image URL are replaced with plus signs before loading, and the
                    // placeholder drawable shows until the image arrives.
                    Picasso.get().load(item.getUserImage().replace(" ", "+"))
                            .placeholder(R.drawable.user_icon_placeholder)
                            .transform(new CircleTransform(0))
                            .into(binding.ivUserImage, null);
                }
                binding.tvUserName.setText(CommonUtil.Companion.truncateWithEllipsis(activity, item.getUserName()));
                binding.tvMainUserName.setText(R.string.question);
                // The main header shows the fixed question label in place of the asker, and its
                // avatar is hidden.
                binding.ivMainUserImage.setVisibility(View.GONE);


                // A null result from timeAgo selects the absolute form, so the line reads answered
                // followed either by the relative time or by on and a month-day date.
                String time = DateUtilsKt.timeAgo(item.getDate());
                if(time!=null) {
                    binding.tvPostDate.setText("answered " + DateUtilsKt.timeAgo(item.getDate()));
                } else {
                    binding.tvPostDate.setText("answered on "+DateUtilsKt.formatMonthDay(item.getDate()));
                }

                if(!TextUtils.isEmpty(item.getQuestionText())) {
                    // Question HTML containing an img, sub or sup tag is shown in the WebView;
                    // anything else is flattened to plain text in the TextView, and only one of
                    // the two stays visible.
                    if (item.getQuestionText().contains("<img")||item.getQuestionText().contains("<sub")||item.getQuestionText().contains("<sup")) {
                        // Images get an inline max-width of 100% so they shrink to the WebView
                        // width: the uploadedImage class attribute is swapped for that style, and
                        // a tag beginning <img src="a.png" becomes <img style="max-width: 100%"
                        // src="a.png".
                        String html = item.getQuestionText().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                        html = html.replace("<img src", "<img style=\"max-width: 100%\" src");
                        html = html.replaceAll("\"", "\"");

                        // The client is installed before any load, so it already handles
                        // navigation from the page about to be loaded.
                        binding.wvQuestion.setWebViewClient(new SolutionLinkWebViewClient(this));
                        binding.tvQuestion.setVisibility(View.GONE);
                        binding.wvQuestion.setVisibility(View.VISIBLE);

                        // Loading about:blank first drops the page a recycled WebView may still
                        // show from an earlier row.
                        binding.wvQuestion.loadUrl("about:blank");
                        StringBuilder data = new StringBuilder();
                        // The page links solution.css and then sets body text and background from
                        // the constructor's colors, with zero margin and padding so the content
                        // sits flush inside the card.
                        data.append("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ");
                        data.append(this.textColorHex);
                        data.append("; background-color: ");
                        data.append(this.backgroundColorHex);
                        data.append(";}</style> <body style='margin: 0; padding: 0'>");
                        data.append(html);
                        data.append("</body>");
                        String webData = data.toString();
                        // Any #0; in the page becomes #000;, the shortest valid CSS hex form,
                        // which #0 is not.
                        webData = webData.replace("#0;", "#000;");
                        // The asset base URL makes the relative solution.css link resolve to the
                        // app's assets folder; the history URL is left empty.
                        binding.wvQuestion.loadDataWithBaseURL("file:///android_asset/", webData, "text/html; charset=utf-8", "UTF-8", "");
                    } else {
                        binding.tvQuestion.setVisibility(View.VISIBLE);
                        binding.wvQuestion.setVisibility(View.GONE);
                        // fromHtmlCompat parses the HTML and toString drops its spans, so
                        // formatQuestionText receives plain text only.
                        String formattedDescription = AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(item.getQuestionText()).toString());
                        binding.tvQuestion.setText(formattedDescription);
                        binding.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }


                // The separator between question and answer shows only for answers; the type 1
                // branch hides it.
                binding.answerSeparator.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(item.getText())) {
                // Unlike the question, an answer uses the WebView only when it contains an img
                // tag; sub or sup alone leaves it on the text path.
                if (item.getText().contains("<img")) {
                    String html = item.getText().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                    html = html.replace("<img src", "<img style=\"max-width: 100%\" src");
                    html = html.replaceAll("\"", "\"");

                    // Only the exact declaration width: calc(100% - 55px); is removed; other calc
                    // expressions stay untouched.
                    if (html.contains("calc")) {
                            html = html.replace("width: calc(100% - 55px);", "");
                    }

                    // The answer page gets ValmeRixWebViewClient2, the client a type 1 question
                    // also uses, not the SolutionLinkWebViewClient used for the question above.
                    binding.wvAnswer.setWebViewClient(new ValmeRixWebViewClient2(this));
                    binding.wvAnswer.loadUrl("about:blank");

                        StringBuilder data = new StringBuilder();
                    data.append("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ");
                        data.append(this.textColorHex);
                        data.append("; background-color: ");
                        data.append(this.backgroundColorHex);
                        data.append(";}</style> <body style='margin: 0; padding: 0'>");
                    data.append(html);
                    data.append("</body>");
                    String webData = data.toString();
                    webData = webData.replace("#0;", "#000;");

                    binding.wvAnswer.loadDataWithBaseURL("file:///android_asset/", webData, "text/html; charset=utf-8", "UTF-8", "");
                    binding.wvAnswer.setVisibility(View.VISIBLE);
                    binding.tvAnswer.setVisibility(View.GONE);
                } else {
                        var text = CommonUtil.Companion.fromHtmlCompat(item.getText().replaceAll("</*div.*?>", "")).toString().replaceAll("\n\n", "\n");
                        binding.tvAnswer.setText(text);
                        binding.tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
                        binding.tvAnswer.setVisibility(View.VISIBLE);
                        binding.wvAnswer.setVisibility(View.GONE);
                    }
                }
                binding.llAnswerUserLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // For a type 1 post outside questionMode the header is built as HTML: the truncated
            // name in the text color, a bullet inside three nested small tags, the word asked,
            // then the time.
            if (!this.questionMode) {
                String name = "";
                // An empty user name leaves out the name, the bullet and asked, so the header is
                // only the time text with a leading space.
                if (!TextUtils.isEmpty(item.getUserName())) {
                    name += "<font color='"+this.textColorHex+"'>" + CommonUtil.Companion.truncateWithEllipsis(activity, item.getUserName()) + "</font>" +
                            " <small><small><small>" + activity.getString(R.string.bullet) + "</small></small></small>" +
                            " asked";
                }
                // As in the answer branch, a null timeAgo result switches to on plus the month-day
                // date.
                if (!TextUtils.isEmpty(item.getDate())) {
                    String time = DateUtilsKt.timeAgo(item.getDate());
                    if(time !=null) {
                        name += " " + DateUtilsKt.timeAgo(item.getDate());
                    }
                    else {
                        name += " on " + DateUtilsKt.formatMonthDay(item.getDate());
                    }
                }

                binding.tvMainUserName.setText(CommonUtil.Companion.fromHtmlCompat(name));
                // With no image URL the Picasso load is skipped, but the avatar view is still made
                // visible below.
                if (!TextUtils.isEmpty(item.getUserImage())) {
                    Picasso.get().load(item.getUserImage().replace(" ", "+"))
                            .placeholder(R.drawable.user_icon_placeholder)
                            .transform(new CircleTransform(0))
                            .into(binding.ivMainUserImage, null);
                }
                binding.ivMainUserImage.setVisibility(View.VISIBLE);
            } else {
                binding.tvMainUserName.setText(R.string.question);
                binding.ivMainUserImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getText())) {
                if (item.getText().contains("<img")||item.getText().contains("<sub")||item.getText().contains("<sup")) {
                    String html = item.getText().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"");
                    // This replace matches any img tag start, so the style is added whatever
                    // attribute follows img, unlike the answer path, which needs src right after
                    // it.
                    html = html.replace("<img ", "<img style=\"max-width: 100%\" ");
                    html = html.replaceAll("\"", "\"");

                    binding.wvQuestion.setWebViewClient(new ValmeRixWebViewClient2(this));
                    binding.tvQuestion.setVisibility(View.GONE);
                    binding.wvQuestion.setVisibility(View.VISIBLE);
                    binding.wvQuestion.loadUrl("about:blank");

                    StringBuilder data = new StringBuilder();
                    data.append("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ");
                    data.append(this.textColorHex);
                    data.append("; background-color: ");
                    data.append(this.backgroundColorHex);
                    data.append(";}</style> <body style='margin: 0; padding: 0'>");
                    data.append(html);
                    data.append("</body>");
                    String webData = data.toString();
                    webData = webData.replace("#0;", "#000;");
                    binding.wvQuestion.loadDataWithBaseURL("file:///android_asset/", webData, "text/html; charset=utf-8", "UTF-8", "");

                } else {
                    binding.tvQuestion.setVisibility(View.VISIBLE);
                    binding.wvQuestion.setVisibility(View.GONE);
                    String formattedDescription = AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(item.getText()).toString());
                    binding.tvQuestion.setText(formattedDescription);
                    binding.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // A question row hides the answer text, the separator, the answer user row and the
            // second see-more link.
            binding.tvAnswer.setVisibility(View.GONE);
            binding.answerSeparator.setVisibility(View.GONE);
            binding.llAnswerUserLayout.setVisibility(View.GONE);
            binding.tvSeeMore2.setVisibility(View.GONE);
        }

        // An empty or "0" count hides the label, as does a count of exactly 1; from 2 up it reads,
        // for example, 5 answers. A value that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(item.getAnswerCount()) || item.getAnswerCount().equalsIgnoreCase("0")){
            binding.tvAnswerCount.setVisibility(View.GONE);
        } else {
            int count = Integer.parseInt(item.getAnswerCount());
            if (count == 1) {
                binding.tvAnswerCount.setVisibility(View.GONE);
            } else if (count > 1) {
                binding.tvAnswerCount.setVisibility(View.VISIBLE);
                binding.tvAnswerCount.setText(count+" answers");
            }
        }


        // Listeners are built anew on each bind and replace those from the holder's earlier
        // binding; each receives this row's holder.
        binding.wvQuestion.setOnTouchListener(new TapTouchListener(this, holder));
        binding.tvQuestion.setOnClickListener(new ForwardClickListener(holder));
        binding.wvAnswer.setOnTouchListener(new TapTouchListener2(this, holder));
        binding.tvAnswer.setOnClickListener(new ClickDelegateListener(holder));
        // The group chat row's click listener gets the ForumPost itself rather than the holder.
        binding.llGroupChat.setOnClickListener(new SaveClassMessageListener(this, item));

        // The question's see-more link is wired only when the branches above left the question in
        // the TextView; a WebView question hides it.
        if(binding.tvQuestion.getVisibility() == View.VISIBLE) {
            binding.tvQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(holder));
            binding.tvSeeMore.setOnClickListener(new ExpandTextClickListener(holder));
        } else {
            binding.tvSeeMore.setVisibility(View.GONE);
        }

        // The second see-more link applies only to a type 3 answer whose text is shown in the
        // TextView; WebView answers and all other types hide it.
        typeCheck = item.getType();
        if(typeCheck==3 && !TextUtils.isEmpty(item.getText()) && binding.tvAnswer.getVisibility()==View.VISIBLE) {
            binding.tvAnswer.getViewTreeObserver().addOnGlobalLayoutListener(new LineLimitLayoutListener(holder));
            binding.tvSeeMore2.setOnClickListener(new ExpandToggleListener(holder));
        } else {
            binding.tvSeeMore2.setVisibility(View.GONE);
        }

        // The card's layout params are replaced on every bind with full width, wrap-content height
        // and margins of 8 horizontally and 5 vertically, passed through AppUtils.dpToPx.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(AppUtils.dpToPx(8), AppUtils.dpToPx(5), AppUtils.dpToPx(8), AppUtils.dpToPx(5));
        binding.mCardView.setLayoutParams(params);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return this.answers == null ? 0 : this.answers.size();
    }

    /**
     * Holds the row's binding and four flags that onBindViewHolder resets on every bind; the flags
     * are public and mutable, and the holder is handed to the listeners created there.
     */
    public static final class AnswerViewHolder extends RecyclerView.ViewHolder {

        public final AnswerItemBinding binding;
        public boolean isAnswerExpanded;
        public boolean isAnswerMenuOpen;
        public boolean isQuestionExpanded;
        public boolean isQuestionMenuOpen;
        public AnswerViewHolder(AnswerItemBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
