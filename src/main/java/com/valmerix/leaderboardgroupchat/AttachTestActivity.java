/*
 * Builds a test-picker screen. After checking that every required child view exists, it fills a
 * toolbar, a two-tab pager of test lists and a search box from the layout. Both tab fragments and
 * the search screen receive the classId read from the launching intent. A search started from the
 * icon or the keyboard's search action opens ClassAttachSearchActivity for a result. When that
 * screen returns RESULT_OK, this activity also returns RESULT_OK and closes, so the result travels
 * up to whoever opened it.
 */
package com.valmerix.leaderboardgroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.Course.MultiActionClickListener2;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.HowThisWorksBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AttachTestActivity extends AppCompatActivity {
    /**
     * Set in onCreate once all views are found. launchSearch reads the query text through its
     * thisWorkMain field, so launchSearch must not run before onCreate completes.
     */
    public HowThisWorksBinding binding;
    public static final int DEFAULT_CLASS_ID = 0;
    /**
     * Copied from the intent in onCreate and passed unchanged to both tab fragments and to every
     * search request.
     */
    public int classId;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);

        // Inflated without a parent; it is attached only when setContentView is called with the
        // root below.
        View view = getLayoutInflater().inflate(LayoutRes.activity_attach_test, null, false);
        // Each required child view is looked up; the id of the first missing one is reported.
        int viewId = IdRes.etSearch;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (editText != null) {
            viewId = IdRes.ivSearch2;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = IdRes.tabs;
                CustomTabLayout tabLayout = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (tabLayout != null) {
                    viewId = IdRes.toolbar;
                    View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (toolbar != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                        viewId = IdRes.viewPager;
                        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (viewPager != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new HowThisWorksBinding(root, editText, imageView, tabLayout, toolbarBinding,
                                    viewPager);
                            setContentView(root);

                            // The launching intent must carry an extras bundle, because
                            // getExtras() is dereferenced directly. When the bundle lacks the key,
                            // classId falls back to DEFAULT_CLASS_ID (0).
                            classId = getIntent().getExtras().getInt("classId", DEFAULT_CLASS_ID);
                            analytics = FirebaseAnalytics.getInstance(this);

                            toolbarBinding.titleText.setText("Select a Test to share");        toolbarBinding.backButton.setVisibility(View.VISIBLE);
                            toolbarBinding.backButton.setOnClickListener(new MultiActionClickListener2(this, 7));

                            // Pages appear in the order they are added: position 0 is the
                            // attempted-tests list and position 1 the enrolled-course tests.
                            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

                            Fragment fragment1 = new ClassAttemptedTestsFragment();
                            // Each fragment gets its own Bundle, so the two argument sets are
                            // independent.
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("classId", classId);
                            fragment1.setArguments(bundle1);
                            adapter.addFragment(fragment1, "Attempted by Me");

                            Fragment fragment2 = new ClassEnrolledTestsFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("classId", classId);
                            fragment2.setArguments(bundle2);
                            adapter.addFragment(fragment2, "From My Courses");

                            viewPager.setAdapter(adapter);
                            viewPager.setPageTransformer(false, new com.valmerix.activity.ScalePageTransformer());
                            viewPager.addOnPageChangeListener(new AttachTestPageListener(AttachTestActivity.this));
                            tabLayout.setupWithViewPager(viewPager);

                            imageView.setOnClickListener(view12 -> launchSearch(AttachTestActivity.this));
                            // Only the keyboard's search action is consumed and starts a search.
                            // Returning false for any other action leaves it to the default
                            // handling.
                            editText.setOnEditorActionListener((textView, i, keyEvent) -> {
                                if (i == EditorInfo.IME_ACTION_SEARCH) {
                                    launchSearch(AttachTestActivity.this);
                                    return true;
                                }
                                return false;
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId still holds the id of that first
        // missing view, so the message names it.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing for an empty query. Otherwise it opens ClassAttachSearchActivity with the
     * query, type 2 and classId. Type 2 selects that screen's test search, and request code 683
     * lets onActivityResult recognise the reply.
     */
    public static void launchSearch(AttachTestActivity context) {
        String query = ((EditText) context.binding.thisWorkMain).getText().toString();
        if (!TextUtils.isEmpty(query)) {
            Bundle bundle = new Bundle();
            bundle.putString("query", query);
            bundle.putInt("type", 2);
            bundle.putInt("classId", context.classId);
            Intent intent = new Intent(context, ClassAttachSearchActivity.class);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 683);
        }
    }

    /**
     * Any other request code or a cancelled result is ignored, and this screen stays open.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 683 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
