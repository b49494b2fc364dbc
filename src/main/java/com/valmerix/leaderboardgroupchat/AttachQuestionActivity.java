/*
 * Screen for picking a question to share into a class. It binds its views by hand from the
 * inflated layout and fills a two-tab pager with the user's asked and answered questions for the
 * class id from the intent. Searches go to ClassAttachSearchActivity with type 3. When that screen
 * returns RESULT_OK, this activity also returns RESULT_OK and finishes, so a pick made in search
 * closes the flow. Both tabs and every search use the class id read in onCreate.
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
import com.valmerix.StringRes;
import com.valmerix.activity.SwitchClickListener;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.MultiLayoutBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AttachQuestionActivity extends AppCompatActivity {
    /**
     * Field names do not match their contents. rlContent holds the search EditText, testList the
     * search icon, totalTestCount the tab layout, tvRefer the ViewPager and toolBarView the
     * toolbar binding.
     */
    public MultiLayoutBinding binding;
    /**
     * Comes from the launching intent, or NO_TYPE when the extra is absent.
     */
    public int classId;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Used as the class id when the intent's extras have no "classId".
     */
    public static final int NO_TYPE = 0;

    /**
     * Static entry point shared by the search icon and the keyboard search action. It reads the
     * search box from rlContent.
     */
    public static void startSearch(AttachQuestionActivity attachQuestionActivity) {
        String query = ((EditText) attachQuestionActivity.binding.rlContent).getText().toString();
        // Only null or zero-length text stops the search, so a query of spaces is still sent.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        bundle.putInt("type", 3);
        bundle.putInt("classId", attachQuestionActivity.classId);
        Intent intent = new Intent(attachQuestionActivity, ClassAttachSearchActivity.class);
        intent.putExtras(bundle);
        // Request code 6434 must match the check in onActivityResult, or a pick made in search
        // will not close this screen.
        attachQuestionActivity.startActivityForResult(intent, 6434);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A cancelled search or any other request code leaves this screen open.
        if (requestCode == 6434 && resultCode == -1) {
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
        View inflate = getLayoutInflater().inflate(LayoutRes.activity_attach_question, null, false);
        // The id is updated before each lookup, so the exception at the end names the first view
        // that was missing.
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
                            // The root is cast to LinearLayout. The binding is built only after
                            // all five lookups have succeeded.
                            this.binding = new MultiLayoutBinding((LinearLayout) inflate, editText, imageView, customTabLayout, bind, viewPager, 0);
                            setContentView(inflate);
                            // The launching intent must carry an extras bundle. Only the "classId"
                            // entry may be missing, and it defaults to 0.
                            this.classId = getIntent().getExtras().getInt("classId", NO_TYPE);
                            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                            ((ToolbarBinding) this.binding.toolBarView).titleText.setText(StringRes.select_a_question_to_share);
                            ((ToolbarBinding) this.binding.toolBarView).backButton.setVisibility(View.VISIBLE);
                            // Tabs are shown in the order they are added: Asked by Me at position
                            // 0 and Answered by Me at position 1.
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                            int askedClassId = this.classId;
                            ClassQuestionsFragment classQuestionsFragment = new ClassQuestionsFragment();
                            // Each fragment gets its own argument bundle holding the same class
                            // id.
                            Bundle bundle = new Bundle();
                            bundle.putInt("classId", askedClassId);
                            classQuestionsFragment.setArguments(bundle);
                            tabPagerAdapter.addFragment(classQuestionsFragment, "Asked by Me");
                            int answeredClassId = this.classId;
                            ClassAnswersFragment classAnswersFragment = new ClassAnswersFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("classId", answeredClassId);
                            classAnswersFragment.setArguments(bundle2);
                            tabPagerAdapter.addFragment(classAnswersFragment, "Answered by Me");
                            ((ViewPager) this.binding.tvRefer).setAdapter(tabPagerAdapter);
                            ((ViewPager) this.binding.tvRefer).setPageTransformer(false, new com.valmerix.activity.ScalePageTransformer());
                            ((ViewPager) this.binding.tvRefer).addOnPageChangeListener(new AttachQuestionPageListener(this));
                            // The tab layout is linked to the pager only after the adapter is set,
                            // so both tabs appear.
                            MultiLayoutBinding multiLayoutBinding = this.binding;
                            ((CustomTabLayout) multiLayoutBinding.totalTestCount).setupWithViewPager((ViewPager) multiLayoutBinding.tvRefer);
                            ((ToolbarBinding) this.binding.toolBarView).backButton.setOnClickListener(new SwitchClickListener(this, 8));
                            ((ImageView) this.binding.testList).setOnClickListener(new View.OnClickListener() {
                                // The search icon stored in testList uses the same search path as
                                // the keyboard action.
                                @Override
                                public final void onClick(View view) {
                                    AttachQuestionActivity.startSearch(AttachQuestionActivity.this);
                                }
                            });
                            // Action id 3 is the keyboard's search action
                            ((EditText) this.binding.rlContent).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                                    // Returning false leaves other editor actions to default
                                    // handling. Returning true after a search consumes the event.
                                    if (actionId != 3) {
                                        return false;
                                    }
                                    AttachQuestionActivity.startSearch(AttachQuestionActivity.this);
                                    return true;
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. For example, a missing view
        // pager gives the resource name of IdRes.viewPager in the exception message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
