package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valmerix.AnimationResIds
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.FollowActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.customViews.LoadingDialog
import com.valmerix.databinding.FilterSheetBinding
import com.valmerix.databinding.FragmentProfileAnalysisBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Profile analysis screen. Every click goes through onClick, which tests the view id against each
 * control in turn. The ids are distinct, so at most one branch runs per click.
 */
class AnalysisFragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener,
    com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    var binding: FragmentProfileAnalysisBinding? = null
    var prefs: SharedPreferences? = null
    var userCache: UserCacheManager? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var activity: FragmentActivity? = null
    var pageIndex = 0
    var courses: ArrayList<Course>? = null
    var courseNames: ArrayList<String>? = null
    var typeface: Typeface? = null
    var emptyView: View? = null
    var analytics: FirebaseAnalytics? = null
    var reportTitle = ""
    var analysisMessage = ""
    var firstName = ""
    var selectedCourseIndex: Int = 0
    var filterLabels: ArrayList<String>? = null
    var answerCount = 0
    var isDataLoaded = false
    var catName: String? = null

    /**
     * Caches the context and host activity in fields. Later code reads them with !!, so they must
     * be set before any click arrives.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        activity = getActivity()

    }

    /**
     * Most branches check the network first and return early. When offline, no analytics event is
     * logged and nothing is started. The time filter and both streak controls skip this check.
     */
    override fun onClick(v: View) {
        if (v.id == IdRes.tvDetailAnalysis) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_detailAnalysis_click", null)
            getActivity()!!.startActivity(Intent(getActivity(), BaseFragActivity::class.java))
        }
        if (v.id == IdRes.rlLearningLevel) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_levels_click", null)
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(userCache!!.getUserName(), "token")
            params.add(userCache!!.getUserId(), "UserId")
            val commonParams = CommonParams(params)
            RestClient.getRxApiService()
                .getUserLevelDetails(commonParams.map())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(BalanceUpdateObserver(this))
        }
        if (v.id == IdRes.tvContinueLearning) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_emptyTest_attempt", null)
            startActivity(
                Intent(
                    getActivity(),
                    UnAttemptedTestActivity::class.java
                )
            )
        }
        if (v.id == IdRes.cvShareProfile) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_share_profile_button", null)
            LoadingDialog.show(getActivity(), "Sharing your Profile...")
            val params = CommonParams.Builder()
            params.add("YOUR_API_KEY", "apiKey")
            params.add(userCache!!.getUserName(), "token")
            params.add(userCache!!.getUserId(), "Id")
            params.add(6, "type")
            params.add(userCache!!.getUserId(), "userId")
            // If the preferences lack catId or catName, the literal "0" is sent in their place.
            params.add(prefs!!.getString("catId", "0"), "catId")
            params.add(prefs!!.getString("catName", "0"), "catName")
            params.add(22, "linkType")
            val commonParams = CommonParams(params)
            RestClient.getApiService().createWebUrl(commonParams.map())
                .enqueue(object : ResponseResolver<FeedbackResponse?>(
                    getActivity(),
                    false,
                    true,
                    "CreateWebUrl",
                    commonParams.toString()
                ) {
                    override fun onError(e1: APIError?) {
                    }

                    override fun success(w1: FeedbackResponse?) {
                        // The reply can arrive after the fragment has been detached. Dismissing
                        // and starting the share chooser only while it is added avoids calling
                        // startActivity on a detached fragment, which throws.
                        if (isAdded()) {
                            LoadingDialog.dismiss()
                            // TextUtils.isEmpty is true for both null and "", so either kind of
                            // missing URL falls through to the error toast.
                            if (!TextUtils.isEmpty(w1!!.getWebUrl())) {
                                val share: Intent = Intent()
                                share.setAction(Intent.ACTION_SEND)
                                share.putExtra(Intent.EXTRA_TEXT, "Check my profile on StudyApp! " + w1.getWebUrl())
                                share.setType("text/plain")
                                // If no installed app handles ACTION_SEND with text/plain,
                                // resolveActivity returns null. Starting the chooser is skipped to
                                // avoid ActivityNotFoundException.
                                if (share.resolveActivity(getActivity()!!.getPackageManager()) != null) {
                                    startActivity(Intent.createChooser(share, "Share using"))
                                }
                            } else {
                                Toast.makeText(
                                    getActivity(),
                                    StringRes.something_went_wrong,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                })
        }
        if (v.id == IdRes.rlAllTimeFilter) {
            val arrayAdapter = ArrayAdapter<String>(
                activity!!,
                LayoutRes.item_text_checked,
                filterLabels!!
            )
            val bottomSheetDialog = BottomSheetDialog(
                context!!
            )
            bottomSheetDialog.behavior.l_2 = 1800
            bottomSheetDialog.behavior.K(1500, true)
            val sheetBinding = FilterSheetBinding.inflate(
                getLayoutInflater()
            )
            bottomSheetDialog.setContentView(sheetBinding.rootLayout)
            (sheetBinding.tvTitle as TextView).text = "Filter by Time"

            val listView = sheetBinding.listView as ListView
            listView.adapter = arrayAdapter
            listView.isSelected = true
            // pageIndex keeps the last chosen row, so reopening the sheet shows that row checked.
            listView.setItemChecked(pageIndex, true)
            arrayAdapter.notifyDataSetChanged()
            listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    // Positions map to answerCount values: 0→0, 1→1, 2→7, 3→30. These match the
                    // daily, weekly and 30-day report-card strings set below.
                    pageIndex = position
                    emptyView = view
                    (view!!.findViewById<View>(IdRes.txV) as TextView).typeface = typeface
                    binding!!.timeFilterLayout.isSelected = true
                    binding!!.tvTimeFilter.text = filterLabels!![position]
                    if (position == 0) {
                        // Position 0 removes the highlight that was set just above. Positions 1–3
                        // leave the time filter marked as selected.
                        binding!!.timeFilterLayout.isSelected = false
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        // Only position 0 allows a null catName. Positions 1–3 dereference it with
                        // !!, so it must be non-null before those rows are tapped.
                        if (catName == null) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else if (catName!!.contains("Class") || catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.text =
                                "Report Card"
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                        }
                        observeProfileAnalysis()
                        // answerCount is reset to 0 only after observeProfileAnalysis() has been
                        // called. During that call the field still holds the previous selection's
                        // value.
                        answerCount = 0
                    } else if (position == 1) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.daily_report_card)
                        }
                        answerCount = 1

                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        // Unlike position 0, positions 1–3 set answerCount first and then pass it
                        // to loadCourseStats.
                        loadCourseStats(answerCount, "0")
                    } else if (position == 2) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.weekly_report_card)
                        }
                        answerCount = 7
                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        loadCourseStats(answerCount, "0")
                    } else if (position == 3) {
                        analysisMessage = (firstName
                                + ", there's not enough activity to show analysis")
                        if (!catName!!.contains("Class") && !catName!!.contains("class")) {
                            binding!!.tvReportCard.visibility = View.GONE
                        } else {
                            binding!!.tvReportCard.visibility = View.GONE
                            binding!!.tvReportCard.setText(StringRes.thirty_d_report_card)
                        }
                        answerCount = 30
                        if (selectedCourseIndex != -1 && selectedCourseIndex < courses!!.size) {
                            val selectedCourse =
                                courses!![selectedCourseIndex]
                        }
                        loadCourseStats(answerCount, "0")
                    }
                    bottomSheetDialog.behavior.L(5)
                }
            }
            // Showing a dialog for a detached fragment or a finishing activity can fail with a
            // window token error, so the sheet is shown only while both are live.
            if (isAdded && getActivity() != null && !getActivity()!!.isFinishing()) {
                bottomSheetDialog.show()
            }
        }
        if (v.id == IdRes.cvFilterByCourseN) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            // Course names that were already loaded are reused. The list is fetched only when it
            // is empty. courseNames must be non-null here.
            if (courseNames!!.size > 0) {
                showFilterSheet()
            } else {
                fetchAttemptedCourses()
            }
        }
        if (v.id == IdRes.cvStreak) {
            analytics!!.logEvent("MyProfile_streaks_block_click", null)
            val anim = AnimationUtils.loadAnimation(
                getContext(),
                AnimationResIds.anim_depth_effect
            )
            binding!!.layoutStreak.streakCard.startAnimation(anim)
            // Handler() with no arguments binds to the calling thread's looper, which is the main
            // thread inside onClick. The 100 ms delay lets the depth animation begin before the
            // next activity covers the card.
            Handler().postDelayed(Runnable {
                startActivity(
                    Intent(
                        getActivity(),
                        StreakDetailActivityNew::class.java
                    )
                )
            }, 100)
        }
        if (v.id == IdRes.llStreakCompleted) {
            // Routes this click through the streak card's own click handling, so both entry points
            // share one path.
            binding!!.layoutStreak.streakCard.performClick()
        }
        if (v.id == IdRes.cvFollowers) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_followers_click", null)
            val intent = Intent(getActivity(), FollowActivity::class.java)
            val bundle = Bundle()
            // api_type is the only difference between the followers and following launches: 1
            // here, 2 below. The user id is passed as a String.
            bundle.putInt("api_type", 1)
            bundle.putString("userid", userCache!!.getUserId().toString())
            intent.putExtras(bundle)
            startActivity(intent)
        }
        if (v.id == IdRes.cvFollowing) {
            if(!CommonUtil.isNetworkAvailable(requireActivity())){
                com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity())
                return
            }
            analytics!!.logEvent("MyProfile_following_click", null)
            val intent = Intent(getActivity(), FollowActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("api_type", 2)
            bundle.putString("userid", userCache!!.getUserId().toString())
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
