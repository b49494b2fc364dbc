/*
 * Fills the fragment's first recycler with bundles bought together. Each item is tinted with one
 * of three colours in turn and appended to the fragment's couponList. The list is then wrapped in
 * a PackageAdapter whose clicks go to PlanCourseClickListener with mode 1. The bottom layout is
 * shown only when items arrive. Completion and errors are only logged.
 */
package com.valmerix.payment.ui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.ColorRes
import com.valmerix.adapter.PackageAdapter
import com.valmerix.datamodels.BundlesBoughtTogether
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class BuyTogetherObserver(private val fragment: PlansPurchaseFragment): Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        Log.e("#subscri", "completed")
    }
    override fun onError(e: Throwable) {
        Log.e("#subscri", e.message.toString())
    }

    override fun onNext(o: Any) {
        val response = o as BundlesBoughtTogether
        // Stop here because the steps below use requireActivity and the binding.
        if (!fragment.isAdded || fragment.requireActivity().isFinishing) return
        fragment.binding.firstRecycler.setLayoutManager(
            LinearLayoutManager(
                fragment.requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // The body layout is hidden before the empty check, so it is hidden even when no bundles
        // come back.
        fragment.binding.bodyLayout.visibility = View.GONE
        val mlist = ArrayList<Int>()
        mlist.add(ColorRes.infinityColor1)
        mlist.add(ColorRes.infinityColor2)
        mlist.add(ColorRes.infinityColor3)
        if (response.data == null || response.data
                .size == 0
        ) {
            fragment.binding.bottomLayout.visibility = View.GONE
            return
        }
        Log.e("issubscribedhello22", "hello")
        // i is reset once it passes 2 and before it is used, so colours cycle as 1, 2, 3, 1; the
        // fourth item sees i = 3, resets to 0 and gets infinityColor1.
        var i = 0
        val couponList = fragment.couponList
        for (item in response.data) {
            Log.e("issubscribedhello33", "hello")
            if (i > 2) i = 0
            item.setColor(mlist[i])
            ++i
            // Items are appended without clearing, so a second onNext adds to the existing
            // entries; couponList must not be null.
            couponList!!.add(item)
        }
        fragment.couponAdapter =PackageAdapter(
            fragment.requireActivity(),
            couponList!!,
            PlanCourseClickListener(
                fragment,
                1
            )
        )
        fragment.binding.bottomLayout.visibility = View.VISIBLE
        // At most five rows are shown. With 7 items the count is set to 5 and the caption appears;
        // with 3 items the count is 3 and the caption is hidden.
        if (couponList.size > 5) {
            fragment.binding.captionText.visibility = View.VISIBLE
            fragment.binding.captionText.visibility = View.VISIBLE
            fragment.couponAdapter!!.setItemCount(5)
        } else {
            fragment.binding.captionText.visibility = View.GONE
            fragment.couponAdapter!!.setItemCount(couponList.size)
        }
        fragment.binding.firstRecycler.setAdapter(fragment.couponAdapter)
        if (couponList.size == 0) {
            fragment.binding.bottomLayout.visibility = View.GONE
        }
    }
}
