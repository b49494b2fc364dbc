/*
 * Binds saved doubts into rows showing a subject line with a relative or month-day date, the
 * question, and controls for opening, the menu and tapping the question. The subject line is built
 * as bold HTML names inside a span coloured with textColor. A question holding image, subscript or
 * superscript tags is drawn in a WebView styled with textColor and backgroundColor; any other
 * question goes to a TextView. Clicks go to separate listener classes given this adapter plus the
 * holder or item. The fields doubts, activity, textColor and backgroundColor are read during
 * binding, so they must be set first.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.databinding.SaveDoubtItemBinding;
import com.valmerix.model.SaveDoubtList;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;

import java.util.List;

public final class SaveDoubtAdapter extends RecyclerView.Adapter {
    public List<SaveDoubtList> doubts;
    public SavedDocVideoActivity activity;
    public String textColor, backgroundColor;
    public long fixedId;

    @Override
    public final int getItemCount() {
        return this.doubts.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the row positions themselves, so they change whenever rows move.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DoubtViewHolder holder = (DoubtViewHolder) viewHolder;
        int adapterPosition = holder.getLayoutPosition();
        SaveDoubtList saveDoubtList = this.doubts.get(adapterPosition);
        String subjectName = saveDoubtList.getSubjectNames();
        SavedDocVideoActivity savedDocVideoActivity = this.activity;
        // Comma separated names are shown as the first two names plus a count of the rest
        if (subjectName != null && subjectName.contains(",")) {
            // For example, "Math,Physics" gives "<b>Math</b> & <b>Physics</b>". "A,B,C" gives
            // three pieces and 3 - 2 = 1, so it ends "& 1 other"; "A,B,C,D" ends "& 2 others".
            // Each shown name goes through truncateWithEllipsis first.
            String[] split = subjectName.split(",");
            // String.split drops trailing empty pieces, so "Math," yields one piece, no branch
            // below matches, and the text is kept as is without bold tags.
            if (split.length == 2) {
                CommonUtil.Companion companion = CommonUtil.companion;
                String truncateWithEllipsis = CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[0]);
                companion.getClass();
                subjectName = "<b>" + truncateWithEllipsis + "</b> & <b>" + CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[1]) + "</b>";
            } else if (split.length > 2) {
                if (split.length - 2 == 1) {
                    CommonUtil.Companion companion2 = CommonUtil.companion;
                    String truncateWithEllipsis2 = CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[0]);
                    companion2.getClass();
                    subjectName = "<b>" + truncateWithEllipsis2 + "</b>, <b>" + CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[1]) + "</b> &  1 other";
                } else {
                    CommonUtil.Companion companion3 = CommonUtil.companion;
                    String truncateWithEllipsis3 = CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[0]);
                    companion3.getClass();
                    subjectName = "<b>" + truncateWithEllipsis3 + "</b>, <b>" + CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, split[1]) + "</b> & " + (split.length - 2) + " others";
                }
            }
        } else if (subjectName != null) {
            // A single name without commas is wrapped in bold.
            CommonUtil.companion.getClass();
            subjectName = "<b>" + CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, subjectName) + "</b>";
        } else {
            CommonUtil.Companion companion4 = CommonUtil.companion;
            String truncateWithEllipsis4 = CommonUtil.Companion.truncateWithEllipsis(savedDocVideoActivity, saveDoubtList.getSubjectNames());
            companion4.getClass();
            subjectName = "<b>" + truncateWithEllipsis4 + "</b>";
        }
        String str = subjectName;

        // The subject HTML is wrapped in a span coloured with textColor; for example, "#333" gives
        // <span style='color:#333;'>…</span>.
        StringBuilder builder = new StringBuilder("<span style='color:");
        String color = this.textColor;
        String span = builder.append(color).append(";'>").append(str).append("</span>").toString();
        String createdDate = saveDoubtList.getCreatedDate();
        // timeAgo is computed here to pick the branch and again inside it. A null result falls
        // back to formatMonthDay of the same creation date.
        String timeAgo = DateUtilsKt.timeAgo(createdDate);
        SaveDoubtItemBinding binding = holder.binding;
        if (timeAgo != null) {
            TextView textView = binding.tvUserName;
            CommonUtil.Companion companion5 = CommonUtil.companion;
            String concatStrings = androidx.compose.ui.text.font.H.n("%s", " · %s");
            String timeAgo2 = DateUtilsKt.timeAgo(saveDoubtList.getCreatedDate());
            companion5.getClass();
            textView.setText(CommonUtil.Companion.fromHtmlCompat(String.format(concatStrings, span, timeAgo2)));
        } else {
            TextView textView2 = binding.tvUserName;
            CommonUtil.Companion companion6 = CommonUtil.companion;
            String concatStrings2 = androidx.compose.ui.text.font.H.n("%s", " · %s");
            String formatMonthDay = DateUtilsKt.formatMonthDay(saveDoubtList.getCreatedDate());
            companion6.getClass();
            textView2.setText(CommonUtil.Companion.fromHtmlCompat(String.format(concatStrings2, span, formatMonthDay)));
        }
        // The question listener receives the holder rather than a fixed position.
        binding.tvQuestion.setOnClickListener(new SavedDocLoginClickListener(this, holder));
        // The first row hides its separator. Both branches set visibility because rows are reused.
        if (holder.getAdapterPosition() == 0) {
            binding.viewSeparator.setVisibility(View.GONE);
        } else {
            binding.viewSeparator.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(saveDoubtList.getQuestion())) {
            // Images, subscripts and superscripts need the WebView; plain text goes to the TextView
            if (saveDoubtList.getQuestion().contains("<img") || saveDoubtList.getQuestion().contains("<sub") || saveDoubtList.getQuestion().contains("<sup")) {
                // Images are limited to the full width: the uploadedImage class becomes a
                // max-width style, and every "<img src" gets the same inline style.
                String replaceAll = saveDoubtList.getQuestion().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"").replace("<img src", "<img style=\"max-width: 100%\" src").replaceAll("\"", "\"");
                binding.wvQuestion.setWebViewClient(new SavedDocWebViewClient(this));
                binding.wvQuestion.setVisibility(View.VISIBLE);
                binding.tvQuestion.setVisibility(View.GONE);
                binding.wvQuestion.setVerticalScrollBarEnabled(false);
                // Loading about:blank first clears what a reused WebView showed for an earlier row
                // before the new HTML is loaded.
                binding.wvQuestion.loadUrl("about:blank");
                WebView webView = binding.wvQuestion;
                // The page links solution.css, sets body text and background from textColor and
                // backgroundColor, removes margins and bolds the whole question.
                String html = new StringBuilder("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ").append(color).append("; background-color: ").append(this.backgroundColor).append(";}</style> <body style='margin: 0; padding: 0'><b>").append(replaceAll).append("</b></body>").toString();
                // The asset base URL lets the relative solution.css load from the app's assets.
                // Every "#0;" is rewritten to "#000;", so a textColor of "#0" becomes the colour
                // #000.
                webView.loadDataWithBaseURL("file:///android_asset/", html.replace("#0;", "#000;"), "text/html; charset=utf-8", "UTF-8", "");
                binding.wvQuestion.setOnTouchListener(new TapClickListener(this, holder));
            } else {
                binding.wvQuestion.setVisibility(View.GONE);
                binding.tvQuestion.setVisibility(View.VISIBLE);
                CommonUtil.Companion companion7 = CommonUtil.companion;
                String question = saveDoubtList.getQuestion();
                companion7.getClass();
                // Plain questions are converted to text through fromHtmlCompat and then formatted
                // by AppUtils.formatQuestionText. LinkMovementMethod lets clickable spans in the
                // result respond to taps.
                binding.tvQuestion.setText(AppUtils.formatQuestionText(CommonUtil.Companion.fromHtmlCompat(question).toString()));
                binding.tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // The row and dot-menu listeners hold the SaveDoubtList item itself, and the menu listener
        // also holds the holder.
        SavedDoubtClickListener clickListener = new SavedDoubtClickListener(this, saveDoubtList);
        binding.itemLayout.setOnClickListener(clickListener);
        binding.ivDotMenu.setOnClickListener(new SaveDoubtOptionsListener(this, holder, saveDoubtList));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent but not attached, so RecyclerView adds it itself.
        // Required children are then looked up in order, and id tracks the current lookup so the
        // exception below names the first missing view.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.save_doubt_items, viewGroup, false);
        int id = R.id.ivDotMenu;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (imageView != null) {
            id = R.id.tvQuestion;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.tvUserName;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    id = R.id.viewSeparator;
                    View separator = androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (separator != null) {
                        id = R.id.wvQuestion;
                        WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (webView != null) {
                            // The root must be a ConstraintLayout; it serves as both the item
                            // layout and the binding root.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            SaveDoubtItemBinding binding = new SaveDoubtItemBinding(constraintLayout, constraintLayout, imageView, textView, textView2, separator, webView);
                            DoubtViewHolder holder = new DoubtViewHolder(constraintLayout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final class DoubtViewHolder extends RecyclerView.ViewHolder {
        public SaveDoubtItemBinding binding;

        public DoubtViewHolder(View view) {
            super(view);
        }
    }
}
