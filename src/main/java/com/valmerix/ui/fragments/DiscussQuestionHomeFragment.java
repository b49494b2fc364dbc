/*
 * Shows four discussion tabs (course questions, test questions, answers, recent) in a ViewPager
 * with a tab strip, picks the opening tab from the arguments and from flags on the host
 * DiscusQuestionsActivity, and locks the screen for users without a subscription. onCreateView
 * builds all of this only when binding is null, and onDestroyView dismisses any lock dialog and
 * clears the binding, so each new view is rebuilt from scratch. The host activity must be a
 * DiscusQuestionsActivity, because its fields are read through casts.
 */
package com.valmerix.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.FragmentDiscussQuestionHomeBinding;
import com.valmerix.databinding.LockedContentDialogBinding;
import com.valmerix.fragment.AnswerFragment;
import com.valmerix.fragment.AttemptedTestFragment;
import com.valmerix.fragment.CoursesForTestFragment;
import com.valmerix.fragment.RecentQuestionFragment;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public class DiscussQuestionHomeFragment extends Fragment {

    public FragmentDiscussQuestionHomeBinding binding;
    public UserCacheManager userCacheManager;

    public boolean isPaidUser;
    public boolean isQuestionOpen;
    public FirebaseAnalytics analytics;
    /**
     * Kept so that onDestroyView can dismiss a dialog still showing when the view goes away.
     */
    private Dialog lockDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setRetainInstance(true);
        super.onViewStateRestored(savedInstanceState);
        // The layout and tabs are built whenever no view exists; the view is released in
        // onDestroyView so it is rebuilt for the current activity.
        if (binding == null) {
            View view = inflater.inflate(R.layout.discuss_question_home_fragment, null, false);
            // Look up the layout's views; the first missing one is reported by its resource name
            int id = R.id.tabSeparator;
            View tabSeparator = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tabSeparator != null) {
                id = R.id.tabs;
                CustomTabLayout tabs = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tabs != null) {
                    id = R.id.vScrollDisable;
                    View scrollDisableView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (scrollDisableView != null) {
                        id = R.id.viewBlured;
                        View blurredView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (blurredView != null) {
                            id = R.id.viewPager;
                            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                binding = new FragmentDiscussQuestionHomeBinding((CoordinatorLayout) view,
                                        tabSeparator, tabs, scrollDisableView, blurredView, viewPager);
                            }
                        }
                    }
                }
            }
            if (binding == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }

            analytics = FirebaseAnalytics.getInstance(requireContext());
            userCacheManager = new UserCacheManager(requireContext());
            Log.d("DiscussQuestionHome", "onCreateView: ");

            // Missing arguments or a missing key both mean the tab is not chosen here.
            boolean showRecent = getArguments() != null && getArguments().getBoolean("showrecent", false);
            // The pages are child fragments of this fragment, so their lifetime follows its child
            // fragment manager.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

            adapter.addFragment(new CoursesForTestFragment(), "Course questions");

            adapter.addFragment(AttemptedTestFragment.newInstance(3), "Test questions");

            adapter.addFragment(new AnswerFragment(), "Answer");

            adapter.addFragment(new RecentQuestionFragment(), "Recent");

            // Tabs are taken from the adapter's titles, in the order they were added.
            binding.viewPager.setAdapter(adapter);
            binding.tabs.setupWithViewPager(binding.viewPager);

            // Position 3 is the "Recent" tab.
            if(showRecent) {
                ((CustomTabLayout) binding.tabs).getTabAt(3).select();
            }

            // The transformer and the page listener are set after the initial tab choice.
            binding.viewPager.setPageTransformer(false,new TabPageTransformer());
            binding.viewPager.addOnPageChangeListener(new DiscussHeaderPageChangeListener(this));
            if(getActivity() != null) {
                Log.d("DiscussQuestionHome", "onCreateView: ......" + ((DiscusQuestionsActivity) getActivity()).answerFilter.equals("answer"));
                // Later choices win: with showrecent set and openTest true, the pager ends on tab
                // 1, since answer (2) and test (1) are set after recent (3).
                if (((DiscusQuestionsActivity) getActivity()).answerFilter.equals("answer")) {
                    ((ViewPager) binding.viewPager).setCurrentItem(2);
                }
                if (((DiscusQuestionsActivity) getActivity()).openTest) {
                    ((ViewPager) binding.viewPager).setCurrentItem(1);
                }

                // Missing user data counts as not subscribed.
                isPaidUser = userCacheManager.getUserData() != null &&
                        userCacheManager.getUserData().isSubscribed();
                isQuestionOpen = ((DiscusQuestionsActivity)getActivity()).openQuestion;
                Log.e("isOpenQuestion", ""+((DiscusQuestionsActivity)getActivity()).openQuestion);
                // The lock applies only when the user is not subscribed and the host did not ask
                // for the question to be opened.
                if(!isPaidUser && !isQuestionOpen){
                    LockedContentDialogBinding lockedContentDialogBinding =
                            LockedContentDialogBinding.inflate(getLayoutInflater());
                    Dialog dialog = new AlertDialog.Builder(getActivity())
                            .setView((RelativeLayout) lockedContentDialogBinding.rootLayout).create();
                    // Not cancelable, so it can only be left through the key listener or the
                    // unlock button.
                    dialog.setCancelable(false);
                    lockDialog = dialog;
                    // The title comes from a string resource; the description names the activity's
                    // chatCatName package.
                    String lrntext = getString(R.string.upgrade_to_unlock);
                    lockedContentDialogBinding.contentText.setText(lrntext);
                    lrntext = "This feature can be accessed after\n" +
                            "unlocking " +((DiscusQuestionsActivity)getActivity()).chatCatName+
                            " Infinity Package.";

                    ((TextView) lockedContentDialogBinding.contentDescriptionText).setText(lrntext);
                    TextView gotItText = (TextView) lockedContentDialogBinding.gotItText;
                    gotItText.setText("Unlock Now");

                    dialog.setOnKeyListener(new LockedDialogKeyListener(this));

                    gotItText.setOnClickListener(new UnlockNowClickListener(this));
                    // The dialog is shown only while the activity is alive, but the overlay views
                    // below are shown either way.
                    if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                        // A transparent background with a 5 px inset, so the dialog's own layout
                        // gives its look.
                        InsetDrawable inset = new InsetDrawable(back, 5);
                        dialog.getWindow().setBackgroundDrawable(inset);
                        dialog.show();
                    }
                    // These two views cover the pager while it is locked.
                    binding.scrollDisableView.setVisibility(View.VISIBLE);
                    binding.blurredView.setVisibility(View.VISIBLE);
                }

            }

        }
        return binding.rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the window does not outlive the view it was created for.
        if (lockDialog != null) {
            lockDialog.dismiss();
            lockDialog = null;
        }
        // Cleared so that the next onCreateView builds a new layout and new tabs.
        binding = null;
        super.onDestroyView();
    }
}
