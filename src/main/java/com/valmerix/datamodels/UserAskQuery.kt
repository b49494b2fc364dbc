/*
 * Parcelable record of a question a user asked about one content item, with its date, query text,
 * content id, guid, title and content type.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

data class UserAskQuery(
    val date:String,
    val query:String,
    val conId:Long,
    private val guid:String,
    val title:String,
    private val contType:Int
):Parcelable {
    /**
     * Reads in the order writeToParcel writes; every string must be non-null, and conId is a long,
     * so it has to be read with readLong, not readInt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(query)
        parcel.writeLong(conId)
        parcel.writeString(guid)
        parcel.writeString(title)
        parcel.writeInt(contType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAskQuery> {
        override fun createFromParcel(parcel: Parcel): UserAskQuery {
            return UserAskQuery(parcel)
        }

        override fun newArray(size: Int): Array<UserAskQuery?> {
            return arrayOfNulls(size)
        }
    }
}
