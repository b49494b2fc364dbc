package com.valmerix.adapter

import androidx.lifecycle.Observer
import com.valmerix.datamodels.BundlesBoughtTogether

/** The cached bundles, once the feed's view model reads them back after a failed request: bound like a fresh answer. */
internal class BundlesBoughtTogetherLiveObserver(private val owner: BundlesBoughtTogetherObserver) : Observer<BundlesBoughtTogether?> {
    override fun onChanged(value: BundlesBoughtTogether?) {
        FeedAdapter.bindBundles(owner.adapter, value, owner.holder)
    }
}
