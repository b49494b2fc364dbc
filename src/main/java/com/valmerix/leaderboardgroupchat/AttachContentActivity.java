/*
 * Screen for picking a document or video to share into a class. It binds its views by hand from
 * the inflated layout and fills a two-tab pager with recently-viewed and saved-list fragments for
 * the class id from the intent. Searches typed into the box go to ClassAttachSearchActivity. When
 * that screen returns RESULT_OK, this activity also returns RESULT_OK and finishes, so a pick made
 * in search closes the whole flow. Both tabs and every search use the class id read in onCreate.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.ClickDispatcher;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.TabPagerBinding2;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AttachContentActivity extends AppCompatActivity {
    /**
     * Set once in onCreate, and only after every required child view has been found. startSearch
     * reads the search box through it.
     */
    public TabPagerBinding2 binding;
    /**
     * Comes from the launching intent, or DEFAULT_TYPE when the extra is absent.
     */
    public int classId;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Used as the class id when the intent's extras have no "classId".
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Static entry point shared by the search icon and the keyboard search action. It sends the
     * current query with type 1 and the class id to the search screen.
     */
    public static void startSearch(AttachContentActivity attachContentActivity) {
        String query = attachContentActivity.binding.searchInput.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a query of spaces still
        // starts a search.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        bundle.putInt("type", 1);
        bundle.putInt("classId", attachContentActivity.classId);
        Intent intent = new Intent(attachContentActivity, ClassAttachSearchActivity.class);
        intent.putExtras(bundle);
        // Request code 683 must match the check in onActivityResult, or a pick made in search will
        // not close this screen.
        attachContentActivity.startActivityForResult(intent, 683);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A cancelled search or any other request code leaves this screen open.
        if (requestCode == 683 && resultCode == -1) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.companion.getClass();
        // Shared activity settings are applied before the layout is inflated.
        CommonUtil.Companion.applyActivitySettings(this);
        View inflate = getLayoutInflater().inflate(LayoutRes.activity_attach_content, null, false);
        // The id is updated before each lookup, so after a failure it still holds the id of the
        // first view that was missing.
        int id = IdRes.etSearch;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (editText != null) {
            id = IdRes.ivSearch2;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                id = IdRes.tabs;
                CustomTabLayout customTabLayout = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (customTabLayout != null) {
                    id = IdRes.toolbar;
                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (toolbarView != null) {
                        ToolbarBinding bind = ToolbarBinding.bind(toolbarView);
                        id = IdRes.viewPager;
                        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (viewPager != null) {
                            // The root is cast to LinearLayout. The binding exists only once all
                            // five lookups have succeeded.
                            this.binding = new TabPagerBinding2((LinearLayout) inflate, editText, imageView, customTabLayout, bind, viewPager);
                            setContentView(inflate);
                            // The launching intent must carry an extras bundle. Only the "classId"
                            // entry inside it may be missing, and it defaults to 0.
                            this.classId = getIntent().getExtras().getInt("classId", DEFAULT_TYPE);
                            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                            this.binding.includedBinding.titleText.setText("Select a Doc/Video to share");
                            this.binding.includedBinding.backButton.setVisibility(View.VISIBLE);
                            // Tabs are shown in the order they are added: Recently Viewed at
                            // position 0 and Saved List at position 1.
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                            int recentlyViewedClassId = this.classId;
                            RecentlyViewedFragment recentlyViewedFragment = new RecentlyViewedFragment();
                            // Each fragment gets its own argument bundle holding the same class
                            // id.
                            Bundle bundle = new Bundle();
                            bundle.putInt("classId", recentlyViewedClassId);
                            recentlyViewedFragment.setArguments(bundle);
                            tabPagerAdapter.addFragment(recentlyViewedFragment, "Recently Viewed");
                            int savedListClassId = this.classId;
                            SavedListFragment savedListFragment = new SavedListFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("classId", savedListClassId);
                            savedListFragment.setArguments(bundle2);
                            tabPagerAdapter.addFragment(savedListFragment, "Saved List");
                            this.binding.viewPager.setAdapter(tabPagerAdapter);
                            // false keeps the normal drawing order of pages while the scale
                            // transformer runs.
                            this.binding.viewPager.setPageTransformer(false, new com.valmerix.activity.ScalePageTransformer());
                            this.binding.viewPager.addOnPageChangeListener(new AttachContentPageListener(this));
                            TabPagerBinding2 tabPagerBinding2 = this.binding;
                            // The tab strip is linked only after the adapter is set, so it picks
                            // up both pages.
                            tabPagerBinding2.tabLayout.setupWithViewPager(tabPagerBinding2.viewPager);
                            this.binding.includedBinding.backButton.setOnClickListener(new ClickDispatcher(this, 5));
                            // The search icon uses the same path as the keyboard search action.
                            this.binding.iconView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    AttachContentActivity.startSearch(AttachContentActivity.this);
                                }
                            });
                            // Action id 3 is the keyboard's search action
                            this.binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                                    // Returning false leaves other editor actions to default
                                    // handling. Returning true after a search consumes the event.
                                    if (actionId != 3) {
                                        return false;
                                    }
                                    AttachContentActivity.startSearch(AttachContentActivity.this);
                                    return true;
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. For example, a missing tabs view
        // gives the resource name of IdRes.tabs in the exception message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
