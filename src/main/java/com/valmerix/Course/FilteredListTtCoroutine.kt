/*
 * Thin suspend wrapper that returns the view model's filtered practice/learn list.
 */
package com.valmerix.Course

class FilteredListTtCoroutine(
    val viewModel: CourseViewModeln
) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.getPractice_LearnListFiltered()
    }
}
