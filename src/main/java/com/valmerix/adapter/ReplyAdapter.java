/*
 * Binds forum replies into rows showing the author name, avatar, reply body and a relative or
 * formatted date, and attaches three click listeners per row, each given this adapter and the
 * reply. Bodies containing the forum separator marker or an img tag are rendered as HTML in a
 * WebView; other bodies become linkable styled text in a TextView, and the unused view of the two
 * is hidden. userCache, replies, activity and replyListener are public fields set by outside code,
 * as there is no constructor.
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

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.ReplyActivity;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.CircleTransform;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.UserCacheManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class ReplyAdapter extends RecyclerView.Adapter {

    public UserCacheManager userCache;
    public ArrayList<ForumPost> replies;
    public ReplyActivity activity;
    public com.valmerix.activity.ReplyActivityRef replyListener;

    @Override
    public int getItemCount() {
        // A null reply list counts as empty.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
       final ForumPost reply = replies.get(i);
        // The name is formatted through CommonUtil with the activity and is left unset when empty.
        if (!TextUtils.isEmpty(reply.getUserName())) {
            replyHolder.answeredByView.setText(CommonUtil.Companion.formatUserName(activity, reply.getUserName()));
        }
        if (!TextUtils.isEmpty(reply.getUserImage())) {
            // Spaces in the avatar URL are replaced with '+' before loading; the image is cropped
            // to a circle, with a placeholder shown while it loads.
            RequestCreator ppicassoRequest = Picasso.get().load(reply.getUserImage().replace(" ", "+"));
            ppicassoRequest.transform(new CircleTransform(0));
            ppicassoRequest.placeholder(R.mipmap.user_icon_placeholder);
            ppicassoRequest.into(replyHolder.userImageView, null);
        }
        if (!TextUtils.isEmpty(reply.getPostText())) {
            // Either marker sends the body down the WebView path.
            if (reply.getPostText().contains("forumsepratorstart") || reply.getPostText().contains("<img")) {
                // Images get a max-width of 100% so they shrink to the WebView width, and the
                // uploadedImage class attribute is replaced with the same style.
                String replacedString = reply.getPostText().replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                        .replace("<img src", "<img " +
                                "style=\"max-width: 100%\" " +
                                "src").replaceAll("\"","\"");
                // Drops the fixed calc width rule so the content can use the full WebView width.
                if(replacedString.contains("calc")){
                    replacedString = replacedString.replace("width: calc(100% - 55px);","");
                }
                replyHolder.answerWebView.setWebViewClient(new ReplyWebViewClient(this));
                // Loading a blank page first clears content left in a recycled WebView before the
                // new HTML loads.
                replyHolder.answerWebView.loadUrl("about:blank");
                // Wraps the body with zero margin and padding and in bold tags.
                String text = "<body style=\"margin: 0; padding: 0\"><b>" + replacedString + "</b></body>";
                // Loads the HTML as UTF-8 text with an empty base URL and an empty history URL.
                replyHolder.answerWebView.loadDataWithBaseURL("", text, "text/html; charset=utf-8", "UTF-8", "");
                replyHolder.answerWebView.setVisibility(View.VISIBLE);
                replyHolder.answerView.setVisibility(View.GONE);
            } else {
                // Parses the body as HTML into styled text; LinkMovementMethod makes its links
                // respond to taps.
                replyHolder.answerView.setText(CommonUtil.Companion.fromHtml(reply.getPostText()));
                replyHolder.answerView.setMovementMethod(LinkMovementMethod.getInstance());
                replyHolder.answerView.setVisibility(View.VISIBLE);
                replyHolder.answerWebView.setVisibility(View.GONE);
            }
        }
        // A null from timeAgo switches to an absolute date, giving "replied on " followed by the
        // output of formatMonthDay.
        if (DateUtilsKt.timeAgo(reply.getDate()) != null) {
            replyHolder.dateView.setText("replied " + DateUtilsKt.timeAgo(reply.getDate()));
        } else {
            replyHolder.dateView.setText("replied on ".concat(DateUtilsKt.formatMonthDay(reply.getDate())));
        }
        replyHolder.userImageView.setOnClickListener(new ShareClickListener(this,reply));
        replyHolder.answeredByView.setOnClickListener(new CopyTextClickListener(this,reply));
        replyHolder.moreButton.setOnClickListener(new ReplyMoreClickListener(this,reply));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_reply, viewGroup, false);
        ReplyViewHolder replyViewHolder = new ReplyViewHolder(view);
        replyViewHolder.moreButton = view.findViewById(R.id.ivMore);
        replyViewHolder.userImageView = view.findViewById(R.id.ivUserImage);
        replyViewHolder.answeredByView = view.findViewById(R.id.tvAnsweredBy);
        replyViewHolder.dateView = view.findViewById(R.id.tvDate);
        replyViewHolder.answerView = view.findViewById(R.id.tvAnswer);
        replyViewHolder.answerWebView = view.findViewById(R.id.wvAnswer);
        return replyViewHolder;
    }

    /**
     * Every field is assigned in onCreateViewHolder right after construction.
     */
    public static final class ReplyViewHolder extends RecyclerView.ViewHolder {

        public ImageView moreButton, userImageView;
        public TextView answeredByView, dateView, answerView;
        public WebView answerWebView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
