/*
 * Sends RxJava results to one of two targets, chosen by code. Code 0 updates
 * SubscriptionPaymentActivity_Depricated: it stops the shimmer, hides any LoadingDialog, and shows
 * either the fetched plans or the no-plans state. Every other code puts the emission, cast to
 * CommonResponse, into MyActivityViewModel.responseLiveData. For code 0, either a plans result or
 * an error clears the loader. onSubscribe and onComplete do nothing for any code.
 */
package com.valmerix.activity

import android.util.Log
import android.view.View
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.customViews.LoadingDialog
import com.valmerix.viewmodels.MyActivityViewModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionObserver(val obj: Any, val code: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        when(code){
            0->{}
            else->{}
        }
    }

    /**
     * LiveData.setValue must be called on the main thread, so the stream has to deliver onNext
     * there for non-zero codes too, not only for code 0's view updates.
     */
    override fun onNext(t: Any) {
        when(code){
            0->{
                val model = t as ViewMorePlansModel
                val subscriptionActivity = obj as SubscriptionPaymentActivity_Depricated
                subscriptionActivity.binding.loadingView.stopShimmer()
                subscriptionActivity.binding.loadingView.visibility = View.GONE
                val gson = Gson()
                Log.d(
                    "SubscriptionPaymentActivity_Depricated", "onNext: " +
                            "....as--isCurre"
                )
                gson.toJson(model)
                if (LoadingDialog.isShowing()) LoadingDialog.hide()
                // A null or empty plan list ends in the same no-plans state that an error
                // produces.
                if (model.getPlans() != null && !model.getPlans().isEmpty()) {
                    // The plans are stored on the activity first, and then showPlans is called.
                    subscriptionActivity.plansList = model.getPlans()
                    subscriptionActivity.showPlans()
                } else {
                    subscriptionActivity.showNoPlans()
                    subscriptionActivity.binding.loadingView.stopShimmer()
                    subscriptionActivity.binding.loadingView.visibility = View.GONE
                }
            }
            else->{
                (obj as MyActivityViewModel).responseLiveData.setValue(t as CommonResponse)
            }
        }
    }

    /**
     * Code 0 shows no plans and hides the loader. Other codes set responseLiveData to null, so
     * observers must treat null as failure.
     */
    override fun onError(e: Throwable) {
        when(code){
            0->{
                val subscriptionActivity = obj as SubscriptionPaymentActivity_Depricated
                // The dialog is checked before hiding, so an error when no dialog is open leaves
                // it alone.
                if (LoadingDialog.isShowing()) LoadingDialog.hide()
                subscriptionActivity.showNoPlans()
                subscriptionActivity.binding.loadingView.stopShimmer()
                subscriptionActivity.binding.loadingView.visibility = View.GONE

            }
            else->{
                (obj as MyActivityViewModel).responseLiveData.setValue(null)
            }
        }

    }

    override fun onComplete() {
        when(code){
            0->{}
            else->{}
        }
    }

    private fun onStart() {

    }

    private fun onCancel() {

    }

    private fun onAttach(disposable: Disposable) {
    }
}
