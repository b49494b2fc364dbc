/*
 * Shows one class test's results: averages in a header card and three leaderboard tabs. onCreate
 * inflates the layout, throwing if a required view is missing. It then reads the test guid, name
 * and class id from the intent, sets up the toolbar and enqueues the class-test-details request.
 * TestDetailsResolver posts the response into TestDetailsViewModel, and TestDetailsObserver then
 * fills the header and builds the pager adapter. The tab strip is linked to the pager in onCreate,
 * before the observer sets any adapter. Back, from the system or the toolbar, returns RESULT_OK to
 * the caller.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.DualRootViewBinding;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout_Stolzl;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TestDetailTableActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int INIT_VALUE = 0;
    /**
     * Holds the root, the averages card, the pager, the tab strip and the toolbar.
     * TestDetailsObserver reads it after onCreate has set it.
     */
    public DualRootViewBinding binding;

    /**
     * Obtained in onCreate and read by TestDetailsObserver to remove itself.
     */
    public TestDetailsViewModel viewModel;

    /**
     * Read from the TestGuid extra and sent as the TestGuid request parameter.
     */
    public String testGuid;
    public String testName;
    public int classId;
    /**
     * Tab titles in pager order. TestDetailsObserver indexes them 0 to 2 to match its three
     * bundles.
     */
    public final String[] tabTitles = {"Top Scorers", "Top Accuracy", "Low Performing"};

    /**
     * Set by TestDetailsObserver when a non-400 response arrives. It stays null until then.
     */
    public ClassTestDetails testDetails;

    @Override
    public final void onBackPressed() {
        // Every back exit reports RESULT_OK, whether or not any data loaded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the back button acts here. moreButton and userLayout are routed to this listener
        // too, but their clicks fall through.
        if (view.getId() == IdRes.ivBackButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        // onCreate runs again after recreation, so this event is logged on every creation,
        // including configuration changes.
        FirebaseAnalytics.getInstance(this).logEvent("gp_test_view", null);
        View inflate = getLayoutInflater().inflate(LayoutRes.activity_test_detail_table, (ViewGroup) null, false);
        // i and childId track the id under check so each exception names the missing view.
        // Children of ll_avgTestData are looked up inside that view, not in the root.
        int i = IdRes.label_leaderboard;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        i = IdRes.ll_avgTestData;
        View avgDataView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (avgDataView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        int childId = IdRes.mCardViewStudents;
        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(avgDataView, childId)) != null) {
            childId = IdRes.tvAvgAccuracy;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(avgDataView, childId);
            if (textView2 != null) {
                childId = IdRes.tvAvgTime;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(avgDataView, childId);
                if (textView3 != null) {
                    childId = IdRes.tvQuestions;
                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(avgDataView, childId);
                    if (textView4 != null) {
                        childId = IdRes.tvStudent;
                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(avgDataView, childId);
                        if (textView5 != null) {
                            // The averages card is wrapped in NoDataOptionsBinding.
                            // TestDetailsObserver writes the student count to emptyImageView,
                            // accuracy to buttonView, time to noDataView and question count to
                            // imageView, so the fields follow this argument order.
                            NoDataOptionsBinding noDataOptionsBinding = new NoDataOptionsBinding((LinearLayout) avgDataView, textView2, textView3, textView4, textView5);
                            i = IdRes.mViewPager;
                            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                            if (viewPager != null) {
                                i = IdRes.tabs;
                                CustomTabLayout_Stolzl stolzlTab = (CustomTabLayout_Stolzl) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                if (stolzlTab != null) {
                                    i = IdRes.toolbar;
                                    View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                    if (toolbarView != null) {
                                        // In this binding, primaryContent is the averages card and
                                        // frameContainer is the tab strip. secondaryContent is the
                                        // toolbar, and the pager is read back as divider here and
                                        // as childView in TestDetailsObserver.
                                        this.binding = new DualRootViewBinding((RelativeLayout) inflate, noDataOptionsBinding, viewPager, stolzlTab, ToolbarBinding.bind(toolbarView), 0);
                                        setContentView(inflate);
                                        this.testGuid = getIntent().getStringExtra("TestGuid");
                                        this.testName = getIntent().getStringExtra("testName");
                                        // classId falls back to -1 when the extra is absent.
                                        // testGuid and testName fall back to null.
                                        this.classId = getIntent().getIntExtra("classId", -1);

                                        // ViewModelProvider keeps the same view model across
                                        // configuration changes. Even so, the request below is
                                        // sent again on every onCreate.
                                        this.viewModel = new ViewModelProvider(this).get(TestDetailsViewModel.class);
                                        ((ToolbarBinding) this.binding.secondaryContent).backButton.setVisibility(View.VISIBLE);
                                        ((ToolbarBinding) this.binding.secondaryContent).moreButton.setVisibility(View.GONE);
                                        ((ToolbarBinding) this.binding.secondaryContent).titleText.setText(this.testName);
                                        ((ToolbarBinding) this.binding.secondaryContent).moreButton.setOnClickListener(this);
                                        ((ToolbarBinding) this.binding.secondaryContent).backButton.setOnClickListener(this);
                                        ((ToolbarBinding) this.binding.secondaryContent).userLayout.setOnClickListener(this);
                                        TestDetailsViewModel testDetailsViewModel = this.viewModel;
                                        int currentClassId = this.classId;
                                        String currentTestGuid = this.testGuid;

                                        // A new UserCacheManager is stored on the view model and
                                        // supplies the token parameter.
                                        UserCacheManager userCacheManager = new UserCacheManager(this);
                                        testDetailsViewModel.cacheManager = userCacheManager;
                                        // Builds the request parameters: api key, token and test
                                        // guid as strings, and class id through add as an int.
                                        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                                        builder.put("YOUR_API_KEY", "apiKey");
                                        builder.put(testDetailsViewModel.cacheManager.getToken(), "token"); builder.put(currentTestGuid, "TestGuid");
                                        builder.add(currentClassId, "classId");
                                        CommonParams commonParams = new CommonParams(builder);
                                        String.valueOf(currentClassId);
                                        testDetailsViewModel.cacheManager.getToken();
                                        // The call is asynchronous. Its response reaches the view
                                        // model through TestDetailsResolver, which also receives
                                        // the parameters' string form.
                                        RestClient.getService().getClassTestDetails(commonParams.getParams()).enqueue(new TestDetailsResolver(testDetailsViewModel, this, commonParams.toString()));
                                        // Attaching after the enqueue is fine, because LiveData
                                        // delivers its latest value to an observer once this
                                        // activity is started.
                                        testDetailsViewModel.testDetails.observe(this, new TestDetailsObserver(this));

                                        DualRootViewBinding dualRootViewBinding = this.binding;
                                        ((CustomTabLayout_Stolzl) dualRootViewBinding.frameContainer).setupWithViewPager((ViewPager) dualRootViewBinding.divider);

                                        return;
                                    }
                                }
                            }
                            // Thrown when a root-level view (label, pager, tabs or toolbar) is
                            // missing. i names which one.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                        }
                    }
                }
            }
        }
        // Reached when a child of ll_avgTestData is missing. That view's resources resolve childId
        // into the name.
        throw new NullPointerException("Missing required view with ID: ".concat(avgDataView.getResources().getResourceName(childId)));
    }
}
