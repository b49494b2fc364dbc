/*
 * Receives the RxJava result of a bundles-bought-together request for one adapter row. A non-null
 * result is cached and then bound to the row. After a failure, the observer asks the view model
 * for the cached copy and watches its LiveData instead.
 */
package com.valmerix.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.BundlesBoughtTogether
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class BundlesBoughtTogetherObserver(val adapter: FeedAdapter, val holder: RecyclerView.ViewHolder) : Observer<Any> {
    override fun onComplete() {
        // Intentionally empty
    }

    override fun onError(e: Throwable) {
        e.message
        // The key "BundlesBoughtTogether" matches the key that onNext saves under, so the cached
        // copy is the last successful response.
        adapter.viewModel!!.loadCachedData("BundlesBoughtTogether")
        adapter.viewModel!!.bundlesBoughtTogetherData.observe(
            adapter.activity,
            BundlesBoughtTogetherLiveObserver(this)
        )
    }

    override fun onSubscribe(d: Disposable) {
        // Intentionally empty
    }

    override fun onNext(t: Any) {
        // A null value returns before binding, so the row is left as it was; a non-null value is
        // saved as JSON before it is bound.
        val bundlesBoughtTogether = t as BundlesBoughtTogether?
        if (bundlesBoughtTogether != null) {
            val bundleString = Gson().toJson(bundlesBoughtTogether)
            CommonUtil.saveListData(adapter.activity, "BundlesBoughtTogether", bundleString)
        } else {
            return
        }
        FeedAdapter.bindBundles(adapter, bundlesBoughtTogether, holder)
    }
}
