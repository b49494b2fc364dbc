package com.valmerix.fragment

import android.view.View
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.databinding.StatusDialogBinding
import com.valmerix.datamodels.Test
import java.util.ArrayList

/**
 * A bottom sheet that lists tests and takes more of them a page at a time (AttemptedTestsFragment):
 * FragmentCallbackHandler appends each page to tests, tells the adapter and moves testCount on.
 */
abstract class TestListFragment : HiltBottomSheetDialogBase() {
    var binding: StatusDialogBinding? = null
    lateinit var adapter: AttemptedTestAdapter
    var testCount = 0
    abstract var tests: ArrayList<Test>

    /** A tap on one test of a list, with its position and the view tapped. */
    fun interface TestItemListener {
        fun onItemClick(position: Int, view: View?)
    }
}
