/*
 * Turns a list of Notification2 records into rows that show a date, a user image and an HTML
 * sentence naming the users and the action, chosen by the record's numeric type.
 * onCreateViewHolder inflates a row and fills the holder's view fields. onBindViewHolder resets
 * visibility, builds the text, sets line limits and a NotificationClickListener, then loads the
 * image with Picasso. The activity passed in serves as the context for formatting user names.
 * Titles containing "App_updated" switch the row to a separate what's-new layout.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.text.font.H;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.NotificationActivity;
import com.valmerix.datamodels.Notification2;
import com.valmerix.util.CommonUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public final ArrayList<Notification2> notifications;
    /**
     * Used only as the Context for CommonUtil.formatUserName when several user names are listed.
     */
    public final NotificationActivity activity;

    public NotificationAdapter(NotificationActivity notificationActivity, ArrayList arrayList) {
        this.activity = notificationActivity;
        this.notifications = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList<Notification2> arrayList = this.notifications;
        // A null list counts as empty, so no row is bound.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        Notification2 notification2 = this.notifications.get(i);
        // Rows are recycled, so both layouts are first reset to the default (container shown,
        // what's-new hidden) before the title check may swap them.
        notificationViewHolder.whatsNewLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = notificationViewHolder.notificationContainer;
        linearLayout.setVisibility(View.VISIBLE);
        // The swap hides the container, but binding goes on, so the hidden row still receives its
        // date, text, listener and image.
        if (notification2.getTitle() != null && notification2.getTitle().contains("App_updated")) {
            linearLayout.setVisibility(View.GONE);
            notificationViewHolder.whatsNewLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = notificationViewHolder.dateView;
        // TextUtils.isEmpty treats null like an empty string, so a missing date hides the view
        // instead of leaving blank space.
        if (TextUtils.isEmpty(notification2.getDate())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(notification2.getDate());
            textView.setVisibility(View.VISIBLE);
        }
        TextView titleView = notificationViewHolder.titleAndAction;
        // Type 42 uses plain text, not HTML: the quoted title (empty quotes if there is no title),
        // a line break, then the raw user names. This branch clears any click listener and line cap.
        if (notification2.getType() == 42) {
            StringBuilder sb = new StringBuilder("\"");
            sb.append(notification2.getTitle() != null ? notification2.getTitle() : "");
            sb.append("\"\n");
            sb.append(notification2.getUserNames());
            titleView.setText(sb.toString());
            titleView.setMaxLines(Integer.MAX_VALUE);
            notificationViewHolder.notificationLayout.setOnClickListener(null);
        } else {
            // With no user names, text stays empty and the action phrases below begin with their
            // leading space.
            String text = "";
            if (!TextUtils.isEmpty(notification2.getUserNames())) {
                text = notification2.getUserNames();
                // A single name is bolded as given, without formatUserName; only comma-separated
                // lists go through that formatting.
                if (!text.contains(",")) {
                    text = "<b>" + text + "</b>";
                } else {
                    // Several users: show the first two names and count the rest
                    String[] split = text.split(",");
                    NotificationActivity notificationActivity = this.activity;
                    // Example: "a,b" gives "<b>A</b> & <b>B</b>", where A and B are the
                    // formatUserName results.
                    if (split.length == 2) {
                        text = "<b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[0]) + "</b> & <b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[1]) + "</b>";
                    } else if (split.length > 2) {
                        if (split.length - 2 == 1) {
                            text = "<b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[0]) + "</b>, <b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[1]) + "</b> &  1 other";
                        } else {
                            text = "<b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[0]) + "</b>, <b>" + CommonUtil.Companion.formatUserName(notificationActivity, split[1]) + "</b> & " + (split.length - 2) + " others";
                        }
                    }
                }
            }
            // A missing content type falls back to "t", which cases 1 and 54 treat as a document.
            String contentType = !TextUtils.isEmpty(notification2.getContentType()) ? notification2.getContentType() : "t";
            // Builds the HTML action text for the notification type
            switch (notification2.getType()) {
                // Case 1 picks the phrase by content type: "c" or "v" for video, "p" or "t" for
                // document. Any other value leaves text as just the user names, and the quote-mark
                // step below runs only for a non-empty title.
                case 1:
                    switch (contentType) {
                        case "c":
                        case "v":
                            text = H.n(text, " rated this video");
                            break;
                        case "p":
                        case "t":
                            text = H.n(text, " rated this document");
                            break;
                        default:
                            break;
                    }
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                // These types, like 16, 17 and 76, keep text as only the user-name part, which is
                // empty when no names were given.
                case 2:
                case 3:
                case 5:
                case 6:
                case 8:
                    break;
                // This case and the later ones that pass a phrase and then test the title share
                // one shape: the phrase goes with text to H.n, and only a non-empty title leads to
                // a second H.m call with opening and closing quote marks.
                case 4:
                    text = H.n(text, " started following you");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 7:
                case 9:
                case 11:
                    text = H.n(text, " enrolled for this course");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                // Types 10, 12 and 53 differ only in phrase: 10 names enrolment in a test, while
                // 12 and 53 use the same attempted phrase.
                case 10:
                    text = H.n(text, " enrolled for this test");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 12:
                    text = H.n(text, " attempted this test");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 13:
                    text = H.n(text, " uploaded");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 15:
                    text = H.n(text, " published new course");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 16:
                case 17:
                    break;
                case 18:
                    text = H.n(text, " asked a question");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 19:
                    text = H.n(text, " raised a request for content");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 20:
                    text = H.n(text, " answered your question");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 21:
                    text = H.n(text, " replied to your answer");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 22:
                    text = H.n(text, " upvoted your answer");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 23:
                    text = H.n(text, " downvoted your answer");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                // The heading cases 43, 44, 45 and 65 discard the user-name text. With a title,
                // the builder starts with the bold heading and a line break; without one, the text
                // is just the heading and <br>.
                case 43:
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, new StringBuilder("<b>Trending Question</b><br> \""), "\"");
                        break;
                    } else {
                        text = "<b>Trending Question</b><br>";
                        break;
                    }
                case 44:
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, new StringBuilder("<b>Test yourself</b><br> \""), "\"");
                        break;
                    } else {
                        text = "<b>Test yourself</b><br>";
                        break;
                    }
                case 45:
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, new StringBuilder("<b>Recommended for you</b><br> \""), "\"");
                        break;
                    } else {
                        text = "<b>Recommended for you</b><br>";
                        break;
                    }
                case 47:
                    text = H.n(text, " replied on");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 49:
                    text = H.n(text, " upvoted this answer");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 50:
                    text = H.n(text, " asked this question");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                // Unlike the quoted cases, here the phrase itself is bold, and the title follows
                // on a new line with no quote marks.
                case 51:
                    text = H.n(text, " <b>answered this question</b>");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        StringBuilder answerBuilder = androidx.compose.animation.a.h(text, "<br>");
                        answerBuilder.append(notification2.getTitle());
                        text = answerBuilder.toString();
                        break;
                    }
                    break;
                case 53:
                    text = H.n(text, " attempted this test");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                // This case makes the same content-type choice as case 1, but with upload phrases
                // and no title step, so the title is not added to the text.
                case 54:
                    switch (contentType) {
                        case "c":
                        case "v":
                            text = H.n(text, " uploaded this video");
                            break;
                        case "p":
                        case "t":
                            text = H.n(text, " uploaded this document");
                            break;
                        default:
                            break;
                    }
                    break;
                case 55:
                    text = H.n(text, " has challenged you in");
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, androidx.compose.animation.a.h(text, " \""), "\"");
                        break;
                    }
                    break;
                case 65:
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, new StringBuilder("<b>Can you answer this question?</b><br> \""), "\"");
                        break;
                    } else {
                        text = "<b>Can you answer this question?</b><br>";
                        break;
                    }
                // Types 75 and 77 to 80 ignore the user names and build the whole text from a
                // fixed prefix and suffix passed to H.m with the notification.
                case 75:
                    text = H.m(notification2, new StringBuilder("We considered your request and are sharing an exclusive coupon of INR 250 ("), ") if you purchase by today or tomorrow. Hope this helps your case. - Team ValmeRix ");
                    break;
                // Type 76 keeps only the user-name text.
                case 76:
                    break;
                case 77:
                    text = H.m(notification2, new StringBuilder("INR "), " ValmeRix Money received for completing 5 Tests! *Validity expires in 7 days");
                    break;
                case 78:
                    text = H.m(notification2, new StringBuilder("INR "), " ValmeRix Money received for completing 10 Tests! *Validity expires in 7 days");
                    break;
                case 79:
                    text = H.m(notification2, new StringBuilder("INR "), " ValmeRix Money received for viewing 10 Docs and Videos! *Validity expires in 7 days");
                    break;
                case 80:
                    text = H.m(notification2, new StringBuilder("INR "), " ValmeRix Money received for viewing 20 Docs and Videos! *Validity expires in 7 days");
                    break;
                // For any unlisted type, a non-empty title goes through H.m between <b> and </b>,
                // followed by <br> and the description when that is non-empty. With no title, the
                // description is appended straight after the user-name text.
                default:
                    if (!TextUtils.isEmpty(notification2.getTitle())) {
                        text = H.m(notification2, new StringBuilder("<b>"), "</b>");
                        if (!TextUtils.isEmpty(notification2.getDescription())) {
                            StringBuilder descriptionBuilder = androidx.compose.animation.a.h(text, "<br>");
                            descriptionBuilder.append(notification2.getDescription());
                            text = descriptionBuilder.toString();
                            break;
                        }
                    } else {
                        StringBuilder textBuilder = new StringBuilder(text);
                        textBuilder.append(notification2.getDescription());
                        text = textBuilder.toString();
                        break;
                    }
                    break;
            }
            // The markup-built string goes through CommonUtil.fromHtmlCompat, whereas the type 42
            // branch sets plain text.
            titleView.setText(CommonUtil.Companion.fromHtmlCompat(text));
            // Rows are capped at four lines unless the title contains one of the two fixed welcome
            // phrases; a null or empty title always gets the cap.
            if (TextUtils.isEmpty(notification2.getTitle()) || (!notification2.getTitle().contains("What is ValmeRix Infinity?") && !notification2.getTitle().contains("Welcome to ValmeRix!"))) {
                titleView.setMaxLines(4);
            } else {
                titleView.setMaxLines(Integer.MAX_VALUE);
            }
            // The listener is replaced on every bind so a recycled row never keeps another
            // notification's handler; it receives the holder and the resolved content type.
            notificationViewHolder.notificationLayout.setOnClickListener(new NotificationClickListener(this, notificationViewHolder, contentType));
        }
        String imageUrl = notification2.getImageUrl().replace("http:", "https:");
        // Reset on each bind: the second image is always hidden and the main one always shown.
        notificationViewHolder.secondUserImage.setVisibility(View.GONE);
        ImageView imageView = notificationViewHolder.userImage;
        imageView.setVisibility(View.VISIBLE);
        // A non-zero image type loads the rewritten URL without calling fit(), unlike the other
        // Picasso requests here. A blank or whitespace-only URL falls back to the bundled icon
        // with fit().
        if (notification2.getImageType() != 0) {
            if (!TextUtils.isEmpty(imageUrl.trim())) {
                RequestCreator urlRequest = Picasso.get().load(imageUrl.replace(" ", "+"));
                urlRequest.placeholder(DrawableIds.ic_edure_icon_new);
                urlRequest.into(imageView, null);
                return;
            }
            RequestCreator iconRequest = Picasso.get().load(DrawableIds.ic_edure_icon_new);
            iconRequest.fit();
            iconRequest.placeholder(DrawableIds.ic_edure_icon_new);
            iconRequest.into(imageView, null);
            return;
        }
        if (!TextUtils.isEmpty(notification2.getImageUrl())) {
            if (notification2.getImageUrl().startsWith("http://localhost")) {
                RequestCreator localRequest = Picasso.get().load(DrawableIds.ic_edure_icon_new);
                localRequest.fit();
                localRequest.placeholder(DrawableIds.ic_edure_icon_new);
                localRequest.into(imageView, null);
                return;
            }
            RequestCreator remoteRequest = Picasso.get().load(imageUrl.replace(" ", "+"));
            remoteRequest.fit();
            remoteRequest.placeholder(DrawableIds.ic_edure_icon_new);
            remoteRequest.into(imageView, null);
            return;
        }
        // With image type 0 and no URL, the icon is set directly, without Picasso.
        imageView.setImageResource(DrawableIds.ic_edure_icon_new);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_notification, viewGroup, false);
        // The holder's constructor leaves every field null; they are filled here, so holders that
        // get bound must come from this method.
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(inflate);
        notificationViewHolder.titleAndAction = (TextView) inflate.findViewById(IdRes.tvNameAndAction);
        notificationViewHolder.dateView = (TextView) inflate.findViewById(IdRes.tvDate);
        notificationViewHolder.notificationLayout = (LinearLayout) inflate.findViewById(IdRes.llNotification);
        notificationViewHolder.notificationContainer = (LinearLayout) inflate.findViewById(IdRes.notification);
        notificationViewHolder.whatsNewLayout = (ConstraintLayout) inflate.findViewById(IdRes.clWhatsNew);
        notificationViewHolder.userImage = (ImageView) inflate.findViewById(IdRes.ivUserImage);
        notificationViewHolder.secondUserImage = (ImageView) inflate.findViewById(IdRes.ivUserImage1);
        return notificationViewHolder;
    }

    /**
     * Plain container of the row's views; its fields are public and mutable and are set only by
     * onCreateViewHolder.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView secondUserImage;
        public TextView dateView;
        public LinearLayout notificationContainer;
        public LinearLayout notificationLayout;
        public TextView titleAndAction;
        public ImageView userImage;
        public ConstraintLayout whatsNewLayout;

        public NotificationViewHolder(View view) {
            super(view);
        }
    }
}
