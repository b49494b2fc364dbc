/*
 * Lets the user pick a category for a question and then sends it by one of three requests chosen
 * by the askType extra: a forum post, a content discussion or a demand entry. onCreate binds the
 * views by hand, reads the intent extras, wires the category list and requests the chat group list
 * through ChatGroupListResolver. Each request is built with CommonParams and enqueued with a
 * resolver that is handed this activity. setLinkedHtml renders HTML whose links go to the app's
 * own link handler.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.MultiLayoutBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.CategoryItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class ForumActivity2 extends BaseActivity {
    public CategoryListAdapter adapter;
    public ForumActivity2 activityRef;
    /**
     * The same list object is handed to CategoryListAdapter, so items added here appear once the
     * adapter is notified.
     */
    public ArrayList<CategoryItem> categoryItems;
    public String selectedCategoryId;
    public String questionText;
    /**
     * Value 1 posts to the forum, 2 discusses content and 3 saves a demand; any other value makes
     * an item click only record the selected id.
     */
    public int askType = 0;
    public long contentId;
    /**
     * A nonzero value shows the extra option that posts to a fixed private category.
     */
    public int classId;
    /**
     * Dismissed in onDestroy and after a link in setLinkedHtml is tapped.
     */
    public AlertDialog dialog;
    public int demandType;
    public String courseId = "";
    public UserCacheManager userCacheManager;
    public CommonDialog loadingDialog;
    public MultiLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityRef = this;
        CommonUtil.Companion.setStatusBarStyle(this);
        View root = getLayoutInflater().inflate(LayoutRes.activity_forum2, null, false);
        // Bind the required views; a missing one aborts with its resource name
        MultiLayoutBinding inflated = null;
        // viewId is updated before each lookup, so if a view is missing the exception below names
        // exactly the id that failed.
        int viewId = IdRes.llOr;
        LinearLayout llOr = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
        if (llOr != null) {
            viewId = IdRes.lvCategory;
            ListView lvCategory = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
            if (lvCategory != null) {
                viewId = IdRes.toolbar;
                View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                if (toolbar != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                    viewId = IdRes.tvAskOnly;
                    TextView tvAskOnly = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                    if (tvAskOnly != null) {
                        viewId = IdRes.tvCategoryHeader;
                        TextView tvCategoryHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                        if (tvCategoryHeader != null) {
                            // The binding is built only when all five views exist, and root is
                            // cast to ScrollView, so the layout's root view must be one.
                            inflated = new MultiLayoutBinding((ScrollView) root, llOr, lvCategory, toolbarBinding, tvAskOnly, tvCategoryHeader);
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(root);
        userCacheManager = new UserCacheManager(this);
        loadingDialog = new CommonDialog(this);
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        categoryItems = new ArrayList<>();

        // Initialization
        if (getIntent().getExtras() != null) {
            // Each extra has a default, so a missing key gives "" or 0; with no extras bundle at
            // all the fields keep their initial values, leaving askType 0 and questionText null.
            courseId = getIntent().getExtras().getString("courseId", "");
            demandType = getIntent().getExtras().getInt("DemandType", 0);
            contentId = getIntent().getExtras().getLong("conId", 0);
            askType = getIntent().getExtras().getInt("caseAskQ", 0);
            questionText = getIntent().getExtras().getString("question_string", "");
            classId = getIntent().getExtras().getInt("classId", 0);
        }

        // Setting Up
        ((ToolbarBinding) binding.toolBarView).backButton.setVisibility(View.VISIBLE);
        ((ToolbarBinding) binding.toolBarView).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((ToolbarBinding) binding.toolBarView).titleText.setText(StringRes.ask_a_doubt);

        adapter = new CategoryListAdapter(this, categoryItems);
        ((ListView) binding.testList).setAdapter(adapter);
        // Runs once here, while categoryItems is still empty.
        AppUtils.setListViewHeightToContent((ListView) binding.testList);


        // Click Listeners
        ((ListView) binding.testList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position indexes categoryItems directly, which matches the adapter
                // because it renders that same list in order.
                selectedCategoryId = categoryItems.get(position).getId();
                String categoryName = categoryItems.get(position).getName();

                switch (askType) {
                    // A forum post uses the chosen category's name as its tags and its id as the
                    // forum category id.
                    case 1 -> postForumQuestion(questionText, categoryName, selectedCategoryId);
                    case 2 -> {
                        CommonParams.Builder builder = new CommonParams.Builder();
                        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                        // The discussion request carries the content id and question text; the
                        // chosen category is not sent.
                        builder.add(contentId, "ContentId");

                        builder.put(questionText, "QuestionText");
                        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
                        RestClient.getClient().discussContent(commonParams.toMap()).enqueue(new ForumDiscussContentResolver(ForumActivity2.this, activityRef, commonParams.toString()));
                    }
                    // The demand request sends the question as its topic, an empty description,
                    // the demand type, the course id and "0" as the suggested content id; the
                    // category is not sent here either.
                    case 3 -> {
                        CommonParams.Builder builder = new CommonParams.Builder();
                        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                        builder.add(questionText, "Topic");
                        builder.add("", "Description");
                        builder.add(demandType, "DemandType");
                        builder.add(courseId, "SuggestedCourseId");
                        builder.add("0", "SuggestedContentId");

                        CommonParams commonParams = new CommonParams(builder);
                        RestClient.getClient().saveDemand(commonParams.toMap()).enqueue(new ForumSaveDemandResolver(ForumActivity2.this, activityRef, commonParams.toString()));
                    }
                }
            }
        });

        // The private-post option is shown only when a nonzero classId extra was given.
        if (classId != 0) {
            ((TextView) binding.or).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.allTests).setVisibility(View.VISIBLE);
            ((TextView) binding.totalTestCount).setVisibility(View.VISIBLE);
            ((TextView) binding.totalTestCount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posts with the fixed tag "Private" and category id "141", bypassing any list
                    // selection.
                    postForumQuestion(questionText, "Private", "141");
                }
            });
        }

        // The chat group request is sent on every onCreate, including when the activity is
        // recreated.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getClient().getChatGroupList(commonParams.toMap())
                .enqueue(new ChatGroupListResolver(ForumActivity2.this, this, commonParams.toString(), commonParams));
    }

    @Override
    public final void onDestroy() {

        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");

        // Loading dialogs and the stored dialog are dismissed before super.onDestroy so none
        // outlive the activity window.
        LoadingDialog.dismissAll();
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Posts the question as a forum post with forumType "1", using grpName as its tags and
     * selectedId as the category; this request goes through getApiClient while the others in this
     * class use getClient.
     */
    public final void postForumQuestion(String finalQuestion, String grpName, String selectedId) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(finalQuestion, "Post");
        builder.add(grpName, "Tags");
        builder.add("1", "forumType");
        builder.add(selectedId, "ChatForumCategoryId");

        CommonParams commonParams = new CommonParams(builder);
        com.valmerix.retrofit2.RestClient.getApiClient().saveForumPost(commonParams.toMap())
                .enqueue(new ForumPostResponseHandler(ForumActivity2.this, this, commonParams.toString()));
    }

    /**
     * Converts the HTML to spans and swaps each URLSpan for a ClickableSpan over the same range
     * with the same flags, so a tap goes to the app's link handler instead of the default URL
     * handling.
     */
    public final void setLinkedHtml(TextView textview, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // The builder holds a copy of the same text, so the range from 0 to sequence.length()
        // covers all of it.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    CommonUtil.Companion.handleAppLink(Uri.parse(span.getURL()), ForumActivity2.this, "");
                    // After the link is handled the activity finishes and the stored dialog, if
                    // any, is dismissed.
                    finish();
                    if (dialog != null)
                        dialog.dismiss();
                }
            };
            strBuilder.setSpan(clickable, start, end, flags);
            // Removing the original span keeps a second click handler from firing for the same
            // text.
            strBuilder.removeSpan(span);
        }
        textview.setText(strBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows each CategoryItem's trimmed name in a row; getCount treats a null list as empty, while
     * getItem and getView index the list directly.
     */
    public static final class CategoryListAdapter extends BaseAdapter {
        public final ArrayList<CategoryItem> items;
        public final ForumActivity2 activity;

        public CategoryListAdapter(ForumActivity2 activity, ArrayList<CategoryItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final int getCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {

            CategoryItem item = items.get(position);

            // A recycled row is reused when one is passed in; otherwise a new one is inflated with
            // no parent.
            if (view == null)
                view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_category_list, null);

            TextView tvOption = view.findViewById(IdRes.tvOption);
            tvOption.setText(item.getName().trim());

            return view;
        }
    }
}
