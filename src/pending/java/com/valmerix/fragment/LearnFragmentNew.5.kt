package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.adapter.CourseCategoryAdapter2
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.databinding.ActivationCompleteBinding
import com.valmerix.databinding.BuyClassBannerBinding
import com.valmerix.databinding.CardTextBinding
import com.valmerix.databinding.EnrolledCoursesBinding
import com.valmerix.databinding.FloatingPromoBinding
import com.valmerix.databinding.IconTextBinding
import com.valmerix.databinding.LearnSectionBinding
import com.valmerix.databinding.StubsLayoutBinding
import com.valmerix.databinding.WhatToDoBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.payu.india.Interfaces.PaymentRelatedDetailsListener

// Members used here and declared elsewhere in this class:
// fun getBinding(): StubsLayoutBinding
// fun initViews(layoutBinding: StubsLayoutBinding)
class LearnFragmentNew : HiltFragmentBase2(), View.OnClickListener, PaymentRelatedDetailsListener {
    @JvmField
    var fragmentBinding: StubsLayoutBinding? = null

    /**
     * Not assigned in onCreateView, so it stays null after view creation unless set by other
     * members.
     */
    @JvmField
    var sectionBinding: LearnSectionBinding? = null

    /**
     * Not assigned in onCreateView.
     */
    @JvmField
    var categoryAdapter: CourseCategoryAdapter2? = null

    /**
     * Not assigned in onCreateView.
     */
    @JvmField
    var courseAdapter: CourseListAdapter2? = null

