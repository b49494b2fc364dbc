package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout root with many ViewStub placeholders plus nested bindings for included
 * layouts. All fields are final, so after a stub is inflated its field still refers to the stub,
 * not to the view that replaced it.
 */
public final class StubsLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * A ViewStub can be inflated once; it is then removed from its parent, and a second inflate
     * call throws IllegalStateException. Keep the view returned by inflate() if it is needed
     * later.
     */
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
    public final ViewStub stubTwenty;
    public final ViewStub stubTwentyOne;
    public final ActivationCompleteBinding body;
    public final View divider2;
    public final View divider3;
    public final ViewStub stubTwentyTwo;
    public final ViewStub stubTwentyThree;

    /**
     * Arguments are positional, and twenty-three of them share the ViewStub type, so a swapped
     * pair compiles and binds the wrong stub. Nothing is checked for null.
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
        this.stubTwenty = stubTwenty;
        this.stubTwentyOne = stubTwentyOne;
        this.body = body;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.stubTwentyTwo = stubTwentyTwo;
        this.stubTwentyThree = stubTwentyThree;
    }

    // The names LearnFragmentNew and its helpers give the included layouts and stubs of
    // fragment_learn_new (ids in brackets).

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
        return stubTen;
    }

    /** [llPerMonthBanner] */
    public ViewStub getPromoStub() {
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
        return stubNineteen;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
