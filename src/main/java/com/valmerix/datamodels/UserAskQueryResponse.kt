/*
 * Carries one page of UserAskQuery items plus a flag telling whether more can be loaded, and can
 * be sent through an Android Parcel. writeToParcel writes the item count, each item, then the flag
 * as 1 or 0, and the private Parcel constructor reads them back in that same order through
 * UserAskQuery.CREATOR. The writing and reading sides must therefore change together.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable

class UserAskQueryResponse(val list:ArrayList<UserAskQuery>, val isLoadMore: Boolean) :
    Parcelable {
    override fun toString(): String = "UserAskQueryResponse(list=$list, isLoadMore=$isLoadMore)"
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is UserAskQueryResponse -> false
        this.list != other.list -> false
        else -> this.isLoadMore == other.isLoadMore
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = 31 * result + if (isLoadMore) 1231 else 1237
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (userAskQuery in list) {
            userAskQuery.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isLoadMore) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAskQueryResponse> = object : Parcelable.Creator<UserAskQueryResponse> {
            override fun createFromParcel(parcel: Parcel) = UserAskQueryResponse(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UserAskQueryResponse>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        arrayListOf<UserAskQuery>().also { list ->
            repeat(parcel.readInt()) {
                list.add(UserAskQuery.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
    )
}
