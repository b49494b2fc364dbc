/*
 * Builds a data-binding object for the study overview layout by collecting its views into a
 * 44-slot array. It hands them, cast to their widget types, to the FragmentMyActivityBinding
 * superclass constructor. viewIdToIndex tells mapBindings which slot each view id fills, and the
 * included layouts in slots 2 and 3 are wrapped in their own bindings when present. After
 * construction it tags the root with itself, marks bindings pending and requests a rebind.
 * executeBindings then only clears the pending flag, since no view takes a value from the view
 * model.
 */
package com.valmerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.viewmodels.MyActivityViewModel;

public final class StudyOverviewBinding extends FragmentMyActivityBinding {

    /**
     * Slots 2 to 43 are assigned here, one id each. Slots 0 and 1 have no entry, yet the
     * constructor calls setTag on slot 1, so mapBindings must fill that slot by other means or
     * construction fails with a NullPointerException.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(IdRes.adBannerPerMonth, 2);
        viewIdToIndex.put(IdRes.llWeakTopics, 3);
        viewIdToIndex.put(IdRes.tvPracticeRevise, 4);
        viewIdToIndex.put(IdRes.rvPracticeRevise, 5);
        viewIdToIndex.put(IdRes.barrierPractice, 6);
        viewIdToIndex.put(IdRes.tvAttemptedTest, 7);
        viewIdToIndex.put(IdRes.tvNoAttemptTest, 8);
        viewIdToIndex.put(IdRes.tvTakeFirstTest, 9);
        viewIdToIndex.put(IdRes.rvAttemptTest, 10);
        viewIdToIndex.put(IdRes.tvViewMoreOthers, 11);
        viewIdToIndex.put(IdRes.barrierAttemptedTest, 12);
        viewIdToIndex.put(IdRes.tvQuestions, 13);
        viewIdToIndex.put(IdRes.tvNoQuestions, 14);
        viewIdToIndex.put(IdRes.tvAskFirstQuestion, 15);
        viewIdToIndex.put(IdRes.llHeader, 16);
        viewIdToIndex.put(IdRes.tvAsked, 17);
        viewIdToIndex.put(IdRes.tvAnswered, 18);
        viewIdToIndex.put(IdRes.tvUpVoted, 19);
        viewIdToIndex.put(IdRes.rvQuestion, 20);
        viewIdToIndex.put(IdRes.tvQuestionViewMore, 21);
        viewIdToIndex.put(IdRes.barrierQuestion, 22);
        viewIdToIndex.put(IdRes.vQuestionSeparator, 23);
        viewIdToIndex.put(IdRes.vWeekTopicSeparator, 24);
        viewIdToIndex.put(IdRes.tvDocVideo, 25);
        viewIdToIndex.put(IdRes.llDocVideoHeader, 26);
        viewIdToIndex.put(IdRes.tvViewed, 27);
        viewIdToIndex.put(IdRes.tvRated, 28);
        viewIdToIndex.put(IdRes.tvNoDocVideo, 29);
        viewIdToIndex.put(IdRes.tvExploreCat, 30);
        viewIdToIndex.put(IdRes.rvDocVideo, 31);
        viewIdToIndex.put(IdRes.tvDocVideoViewMore, 32);
        viewIdToIndex.put(IdRes.tvViewStudyActivity, 33);
        viewIdToIndex.put(IdRes.barrierDocVideo, 34);
        viewIdToIndex.put(IdRes.vDocVidSeparator, 35);
        viewIdToIndex.put(IdRes.tvOtherOption, 36);
        viewIdToIndex.put(IdRes.rlPracticeRevise, 37);
        viewIdToIndex.put(IdRes.tvPractice, 38);
        viewIdToIndex.put(IdRes.freeTag, 39);
        viewIdToIndex.put(IdRes.tvDetailedAnalysis, 40);
        viewIdToIndex.put(IdRes.tvMarkedForReview, 41);
        viewIdToIndex.put(IdRes.tvUnAttemptedTest, 42);
        viewIdToIndex.put(IdRes.tvUnlockReattempt, 43);
    }

    /**
     * Nonzero means bindings are pending; every read and write of it in this class's methods
     * happens under the binding's own lock.
     */
    public long dirtyFlags = -1L;

    public StudyOverviewBinding(View rootView) {
        // The array must exist before the superclass constructor runs, and Java allows no
        // statements before this(...), so a static helper builds it inside the argument list.
        this(rootView, bindings(rootView));
    }

    private StudyOverviewBinding(View rootView, Object[] bindingComponents) {
        super(rootView
                , bindingComponents[2] != null ? PlanDialogBinding.bindPerMonth((View) bindingComponents[2]) : null
                , (ImageView) bindingComponents[39]
                , (LinearLayout) bindingComponents[26]
                , (LinearLayout) bindingComponents[16]
                , bindingComponents[3] != null ? WeakTestsBinding.bind((View) bindingComponents[3]) : null
                , (NestedScrollView) bindingComponents[0]
                , (RelativeLayout) bindingComponents[37]
                , (RecyclerView) bindingComponents[10]
                , (RecyclerView) bindingComponents[31]
                , (RecyclerView) bindingComponents[5]
                , (RecyclerView) bindingComponents[20]
                , (TextView) bindingComponents[18]
                , (TextView) bindingComponents[15]
                , (TextView) bindingComponents[17]
                , (TextView) bindingComponents[40]
                , (TextView) bindingComponents[25]
                , (TextView) bindingComponents[32]
                , (TextView) bindingComponents[30]
                , (TextView) bindingComponents[41]
                , (TextView) bindingComponents[8]
                , (TextView) bindingComponents[29]
                , (TextView) bindingComponents[14]
                , (TextView) bindingComponents[4]
                , (TextView) bindingComponents[21]
                , (TextView) bindingComponents[28]
                , (TextView) bindingComponents[9]
                , (TextView) bindingComponents[42]
                , (TextView) bindingComponents[43]
                , (TextView) bindingComponents[19]
                , (TextView) bindingComponents[11]
                , (TextView) bindingComponents[33]
                , (TextView) bindingComponents[27]
                , (View) bindingComponents[35]
                , (View) bindingComponents[23]
                , (View) bindingComponents[24]
        );

        ((ConstraintLayout) bindingComponents[1]).setTag(null);

        scrollView.setTag(null);

        // Stores this binding under the data binding library's tag on the root, which is where
        // DataBindingUtil.getBinding looks it up.
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // 0x2 marks a rebind as pending. The write is locked because executeBindings and
        // hasPendingBindings read and reset the same field under this lock.
        synchronized (this) {
           dirtyFlags = 0x2L;
        }
        requestRebind();
    }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2: {
                // The view model is accepted but not bound to any view
                MyActivityViewModel myActivityViewModel = (MyActivityViewModel) variable;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Collects the views of the layout into slots given by viewIdToIndex
    private static Object[] bindings(View root) {
        // 44 is the highest slot, 43, plus one. This array only supplies that length, since the
        // array mapBindings returns is the one kept.
        Object[] bindingComponents = new Object[44];
        bindingComponents = mapBindings(null, root, bindingComponents.length, null, viewIdToIndex);
        return bindingComponents;
    }
}
