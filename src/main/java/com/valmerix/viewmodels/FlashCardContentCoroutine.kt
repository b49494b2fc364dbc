/*
 * Suspends while the view model's repository loads a content page for the query map, then stores
 * the result in pageResponse.
 */
package com.valmerix.viewmodels

class FlashCardContentCoroutine(
    private val viewModel: FlashCardViewModel,
    private val queryMap: HashMap<String, String>,
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.getContentPage(queryMap)
        viewModel.pageResponse.value = response
    }
}
