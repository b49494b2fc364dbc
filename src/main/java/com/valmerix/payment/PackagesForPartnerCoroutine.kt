/*
 * Fetches the related bundles for a partner and posts their details list to the view model's
 * relatedItems. It then logs the raw response.
 */
package com.valmerix.payment

import android.util.Log

/**
 * Calls the API to getPackageForPArtner
 */
class PackagesForPartnerCoroutine
    (
    private val viewModel: SubscriptionViewModel,
    private val bundleParams: HashMap<String, String>
){
            suspend fun fetch()  {
                val response = viewModel.repository.getPackageForPArtner(bundleParams)
                // When the body or its list is null, relatedItems keeps its previous value and
                // nothing is posted.
                if (response.body() != null && response.body()!!.bundleDetailsList != null) {
                    viewModel.relatedItems.postValue(response.body()!!.bundleDetailsList)
                }

                // The log runs on every call, whether or not anything was posted.
                Log.e("ggg", "  getPackagesForPArtner  __$response")
            }
        }
