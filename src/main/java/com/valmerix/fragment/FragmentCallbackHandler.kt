/*
 * Routes one callback result to one of several screens, chosen by the integer param fixed at
 * construction. Each case casts callbackTarget and the argument to the types that case expects, so
 * a mismatched pair throws ClassCastException when invoked. Case 0 appends a page of tests to a
 * test list, case 1 builds the included-courses section of the learn screen, case 2 handles a
 * checkout-session response and case 3 forwards a selected duration to the analysis screen. Any
 * other param value returns a string form of the argument.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.valmerix.R
import com.valmerix.activity.WebViewActivity
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.adapter.TopClassesAdapter
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.payment.datamodels.StripeIntentState
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.AnalysisFragNewKot
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class FragmentCallbackHandler (private val callbackTarget: Any?, private val param: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (param) {
            0 -> {
                val response = p1 as CommonResponse
                val fragment = callbackTarget as TestListFragment
                // Quote text follows only the success flag, whether or not any tests came back.
                if(response.isSuccess) {
                    fragment.binding!!.quoteText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.quoteText.visibility = View.GONE
                }
                // Any non-null test list hides the loading animation, even an empty one; rows are
                // added only when the list has entries and the fragment is attached.
                if (response.test != null) {
                    fragment.binding!!.gifImage.visibility = View.GONE
                    if (fragment.isAdded && response.test != null && response.test.isNotEmpty()) {
                        fragment.binding!!.testsRecyclerView.visibility = View.VISIBLE
                        val tests = fragment.tests
                        // New rows go after the existing ones and only that range is notified; for
                        // example, 10 existing plus 5 new notifies positions 10 to 14.
                        val insertStart = tests.size
                        tests.addAll(response.test)
                        Gson().toJson(tests)
                        fragment.adapter!!.count = tests.size
                        fragment.adapter!!.notifyItemRangeInserted(insertStart, tests.size - insertStart)
                        // testCount holds the index of the last test, one less than the list size.
                        fragment.testCount = tests.size - 1
                    }
                }
                // The tests were already added to the fragment's list above, so clearing the
                // response list leaves them in place.
                response.test?.clear()
                return Unit
            }
            1 -> {
                val apiData = p1 as List<Course>?
                val fragment = callbackTarget as LearnFragmentNew

                apiData?.let {
                    if(it.isNotEmpty()){

                        fragment.viewModel.includedCourseSize = apiData.size
                        if(fragment.viewModel.newBannersPagerAdapter!=null){
                            val size = fragment.viewModel.includedCourseSize
                        }

                        // A count of exactly 1 gets the singular wording; every other count reads
                        // as "N+ courses".
                        if(fragment.viewModel.includedCourseSize==1){
                            fragment.binding.getInfinityOptionBinding().unlockText.text ="Unlock 1 course for ${fragment.viewModel.catNameEnrolled} with one plan"
                        }else{
                            fragment.binding.getInfinityOptionBinding().unlockText.text ="Unlock ${fragment.viewModel.includedCourseSize}+ courses for ${fragment.viewModel.catNameEnrolled} with one plan"
                        }

                        // At most nine courses show inline; with 14 courses the toggle reads "View
                        // 5 more", and with nine or fewer it is hidden.
                        if(fragment.viewModel.includedCourseSize<=9){
                            fragment.binding.getInfinityOptionBinding().let { cb->
                                cb.viewAllLayout.visibility = View.GONE
                            }
                        }else{
                            fragment.binding.getInfinityOptionBinding().let { cb->
                                cb.viewMoreText.text = "View ${fragment.viewModel.includedCourseSize-9} more"
                                fragment.viewModel.bindInfinityOption!!.viewMoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                                cb.viewAllLayout.visibility = View.VISIBLE
                            }
                        }

                        fragment.binding.getInfinityOptionBinding().categoryCoursesList.let { rvRecommended->
                            var size2do: Int
                            // More than five courses use a three-column grid capped at nine items,
                            // so 7 courses show 7 and 12 show 9; five or fewer use a horizontal
                            // grid with one row for a single course and two rows otherwise.
                            if(apiData.size>5){
                                size2do = if(apiData.size>9){
                                    9
                                }else{
                                    apiData.size
                                }
                                fragment.emoneyAdapter = PurchasedCourseAdapter(fragment.requireActivity(), apiData, {
                                    catPosition,subPos,freeSubPos ->
                                    fragment.onAdapterClick(catPosition,subPos,freeSubPos,apiData)
                                })
                                fragment.emoneyAdapter?.setItemCount(size2do)
                                rvRecommended.layoutManager = GridLayoutManager(fragment.activity, 3)
                                rvRecommended.adapter = fragment.emoneyAdapter
                            }else{
                                var number =1
                                if(apiData.size>1){
                                    number = 2
                                }
                                rvRecommended.layoutManager =GridLayoutManager(fragment.activity,number, GridLayoutManager.HORIZONTAL, false)
                                rvRecommended.adapter = TopClassesAdapter(fragment.activity,apiData,SubCourseClickListener(apiData,fragment))
                            }
                        }

                        // Saving runs on the IO dispatcher in a scope that is not tied to the
                        // fragment's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {

                            SaveIncludedCoursesCoroutine(fragment,apiData)()
                        }
                    }else{
                        // An empty list hides the whole package layout.
                        fragment.binding.getInfinityOptionBinding().getWithPackageLayout.visibility = View.GONE
                    }

                }

                // Only a null result falls back to the stored copy under this key; an empty list
                // does not.
                if (apiData == null){

                    fragment.viewModel.loadFromDB(fragment.requireActivity().contentResolver, "included_category_course_learn")
                }

                return Unit
            }
            2 -> {
                val response = p1 as Response<*>
                // The dialog closes before the outcome is checked, so it also closes on failure.
                LoadingDialog.dismiss()
                val fragment = callbackTarget as PlansPurchaseFragment
                if (response.isSuccessful) {
                    // The transaction id is stored before the checkout page opens in
                    // WebViewActivity with the session URL through the fragment's result launcher.
                    fragment.subscriptionViewModel.planName = (response.body() as StripeIntentState?)?.transactionId
                    val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                    intent.putExtra("url", (response.body() as StripeIntentState).sessionUrl)
                    fragment.activityResultLauncher!!.launch(intent)
                } else {
                    Toast.makeText(fragment.requireContext(), "Something went wrong!", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            3 -> {
                // The analysis screen's handler result is returned unchanged.
                return AnalysisFragNewKot.observeSelectedDuration(callbackTarget as AnalysisFragNewKot, p1 as Int?)
            }

            else -> {
                // Prints "(this Collection)" when the argument is the target collection itself,
                // which avoids self-reference; otherwise it prints the argument's toString, and a
                // null argument gives "null".
                return if (p1 === (callbackTarget as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
        }
    }
}
