/*
 * Applies RxJava emissions to the activity passed in, with code choosing the behaviour. Code 0
 * fills QuestionActivity's top-courses list or shows its empty view. Code 1 colours each
 * bought-together bundle item and appends it to SubscriptionPaymentBaseClass.bundleList. Any other
 * code hands currency details to HomeActivity on a background coroutine. Each emission arrives as
 * Any and is cast per code, so a caller must pair the code with the matching activity and stream
 * type. onSubscribe, onError and onComplete take no action for any code, so a failed stream leaves
 * the screen as it was.
 */
package com.valmerix.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.datamodels.BundlesBoughtTogether
import com.valmerix.datamodels.CurrencyDetails
import com.valmerix.datamodels.QuestionPageContentDataResponse
import com.valmerix.ColorRes
import com.valmerix.StringRes
import com.valmerix.adapter.PackageAdapter
import com.valmerix.home.HomeActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only the activity and the code are kept. The Disposable from onSubscribe is not stored, so this
 * observer cannot cancel its own subscription.
 */
class QuestionObserver(val activity: AppCompatActivity, val code: Int) : Observer<Any> {
    override fun onSubscribe(b: Disposable) {
    when(code){
        0->{}
        1->{}
    }

    }

    /**
     * Codes 0 and 1 change views and adapter data directly, so the stream has to deliver onNext on
     * the main thread.
     */
    override fun onNext(t: Any) {
        when(code){
            0->{
                val response = t as QuestionPageContentDataResponse
                response.toString()

                // With an empty list, only the top section and the empty view change. The shimmer
                // is hidden on the non-empty path.
                if (response.topCourseslist.size == 0) {
                    val questionActivity = activity as QuestionActivity
                    questionActivity.topDocVideo?.visibility = View.GONE
                    questionActivity.emptyView.visibility = View.VISIBLE

                } else {
                    val questionActivity = activity as QuestionActivity
                    questionActivity.topDocVideo?.visibility = View.VISIBLE
                    // The heading is the localized prefix, a space, and the stored catName, such
                    // as "<prefix> Nursing". A missing catName leaves a trailing space.
                    questionActivity.topDocText?.setText(questionActivity.getString(StringRes.top_courses_of) + " " + questionActivity.safeManagedPreferences.getString("catName", ""))
                    questionActivity.llTopCoursesShimmer?.visibility = View.GONE
                    // Courses are appended to the existing list, not used to replace it, and
                    // notifyDataSetChanged then redraws the whole list.
                    questionActivity.rvTopDocVideoData.addAll(response.topCourseslist)
                    questionActivity.rvTopDocVideoAdapter?.notifyDataSetChanged()

                }
            }
            1->{
                val mBundleItem = t as BundlesBoughtTogether
                var color: ArrayList<Int> = ArrayList<Int>()
                color.add(ColorRes.infinityColor1)
                color.add(ColorRes.infinityColor2)
                color.add(ColorRes.infinityColor3)
                // A null or empty data list leaves bundleList unchanged.
                if (mBundleItem != null && mBundleItem.data != null && mBundleItem.data.size != 0) {
                    var i1: Int = 0
                    val subscriptionActivity = activity as SubscriptionPaymentBaseClass
                    // Colours cycle by index because i1 goes back to 0 once it passes 2. Items one
                    // to five get colours 1, 2, 3, 1, 2.
                    for (item in mBundleItem.data) {
                        if (i1 > 2) {
                            i1 = 0
                        }
                        item.setColor(color.get(i1))
                        i1++
                        subscriptionActivity.bundleList.add(item)
                    }

                    PackageAdapter(subscriptionActivity, subscriptionActivity.bundleList as List<com.valmerix.datamodels.BundleItem>) { _, _ -> }
                }
            }
            else->{
                val currencyDetails = t as CurrencyDetails
                val homeActivity = activity as HomeActivity
                // The scope is new and tied to no lifecycle, so updateCurrencySymbol runs on
                // Dispatchers.Default off the main thread and is not cancelled when the activity
                // is destroyed.
                CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                    homeActivity.updateCurrencySymbol(currencyDetails)
                }
            }
        }
    }

    /**
     * The throwable is not surfaced for any code. Codes 0 and 1 have empty branches, and other
     * codes have no branch.
     */
    override fun onError(e: Throwable) {
        when(code){
            0->{

            }
            1->{
                val value = e.message.toString()
            }
        }

    }

    override fun onComplete() {
        when(code){
            0->{

            }
            1->{

            }
        }

    }
    private fun onStart() {

    }

    private fun onCancel() {

    }

    private fun onRetry() {

    }

    private fun onFailure(throwable: Throwable) {

    }

    private fun onAttach(disposable: Disposable) {

    }

    private fun onDetach(disposable: Disposable) {

    }
}
