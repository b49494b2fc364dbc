/*
 * Shows one forum answer, passed in the intent as ForumPost JSON, together with its author, text,
 * upvotes, reply count and date. Below it sits a server-loaded list of replies, and verified users
 * can post a new one. onCreate reads the extras and binds the views. It gives ReplyAdapter the
 * same replies list the activity later mutates, fills in the answer, then calls loadReplies.
 * loadReplies and resetState both clear and refill that shared list in place and then notify the
 * adapter. Several click listeners receive the activity through self.
 */
package com.valmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ReplyAdapter;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CircleTransform;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.PhoneNumberPrompt;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ReplyActivity extends BaseActivity {
  public ImageView userImage, moreButton, submitButton;
  public EditText replyInput;
  public TextView replyCountText, answerText, answeredByText, upvoteText, answerDateText;
  public LinearLayout replyLayout, reportLayout, upvoteLayout, userActionLayout, answerLayout;
  public WebView answerWebView;
  /**
   * The same instance is handed to replyAdapter, so it must be changed in place (clear/addAll) and
   * never reassigned, or the adapter would keep showing the old list.
   */
  public ArrayList<ForumPost> replies;
  public ForumPost answerPost;
  public ReplyAdapter replyAdapter;
  public String forumId;
  public TextView followText;
  public static final int DEFAULT_CODE = 0;
  /**
   * Alias of this, used inside anonymous classes and passed to helpers and listeners.
   */
  public ReplyActivity self;
  /**
   * Set from the "show_keyboard" extra; used once after the first successful load, then reset so
   * later reloads don't reopen the keyboard.
   */
  public boolean showKeyboard;

  //Placeholder Text
  public RelativeLayout placeholderLayout;
  public TextView placeholderText;
  public UserCacheManager userCacheManager;
  public ProgressWheel progressWheel;
  public SharedPreferences prefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
   
    CommonUtil.Companion.setStatusBarStyle(this);
    setContentView(R.layout.activity_reply);
    userCacheManager = new UserCacheManager(this);
    replies = new ArrayList<>();
    self = this;

    prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
    // The discussion info dialog appears only while the "reply_a_question" flag is false; the flag
    // is saved right after, so it shows once until preferences are cleared.
    if(!prefs.getBoolean("reply_a_question", false)){
      CommonUtil.Companion.showDiscussionInfoDialog(self);
      prefs.edit().putBoolean("reply_a_question", true).apply();
    }
    Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
    Typeface contentTypeface =
        Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");

    String question = "";
    // Without extras, forumId and answerPost stay null and question stays empty, so the title
    // falls back to the generic replies label.
    if (getIntent().getExtras() != null) {
      forumId = getIntent().getExtras().getString("forum_id", "");
      showKeyboard = getIntent().getExtras().getBoolean("show_keyboard", false);
      question = getIntent().getExtras().getString("question", "");
      // Serialising an empty ForumPost gives a JSON default, so a missing "answer_post" extra
      // still parses into a ForumPost with default fields rather than failing.
      String s = new Gson().toJson(new ForumPost());
      answerPost =
          new Gson()
              .fromJson(
                  getIntent().getExtras().getString("answer_post", s),
                  new TypeToken<ForumPost>() {}.getType());
    }

    ImageView backButton = findViewById(R.id.ivBackButton);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The keyboard is hidden before finishing so it doesn't linger over the previous
            // screen.
            CommonUtil.Companion.hideKeyboard(ReplyActivity.this, replyInput);
            finish();
          }
        });

    TextView title = findViewById(R.id.tvTitle);
    title.setVisibility(View.VISIBLE);
    // The question may carry HTML markup, so it is rendered through fromHtmlCompat rather than
    // shown raw.
    if (!TextUtils.isEmpty(question)) {
      title.setText(CommonUtil.Companion.fromHtmlCompat(question));
    } else {
      title.setText(R.string.replies);
    }

    moreButton = findViewById(R.id.ivMore2);
    followText = findViewById(R.id.tvFollow);
    upvoteLayout = findViewById(R.id.llUpvote);
    replyLayout = findViewById(R.id.llReply);
    reportLayout = findViewById(R.id.llReport2);
    answerLayout = findViewById(R.id.llAnswerLayout);
    userActionLayout = findViewById(R.id.llUserAction);
    answerWebView = findViewById(R.id.wvAnswer);
    userImage = findViewById(R.id.ivUserImage);

    RecyclerView recyclerView = findViewById(R.id.rvReplies);
    // Nested scrolling is turned off, so the list does not pass its scroll gestures to a parent
    // for coordinated scrolling.
    recyclerView.setNestedScrollingEnabled(false);

    //Placeholder Screen
    placeholderLayout = findViewById(R.id.rlPlaceholder);
    placeholderText = findViewById(R.id.tvPlaceholder);

    replyCountText = findViewById(R.id.tvReply);
    answerText = findViewById(R.id.tvAnswer);
    answeredByText = findViewById(R.id.tvAnsweredBy);
    upvoteText = findViewById(R.id.tvUpvote);
    answerDateText = findViewById(R.id.tvAnswerDate);

    submitButton = findViewById(R.id.ivSubmit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only a cached user marked as verified may post. Anyone else, including a null user,
        // falls through to the phone verification dialog below.
        UserData userData = userCacheManager.getUserData();
        if (userData != null && userData.isVerified()) {
          // Disabled before the request so repeated taps don't queue duplicate posts. The text
          // watcher re-enables it whenever the field's text changes.
          submitButton.setEnabled(false);
          String reply = replyInput.getText().toString();
          if (!TextUtils.isEmpty(reply)) {
            try {
              // Paired line breaks become HTML breaks before URL-encoding. For example, "a\n\nb"
              // becomes "a<br>b", which is sent as "a%3Cbr%3Eb".
              reply = URLEncoder.encode(reply.replaceAll("\n\n", "<br>"), "utf-8");
            } catch (UnsupportedEncodingException u) {
              u.printStackTrace();
            }
            CommonParams.Builder b = new CommonParams.Builder();
            b.put(userCacheManager.getToken(), "token"); b.put("YOUR_API_KEY", "apiKey");
            b.add(reply, "PostMessage");
            // Both IDs come from the shown answer: its root post ID and its own post ID as the
            // parent, so the reply is attached under this answer.
            b.add(answerPost.getRootPostId(), "RootPostId");
            b.add(answerPost.getPostId(), "ParentId");
            CommonParams commonParams = new CommonParams(b);
            // The response, including any refresh of the list, is handled by ForumReplyResolver,
            // which receives the request parameters as a string.
            RestClient.getApiService()
                .saveForumPostReply(commonParams.getMap())
                .enqueue(new ForumReplyResolver(self, self, commonParams.toString()));
          }
          // Verified users return here whether or not the text was empty, so the verification
          // dialog is reached only by unverified users.
          return;
        }

        PhoneNumberPrompt.showVerificationDialog(self, "");
      }
    });

    replyInput = findViewById(R.id.etReply);
    InputFilter filter = AppUtils.specialCharFilter;
    InputFilter[] filterArray = new InputFilter[1];
    filterArray[0] = filter;
    // setFilters replaces any filters set earlier, so AppUtils.specialCharFilter is the only one on this
    // field.
    replyInput.setFilters(filterArray);
    replyInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Keeps the send button enabled only while the field holds at least one character.
        submitButton.setEnabled(s.length() != 0);
      }
    });
    progressWheel = findViewById(R.id.progress_wheel);

    //Set Replies Adapter
    replyAdapter = new ReplyAdapter();
    replyAdapter.activity = this;
    replyAdapter.replies = replies;
    replyAdapter.userCache = new UserCacheManager(this);
    // Wraps this activity so the adapter's reply actions can reach it.
    replyAdapter.replyListener = new ReplyActivityRef(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(self, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(replyAdapter);

    //Add Author Name
    if (!TextUtils.isEmpty(answerPost.getUserName())) {
      // Long author names are shortened with an ellipsis by truncateWithEllipsis.
      answeredByText.setText(CommonUtil.Companion.truncateWithEllipsis(self, answerPost.getUserName()));
    }

    //Add Author Image
    if (!TextUtils.isEmpty(answerPost.getUserImage())) {
      String url = answerPost.getUserImage().replace("http:", "https:");
      com.squareup.picasso.RequestCreator pc = com.squareup.picasso.Picasso.get().load(url.replace(" ", "+"));
      pc.transform(new CircleTransform(0));
      pc.placeholder(R.mipmap.user_icon_placeholder);
      pc.into(userImage, null);
    }

    //Answer Text
    if (!TextUtils.isEmpty(answerPost.getMessage())) {
      // Messages containing the "forumsepratorstart" marker or an <img> tag go to the WebView.
      // There, uploaded images and plain img tags get max-width: 100% so they fit its width. All
      // other messages are rendered as HTML in the TextView with clickable links.
      if (answerPost.getMessage().contains("forumsepratorstart") || answerPost.getMessage().contains("<img")) {
        String data =
            answerPost
                .getMessage()
                .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                .replace("<img ", "<img style=\"max-width: 100%\" ")
                .replaceAll("\"", "\"");

        answerWebView.setWebViewClient(new ReplyWebViewClient(self));
        // The HTML is loaded with an empty base URL, so only absolute resource URLs in the message
        // resolve.
        answerWebView.loadDataWithBaseURL(
            "", data, "text/html; charset=utf-8", "UTF-8", "");
        answerWebView.setVisibility(View.VISIBLE);
        answerText.setVisibility(View.GONE);
      } else {
        if (!TextUtils.isEmpty(answerPost.getMessage())) {
          answerText.setText(CommonUtil.Companion.fromHtmlCompat(answerPost.getMessage()));
          answerText.setMovementMethod(LinkMovementMethod.getInstance());
          answerText.setVisibility(View.VISIBLE);
        } else {
          answerText.setVisibility(View.GONE);
        }
        answerWebView.setVisibility(View.GONE);
      }
    }

    //Upvote
    if (!TextUtils.isEmpty(answerPost.getUpvoteCount()) && !answerPost.getUpvoteCount().equals("0")) {
      if (answerPost.isUpvoted()) {
        upvoteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote_selected, 0, 0, 0);
        upvoteText.setText(String.format("%s " + getString(R.string.upvotes), answerPost.getUpvoteCount()));
      } else {
        upvoteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote, 0, 0, 0);
        upvoteText.setText(String.format("%s " + getString(R.string.upvote), answerPost.getUpvoteCount()));
      }
    } else {
      upvoteText.setText(getString(R.string.upvote));
    }
    // On the user's own answer, upvoting is disabled and the icon is reset to unselected,
    // overriding the icon chosen above. Other users' answers keep the icon matching isUpvoted and
    // get a click handler.
    if (!TextUtils.isEmpty(answerPost.getUserId())
        && answerPost.getUserId().equalsIgnoreCase(String.valueOf(userCacheManager.getUserId()))) {
      upvoteLayout.setClickable(false);
      upvoteLayout.setFocusable(false);
      upvoteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote, 0, 0, 0);
    } else {
      upvoteLayout.setClickable(true);
      upvoteLayout.setFocusable(true);
      upvoteText.setCompoundDrawablesWithIntrinsicBounds(
          answerPost.isUpvoted() ? R.drawable.ic_upvote_selected : R.drawable.ic_upvote, 0, 0, 0);
      upvoteLayout.setOnClickListener(new UpvoteClickListener(self, answerPost));
    }

    //Replies
    if (!TextUtils.isEmpty(answerPost.getReplyCount()) && !answerPost.getReplyCount().equalsIgnoreCase("0")) {
      replyCountText.setText("   " + answerPost.getReplyCount());
    } else if (answerPost.getReplies() != null) {
      if (answerPost.getReplies().size() != 0) {
        replyCountText.setText("   " + answerPost.getReplies().size());
      }
    }

    //Answer Date
    if (DateUtilsKt.timeAgo(answerPost.getDate()) != null) {
      answerDateText.setText(
          String.format(
              getString(R.string.answered1) + " %s",
              DateUtilsKt.timeAgo(answerPost.getDate())));
    } else {
      answerDateText.setText(
          String.format(
              getString(R.string.answered_on) + " %s",
              DateUtilsKt.formatMonthDay(answerPost.getDate())));
    }

    userActionLayout.setOnClickListener(new ReplyShareClickListener(self, answerPost));
    userImage.setOnClickListener(new ReplyPerformClickListener(self));
    replyLayout.setOnClickListener(new ReplyFocusClickListener(self));

    // The author sees the more menu and no follow control; everyone else sees follow or following,
    // according to isFollowing.
    if (!TextUtils.isEmpty(answerPost.getUserId())
        && answerPost.getUserId().equalsIgnoreCase(String.valueOf(userCacheManager.getUserId()))) {
      moreButton.setVisibility(View.VISIBLE);
      followText.setVisibility(View.GONE);
    } else {
      moreButton.setVisibility(View.GONE);
      followText.setVisibility(View.VISIBLE);
      if (answerPost.isFollowing()) {
        followText.setText(R.string.following);
      } else {
        followText.setText(R.string.follow);
      }
      followText.setOnClickListener(new FollowButtonListener(this, answerPost));
    }

    reportLayout.setOnClickListener(new ReportClickListener(self, answerPost));

    // Runs last, after every view and the adapter are ready, because the response callbacks touch
    // them.
    loadReplies();
  }

  /**
   * Empties the shared list, refreshes the adapter and shows the placeholder and spinner. After
   * 2000 ms it runs ReplyRunnable on a Handler tied to the calling thread's looper.
   */
  public static void resetState(ReplyActivity activity) {
    activity.replies.clear();
    activity.replyAdapter.notifyDataSetChanged();
    activity.placeholderLayout.setVisibility(View.VISIBLE);
    activity.placeholderText.setText(CommonUtil.Companion.getNextQuote(activity));
    activity.progressWheel.spin();
    activity.progressWheel.setVisibility(View.VISIBLE);
    Handler handler = new Handler();
    handler.postDelayed(new ReplyRunnable(activity, 0), 2000);
  }

  public final void loadReplies() {
    // The placeholder appears only when nothing is listed, so a reload with replies already shown
    // keeps them visible until the new data arrives.
    if (replies.size() == 0) {
      placeholderLayout.setVisibility(View.VISIBLE);
      placeholderText.setText(CommonUtil.Companion.getNextQuote(self));
      progressWheel.spin();
      progressWheel.setVisibility(View.VISIBLE);
    }
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
    builder.put(forumId, "PostId");
    CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

    RestClient.getApiService()
        .getForumReplies(commonParams.getMap())
        .enqueue(
            new ResponseResolver<ArrayList<ForumPost>>(
                this, "Forum_GetReplies", commonParams.toString()) {
              @Override
              public void success(final ArrayList<ForumPost> replyList) {
                // Loading UI is hidden first, then the keyboard is opened if the intent asked for
                // it.
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.GONE);
                if(showKeyboard){
                  replyInput.requestFocus();
                  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                  if (imm != null) {
                    imm.showSoftInput(replyInput, InputMethodManager.SHOW_IMPLICIT);
                  }
                  showKeyboard = false;
                }
                // The list is cleared and the adapter notified even when the new list is empty, so
                // stale replies are removed. New items are added only when some were returned.
                replies.clear();
                replyAdapter.notifyDataSetChanged();
                answerLayout.setVisibility(View.VISIBLE);
                if (replyList.size() != 0) {
                  replies.addAll(replyList);
                  replyAdapter.notifyDataSetChanged();
                }
              }

              @Override
              public void onError(APIError error) {
                // On failure the loading UI is hidden and the answer is still shown, but the
                // replies list is left as it was.
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
              }
            });
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result of the Truecaller verification flow
    if (requestCode == 100) {
      // Other request codes get only the base-class handling above.
      TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
    }
  }
}
