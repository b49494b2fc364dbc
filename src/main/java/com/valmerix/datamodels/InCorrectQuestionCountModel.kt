/*
 * Parcelable pair of a has-questions flag and a question count, stored as two ints: the flag as 1
 * or 0, then the count.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

data class InCorrectQuestionCountModel(
    val hasQues: Boolean,
    val qCount: Int
): Parcelable {
    /**
     * Reads back in write order, and any nonzero first int becomes true; for example, ints 1 then
     * 5 give hasQues true and qCount 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasQues) 1 else 0)
        parcel.writeInt(qCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InCorrectQuestionCountModel> {
        override fun createFromParcel(parcel: Parcel): InCorrectQuestionCountModel {
            return InCorrectQuestionCountModel(parcel)
        }

        override fun newArray(size: Int): Array<InCorrectQuestionCountModel?> {
            return arrayOfNulls(size)
        }
    }

    /** The number of incorrect questions: qCount. */
    fun getCount(): Int = qCount
}
