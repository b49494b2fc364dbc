package com.valmerix.ui.fragments

import com.valmerix.datamodels.CourseDictionary.UserCategoriesOfInterest

/** Receives the tapped category of interest and its position in the list. */
fun interface ItemClickReference {
    fun invoke(interest: UserCategoriesOfInterest?, position: Int?)
}
