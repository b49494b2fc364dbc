package com.valmerix.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valmerix.Course.CourseLiveDataObserver
import com.valmerix.Course.CourseObserverDispatcher
import com.valmerix.Course.CourseScreenObserver
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.fragment.CallbackDispatcher
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.CommonUtil
import com.facebook.shimmer.ShimmerFrameLayout
@Keep
class AnalysisFragNewKot : BaseFragment() {

    private var isFromMyAnalysis: Boolean?=null
    private val coursePosLiveData = MutableLiveData<Int>()


    override fun onAttach(context: Context) {


        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Sets up the screen and starts observing the live data that feeds the analysis views.
    fun initFragment() {
        // The cast throws if contentView is not a ShimmerFrameLayout.
        val shimmerFrameLayout = binding.chapterSection.contentView as ShimmerFrameLayout
        CommonUtil.showShimmer(shimmerFrameLayout)
        
        CommonUtil.setStatusBarStyle(requireActivity())
        // getBoolean yields false for a missing key; null arises only when the fragment has no
        // arguments.
        isFromMyAnalysis = arguments?.getBoolean("IS_NOT_SHOW_TOP")

        Log.d("AnalysisActivity", "initialize22: ..."+isFromMyAnalysis)

        Log.d("newIntentpp","newIntent: ..."+arguments?.getInt("tab_index",0))

        // postValue delivers later on the main thread, so the observer added at the end of this
        // method still receives 0.
        coursePosLiveData.postValue(0)
        clearAnalysisPrvsData()
        initializeList()
        observeDataForCourseListOfAttemptedTest()
        observeGetUserAnalyticCount()

        try {
            // With no arguments this flag is null, and a missing key reads as false, so both cases
            // take the branch for a BaseFragActivity host.
            if (isFromMyAnalysis == null || isFromMyAnalysis == false) {
                (activity as BaseFragActivity).dayClicks.observe(viewLifecycleOwner, Observer {
                    pref!!.edit().putBoolean(Constants.KEY_APP_OPEN_FROM_NOTIFICATION, true).apply()
                    coursePosLiveData.postValue(0)
                    clearAnalysisPrvsData()

                    GetRecommendedBoxRequestOnline(true, false, mViewModel, requireView())

                })
                (activity as BaseFragActivity).filterClicks.observe(viewLifecycleOwner, Observer {
                    pref!!.edit().putBoolean(Constants.KEY_APP_OPEN_FROM_NOTIFICATION, true).apply()
                    coursePosLiveData.postValue(0)
                    clearAnalysisPrvsData()

                    CommonUtil.openNewCategoryScreen(requireActivity(),category, subCategory, true,pref)
                })

            } else {
                // Hosted by RecommendedTestActivity
                binding.toolbarSection.rootLayout.setVisibility(android.view.View.GONE)
                binding.appBar.setVisibility(android.view.View.GONE)
                (activity as RecommendedTestActivity).dayLiveData.observe(viewLifecycleOwner, Observer {
                    GetRecommendedBoxRequestOnline(true, false, mViewModel, requireView())
                })
                (activity as RecommendedTestActivity).categoryLiveData.observe(viewLifecycleOwner, Observer {
                    CommonUtil.openNewCategoryScreen(requireActivity(),category, subCategory, true,pref)
                })
            }
        }catch (ex:ClassCastException){
            ex.printStackTrace()
            Log.d("AnalysisActivity", "onStart: /.")

        }
        catch (e:Exception){
            e.printStackTrace()

        }
        binding.footerSubText.setVisibility(android.view.View.GONE)

        // Observers are bound to viewLifecycleOwner, so this method must run after the view exists
        // and they stop when the view is destroyed.
        mViewModel.getCourseListOfAttemptedTestLiveData.observe(viewLifecycleOwner, CourseLiveDataObserver(this, 3))
        mViewModel.getAnalysisNewLiveData.observe(viewLifecycleOwner, AnalysisDataObserver(1, this))

        try {
            // Only this registration is guarded; a failure is logged and the observers after it
            // are still attached.
            mViewModel.getAnalyticCountLiveData.observe(viewLifecycleOwner, CourseObserverDispatcher(this, 4))
        } catch (e: Exception) {
            Log.d("AnalysisActivity", "onStart: " + e.message)
        }

        mViewModel.getCourseStatsLiveData.observe(viewLifecycleOwner,CourseScreenObserver(this,3))

        mViewModel.getCourseStatsByCategoryLiveData.observe(viewLifecycleOwner,androidx.navigation.internal.q(this, 6))
        mViewModel.getWeakTopicsLiveData.observe(viewLifecycleOwner,androidx.navigation.internal.r(this, 2))
        mViewModel.getAttemptesTestLiveData.observe(viewLifecycleOwner, AnalysisDataObserver(0, this))
        mViewModel.getEnrolledCourseLiveData.removeObservers(this)
        mViewModel.getEnrolledCourseLiveData.observe(viewLifecycleOwner, androidx.navigation.internal.t(this, 3))
        coursePosLiveData.removeObservers(this)
        coursePosLiveData.observe(viewLifecycleOwner,CallbackDispatcher(this,3))

    }

}
