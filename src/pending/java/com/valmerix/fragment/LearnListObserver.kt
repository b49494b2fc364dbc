/*
 * Builds the category list when an observed list arrives, and ignores a null list. Each click
 * stores the chosen subject in the view model before calling subjectItemClicked.
 */
package com.valmerix.fragment

import com.valmerix.adapter.CourseCategoryAdapter
import com.valmerix.databinding.StubsLayoutBinding

class LearnListObserver(private val fragment: LearnFragmentNew, private val binding: StubsLayoutBinding) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val response = p1 as List<*>?
        if (response == null) return
        fragment.categoriesAdapter = CourseCategoryAdapter(response as ArrayList<*>, onClickListener =  { selectedSubject ->
            fragment.viewModel.selectedSubjectId = selectedSubject.id
            fragment.viewModel.selectedSubjectName = selectedSubject.name
            fragment.subjectItemClicked()
        })
        binding.includeHeader.rvCategories.adapter = fragment.categoriesAdapter
        // A position of -1 starts with no category highlighted.
        fragment.categoriesAdapter!!.selectedPosition = -1
        fragment.categoriesAdapter!!.notifyDataSetChanged()
    }
}
