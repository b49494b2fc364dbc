/*
 * Hosting activity that shows AnalysisFragNewKot in its frame and relays choices from the time and
 * category filter dialogs as LiveData. Dialog callbacks post to dayClicks and filterClicks for any
 * observer; dictionaryData is a further shared holder. The binding is built by hand in
 * inflateBinding, which the base onCreate calls before this onCreate sets the content view.
 */
package com.valmerix.ui.fragments

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.ConstraintFrameBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.model.FilterCat
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.viewholderk.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BaseFragActivity : Hilt_BaseFragActivity<ProfileViewModel, ConstraintFrameBinding>(), TimeFilterDialog.TimeFilterListener, CategoryFilterDialog.CategoryFilterListener {

    private val profileViewModel by viewModels<ProfileViewModel>()


    val dayClicks = MutableLiveData<Int>()
    val filterClicks =  MutableLiveData<FilterCat>()
    val dictionaryData = MutableLiveData<CourseDictionary>()

    /**
     * Looks up frameBaseParent inside the inflated root and throws with its resource name if
     * absent; the root must be a ConstraintLayout or the cast fails.
     */
    override fun inflateBinding(): ConstraintFrameBinding {
        val view = layoutInflater.inflate(LayoutRes.base_frag_activity, null, false)
        val frameBaseParent = IdRes.frameBaseParent
        val layout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, frameBaseParent) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(frameBaseParent))
        return ConstraintFrameBinding(view as ConstraintLayout, layout)
    }

    override fun onTimeSelected(type: Int) {

        android.util.Log.d("BaseActivity", "onItemClickOfDays: ,..$type..")
        // postValue may be called off the main thread; if several posts arrive before the main
        // thread runs, observers see only the last.
        dayClicks.postValue(type)
    }

    override fun onCategorySelected(type: Int, category: Int, subCategory: String) {
        android.util.Log.d("BaseActivity", "onItemClickOfCatogary: ......" + type)
        // FilterCat takes subCategory before category, the reverse of this callback's parameter
        // order.
        filterClicks.postValue(FilterCat(type, subCategory, category))

    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(binding.frameLayout.id, AnalysisFragNewKot(), null)
        // commit is asynchronous, so the fragment is attached after onCreate returns.
        fragmentTransaction.commit()
    }


}
