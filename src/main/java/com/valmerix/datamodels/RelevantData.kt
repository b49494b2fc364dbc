/*
 * Parcelable description of one content item. The nullable conId, isPaid and catIdList are each
 * written after a 0/1 presence int, while the nullable strings rely on Parcel's own null handling.
 * The Parcel constructor must mirror writeToParcel step for step.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

data class RelevantData(
    val conId:Int?,
    private val guid :String?,
    val type :String?,
    val title : String?,
    private val pages : String,
    val testQuickResult : String,
    val isPaid : Boolean?,
    val catIdList : List<Int>?
): Parcelable {
    /**
     * Arguments follow the write order; a presence flag of 0 skips the value, so a missing field
     * uses up only one int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()!=0,
        if (parcel.readInt()!= 0) ArrayList<Int>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readInt())
            }
        } else null
    ) {
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (conId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(conId)
        }
        parcel.writeString(guid)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(pages)
        parcel.writeString(testQuickResult)
        // When present, isPaid takes two ints, so false is written as 1, then 0.
        if (isPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPaid) 1 else 0)
        }
        // The list is written as a flag, its size, then each element: [4, 7] becomes the ints 1,
        // 2, 4, 7, and the reader repeats size reads.
        if (catIdList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(catIdList.size)
            catIdList.forEach {
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelevantData> {
        override fun createFromParcel(parcel: Parcel): RelevantData {
            return RelevantData(parcel)
        }

        override fun newArray(size: Int): Array<RelevantData?> {
            return arrayOfNulls(size)
        }
    }
}
