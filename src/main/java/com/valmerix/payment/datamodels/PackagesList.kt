/*
 * Gson model holding the list of package items parsed from the bundleDetailsList JSON field.
 */
package com.valmerix.payment.datamodels

import com.valmerix.datamodels.PackageItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackagesList(
    @SerializedName("bundleDetailsList")
    @Expose
    val bundleDetailsList: ArrayList<PackageItem>
)
