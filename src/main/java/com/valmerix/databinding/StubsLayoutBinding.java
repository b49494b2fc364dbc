/*
 * Gathers the learn screen's ViewStubs, included-layout bindings and plain views under a
 * RelativeLayout root, and offers getters under the names other screen code uses. Most references
 * come through the constructor. The constructor also wires stubTen so that inflating it binds the
 * result with CourseDetailBinding and stores it, and it builds the Greeting and Content wrappers
 * by id. Some getters return a stored field, while others search rootView on every call and so
 * reflect stubs that have since been inflated. The nested classes fetch their views by id from a
 * sub-root when they are built.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class StubsLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ViewStub stubOne;
    public final FloatingPromoBinding timerView;
    public final ViewStub stubTwo;
    public final ViewStub stubThree;
    public final ViewStub stubFour;
    public final ViewStub stubFive;
    public final ViewStub stubSix;
    public final ViewStub stubSeven;
    public final LinearLayout topBar;
    public final ViewStub stubEight;
    public final EnrolledCoursesBinding header;
    public final ViewStub stubNine;
    public final ViewStub stubTen;
    public final ViewStub stubEleven;
    public final ViewStub stubTwelve;
    public final ViewStub stubThirteen;
    public final ViewStub stubFourteen;
    public final ViewStub stubFifteen;
    public final ViewStub stubSixteen;
    public final WhatToDoBinding rlFooter;
    public final NestedScrollView rv;
    public final View divider;
    public final ViewStub stubSeventeen;
    public final ViewStub stubEighteen;
    public final ViewStub stubNineteen;
    /** [removeCategory] under the name LearnFragmentCallback reads. */
    public final ViewStub catRemovedStub;
    public final ViewStub stubTwenty;
    public final ViewStub stubTwentyOne;
    public final ActivationCompleteBinding body;
    public final View divider2;
    public final View divider3;
    public final ViewStub stubTwentyTwo;
    public final ViewStub stubTwentyThree;

    /**
     * Requires stubTen to be non-null, because its listener is set here. Requires layoutGreeting,
     * layoutContent, and the layoutAd and layoutClassRenew inside it, to exist, because the
     * wrapper constructors dereference them. Inner ids that are missing only leave the matching
     * wrapper field null.
     */
    public StubsLayoutBinding(RelativeLayout rootView, ViewStub stubOne, FloatingPromoBinding timerView, ViewStub stubTwo, ViewStub stubThree, ViewStub stubFour, ViewStub stubFive, ViewStub stubSix,
            ViewStub stubSeven, LinearLayout topBar, ViewStub stubEight, EnrolledCoursesBinding header, ViewStub stubNine, ViewStub stubTen, ViewStub stubEleven, ViewStub stubTwelve, ViewStub stubThirteen,
            ViewStub stubFourteen, ViewStub stubFifteen, ViewStub stubSixteen, WhatToDoBinding rlFooter, NestedScrollView rv, View divider, ViewStub stubSeventeen, ViewStub stubEighteen, ViewStub stubNineteen,
            ViewStub stubTwenty, ViewStub stubTwentyOne, ActivationCompleteBinding body, View divider2, View divider3, ViewStub stubTwentyTwo, ViewStub stubTwentyThree) {
        this.rootView = rootView;
        this.stubOne = stubOne;
        this.timerView = timerView;
        this.stubTwo = stubTwo;
        this.stubThree = stubThree;
        this.stubFour = stubFour;
        this.stubFive = stubFive;
        this.stubSix = stubSix;
        this.stubSeven = stubSeven;
        this.topBar = topBar;
        this.stubEight = stubEight;
        this.header = header;
        this.stubNine = stubNine;
        this.stubTen = stubTen;
        // The listener runs only when stubTen inflates, which is after construction. Until then,
        // infinityOptionBinding stays null.
        stubTen.setOnInflateListener((stub, inflated) -> infinityOptionBinding = CourseDetailBinding.bind(inflated));
        this.stubEleven = stubEleven;
        this.stubTwelve = stubTwelve;
        this.stubThirteen = stubThirteen;
        this.stubFourteen = stubFourteen;
        this.stubFifteen = stubFifteen;
        this.stubSixteen = stubSixteen;
        this.rlFooter = rlFooter;
        this.rv = rv;
        this.divider = divider;
        this.stubSeventeen = stubSeventeen;
        this.stubEighteen = stubEighteen;
        this.stubNineteen = stubNineteen;
        // catRemovedStub and stubNineteen are the same object.
        this.catRemovedStub = stubNineteen;
        this.stubTwenty = stubTwenty;
        this.stubTwentyOne = stubTwentyOne;
        this.body = body;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.stubTwentyTwo = stubTwentyTwo;
        this.stubTwentyThree = stubTwentyThree;
        // Built last, after every field is set, by searching rootView. If either id is absent,
        // findViewById returns null and the wrapper constructor throws NullPointerException.
        this.layoutGreeting = new Greeting(rootView.findViewById(R.id.layoutGreeting));
        this.layoutContent = new Content(rootView.findViewById(R.id.layoutContent));
    }

    // The names LearnFragmentNew and its helpers give the included layouts and stubs of
    // fragment_learn_new (ids in brackets).

    /** [llInfinityOptions] as bound once its stub is inflated (LearnFragmentHandler); null before. */
    private CourseDetailBinding infinityOptionBinding;
    /**
     * Non-null only after stubTen has been inflated and its listener has run; callers must handle
     * null before that.
     */
    public CourseDetailBinding getInfinityOptionBinding() { return infinityOptionBinding; }

    /** [llEnrolledCourses] */
    public EnrolledCoursesBinding getIncludeHeader() {
        return header;
    }

    /** [llWhatToDo] */
    public WhatToDoBinding getIncludeFooter() {
        return rlFooter;
    }

    /** [userActivationNew] */
    public ActivationCompleteBinding getIncludeBody() {
        return body;
    }

    /** [mScroll] */
    public NestedScrollView getScrollView() {
        return rv;
    }

    /** [valmerixMoney] */
    public ViewStub getEmoneyStub() {
        return stubOne;
    }

    /** [llCvOtherOption] */
    public ViewStub getOtherOptionStub() {
        return stubEight;
    }

    /** [llGiftValmerixBanner] */
    public ViewStub getGiftStub() {
        return stubNine;
    }

    /** [llInfinityOptions] */
    public ViewStub getInfinityOptionStub() {
        // Inflating the stub returned here triggers the constructor's listener, which fills what
        // getInfinityOptionBinding returns.
        return stubTen;
    }

    /** [llPerMonthBanner] */
    public ViewStub getPromoStub() {
        // getPromoStub and getPromoViewStub return the same stubThirteen.
        return stubThirteen;
    }

    /** [llPerMonthBanner] */
    public ViewStub getPromoViewStub() {
        return stubThirteen;
    }

    /** [llRecentlyViewed] */
    public ViewStub getStubRecentlyViewed() {
        return stubFourteen;
    }

    /** [recommendScale] */
    public ViewStub getRecommendedScaleLayout() {
        return stubSeventeen;
    }

    /** [referral] */
    public ViewStub getReferralStub() {
        return stubEighteen;
    }

    /** [removeCategory] */
    public ViewStub getCatRemovedStub() {
        // Same object as the catRemovedStub field.
        return stubNineteen;
    }

    // Views of fragment_learn_new that LearnFragmentNew reaches by name only.

    /** [layoutGreeting] */
    public final Greeting layoutGreeting;
    /** [layoutContent] */
    public final Content layoutContent;

    /**
     * Looks up tvHi and tvGetStarted only below the greeting root. Either field is null if its id
     * is not found there.
     */
    public static final class Greeting {
        public final TextView tvHi;
        public final TextView tvGetStarted;

        Greeting(View root) {
            tvHi = root.findViewById(R.id.tvHi);
            tvGetStarted = root.findViewById(R.id.tvGetStarted);
        }
    }

    /**
     * Builds AdBlock and ClassRenew from its own sub-roots. layoutAd and layoutClassRenew must
     * exist under layoutContent, or the nested constructor throws NullPointerException.
     */
    public static final class Content {
        public final ViewStub stubCourses;
        public final AdBlock layoutAd;
        public final ClassRenew layoutClassRenew;
        public final TextView tvBannerMessage;

        Content(View root) {
            stubCourses = root.findViewById(R.id.stubCourses);
            layoutAd = new AdBlock(root.findViewById(R.id.layoutAd));
            layoutClassRenew = new ClassRenew(root.findViewById(R.id.layoutClassRenew));
            tvBannerMessage = root.findViewById(R.id.tvBannerMessage);
        }
    }

    public static final class AdBlock {
        public final View clAdRoot;

        AdBlock(View root) {
            clAdRoot = root.findViewById(R.id.clAdRoot);
        }
    }

    public static final class ClassRenew {
        public final View cvClassRenew;
        public final View tvRenewCategory;
        public final View tvRenewMessage;

        ClassRenew(View root) {
            cvClassRenew = root.findViewById(R.id.cvClassRenew);
            tvRenewCategory = root.findViewById(R.id.tvRenewCategory);
            tvRenewMessage = root.findViewById(R.id.tvRenewMessage);
        }
    }

    /** The get-started block (userActivationNew) under the names GetStartedProgressCoroutine uses. */
    public GetStarted getLayoutGetStarted() {
        // Builds a new GetStarted on every call. Each wrapper copies references to body's views,
        // so two calls give distinct wrappers over the same views.
        return new GetStarted(body);
    }

    public static final class GetStarted {
        public final TextView tvDoneCount;
        public final com.google.android.material.progressindicator.CircularProgressIndicator progressDone;
        public final TextView tvTitle;
        public final TextView tvSubtitle;
        public final View pendingHeader;
        public final View pendingList;
        public final View pendingFooter;
        public final View pendingAction;
        public final View completedLayout;

        /**
         * Renames body's views. For example, pendingList is rvGetStartedBlock, progressDone is
         * pbGetStarted and completedLayout is cvActivationComplete.
         */
        GetStarted(ActivationCompleteBinding body) {
            tvDoneCount = body.tvGetStartedRatio;
            progressDone = body.pbGetStarted;
            tvTitle = body.tvTitle;
            tvSubtitle = body.tvSubTitle;
            pendingHeader = body.tvUserName;
            pendingList = body.rvGetStartedBlock;
            pendingFooter = body.tvSubText;
            pendingAction = body.rlProgress;
            completedLayout = body.cvActivationComplete;
        }
    }

    /**
     * This getter and the lookup getters below it search rootView's whole tree on every call. They
     * return null when no view has the id, so callers must check the result.
     */
    public View getLayoutRenewOffer() {
        return rootView.findViewById(R.id.layoutRenewOffer);
    }

    public View getCvLearnBanner() {
        return rootView.findViewById(R.id.cvLearnBanner);
    }

    public View getViewBannerDivider() {
        return rootView.findViewById(R.id.viewBannerDivider);
    }

    public View getLayoutInfyAd1() {
        return rootView.findViewById(R.id.layoutInfyAd1);
    }

    public View getLayoutInfyAd2() {
        return rootView.findViewById(R.id.layoutInfyAd2);
    }

    /** [npsStub] */
    public ViewStub getNpsStub() {
        return rootView.findViewById(R.id.npsStub);
    }

    public View getHeaderBlock() {
        return rootView.findViewById(R.id.headerBlock);
    }

    public View getIncludeMessage() {
        return rootView.findViewById(R.id.includeMessage);
    }

    public View getContentBlock() {
        return rootView.findViewById(R.id.contentBlock);
    }

    /** [vsBannerLoading] the stub, or once inflated the loading view that replaced it. */
    public View getLoadingView() {
        return rootView.findViewById(R.id.vsBannerLoading);
    }

    /** [llAddExamDate] the exam prompt card that ExamBannerCallback inflates. */
    public ViewStub getPromptStub() {
        return stubSix;
    }

    /** [llBannerAd] the banner pager. */
    public ViewStub getBannerStub() {
        return stubSeven;
    }

    /** [removeCategory] the stub, or once inflated the card that replaced it. */
    public View getRemoveCategoryBanner() {
        return rootView.findViewById(R.id.removeCategory);
    }

    /** [examDateTimer] the stub, or once inflated the exam banner that replaced it. */
    public View getExamBanner() {
        return rootView.findViewById(R.id.examDateTimer);
    }

    /** [llPerMonthBanner] the stub, or once inflated the promo banner that replaced it. */
    public View getPromoView() {
        return rootView.findViewById(R.id.llPerMonthBanner);
    }

    /** The root, parent of the stubs (stubFourteen is moved within it). */
    public RelativeLayout getLayoutMain() {
        return rootView;
    }

    /** [view1] */
    public View getDividerBottom() {
        return divider3;
    }

    /**
     * Returns the RelativeLayout that parents the stubs, the same object getLayoutMain returns.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