    // Looks up every required child view and builds the bindings; a missing view aborts with its resource name.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returning Nothing lets this sit on the right of ?: so every lookup below has a non-null
        // type. It throws instead of returning, and the message carries the full resource name
        // from getResourceName, so a crash report names the missing view directly.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // No parent is passed, so the root's layout_* attributes in the XML are not resolved
        // against any container, and the view is not attached here.
        val root = layoutInflater.inflate(LayoutRes.fragment_learn_new, null, false)
        // The "as ViewStub?" cast lets null through to missingView. A view that exists with a
        // different type throws ClassCastException instead of the named NullPointerException.
        val valmerixMoney = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.valmerixMoney) as ViewStub? ?: missingView(root, IdRes.valmerixMoney)
        // The result is discarded. The lookup only requires that this view exists, so removing it
        // from the layout makes inflation fail here.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.examDateTimer) as ViewStub? ?: missingView(root, IdRes.examDateTimer)
        // No cast here, so any view type passes. The children of this view are checked by
        // FloatingPromoBinding.bind rather than inline.
        val floatingPromo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.floatingPromo) ?: missingView(root, IdRes.floatingPromo)
        val floatingPromoBinding = FloatingPromoBinding.bind(floatingPromo)
        val infinityAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.infinityAd) as ViewStub? ?: missingView(root, IdRes.infinityAd)
        val infinityOldAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.infinityOldAd) as ViewStub? ?: missingView(root, IdRes.infinityOldAd)
        val lLearnEarnBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.lLearnEarnBanner) as ViewStub? ?: missingView(root, IdRes.lLearnEarnBanner)
        val lWebsitePromo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.lWebsitePromo) as ViewStub? ?: missingView(root, IdRes.lWebsitePromo)
        val llAddExamDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llAddExamDate) as ViewStub? ?: missingView(root, IdRes.llAddExamDate)
        val llBannerAd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llBannerAd) as ViewStub? ?: missingView(root, IdRes.llBannerAd)
        val llContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llContainer) as LinearLayout? ?: missingView(root, IdRes.llContainer)
        val llCvOtherOption = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llCvOtherOption) as ViewStub? ?: missingView(root, IdRes.llCvOtherOption)
        // This view is later cast to ConstraintLayout for EnrolledCoursesBinding, so it must stay
        // a ConstraintLayout even though this lookup accepts any type.
        val llEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llEnrolledCourses) ?: missingView(root, IdRes.llEnrolledCourses)

        // Lookups from here to the EnrolledCoursesBinding call search only under
        // llEnrolledCourses. These views must be descendants of it, not merely somewhere under
        // root.
        val addMoreCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.addMoreCourses)
            ?: missingView(llEnrolledCourses, IdRes.addMoreCourses)
        // Checked for presence only; it is not passed into CardTextBinding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(addMoreCourses, IdRes.tv1) as TextView? ?: missingView(addMoreCourses, IdRes.tv1)
        val tvJoinMoreCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(addMoreCourses, IdRes.tvJoinMoreCourses) as TextView?
            ?: missingView(addMoreCourses, IdRes.tvJoinMoreCourses)
        // The cast requires the view found for addMoreCourses to be a CardView.
        val addMoreCoursesBinding = CardTextBinding(addMoreCourses as CardView, tvJoinMoreCourses, 3)

        val bannerBuyClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.bannerBuyClass)
            ?: missingView(llEnrolledCourses, IdRes.bannerBuyClass)
        val bannerBuyClassCard = bannerBuyClass as CardView
        // Checked for presence only. The same holds for tvMovingUp below; neither goes into
        // BuyClassBannerBinding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvBuyPlan) as TextView? ?: missingView(bannerBuyClass, IdRes.tvBuyPlan)
        val tvGetAccess = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvGetAccess) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvGetAccess)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvMovingUp) as TextView? ?: missingView(bannerBuyClass, IdRes.tvMovingUp)
        val tvToClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerBuyClass, IdRes.tvToClass) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvToClass)
        val buyClassBinding = BuyClassBannerBinding(bannerBuyClassCard, tvGetAccess, tvToClass)

        val bannerUpgradeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.bannerUpgradeClass)
            ?: missingView(llEnrolledCourses, IdRes.bannerUpgradeClass)
        // Same requirement as above: the view found for bannerUpgradeClass must be a
        // ConstraintLayout, or this cast throws.
        val upgradeClassLayout = bannerUpgradeClass as ConstraintLayout
        val ivLogo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.ivLogo) as ImageView?
            ?: missingView(bannerUpgradeClass, IdRes.ivLogo)
        val tvChangeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvChangeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvChangeClass)
        val tvUpgradeClass = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvUpgradeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeClass)
        val tvUpgradeDes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(bannerUpgradeClass, IdRes.tvUpgradeDes) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeDes)
        val upgradeClassBinding = IconTextBinding(upgradeClassLayout, ivLogo, tvChangeClass, tvUpgradeClass, tvUpgradeDes, 2)

        // The barriers, rlList and tvViewAll1 are only checked for presence. They have no field in
        // EnrolledCoursesBinding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.barrier) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.barrier2) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier2)
        val cvViewAll1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.cvViewAll1) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewAll1)
        val cvViewMore1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.cvViewMore1) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewMore1)
        val ivFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.ivFilter) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivFilter)
        val ivGridToggle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.ivGridToggle) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivGridToggle)
        val rlLikeNightMode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rlLikeNightMode) as RelativeLayout?
            ?: missingView(llEnrolledCourses, IdRes.rlLikeNightMode)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rlList) as RelativeLayout? ?: missingView(llEnrolledCourses, IdRes.rlList)
        val rvCourseCategoryFilter = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvCourseCategoryFilter) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvCourseCategoryFilter)
        val rvEnrolledCourses = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvEnrolledCourses) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvEnrolledCourses)
        val rvSegregatedData = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.rvSegregatedData) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvSegregatedData)
        val tvCoursesJoined = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvCoursesJoined) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvCoursesJoined)
        val tvLikeAppNightmode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvLikeAppNightmode) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvLikeAppNightmode)
        val tvNightModeNo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvNightModeNo) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeNo)
        val tvNightModeYes = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvNightModeYes) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeYes)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvViewAll1) as TextView? ?: missingView(llEnrolledCourses, IdRes.tvViewAll1)
        val tvViewMore1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvViewMore1) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvViewMore1)
        val tvmarked = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.tvmarked) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvmarked)
        val vsCourseLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(llEnrolledCourses, IdRes.vsCourseLoading) as ViewStub?
            ?: missingView(llEnrolledCourses, IdRes.vsCourseLoading)
        // Arguments are positional and many share a type, such as the TextViews and RecyclerViews.
        // Swapping two of them still compiles, so the order must match the constructor exactly.
        val enrolledCoursesBinding = EnrolledCoursesBinding(
            llEnrolledCourses as ConstraintLayout,
            addMoreCoursesBinding, buyClassBinding, upgradeClassBinding, cvViewAll1, cvViewMore1, ivFilter,
            ivGridToggle, rlLikeNightMode, rvCourseCategoryFilter, rvEnrolledCourses, rvSegregatedData,
            tvCoursesJoined, tvLikeAppNightmode, tvNightModeNo, tvNightModeYes, tvViewMore1,
            tvmarked, vsCourseLoading
        )

        val llGiftValmerixBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llGiftValmerixBanner) as ViewStub? ?: missingView(root, IdRes.llGiftValmerixBanner)
        val llInfinityOptions = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llInfinityOptions) as ViewStub? ?: missingView(root, IdRes.llInfinityOptions)
        val llPackages = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPackages) as ViewStub? ?: missingView(root, IdRes.llPackages)
        val llPartnerCatCourse = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPartnerCatCourse) as ViewStub? ?: missingView(root, IdRes.llPartnerCatCourse)
        val llPerMonthBanner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llPerMonthBanner) as ViewStub? ?: missingView(root, IdRes.llPerMonthBanner)
        val llRecentlyViewed = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llRecentlyViewed) as ViewStub? ?: missingView(root, IdRes.llRecentlyViewed)
        val llStreakProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llStreakProgress) as ViewStub? ?: missingView(root, IdRes.llStreakProgress)
        // llUpNext is checked for presence only and is not handed to StubsLayoutBinding.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llUpNext) as ViewStub? ?: missingView(root, IdRes.llUpNext)
        val llWeakTestWise = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llWeakTestWise) as ViewStub? ?: missingView(root, IdRes.llWeakTestWise)
        val llWhatToDo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.llWhatToDo) ?: missingView(root, IdRes.llWhatToDo)
        // Children of the llWhatToDo view are checked by WhatToDoBinding.bind rather than here.
        val whatToDoBinding = WhatToDoBinding.bind(llWhatToDo)
        val mScroll = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.mScroll) as NestedScrollView? ?: missingView(root, IdRes.mScroll)
        val otherOptionV = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.otherOptionV) ?: missingView(root, IdRes.otherOptionV)
        val recommendScale = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.recommendScale) as ViewStub? ?: missingView(root, IdRes.recommendScale)
        val referral = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.referral) as ViewStub? ?: missingView(root, IdRes.referral)
        val removeCategory = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.removeCategory) as ViewStub? ?: missingView(root, IdRes.removeCategory)
        val renew = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.renew) as ViewStub? ?: missingView(root, IdRes.renew)
        val streakProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.streakProgress) as ViewStub? ?: missingView(root, IdRes.streakProgress)
        // The view found for userActivationNew is cast to ConstraintLayout further down, so it
        // must keep that type.
        val userActivationNew = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.userActivationNew) ?: missingView(root, IdRes.userActivationNew)

        val cvActivationComplete = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.cvActivationComplete) as CardView?
            ?: missingView(userActivationNew, IdRes.cvActivationComplete)
        // The guideline is checked for presence only; ActivationCompleteBinding takes no
        // guideline.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.guideline) as Guideline? ?: missingView(userActivationNew, IdRes.guideline)
        val activationLayout = userActivationNew as ConstraintLayout
        val pbGetStarted = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.pbGetStarted) as CircularProgressIndicator?
            ?: missingView(userActivationNew, IdRes.pbGetStarted)
        val rlProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.rlProgress) as RelativeLayout?
            ?: missingView(userActivationNew, IdRes.rlProgress)
        val rvGetStartedBlock = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.rvGetStartedBlock) as RecyclerView?
            ?: missingView(userActivationNew, IdRes.rvGetStartedBlock)
        val tvGetStartedRatio = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvGetStartedRatio) as TextView?
            ?: missingView(userActivationNew, IdRes.tvGetStartedRatio)
        val tvSubText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvSubText) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubText)
        val tvSubTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvSubTitle) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubTitle)
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvTitle) as TextView?
            ?: missingView(userActivationNew, IdRes.tvTitle)
        val tvUserName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(userActivationNew, IdRes.tvUserName) as TextView?
            ?: missingView(userActivationNew, IdRes.tvUserName)
        // Positional arguments again. The five trailing TextViews can be reordered without a
        // compile error, so their order must follow the constructor.
        val activationBinding = ActivationCompleteBinding(
            activationLayout, cvActivationComplete, pbGetStarted, rlProgress, rvGetStartedBlock,
            tvGetStartedRatio, tvSubText, tvSubTitle, tvTitle, tvUserName
        )

        val vTop1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.vTop1) ?: missingView(root, IdRes.vTop1)
        val view1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.view1) ?: missingView(root, IdRes.view1)
        val vsBannerLoading = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.vsBannerLoading) as ViewStub? ?: missingView(root, IdRes.vsBannerLoading)
        val waterMark = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, IdRes.waterMark) as ViewStub? ?: missingView(root, IdRes.waterMark)

        // The root must be a RelativeLayout. fragmentBinding is assigned before initViews and
        // getBinding run below, so code reading the field during setup sees these bindings.
        fragmentBinding = StubsLayoutBinding(
            root as RelativeLayout,
            valmerixMoney, floatingPromoBinding, infinityAd, infinityOldAd, lLearnEarnBanner, lWebsitePromo,
            llAddExamDate, llBannerAd, llContainer, llCvOtherOption, enrolledCoursesBinding, llGiftValmerixBanner,
            llInfinityOptions, llPackages, llPartnerCatCourse, llPerMonthBanner, llRecentlyViewed,
            llStreakProgress, llWeakTestWise, whatToDoBinding, mScroll, otherOptionV,
            recommendScale, referral, removeCategory, renew, streakProgress,
            activationBinding, vTop1, view1, vsBannerLoading, waterMark
        )
        initViews(getBinding())
        return getBinding().rootView
    }

}
