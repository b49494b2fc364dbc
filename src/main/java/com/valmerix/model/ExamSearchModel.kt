package com.valmerix.model

/**
 * Data holder class for a searched exam
 *
 * @property id id of searched exam
 * @property title title of searched exam
 * @property icon icon of searched exam
 * @property hasPseudocategories true if searched exam has pseudocategories
 */
data class ExamSearchModel(
    val id: String,
    val title: String,
    val icon: String,
    val hasPseudocategories: Boolean
)
