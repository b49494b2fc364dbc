/*
 * Holds direct references to the views of one quiz item layout, so callers can reach each widget
 * without searching the hierarchy again. The static bind method walks a fixed sequence of view ids
 * under a given root and casts each view it finds to its expected widget type. It then either
 * passes all of them to the constructor or throws, naming the first id it could not find. inflate
 * builds the layout from LayoutRes.item_quiz with no parent and sends its root through bind. The
 * constructor stores each reference in a final field, sets two alias fields to the views of
 * tvmarkToast and tvmarked, and fetches five more views by id without requiring them to exist.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.TapAwareLinearLayout;

public final class ItemQuizBinding implements ViewBinding {
    /**
     * Typed as TextView, so whatever the layout places under IdRes.btnCalculator must be a
     * TextView or a subclass of it. bind casts the found view, and a view of another class throws
     * ClassCastException rather than producing the missing-view error. This is the first id bind
     * checks.
     */
    @NonNull
    public final TextView btnCalculator;

    /**
     * Checked second in bind. If both this view and btnCalculator are absent, the error names only
     * btnCalculator, because bind stops at the first lookup that returns null.
     */
    @NonNull
    public final TextView btnCheck;

    @NonNull
    public final TextView btnMark;

    /**
     * Held as the androidx CardView, and bind casts to that class. The layout must therefore
     * declare that CardView, or a subclass, under IdRes.cvSubmit, or bind fails with
     * ClassCastException at this step.
     */
    @NonNull
    public final CardView cvSubmit;

    /**
     * The only editable widget in the binding. bind casts the found view to EditText, so a plain
     * TextView under IdRes.etAnswer would pass the null check and then fail the cast.
     */
    @NonNull
    public final EditText etAnswer;

    /**
     * bind casts this view to FrameLayout, so any other container class under IdRes.flQuesInfo
     * throws ClassCastException before the remaining views are looked up.
     */
    @NonNull
    public final FrameLayout flQuesInfo;

    /**
     * Filled in bind from the constant IdRes.ivMarkFORreview, whose spelling differs from this
     * field's name. The lookup depends only on that constant, so renaming the field or the
     * constant must keep the two paired in bind. It is cast to ImageView.
     */
    @NonNull
    public final ImageView ivMarkForReview;

    /**
     * The second of the two ImageView fields. bind looks it up directly after ivMarkForReview and
     * casts it the same way.
     */
    @NonNull
    public final ImageView ivReattempt;

    /**
     * llAnswer, llBottomBlueBg, llMain, llOneTimeButtonLayout, llOptionLayout,
     * llPracticeButtonLayout, llQuestionLayout and llSolution are all cast to LinearLayout in
     * bind. Any LinearLayout subclass under those ids also passes the cast, but a different
     * ViewGroup such as a FrameLayout does not.
     */
    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final LinearLayout llBottomBlueBg;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llOneTimeButtonLayout;

    /**
     * The five option containers, A to E, are declared as TapAwareLinearLayout from
     * com.valmerix.util rather than LinearLayout. Each lookup casts to that type, so the layout
     * must use that exact class, or a subclass, for all five. bind checks them in letter order, A
     * first.
     */
    @NonNull
    public final TapAwareLinearLayout llOptionALayout;

    @NonNull
    public final TapAwareLinearLayout llOptionBLayout;

    @NonNull
    public final TapAwareLinearLayout llOptionCLayout;

    @NonNull
    public final TapAwareLinearLayout llOptionDLayout;

    @NonNull
    public final TapAwareLinearLayout llOptionELayout;

    @NonNull
    public final LinearLayout llOptionLayout;

    @NonNull
    public final LinearLayout llPracticeButtonLayout;

    @NonNull
    public final LinearLayout llQuestionLayout;

    @NonNull
    public final LinearLayout llSolution;

    /**
     * Set from the constructor's rootView parameter rather than found by id, and returned by
     * getRoot. Every other required field in this binding was found beneath this view by bind.
     */
    @NonNull
    public final NestedScrollView rootScroll;

    /**
     * Has its own constructor parameter, separate from rootView. This means a direct constructor
     * call may store here a different view than the one getRoot returns.
     */
    @NonNull
    public final NestedScrollView nestedScroll;

    /**
     * Declared as plain View, and bind assigns it without a cast. Any widget class under
     * IdRes.space is accepted; only its presence is required.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView tvCorrectAnswer;

    /**
     * Visibility does not affect the lookups in bind. A view whose layout sets it to GONE is still
     * found by id, so a required view that is not always shown should be hidden rather than
     * removed from the layout.
     */
    @NonNull
    public final TextView tvCountDownTimer;

    @NonNull
    public final TextView tvDifficultyLevel;

    @NonNull
    public final TextView tvDiscuss;

    @NonNull
    public final TextView tvMarksForCorrect;

    @NonNull
    public final TextView tvMarksForIncorrect;

    @NonNull
    public final TextView tvMultipleMsg;

    /**
     * Each option from A to E has three TextViews: the option itself, its Label and its Status.
     * bind fetches them option by option, in the order text, Label, Status. For example, a layout
     * lacking tvOptionCStatus is reported only when every A and B view, tvOptionC and
     * tvOptionCLabel all exist.
     */
    @NonNull
    public final TextView tvOptionA;

    @NonNull
    public final TextView tvOptionALabel;

    @NonNull
    public final TextView tvOptionAStatus;

    @NonNull
    public final TextView tvOptionB;

    @NonNull
    public final TextView tvOptionBLabel;

    @NonNull
    public final TextView tvOptionBStatus;

    @NonNull
    public final TextView tvOptionC;

    @NonNull
    public final TextView tvOptionCLabel;

    @NonNull
    public final TextView tvOptionCStatus;

    @NonNull
    public final TextView tvOptionD;

    @NonNull
    public final TextView tvOptionDLabel;

    @NonNull
    public final TextView tvOptionDStatus;

    @NonNull
    public final TextView tvOptionE;

    @NonNull
    public final TextView tvOptionELabel;

    @NonNull
    public final TextView tvOptionEStatus;

    /**
     * tvQuestion and tvQuestionNo are checked only after all fifteen option TextViews. A layout
     * lacking both the question text and some option view therefore reports the option view first.
     */
    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvQuestionNo;

    @NonNull
    public final TextView tvQuizSolution;

    @NonNull
    public final TextView tvReferenceData;

    @NonNull
    public final TextView tvReportQues;

    @NonNull
    public final TextView tvSeeMore;

    /**
     * The constructor copies the same argument into tvMarkToast. Both final fields hold one view,
     * so a text or visibility change through either name affects the same widget.
     */
    @NonNull
    public final TextView tvmarkToast;

    /** The same view under the name the click listeners use. */
    @NonNull
    public final TextView tvMarkToast;

    @NonNull
    public final TextView tvmarked;
    // The names QuestionPagerAdapter uses: tvMarked is tvmarked; the flag and notes buttons, the
    // result and answer-details rows and the feedback block are looked up by id.
    public final TextView tvMarked;
    /**
     * Fetched in the constructor rather than in bind, so a layout without these ids still binds,
     * and the fields stay null. Being typed as View, they need no cast beyond what findViewById
     * already returns.
     */
    public final View btnFlag, btnNotes;
    /**
     * Assigned through findViewById's generic return type. A view found under one of these ids
     * must be a LinearLayout, or the assignment throws ClassCastException inside the constructor.
     * An id with no matching view simply leaves the field null.
     */
    public final LinearLayout llResult, llAnswerDetails, llFeedback;

    /**
     * Performs no checks of its own and relies on bind having confirmed every argument non-null.
     * Many parameters share the TextView type, so two of them swapped in a call still compile and
     * silently store the wrong views in the fields.
     */
    public ItemQuizBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnCalculator,
            @NonNull TextView btnCheck, @NonNull TextView btnMark, @NonNull CardView cvSubmit,
            @NonNull EditText etAnswer, @NonNull FrameLayout flQuesInfo,
            @NonNull ImageView ivMarkForReview, @NonNull ImageView ivReattempt,
            @NonNull LinearLayout llAnswer, @NonNull LinearLayout llBottomBlueBg,
            @NonNull LinearLayout llMain, @NonNull LinearLayout llOneTimeButtonLayout,
            @NonNull TapAwareLinearLayout llOptionALayout,
            @NonNull TapAwareLinearLayout llOptionBLayout,
            @NonNull TapAwareLinearLayout llOptionCLayout,
            @NonNull TapAwareLinearLayout llOptionDLayout,
            @NonNull TapAwareLinearLayout llOptionELayout, @NonNull LinearLayout llOptionLayout,
            @NonNull LinearLayout llPracticeButtonLayout, @NonNull LinearLayout llQuestionLayout,
            @NonNull LinearLayout llSolution, @NonNull NestedScrollView nestedScroll,
            @NonNull View space, @NonNull TextView tvCorrectAnswer,
            @NonNull TextView tvCountDownTimer, @NonNull TextView tvDifficultyLevel,
            @NonNull TextView tvDiscuss, @NonNull TextView tvMarksForCorrect,
            @NonNull TextView tvMarksForIncorrect, @NonNull TextView tvMultipleMsg,
            @NonNull TextView tvOptionA, @NonNull TextView tvOptionALabel,
            @NonNull TextView tvOptionAStatus, @NonNull TextView tvOptionB,
            @NonNull TextView tvOptionBLabel, @NonNull TextView tvOptionBStatus,
            @NonNull TextView tvOptionC, @NonNull TextView tvOptionCLabel,
            @NonNull TextView tvOptionCStatus, @NonNull TextView tvOptionD,
            @NonNull TextView tvOptionDLabel, @NonNull TextView tvOptionDStatus,
            @NonNull TextView tvOptionE, @NonNull TextView tvOptionELabel,
            @NonNull TextView tvOptionEStatus, @NonNull TextView tvQuestion,
            @NonNull TextView tvQuestionNo, @NonNull TextView tvQuizSolution,
            @NonNull TextView tvReferenceData, @NonNull TextView tvReportQues,
            @NonNull TextView tvSeeMore, @NonNull TextView tvmarkToast, @NonNull TextView tvmarked) {
        // rootView fills rootScroll and is also the search root for the five optional views at the
        // end. It must therefore be the top of the inflated layout for those lookups to find
        // anything.
        this.rootScroll = rootView;
        this.btnCalculator = btnCalculator;
        this.btnCheck = btnCheck;
        this.btnMark = btnMark;
        this.cvSubmit = cvSubmit;
        this.etAnswer = etAnswer;
        this.flQuesInfo = flQuesInfo;
        this.ivMarkForReview = ivMarkForReview;
        this.ivReattempt = ivReattempt;
        this.llAnswer = llAnswer;
        this.llBottomBlueBg = llBottomBlueBg;
        this.llMain = llMain;
        this.llOneTimeButtonLayout = llOneTimeButtonLayout;
        this.llOptionALayout = llOptionALayout;
        this.llOptionBLayout = llOptionBLayout;
        this.llOptionCLayout = llOptionCLayout;
        this.llOptionDLayout = llOptionDLayout;
        this.llOptionELayout = llOptionELayout;
        this.llOptionLayout = llOptionLayout;
        this.llPracticeButtonLayout = llPracticeButtonLayout;
        this.llQuestionLayout = llQuestionLayout;
        this.llSolution = llSolution;
        this.nestedScroll = nestedScroll;
        this.space = space;
        this.tvCorrectAnswer = tvCorrectAnswer;
        this.tvCountDownTimer = tvCountDownTimer;
        this.tvDifficultyLevel = tvDifficultyLevel;
        this.tvDiscuss = tvDiscuss;
        this.tvMarksForCorrect = tvMarksForCorrect;
        this.tvMarksForIncorrect = tvMarksForIncorrect;
        this.tvMultipleMsg = tvMultipleMsg;
        this.tvOptionA = tvOptionA;
        this.tvOptionALabel = tvOptionALabel;
        this.tvOptionAStatus = tvOptionAStatus;
        this.tvOptionB = tvOptionB;
        this.tvOptionBLabel = tvOptionBLabel;
        this.tvOptionBStatus = tvOptionBStatus;
        this.tvOptionC = tvOptionC;
        this.tvOptionCLabel = tvOptionCLabel;
        this.tvOptionCStatus = tvOptionCStatus;
        this.tvOptionD = tvOptionD;
        this.tvOptionDLabel = tvOptionDLabel;
        this.tvOptionDStatus = tvOptionDStatus;
        this.tvOptionE = tvOptionE;
        this.tvOptionELabel = tvOptionELabel;
        this.tvOptionEStatus = tvOptionEStatus;
        this.tvQuestion = tvQuestion;
        this.tvQuestionNo = tvQuestionNo;
        this.tvQuizSolution = tvQuizSolution;
        this.tvReferenceData = tvReferenceData;
        this.tvReportQues = tvReportQues;
        this.tvSeeMore = tvSeeMore;
        this.tvmarkToast = tvmarkToast;
        this.tvMarkToast = tvmarkToast;
        this.tvmarked = tvmarked;
        this.tvMarked = tvmarked;
        // findViewById checks rootView itself and then its descendants, returning null rather than
        // throwing when nothing matches. These ids come from com.valmerix.R.id instead of IdRes,
        // so they must be declared as resources for the code to compile, even if this layout lacks
        // the views.
        this.btnFlag = rootView.findViewById(com.valmerix.R.id.btnFlag);
        this.btnNotes = rootView.findViewById(com.valmerix.R.id.btnNotes);
        // Unlike the required views, which bind casts one at a time, these three are cast by the
        // generic assignment. A view of another type sharing one of these ids makes the
        // constructor throw, after all the required views have already passed.
        this.llResult = rootView.findViewById(com.valmerix.R.id.llResult);
        this.llAnswerDetails = rootView.findViewById(com.valmerix.R.id.llAnswerDetails);
        this.llFeedback = rootView.findViewById(com.valmerix.R.id.llFeedback);
    }

    /**
     * Returns rootScroll, the view bind was given. A caller adding this item to a parent must add
     * this view, since every required field lies inside it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootScroll;
    }

    /**
     * Requires rootView to be a NestedScrollView whose subtree holds every required id. On success
     * it returns a fully filled binding; on the first absent view it throws NullPointerException
     * carrying that id's resource name. The lookups run in a fixed order and stop at the first
     * null. For example, a layout lacking both etAnswer and tvQuestion produces a message naming
     * only etAnswer, which is checked much earlier.
     */
    @NonNull
    public static ItemQuizBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup. When control leaves the labeled block it therefore
        // holds the id of the lookup that returned null. It is read only on that failure path.
        int id;
        // Labels have their own namespace in Java, so this label and the String variable of the
        // same name declared after the block do not clash. Control leaves the block either by the
        // return deep inside it or by dropping out of the nested ifs to the break at its end.
        missingId:
        {
            // Setting id before the call, rather than after, is what lets the failure message name
            // this view if the call returns null.
            id = IdRes.btnCalculator;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees.
            // It returns null when rootView is not a ViewGroup or no descendant carries the id,
            // and the root itself is never matched. The cast runs only on a found view, so a view
            // of the wrong class throws ClassCastException instead of reaching the null check.
            TextView btnCalculator = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // Each if wraps the next lookup. A null at any depth skips all deeper code and falls
            // through the closing braces to the break, with id still set to the failing constant.
            if (btnCalculator != null) {
                id = IdRes.btnCheck;
                TextView btnCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (btnCheck != null) {
                    id = IdRes.btnMark;
                    TextView btnMark = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (btnMark != null) {
                        id = IdRes.cvSubmit;
                        CardView cvSubmit = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (cvSubmit != null) {
                            id = IdRes.etAnswer;
                            EditText etAnswer = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (etAnswer != null) {
                                id = IdRes.flQuesInfo;
                                FrameLayout flQuesInfo = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (flQuesInfo != null) {
                                    id = IdRes.ivMarkFORreview;
                                    ImageView ivMarkForReview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (ivMarkForReview != null) {
                                        id = IdRes.ivReattempt;
                                        ImageView ivReattempt = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (ivReattempt != null) {
                                            id = IdRes.llAnswer;
                                            LinearLayout llAnswer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (llAnswer != null) {
                                                id = IdRes.llBottomBlueBg;
                                                LinearLayout llBottomBlueBg = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (llBottomBlueBg != null) {
                                                    id = IdRes.llMain;
                                                    LinearLayout llMain = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (llMain != null) {
                                                        id = IdRes.llOneTimeButtonLayout;
                                                        LinearLayout llOneTimeButtonLayout =
                                                                (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (llOneTimeButtonLayout != null) {
                                                            // From here to llOptionELayout each result is cast
                                                            // to TapAwareLinearLayout. A layout that declares a
                                                            // plain LinearLayout for any of the five options
                                                            // fails at that option's cast, not at the null
                                                            // check.
                                                            id = IdRes.llOptionALayout;
                                                            TapAwareLinearLayout llOptionALayout =
                                                                    (TapAwareLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (llOptionALayout != null) {
                                                                id = IdRes.llOptionBLayout;
                                                                TapAwareLinearLayout llOptionBLayout =
                                                                        (TapAwareLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (llOptionBLayout != null) {
                                                                    id = IdRes.llOptionCLayout;
                                                                    TapAwareLinearLayout llOptionCLayout =
                                                                            (TapAwareLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (llOptionCLayout != null) {
                                                                        id = IdRes.llOptionDLayout;
                                                                        TapAwareLinearLayout llOptionDLayout =
                                                                                (TapAwareLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (llOptionDLayout != null) {
                                                                            id = IdRes.llOptionELayout;
                                                                            TapAwareLinearLayout llOptionELayout =
                                                                                    (TapAwareLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (llOptionELayout != null) {
                                                                                id = IdRes.llOptionLayout;
                                                                                LinearLayout llOptionLayout =
                                                                                        (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (llOptionLayout != null) {
                                                                                    id = IdRes.llPracticeButtonLayout;
                                                                                    LinearLayout llPracticeButtonLayout =
                                                                                            (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llPracticeButtonLayout != null) {
                                                                                        id = IdRes.llQuesAnswer;
                                                                                        LinearLayout llQuesAnswer =
                                                                                                (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llQuesAnswer != null) {
                                                                                            id = IdRes.llQuestionLayout;
                                                                                            LinearLayout llQuestionLayout =
                                                                                                    (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llQuestionLayout != null) {
                                                                                                id = IdRes.llSolution;
                                                                                                LinearLayout llSolution =
                                                                                                        (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llSolution != null) {
                                                                                                    id = IdRes.rlQuestionInfo;
                                                                                                    RelativeLayout rlQuestionInfo =
                                                                                                            (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (rlQuestionInfo != null) {
                                                                                                        // Unlike the other steps, this casts rootView
                                                                                                        // itself, with no lookup, no null check and no
                                                                                                        // update to id. A root that is not a
                                                                                                        // NestedScrollView throws ClassCastException here
                                                                                                        // rather than the missing-view NullPointerException.
                                                                                                        NestedScrollView nestedScroll =
                                                                                                                (NestedScrollView) rootView;

                                                                                                        // Lookups by id resume here. id is reassigned so
                                                                                                        // that an absent space view is reported under its
                                                                                                        // own name, not under the previous constant.
                                                                                                        id = IdRes.space;
                                                                                                        View space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (space != null) {
                                                                                                            id = IdRes.tvCorrectAnswer;
                                                                                                            TextView tvCorrectAnswer =
                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvCorrectAnswer != null) {
                                                                                                                id = IdRes.tvCountDownTimer;
                                                                                                                TextView tvCountDownTimer =
                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvCountDownTimer != null) {
                                                                                                                    id = IdRes.tvDifficultyLevel;
                                                                                                                    TextView tvDifficultyLevel =
                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvDifficultyLevel != null) {
                                                                                                                        id = IdRes.tvDiscuss;
                                                                                                                        TextView tvDiscuss =
                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvDiscuss != null) {
                                                                                                                            id = IdRes.tvLabelCorrectAnswer;
                                                                                                                            TextView tvLabelCorrectAnswer =
                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvLabelCorrectAnswer != null) {
                                                                                                                                id = IdRes.tvMarksForCorrect;
                                                                                                                                TextView tvMarksForCorrect =
                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvMarksForCorrect != null) {
                                                                                                                                    id = IdRes.tvMarksForIncorrect;
                                                                                                                                    TextView tvMarksForIncorrect =
                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvMarksForIncorrect != null) {
                                                                                                                                        id = IdRes.tvMultipleMsg;
                                                                                                                                        TextView tvMultipleMsg =
                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvMultipleMsg != null) {
                                                                                                                                            // The option text views start here. Although the
                                                                                                                                            // constructor call below lists its arguments under
                                                                                                                                            // matching names, it binds them by position, so any
                                                                                                                                            // reordering of the constructor's parameters must be
                                                                                                                                            // mirrored in that call.
                                                                                                                                            id = IdRes.tvOptionA;
                                                                                                                                            TextView tvOptionA =
                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvOptionA != null) {
                                                                                                                                                id = IdRes.tvOptionALabel;
                                                                                                                                                TextView tvOptionALabel =
                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvOptionALabel != null) {
                                                                                                                                                    id = IdRes.tvOptionAStatus;
                                                                                                                                                    TextView tvOptionAStatus =
                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvOptionAStatus != null) {
                                                                                                                                                        id = IdRes.tvOptionB;
                                                                                                                                                        TextView tvOptionB =
                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvOptionB != null) {
                                                                                                                                                            id = IdRes.tvOptionBLabel;
                                                                                                                                                            TextView tvOptionBLabel =
                                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvOptionBLabel != null) {
                                                                                                                                                                id = IdRes.tvOptionBStatus;
                                                                                                                                                                TextView tvOptionBStatus =
                                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvOptionBStatus != null) {
                                                                                                                                                                    id = IdRes.tvOptionC;
                                                                                                                                                                    TextView tvOptionC =
                                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvOptionC != null) {
                                                                                                                                                                        id = IdRes.tvOptionCLabel;
                                                                                                                                                                        TextView tvOptionCLabel =
                                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvOptionCLabel != null) {
                                                                                                                                                                            id = IdRes.tvOptionCStatus;
                                                                                                                                                                            TextView tvOptionCStatus =
                                                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvOptionCStatus != null) {
                                                                                                                                                                                id = IdRes.tvOptionD;
                                                                                                                                                                                TextView tvOptionD =
                                                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvOptionD != null) {
                                                                                                                                                                                    id = IdRes.tvOptionDLabel;
                                                                                                                                                                                    TextView tvOptionDLabel =
                                                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvOptionDLabel != null) {
                                                                                                                                                                                        id = IdRes.tvOptionDStatus;
                                                                                                                                                                                        TextView tvOptionDStatus =
                                                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvOptionDStatus != null) {
                                                                                                                                                                                            id = IdRes.tvOptionE;
                                                                                                                                                                                            TextView tvOptionE =
                                                                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvOptionE != null) {
                                                                                                                                                                                                id = IdRes.tvOptionELabel;
                                                                                                                                                                                                TextView tvOptionELabel =
                                                                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvOptionELabel != null) {
                                                                                                                                                                                                    id = IdRes.tvOptionEStatus;
                                                                                                                                                                                                    TextView tvOptionEStatus =
                                                                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvOptionEStatus != null) {
                                                                                                                                                                                                        id = IdRes.tvQuestion;
                                                                                                                                                                                                        TextView tvQuestion =
                                                                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvQuestion != null) {
                                                                                                                                                                                                            id = IdRes.tvQuestionNo;
                                                                                                                                                                                                            TextView tvQuestionNo =
                                                                                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tvQuestionNo != null) {
                                                                                                                                                                                                                id = IdRes.tvQuizSolution;
                                                                                                                                                                                                                TextView tvQuizSolution =
                                                                                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tvQuizSolution != null) {
                                                                                                                                                                                                                    id = IdRes.tvReferenceData;
                                                                                                                                                                                                                    TextView tvReferenceData =
                                                                                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (tvReferenceData != null) {
                                                                                                                                                                                                                        id = IdRes.tvReportQues;
                                                                                                                                                                                                                        TextView tvReportQues =
                                                                                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (tvReportQues != null) {
                                                                                                                                                                                                                            id = IdRes.tvSeeMore;
                                                                                                                                                                                                                            TextView tvSeeMore =
                                                                                                                                                                                                                                    (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (tvSeeMore != null) {
                                                                                                                                                                                                                                id = IdRes.tvSubmit;
                                                                                                                                                                                                                                TextView tvSubmit =
                                                                                                                                                                                                                                        (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (tvSubmit != null) {
                                                                                                                                                                                                                                    // The last two lookups supply the views that the
                                                                                                                                                                                                                                    // constructor also exposes as tvMarkToast and
                                                                                                                                                                                                                                    // tvMarked. Neither alias has a lookup of its own.
                                                                                                                                                                                                                                    id = IdRes.tvmarkToast;
                                                                                                                                                                                                                                    TextView tvmarkToast =
                                                                                                                                                                                                                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvmarkToast != null) {
                                                                                                                                                                                                                                        id = IdRes.tvmarked;
                                                                                                                                                                                                                                        TextView tvmarked =
                                                                                                                                                                                                                                                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        // Reached only when every lookup above found its
                                                                                                                                                                                                                                        // view, so each argument passed to the constructor
                                                                                                                                                                                                                                        // here is non-null.
                                                                                                                                                                                                                                        if (tvmarked != null) {
                                                                                                                                                                                                                                            // The root is cast to NestedScrollView a second time
                                                                                                                                                                                                                                            // for the first argument, while nestedScroll, from
                                                                                                                                                                                                                                            // the earlier cast of the same root, is passed
                                                                                                                                                                                                                                            // further down. Through bind, rootScroll and
                                                                                                                                                                                                                                            // nestedScroll therefore refer to one object.
                                                                                                                                                                                                                                            return new ItemQuizBinding(
                                                                                                                                                                                                                                                    (NestedScrollView) rootView,
                                                                                                                                                                                                                                                    btnCalculator,
                                                                                                                                                                                                                                                    btnCheck,
                                                                                                                                                                                                                                                    btnMark,
                                                                                                                                                                                                                                                    cvSubmit,
                                                                                                                                                                                                                                                    etAnswer,
                                                                                                                                                                                                                                                    flQuesInfo,
                                                                                                                                                                                                                                                    ivMarkForReview,
                                                                                                                                                                                                                                                    ivReattempt,
                                                                                                                                                                                                                                                    llAnswer,
                                                                                                                                                                                                                                                    llBottomBlueBg,
                                                                                                                                                                                                                                                    llMain,
                                                                                                                                                                                                                                                    llOneTimeButtonLayout,
                                                                                                                                                                                                                                                    llOptionALayout,
                                                                                                                                                                                                                                                    llOptionBLayout,
                                                                                                                                                                                                                                                    llOptionCLayout,
                                                                                                                                                                                                                                                    llOptionDLayout,
                                                                                                                                                                                                                                                    llOptionELayout,
                                                                                                                                                                                                                                                    llOptionLayout,
                                                                                                                                                                                                                                                    llPracticeButtonLayout,
                                                                                                                                                                                                                                                    llQuestionLayout,
                                                                                                                                                                                                                                                    llSolution,
                                                                                                                                                                                                                                                    nestedScroll,
                                                                                                                                                                                                                                                    space,
                                                                                                                                                                                                                                                    tvCorrectAnswer,
                                                                                                                                                                                                                                                    tvCountDownTimer,
                                                                                                                                                                                                                                                    tvDifficultyLevel,
                                                                                                                                                                                                                                                    tvDiscuss,
                                                                                                                                                                                                                                                    tvMarksForCorrect,
                                                                                                                                                                                                                                                    tvMarksForIncorrect,
                                                                                                                                                                                                                                                    tvMultipleMsg,
                                                                                                                                                                                                                                                    tvOptionA,
                                                                                                                                                                                                                                                    tvOptionALabel,
                                                                                                                                                                                                                                                    tvOptionAStatus,
                                                                                                                                                                                                                                                    tvOptionB,
                                                                                                                                                                                                                                                    tvOptionBLabel,
                                                                                                                                                                                                                                                    tvOptionBStatus,
                                                                                                                                                                                                                                                    tvOptionC,
                                                                                                                                                                                                                                                    tvOptionCLabel,
                                                                                                                                                                                                                                                    tvOptionCStatus,
                                                                                                                                                                                                                                                    tvOptionD,
                                                                                                                                                                                                                                                    tvOptionDLabel,
                                                                                                                                                                                                                                                    tvOptionDStatus,
                                                                                                                                                                                                                                                    tvOptionE,
                                                                                                                                                                                                                                                    tvOptionELabel,
                                                                                                                                                                                                                                                    tvOptionEStatus,
                                                                                                                                                                                                                                                    tvQuestion,
                                                                                                                                                                                                                                                    tvQuestionNo,
                                                                                                                                                                                                                                                    tvQuizSolution,
                                                                                                                                                                                                                                                    tvReferenceData,
                                                                                                                                                                                                                                                    tvReportQues,
                                                                                                                                                                                                                                                    tvSeeMore,
                                                                                                                                                                                                                                                    tvmarkToast,
                                                                                                                                                                                                                                                    tvmarked);
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs whenever a null check fails, since each failed if ends its branch and control
            // drops down to this statement. Leaving the block leads straight to building the error
            // below.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException instead if id is not a resource known to
        // rootView's Resources.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Throwing here means callers of bind and inflate never receive a partly filled binding.
        // String.concat joins the fixed prefix with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached. Its
     * layout_ attributes from the XML produce no LayoutParams until a parent adds it, and callers
     * must attach getRoot() themselves. Any absent required view surfaces as the
     * NullPointerException from bind.
     */
    @NonNull
    public static ItemQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.item_quiz, null, false));
    }
}
