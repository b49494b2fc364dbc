/*
 * Fetches the FAQs for a bundle through the view model's repository. It stores them in bundleFaqs
 * only when the server answers with HTTP 200.
 */
package com.valmerix.payment

class FaqsForBundleIdCoroutine
    (
    private val viewModel: SubscriptionViewModel,
    private val bundleParams: HashMap<String, String>
){
            suspend fun fetch()  {
                val response = viewModel.repository.getFaqsForBundleId(bundleParams)
                // Any other status code leaves the current FAQs unchanged.
                if (response.code() == 200) {
                    viewModel.bundleFaqs.value = response.body()?.getFaqs()
                }
            }}
