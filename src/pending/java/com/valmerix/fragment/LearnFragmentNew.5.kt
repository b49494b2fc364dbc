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
import androidx.compose.foundation.text.modifiers.n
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
        val valmerixMoney = n.t(IdRes.valmerixMoney, root) as ViewStub? ?: missingView(root, IdRes.valmerixMoney)
        // The result is discarded. The lookup only requires that this view exists, so removing it
        // from the layout makes inflation fail here.
        n.t(IdRes.examDateTimer, root) as ViewStub? ?: missingView(root, IdRes.examDateTimer)
        // No cast here, so any view type passes. The children of this view are checked by
        // FloatingPromoBinding.bind rather than inline.
        val floatingPromo = n.t(IdRes.floatingPromo, root) ?: missingView(root, IdRes.floatingPromo)
        val floatingPromoBinding = FloatingPromoBinding.bind(floatingPromo)
        val infinityAd = n.t(IdRes.infinityAd, root) as ViewStub? ?: missingView(root, IdRes.infinityAd)
        val infinityOldAd = n.t(IdRes.infinityOldAd, root) as ViewStub? ?: missingView(root, IdRes.infinityOldAd)
        val lLearnEarnBanner = n.t(IdRes.lLearnEarnBanner, root) as ViewStub? ?: missingView(root, IdRes.lLearnEarnBanner)
        val lWebsitePromo = n.t(IdRes.lWebsitePromo, root) as ViewStub? ?: missingView(root, IdRes.lWebsitePromo)
        val llAddExamDate = n.t(IdRes.llAddExamDate, root) as ViewStub? ?: missingView(root, IdRes.llAddExamDate)
        val llBannerAd = n.t(IdRes.llBannerAd, root) as ViewStub? ?: missingView(root, IdRes.llBannerAd)
        val llContainer = n.t(IdRes.llContainer, root) as LinearLayout? ?: missingView(root, IdRes.llContainer)
        val llCvOtherOption = n.t(IdRes.llCvOtherOption, root) as ViewStub? ?: missingView(root, IdRes.llCvOtherOption)
        // This view is later cast to ConstraintLayout for EnrolledCoursesBinding, so it must stay
        // a ConstraintLayout even though this lookup accepts any type.
        val llEnrolledCourses = n.t(IdRes.llEnrolledCourses, root) ?: missingView(root, IdRes.llEnrolledCourses)

        // Lookups from here to the EnrolledCoursesBinding call search only under
        // llEnrolledCourses. These views must be descendants of it, not merely somewhere under
        // root.
        val addMoreCourses = n.t(IdRes.addMoreCourses, llEnrolledCourses)
            ?: missingView(llEnrolledCourses, IdRes.addMoreCourses)
        // Checked for presence only; it is not passed into CardTextBinding.
        n.t(IdRes.tv1, addMoreCourses) as TextView? ?: missingView(addMoreCourses, IdRes.tv1)
        val tvJoinMoreCourses = n.t(IdRes.tvJoinMoreCourses, addMoreCourses) as TextView?
            ?: missingView(addMoreCourses, IdRes.tvJoinMoreCourses)
        // The cast requires the view found for addMoreCourses to be a CardView.
        val addMoreCoursesBinding = CardTextBinding(addMoreCourses as CardView, tvJoinMoreCourses, 3)

        val bannerBuyClass = n.t(IdRes.bannerBuyClass, llEnrolledCourses)
            ?: missingView(llEnrolledCourses, IdRes.bannerBuyClass)
        val bannerBuyClassCard = bannerBuyClass as CardView
        // Checked for presence only. The same holds for tvMovingUp below; neither goes into
        // BuyClassBannerBinding.
        n.t(IdRes.tvBuyPlan, bannerBuyClass) as TextView? ?: missingView(bannerBuyClass, IdRes.tvBuyPlan)
        val tvGetAccess = n.t(IdRes.tvGetAccess, bannerBuyClass) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvGetAccess)
        n.t(IdRes.tvMovingUp, bannerBuyClass) as TextView? ?: missingView(bannerBuyClass, IdRes.tvMovingUp)
        val tvToClass = n.t(IdRes.tvToClass, bannerBuyClass) as TextView?
            ?: missingView(bannerBuyClass, IdRes.tvToClass)
        val buyClassBinding = BuyClassBannerBinding(bannerBuyClassCard, tvGetAccess, tvToClass)

        val bannerUpgradeClass = n.t(IdRes.bannerUpgradeClass, llEnrolledCourses)
            ?: missingView(llEnrolledCourses, IdRes.bannerUpgradeClass)
        // Same requirement as above: the view found for bannerUpgradeClass must be a
        // ConstraintLayout, or this cast throws.
        val upgradeClassLayout = bannerUpgradeClass as ConstraintLayout
        val ivLogo = n.t(IdRes.ivLogo, bannerUpgradeClass) as ImageView?
            ?: missingView(bannerUpgradeClass, IdRes.ivLogo)
        val tvChangeClass = n.t(IdRes.tvChangeClass, bannerUpgradeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvChangeClass)
        val tvUpgradeClass = n.t(IdRes.tvUpgradeClass, bannerUpgradeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeClass)
        val tvUpgradeDes = n.t(IdRes.tvUpgradeDes, bannerUpgradeClass) as TextView?
            ?: missingView(bannerUpgradeClass, IdRes.tvUpgradeDes)
        val upgradeClassBinding = IconTextBinding(upgradeClassLayout, ivLogo, tvChangeClass, tvUpgradeClass, tvUpgradeDes, 2)

        // The barriers, rlList and tvViewAll1 are only checked for presence. They have no field in
        // EnrolledCoursesBinding.
        n.t(IdRes.barrier, llEnrolledCourses) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier)
        n.t(IdRes.barrier2, llEnrolledCourses) as Barrier? ?: missingView(llEnrolledCourses, IdRes.barrier2)
        val cvViewAll1 = n.t(IdRes.cvViewAll1, llEnrolledCourses) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewAll1)
        val cvViewMore1 = n.t(IdRes.cvViewMore1, llEnrolledCourses) as LinearLayout?
            ?: missingView(llEnrolledCourses, IdRes.cvViewMore1)
        val ivFilter = n.t(IdRes.ivFilter, llEnrolledCourses) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivFilter)
        val ivGridToggle = n.t(IdRes.ivGridToggle, llEnrolledCourses) as ImageView?
            ?: missingView(llEnrolledCourses, IdRes.ivGridToggle)
        val rlLikeNightMode = n.t(IdRes.rlLikeNightMode, llEnrolledCourses) as RelativeLayout?
            ?: missingView(llEnrolledCourses, IdRes.rlLikeNightMode)
        n.t(IdRes.rlList, llEnrolledCourses) as RelativeLayout? ?: missingView(llEnrolledCourses, IdRes.rlList)
        val rvCourseCategoryFilter = n.t(IdRes.rvCourseCategoryFilter, llEnrolledCourses) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvCourseCategoryFilter)
        val rvEnrolledCourses = n.t(IdRes.rvEnrolledCourses, llEnrolledCourses) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvEnrolledCourses)
        val rvSegregatedData = n.t(IdRes.rvSegregatedData, llEnrolledCourses) as RecyclerView?
            ?: missingView(llEnrolledCourses, IdRes.rvSegregatedData)
        val tvCoursesJoined = n.t(IdRes.tvCoursesJoined, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvCoursesJoined)
        val tvLikeAppNightmode = n.t(IdRes.tvLikeAppNightmode, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvLikeAppNightmode)
        val tvNightModeNo = n.t(IdRes.tvNightModeNo, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeNo)
        val tvNightModeYes = n.t(IdRes.tvNightModeYes, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvNightModeYes)
        n.t(IdRes.tvViewAll1, llEnrolledCourses) as TextView? ?: missingView(llEnrolledCourses, IdRes.tvViewAll1)
        val tvViewMore1 = n.t(IdRes.tvViewMore1, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvViewMore1)
        val tvmarked = n.t(IdRes.tvmarked, llEnrolledCourses) as TextView?
            ?: missingView(llEnrolledCourses, IdRes.tvmarked)
        val vsCourseLoading = n.t(IdRes.vsCourseLoading, llEnrolledCourses) as ViewStub?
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

        val llGiftValmerixBanner = n.t(IdRes.llGiftValmerixBanner, root) as ViewStub? ?: missingView(root, IdRes.llGiftValmerixBanner)
        val llInfinityOptions = n.t(IdRes.llInfinityOptions, root) as ViewStub? ?: missingView(root, IdRes.llInfinityOptions)
        val llPackages = n.t(IdRes.llPackages, root) as ViewStub? ?: missingView(root, IdRes.llPackages)
        val llPartnerCatCourse = n.t(IdRes.llPartnerCatCourse, root) as ViewStub? ?: missingView(root, IdRes.llPartnerCatCourse)
        val llPerMonthBanner = n.t(IdRes.llPerMonthBanner, root) as ViewStub? ?: missingView(root, IdRes.llPerMonthBanner)
        val llRecentlyViewed = n.t(IdRes.llRecentlyViewed, root) as ViewStub? ?: missingView(root, IdRes.llRecentlyViewed)
        val llStreakProgress = n.t(IdRes.llStreakProgress, root) as ViewStub? ?: missingView(root, IdRes.llStreakProgress)
        // llUpNext is checked for presence only and is not handed to StubsLayoutBinding.
        n.t(IdRes.llUpNext, root) as ViewStub? ?: missingView(root, IdRes.llUpNext)
        val llWeakTestWise = n.t(IdRes.llWeakTestWise, root) as ViewStub? ?: missingView(root, IdRes.llWeakTestWise)
        val llWhatToDo = n.t(IdRes.llWhatToDo, root) ?: missingView(root, IdRes.llWhatToDo)
        // Children of the llWhatToDo view are checked by WhatToDoBinding.bind rather than here.
        val whatToDoBinding = WhatToDoBinding.bind(llWhatToDo)
        val mScroll = n.t(IdRes.mScroll, root) as NestedScrollView? ?: missingView(root, IdRes.mScroll)
        val otherOptionV = n.t(IdRes.otherOptionV, root) ?: missingView(root, IdRes.otherOptionV)
        val recommendScale = n.t(IdRes.recommendScale, root) as ViewStub? ?: missingView(root, IdRes.recommendScale)
        val referral = n.t(IdRes.referral, root) as ViewStub? ?: missingView(root, IdRes.referral)
        val removeCategory = n.t(IdRes.removeCategory, root) as ViewStub? ?: missingView(root, IdRes.removeCategory)
        val renew = n.t(IdRes.renew, root) as ViewStub? ?: missingView(root, IdRes.renew)
        val streakProgress = n.t(IdRes.streakProgress, root) as ViewStub? ?: missingView(root, IdRes.streakProgress)
        // The view found for userActivationNew is cast to ConstraintLayout further down, so it
        // must keep that type.
        val userActivationNew = n.t(IdRes.userActivationNew, root) ?: missingView(root, IdRes.userActivationNew)

        val cvActivationComplete = n.t(IdRes.cvActivationComplete, userActivationNew) as CardView?
            ?: missingView(userActivationNew, IdRes.cvActivationComplete)
        // The guideline is checked for presence only; ActivationCompleteBinding takes no
        // guideline.
        n.t(IdRes.guideline, userActivationNew) as Guideline? ?: missingView(userActivationNew, IdRes.guideline)
        val activationLayout = userActivationNew as ConstraintLayout
        val pbGetStarted = n.t(IdRes.pbGetStarted, userActivationNew) as CircularProgressIndicator?
            ?: missingView(userActivationNew, IdRes.pbGetStarted)
        val rlProgress = n.t(IdRes.rlProgress, userActivationNew) as RelativeLayout?
            ?: missingView(userActivationNew, IdRes.rlProgress)
        val rvGetStartedBlock = n.t(IdRes.rvGetStartedBlock, userActivationNew) as RecyclerView?
            ?: missingView(userActivationNew, IdRes.rvGetStartedBlock)
        val tvGetStartedRatio = n.t(IdRes.tvGetStartedRatio, userActivationNew) as TextView?
            ?: missingView(userActivationNew, IdRes.tvGetStartedRatio)
        val tvSubText = n.t(IdRes.tvSubText, userActivationNew) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubText)
        val tvSubTitle = n.t(IdRes.tvSubTitle, userActivationNew) as TextView?
            ?: missingView(userActivationNew, IdRes.tvSubTitle)
        val tvTitle = n.t(IdRes.tvTitle, userActivationNew) as TextView?
            ?: missingView(userActivationNew, IdRes.tvTitle)
        val tvUserName = n.t(IdRes.tvUserName, userActivationNew) as TextView?
            ?: missingView(userActivationNew, IdRes.tvUserName)
        // Positional arguments again. The five trailing TextViews can be reordered without a
        // compile error, so their order must follow the constructor.
        val activationBinding = ActivationCompleteBinding(
            activationLayout, cvActivationComplete, pbGetStarted, rlProgress, rvGetStartedBlock,
            tvGetStartedRatio, tvSubText, tvSubTitle, tvTitle, tvUserName
        )

        val vTop1 = n.t(IdRes.vTop1, root) ?: missingView(root, IdRes.vTop1)
        val view1 = n.t(IdRes.view1, root) ?: missingView(root, IdRes.view1)
        val vsBannerLoading = n.t(IdRes.vsBannerLoading, root) as ViewStub? ?: missingView(root, IdRes.vsBannerLoading)
        val waterMark = n.t(IdRes.waterMark, root) as ViewStub? ?: missingView(root, IdRes.waterMark)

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
