/*
 * Shows the user's enrolled categories as a checkbox list and acts on the checked ones. onCreate
 * checks the layout and sets the title and button text, taking them from an intent title or else
 * from the stored "catName" preference. It then requests the enrolled courses, and
 * CourseEnrolledResolver receives the reply. The bottom button either posts a remove-category
 * request or opens JoinNewCourseActivity with the checked entries: it posts only in remove mode
 * when not every category is checked. Back presses first close the statement panel, and only a
 * later press leaves the screen.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.StringRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.RelativeTextBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;

public class LeaveCategoryActivity extends BaseActivity {
    public UserCacheManager cacheManager;
    public CategoryAdapter categoryAdapter;
    /**
     * Categories listed by CategoryAdapter; the bottom button compares its size with
     * selectedCategories to tell whether all of them were picked.
     */
    public ArrayList<CourseDictionary.UserCategoriesOfInterest> userCategories;
    /**
     * Entries are joined with commas when the bottom button is tapped, e.g. ["4","9"] becomes
     * "4,9".
     */
    public ArrayList<String> selectedCategories;
    public RelativeLayout statementLayout;
    /**
     * Both fields end up holding the same instance, assigned together in onCreate.
     */
    public RelativeTextBinding b, binding;
    public SharedPreferences pref;
    /**
     * Read from the "catName" preference; holds "0" when the preference is unset.
     */
    public String catName;

    @Override
    public final void onBackPressed() {
        // While the statement panel is showing, back hides it and the bottom text instead of
        // leaving the screen; the back icon set up in onCreate behaves the same way.
        if (statementLayout.getVisibility() == View.VISIBLE) {
            statementLayout.setVisibility(View.GONE);
            b.secondText.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Set in onCreate from the intent title; decides which branch the bottom button takes.
     */
    public boolean isRemoveMode = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        View root = getLayoutInflater().inflate(R.layout.activity_leave_category, null, false);

        // Every required child of the layout has to be present before the binding is built
        RelativeTextBinding binding = null;
        // missingId always holds the id looked up last, so when a lookup fails, the exception
        // below names the first missing view. For example, if rlStatement is absent, the message
        // names rlStatement and no later id is checked.
        int missingId = R.id.mScroll;
        if ((NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
            missingId = R.id.rlStatement;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
                missingId = R.id.rvEnrolledCategories;
                if ((RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
                    missingId = R.id.rvLeaveCategories;
                    if ((RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                        if (toolbarView != null) {
                            ToolbarBinding.bind(toolbarView);
                            missingId = R.id.tvEnroll;
                            TextView enrollText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                            if (enrollText != null) {
                                missingId = R.id.tvLeave;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
                                    missingId = R.id.tvProceed;
                                    TextView proceedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                                    if (proceedText != null) {
                                        missingId = R.id.tvStatement;
                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) != null) {
                                            // Only the enroll and proceed text views go into the
                                            // binding; the other views are just checked for
                                            // presence.
                                            binding = new RelativeTextBinding((RelativeLayout) root, enrollText, proceedText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The local binding shadows the field here, so both b and the field are set from the local
        // value.
        b = this.binding = binding;
        setContentView(root);

        selectedCategories = new ArrayList<>();
        cacheManager = new UserCacheManager(this);
        userCategories = new ArrayList<>();
        TextView mTitle = findViewById(R.id.tvTitle);
        pref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // With the default "0", catName is not empty and contains no "class", so the title and
        // heading fall to the exam texts; only a stored empty string picks the generic ones.
        catName = pref.getString("catName", "0");

        // An empty or absent title extra skips this branch and uses the catName-based title
        // instead.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("leaveCategoryActivityTitle", ""))){
            String title = getIntent().getExtras().getString("leaveCategoryActivityTitle", "");

            if(!title.isEmpty()){
                mTitle.setText(title);
            }

            // The match is case-sensitive: a title like "Remove Categories" turns on remove mode,
            // but one containing only "remove" does not.
            if (title.contains("Remove")) {
                isRemoveMode = true;
                b.secondText.setText(StringRes.proceed);
                // Clears every compound drawable so the proceed text shows without an icon.
                b.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                isRemoveMode = false;
                b.secondText.setText(StringRes.next_step);
            }
        }
        else {
            if (!TextUtils.isEmpty(catName)) {
                if (catName.contains("Class") || catName.contains("class"))
                    mTitle.setText(StringRes.change_your_class);
                else
                    mTitle.setText(StringRes.change_exam);
            } else
                mTitle.setText(StringRes.change_class_exam);
        }

        TextView txtProceed = findViewById(R.id.tvLeave);

        TextView tvEnroll = findViewById(R.id.tvEnroll);
        statementLayout = findViewById(R.id.rlStatement);

        ImageView ivBackButton = findViewById(R.id.ivBackButton);
        ivBackButton.setVisibility(View.VISIBLE);
        // Mirrors onBackPressed: the first tap hides the statement panel and a later tap finishes
        // the activity.
        ivBackButton.setOnClickListener(view -> {
            if(statementLayout.getVisibility() == View.VISIBLE) {
                statementLayout.setVisibility(View.GONE);
                b.secondText.setVisibility(View.GONE);
                return;
            } else {
                finish();
            }
        });

        RecyclerView rvCategory = findViewById(R.id.rvEnrolledCategories);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter();
        rvCategory.setAdapter(categoryAdapter);
        b.secondText.setOnClickListener(v -> {

            // Reads the selection as it stands at the moment of the tap.
            String listAsString = TextUtils.join(",", selectedCategories);
            // True only when every listed category is checked, e.g. 3 of 3.
            boolean allCoursesRemoved = userCategories.size() == selectedCategories.size();

            // In remove mode with every category checked, control falls to the else branch. That
            // branch opens JoinNewCourseActivity with removed_all_courses set to true instead of
            // posting a removal.
            if (isRemoveMode && selectedCategories.size() != userCategories.size()) {
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(cacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                // Nothing is added in this request; only removecatid carries the checked list.
                builder.add("", "addcatid");
                builder.add(listAsString, "removecatid");
                builder.add((allCoursesRemoved ? 1 : 0), "removeall");
                CommonParams params = new CommonParams(builder);
                Log.e("llllll req removeEnr", listAsString + "");
                // The dialog is shown before the request is queued; ChangeCategoryCallback
                // receives the reply along with the request text.
                LoadingDialog.show(this, "Updating your account...");
                RestClient.getApiService().changeAddRemoveCategory(params.getMap()).enqueue(new ChangeCategoryCallback(this, this, params.toString()));
            } else {
                // The next screen receives the checked entries as one comma-joined string, plus a
                // flag telling whether all categories were checked.
                Intent in = new Intent(LeaveCategoryActivity.this, JoinNewCourseActivity.class);
                in.putExtra("isFromLeaveActivity", true);
                in.putExtra("show_all_courses", false);
                in.putExtra("default_selection", false);
                in.putExtra("category_notification", false);
                in.putExtra("categoriesRemovedList", listAsString);
                in.putExtra("removed_all_courses", selectedCategories.size() != userCategories.size() ? false : true);
                startActivity(in);
            }

        });

        // Uses the same catName test as the title: with "Class" or "class" in it, the heading asks
        // for a class, and otherwise for exams.
        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class"))
                b.firstText.setText(StringRes.select_class);
            else
                b.firstText.setText(StringRes.select_exams);
        } else
            b.firstText.setText(StringRes.select_category);

        // Loads the enrolled courses without progress figures (ShowCourseProgress 0);
        // CourseEnrolledResolver gets this activity and the request text.
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(cacheManager.getUserId(), "UserId");
        builder.add(0, "ShowCourseProgress");
        CommonParams params = androidx.compose.ui.text.font.H.i(cacheManager, builder, "token", builder);
        RestClient.getApiService().getEnrolledCourses(params.getMap()).enqueue(new CourseEnrolledResolver(this, this, params.toString()));
    }

    public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public final LeaveCategoryActivity activity = LeaveCategoryActivity.this;

        @Override
        public final int getItemCount() {
            // Null-safe count, zero while userCategories is unset.
            return userCategories == null ? 0 : userCategories.size();
        }

        @NonNull
        @Override
        public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so RecyclerView can add the row
            // itself.
            View view = LayoutInflater.from(LeaveCategoryActivity.this).inflate(R.layout.item_view_leave_category, parent, false);
            CategoryViewHolder holder = new CategoryViewHolder(view);

            // The lookups run once per holder here, so binding a row does no view searches.
            holder.layoutSubCategory = view.findViewById(R.id.llSubCategoryName);
            holder.layoutParent = view.findViewById(R.id.rlParent);
            holder.checkBox = view.findViewById(R.id.cbCategory);

            return holder;
        }

        @Override
        public final void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
            final CourseDictionary.UserCategoriesOfInterest category = LeaveCategoryActivity.this.userCategories.get(position);
            holder.checkBox.setText(category.getName());

            // Params are reset on every bind so a recycled row spans the full width and wraps its
            // height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.layoutSubCategory.setLayoutParams(params);
            holder.checkBox.setMinLines(2);


            // A new listener is set on every bind, tying a recycled holder to the category it now
            // shows rather than an earlier one.
            holder.checkBox.setOnClickListener(new CategoryCheckClickListener(this, category, holder));
        }

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layoutSubCategory;
            public RelativeLayout layoutParent;
            public CheckBox checkBox;

            public CategoryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
