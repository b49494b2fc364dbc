/*
 * Shows search results for the query in the launching intent, with one result fragment at a time
 * in fragment_container_view. onCreate binds the layout by hand, reads the extras into fields,
 * wires the toolbar and the add-tab icon, and requests the user's category list.
 * showResultFragment packs those fields into a Bundle, keeps it in fragmentArguments and shows a
 * SearchCourseFragment. updateTabs and showTabFragment reuse that Bundle to push a content or test
 * page onto the back stack and hide the tab strip. The toolbar back button and onBackPressed
 * unwind those layers before the screen closes.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.text.font.H;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Category;
import com.valmerix.databinding.ButtonImageTextBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.fragment.SearchContentFragment;
import com.valmerix.fragment.SearchCourseFragment;
import com.valmerix.fragment.SearchTestFragment;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity {
  public ButtonImageTextBinding binding;
  public int defaultTab;
  public String sourceUrl;
  // Shared with the result fragments through the activity class
  public static String searchQuery;
  public boolean isFromQuestion = false;
  // The asking flow's extras, handed on to the ask screen (ForumActivity2)
  public String courseId;
  public int caseAskQ;
  public int demandType;
  public long conId;
  public ArrayList<Category> categoryFilterList;
  public FirebaseAnalytics firebaseAnalytics;
  public UserCacheManager userCacheManager;
  /**
   * True while a page pushed by updateTabs is showing; the toolbar back button reads it to choose
   * between rebuilding the result page and finishing.
   */
  public boolean categoryTabsActive;
  /**
   * Filled by showResultFragment and reused by showTabFragment, so it is null until
   * showResultFragment has run once.
   */
  public Bundle fragmentArguments;


  @Override
  public final void onBackPressed() {
    // System back first pops pages the SearchCourseFragment pushed on its own child back stack,
    // one entry per press; the default handling runs only when that stack is empty or another
    // fragment is showing.
    final Fragment fragment = getSupportFragmentManager().findFragmentById(IdRes.fragment_container_view);
    if (fragment instanceof SearchCourseFragment){
      final SearchCourseFragment searchCourseFragment = (SearchCourseFragment) fragment;
      FragmentManager fm = searchCourseFragment.getChildFragmentManager();
      int backStackEntryCount = fm.getBackStackEntryCount();
      if (backStackEntryCount > 0) {
        FragmentManager fragmentManager = searchCourseFragment.getChildFragmentManager();
        fragmentManager.popBackStack();
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each required child is looked up in turn, and missingId holds the id just checked, so when a
    // lookup fails control falls through to the exception that names that id.
    View view = getLayoutInflater().inflate(LayoutRes.activity_search_result, null, false);
    int missingId = IdRes.fragment_container_view;
    if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
      missingId = IdRes.ivAddTab;
      ImageView ivAddTab = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (ivAddTab != null) {
        missingId = IdRes.llTabs;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
          missingId = IdRes.tabs;
          CustomTabLayout tabs = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
          if (tabs != null) {
            missingId = IdRes.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (toolbarView != null) {
              ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
              missingId = IdRes.viewPager;
              if ((ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
                RelativeLayout root = (RelativeLayout) view;
                // Later code reaches the tab strip through binding.button cast to CustomTabLayout,
                // and the toolbar through binding.textView cast to ToolbarBinding.
                binding = new ButtonImageTextBinding(root, ivAddTab, tabs, toolbarBinding, 0);
                setContentView(root);

                CommonUtil.Companion.setStatusBarStyle(this);

                firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                userCacheManager = new UserCacheManager(this);
                // Without extras these fields keep their defaults, and the static searchQuery
                // keeps the value an earlier instance stored; missing keys fall back to "0" for
                // courseId, -1 for default_tab, and empty or zero elsewhere.
                if (getIntent().getExtras() != null) {
                  courseId = getIntent().getExtras().getString("courseId", "0");
                  caseAskQ = getIntent().getExtras().getInt("caseAskQ", 0);
                  searchQuery = getIntent().getExtras().getString("query", "");
                  demandType = getIntent().getExtras().getInt("DemandType", 0);
                  isFromQuestion = getIntent().getExtras().getBoolean("isFromQuestion", false);
                  getIntent().getExtras().getBoolean("FROM_LEARN_SCR", false);
                  defaultTab = getIntent().getExtras().getInt("default_tab", -1);
                  getIntent().getExtras().getBoolean("isTrending", false);
                  conId = getIntent().getExtras().getLong("conId", 0);
                  sourceUrl = getIntent().getExtras().getString("sourceUrl", "");
                }

                categoryFilterList =  new ArrayList<>() ;
                ((ToolbarBinding) binding.textView).titleText.setText(searchQuery);
                ((ToolbarBinding) binding.textView).userLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                ((ToolbarBinding) binding.textView).backButton.setVisibility(View.VISIBLE);
                ((ToolbarBinding) binding.textView).searchButton.setVisibility(View.VISIBLE);
                ((ToolbarBinding) binding.textView).titleText.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    Bundle bundle = H.e("Screen_Name", "Search Results");
                    firebaseAnalytics.logEvent("Search_Icon_Click", bundle);
                    finish();
                    overridePendingTransition(0, 0);
                  }
                });
                ((ToolbarBinding) binding.textView).backButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    // With a content or test page showing, a null name with
                    // POP_BACK_STACK_INCLUSIVE pops every support back stack entry at once; a
                    // fresh SearchCourseFragment then fills the container and the tab strip
                    // returns. Otherwise the screen closes with RESULT_OK.
                    if (categoryTabsActive) {
                      categoryTabsActive = false;
                      getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                      showResultFragment(SearchResultActivity.this);
                      ((CustomTabLayout) binding.button).setVisibility(View.VISIBLE);
                      ((CustomTabLayout) binding.button).setVisibility(View.VISIBLE);
                    } else {
                      setResult(Activity.RESULT_OK);
                      finish();
                    }
                  }
                });
                ((ToolbarBinding) binding.textView).searchButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    Bundle bundle = H.e("Screen_Name", "Search Results");
                    firebaseAnalytics.logEvent("Search_Icon_Click", bundle);
                    finish();
                    overridePendingTransition(0, 0);
                  }
                });

                binding.imageView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    // In the asking flow the icon hands the question on to the ask screen.
                    if (caseAskQ == 0) return;
                    Intent intent = new Intent(SearchResultActivity.this, ForumActivity2.class);
                    intent.putExtra("question_string", searchQuery).putExtra("caseAskQ", caseAskQ).putExtra("DemandType", demandType)
                        .putExtra("conId", conId).putExtra("courseId", courseId);
                    startActivityForResult(intent, 1578);
                  }
                });


                // The category request carries the cached user name as token plus the API key, and
                // its result goes to CategoryListResolver.
                CommonParams.Builder builder = new CommonParams.Builder();
                    builder.add(userCacheManager.getUserName(), "token");
                    builder.add("YOUR_API_KEY", "apiKey");
                final CommonParams commonParams = new CommonParams(builder);
                    RestClient.getApi().getUserCategoryList(commonParams.toMap())
                    .enqueue(new CategoryListResolver(this, this, commonParams.toString()));

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Tracking runs only for a non-empty query, under a name such as "Search:
                // algebra".
                if (!TextUtils.isEmpty(searchQuery))
                    CommonUtil.Companion.trackScreen(SearchResultActivity.this, "Search: " + searchQuery);
                return;
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failed id into its full resource name for the message, e.g. one
    // ending in id/toolbar when the toolbar is absent.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }


  /** A question posted from the ask screen closes this one too, with RESULT_OK for the caller. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1578 is the request code the add-tab icon uses for ForumActivity2; a cancelled ask screen or
    // another request code leaves this screen open.
    if (requestCode == 1578 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * Replaces the container's content without a back stack entry, so this page is the base layer
   * the tab pages are pushed over.
   */
  public static void showResultFragment(SearchResultActivity activity) {
    Bundle bundle = new Bundle();
    bundle.putString("sourceUrl", activity.sourceUrl);
    bundle.putString("query", searchQuery);
    bundle.putBoolean("isFromQuestion", activity.isFromQuestion);
    bundle.putInt("default_tab", activity.defaultTab);
    bundle.putParcelableArrayList("categoryFilterList", activity.categoryFilterList);
    activity.fragmentArguments = bundle;
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    Fragment fragment = new SearchCourseFragment();
    fragment.setArguments(bundle);
    transaction.replace(IdRes.fragment_container_view, fragment, null);
    // commitAllowingStateLoss lets the replace go through even after the activity's state has been
    // saved, at the cost of that change being missing on restore.
    transaction.commitAllowingStateLoss();
  }

  public final void updateTabs(int defaultTab) {
    // Tabs below 2 leave the page alone. For 2 or more the flag is set first, then 2 shows
    // SearchContentFragment and 3 shows SearchTestFragment, while 4 hides the strip with no new
    // page. An exception is printed and skips the hide, but the flag stays set.
    if (defaultTab >= 2) {
      try {
        this.categoryTabsActive = true;
        this.showTabFragment(defaultTab);
        ((CustomTabLayout) binding.button).setVisibility(View.GONE);
        return;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final void showTabFragment(int page) {

    if (page == 2) {
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      Fragment fragment = new SearchContentFragment();
      fragment.setArguments(this.fragmentArguments);
      transaction.replace(IdRes.fragment_container_view, fragment, null);
      // The back stack entry is what the toolbar back button's inclusive pop removes; plain commit
      // throws once state is saved, and the catch in updateTabs absorbs that.
      transaction.addToBackStack(null);
      transaction.commit();
    }
    if (page == 3) {
      androidx.fragment.app.FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
      Fragment fragment = new SearchTestFragment();
      fragment.setArguments(this.fragmentArguments);
      transaction2.replace(IdRes.fragment_container_view, fragment, null);
      transaction2.addToBackStack(null);
      transaction2.commit();
    }

  }
}
