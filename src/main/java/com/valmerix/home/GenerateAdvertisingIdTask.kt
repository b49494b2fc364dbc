/*
 * Reads the device's advertising ID and, if one is returned, saves it under AndroidAdvertiserId
 * and passes it to the activity.
 */
package com.valmerix.home

import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class GenerateAdvertisingIdTask(private val homeActivity: HomeActivity) {
    /*Fetches the advertising id and stores it in the preferences*/
    suspend fun run() {
        val adInfo: AdvertisingIdClient.Info?
        try {
            // This call blocks and is not moved to another dispatcher here. Any of the three
            // caught failures logs the same event and stops.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(homeActivity.activeActivity!!)
        } catch (e: GooglePlayServicesNotAvailableException) {
            homeActivity.analytics.logEvent("advertising_io_exce", null)
            return
        } catch (e: IOException) {
            homeActivity.analytics.logEvent("advertising_io_exce", null)
            return
        } catch (e: GooglePlayServicesRepairableException) {
            homeActivity.analytics.logEvent("advertising_io_exce", null)
            return
        }
        // A null info or ID ends the run without writing anything.
        val advertId: String = adInfo?.id ?: return
        withContext(Dispatchers.IO) {
            val preferences: SharedPreferences =
                homeActivity.homeViewModel.defaultPreferences
            val prefsEditor = preferences.edit()
            prefsEditor
                .putString("AndroidAdvertiserId", advertId)
                .apply()
            homeActivity.updateAdvertiserId3(advertId)
        }
    }
}
