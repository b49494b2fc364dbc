/*
 * Runs one of several callbacks behind a single function type, chosen by kind, with target cast to
 * the receiver that branch needs and param to the value it handles. Kind 0 returns a Boolean, the
 * last branch returns a String, and the others return Unit after updating screen state. Kinds 2
 * and 3 detach their LiveData observers once they have handled a value, so each registration is
 * served once. A target or param of the wrong type for its kind fails with ClassCastException at
 * the first cast.
 */
package androidx.navigation.internal

import android.view.View
import com.valmerix.StringRes
import com.valmerix.databinding.HomeHeaderBinding
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.DocVideoViewMoreFragment
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.home.HomeActivity
import com.valmerix.model.UserProfileAnalysisV2Response
import com.valmerix.retrofit2.CommonResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

/**
 * kind picks the branch and target holds the receiver that branch casts to. Kind 1 (WorkManager's internal
 * progress update) ran only library code and nothing in the tree constructs it: dropped.
 */
class ProfileDataHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                // Equality is null-safe: a null id matches only when target is null too.
                val uId = param as String?
                return target as String? == uId
            }
            2 -> {
                val response = param as CommonResponse
                val t = target as DocVideoViewMoreFragment
                // Rows are appended, and the shown count is raised to the full list size. With no
                // rows, the view-more button is hidden.
                if (response.content != null && response.content.size > 0) {
                    // With 5 rows already in the list and 3 in the response, the list grows to 8
                    // and the adapter is told to show 8. The adapter is reassigned to the
                    // RecyclerView on every non-empty response, and ratedContentList, binding and
                    // ratedContentAdapter must be non-null or !! throws.
                    t.ratedContentList!!.addAll(response.content)
                    t.binding!!.rvDocVideo.adapter = t.ratedContentAdapter
                    t.ratedContentAdapter!!.itemCount = t.ratedContentList!!.size
                    t.ratedContentAdapter!!.notifyDataSetChanged()
                } else {
                    t.binding!!.tvDocVideoViewMore.visibility = View.GONE
                }
                // Observers are removed after the first result, so later emissions of
                // the rated list are not handled here.
                t.viewModel.ratedLiveData.removeObservers(t.viewLifecycleOwner)
                return Unit
            }
            3 -> {
                val analysisV2Response = param as UserProfileAnalysisV2Response
                val t = target as MyActivityFragment
                // Exam ids are written separated by commas with no trailing comma, so ids 4, 7 and
                // 9 give "4,7,9". The text is appended to whatever categoryIds already holds.
                for (i in 0 until analysisV2Response.myexams.size) {
                    t.categoryIds.append(analysisV2Response.myexams[i].id)
                    if (i < analysisV2Response.myexams.size - 1) t.categoryIds.append(",")
                }
                // The value's text form loses its brackets: one that prints as [12, 15] becomes
                // "12, 15", keeping the space after each comma, unlike categoryIds. courseenrolled
                // must be non-null, as must contread, contrated and their lists below, or !!
                // throws.
                t.enrolledIds = analysisV2Response.courseenrolled!!
                    .toString()
                    .replace("[", "")
                    .replace("]", "")
                t.contentIds = analysisV2Response.contread!!.list!!
                    .toString()
                    .replace("[", "")
                    .replace("]", "")
                t.ratedContentIds = analysisV2Response.contrated!!.list!!
                    .toString()
                    .replace("[", "")
                    .replace("]", "")
                val gson = Gson()
                gson.toJson(t.categoryIds)
                gson.toJson(t.enrolledIds)
                gson.toJson(t.contentIds)
                gson.toJson(t.ratedContentIds)
                t.viewModel.analysisLiveData.removeObservers(t.viewLifecycleOwner)
                return Unit
            }
            4 -> {
                // A null userData skips every step and returns Unit; otherwise target must be
                // non-null.
                val userData = param as UserData?
                val t = target as HomeActivity?
                if (userData != null) {
                    t!!.homeViewModel.userData = userData
                    if (t.homeViewModel.userCacheManager != null)
                        t.homeViewModel.userCacheManager!!.saveUser(userData)
                    if (userData.getTotalEmoney() != null && !userData.getTotalEmoney()!!.isEmpty()) {
                        val emoney = userData.getTotalEmoney()!!.toDouble()
                        t.homeViewModel.defaultPreferences!!.edit()
                            .putString("total_emoney", t.priceFormat.format(emoney))
                            .apply()
                    }
                    // Members get the share-and-earn header and the cached user written again;
                    // other users get a click on defaultTab instead.
                    if (userData.isInfinityMember()) {
                        t.isInfinityMember = true
                        if (t.homeViewModel.userCacheManager != null)
                            t.homeViewModel.userCacheManager!!.saveUser(t.homeViewModel.userData)
                        val topHeaderBinding = t.binding!!.iconView as HomeHeaderBinding
                        topHeaderBinding.upgradeView.visibility = View.GONE
                        topHeaderBinding.upgradeLabel.visibility = View.GONE
                        topHeaderBinding.shareEarnView.visibility = View.VISIBLE
                        topHeaderBinding.shareEarnText.text = "Share & Earn"
                        topHeaderBinding.shareEarnArrow.visibility = View.VISIBLE
                        topHeaderBinding.membershipText.setText(StringRes.infinity_member)
                        topHeaderBinding.memberBadge.visibility = View.VISIBLE
                        topHeaderBinding.freeUserInfo.visibility = View.GONE
                        topHeaderBinding.freeUserAction.visibility = View.GONE
                        topHeaderBinding.memberIcon.visibility = View.VISIBLE
                    } else {
                        (t.binding!!.iconView as HomeHeaderBinding).defaultTab.performClick()
                    }
                    // The id goes through toString, so a null id is sent as the text "null".
                    FirebaseCrashlytics.getInstance().setUserId(t.homeViewModel.userData?.getUserId().toString())
                }
                return Unit
            }
            else -> {
                // i must be a valid element index of the descriptor.
                val i = param as Int
                // Every kind other than 0, 2, 3 and 4 reaches this branch, and t must be non-null.
                // For element 0 named "id" whose descriptor's serial name is "kotlin.Int", the
                // result is "id: kotlin.Int".
                val t = target as kotlinx.serialization.descriptors.SerialDescriptor?
                return t!!.getElementName(i) + ": " + t.getElementDescriptor(i).serialName
            }
        }
    }
}
