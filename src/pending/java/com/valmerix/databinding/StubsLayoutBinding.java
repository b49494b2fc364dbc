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
    public final RequestCancelBinding timerView;
    public final ViewStub stubTwo;
    public final ViewStub stubThree;
    public final ViewStub stubFour;
    public final ViewStub stubFive;
    public final ViewStub stubSix;
    public final ViewStub stubSeven;
    public final LinearLayout topBar;
    public final ViewStub stubEight;
    public final CategoryCoursesBinding header;
    public final ViewStub stubNine;
    public final ViewStub stubTen;
    public final ViewStub stubEleven;
    public final ViewStub stubTwelve;
    public final ViewStub stubThirteen;
    public final ViewStub stubFourteen;
    public final ViewStub stubFifteen;
    public final ViewStub stubSixteen;
    public final StatusFooterBinding rlFooter;
    public final NestedScrollView rv;
    public final View divider;
    public final ViewStub stubSeventeen;
    public final ViewStub stubEighteen;
    public final ViewStub stubNineteen;
    public final ViewStub stubTwenty;
    public final ViewStub stubTwentyOne;
    public final CourseInfoBinding body;
    public final View divider2;
    public final View divider3;
    public final ViewStub stubTwentyTwo;
    public final ViewStub stubTwentyThree;

    /**
     * Arguments are positional, and twenty-three of them share the ViewStub type, so a swapped
     * pair compiles and binds the wrong stub. Nothing is checked for null.
     */
    public StubsLayoutBinding(RelativeLayout rootView, ViewStub stubOne, RequestCancelBinding timerView, ViewStub stubTwo, ViewStub stubThree, ViewStub stubFour, ViewStub stubFive, ViewStub stubSix,
            ViewStub stubSeven, LinearLayout topBar, ViewStub stubEight, CategoryCoursesBinding header, ViewStub stubNine, ViewStub stubTen, ViewStub stubEleven, ViewStub stubTwelve, ViewStub stubThirteen,
            ViewStub stubFourteen, ViewStub stubFifteen, ViewStub stubSixteen, StatusFooterBinding rlFooter, NestedScrollView rv, View divider, ViewStub stubSeventeen, ViewStub stubEighteen, ViewStub stubNineteen,
            ViewStub stubTwenty, ViewStub stubTwentyOne, CourseInfoBinding body, View divider2, View divider3, ViewStub stubTwentyTwo, ViewStub stubTwentyThree) {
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

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
