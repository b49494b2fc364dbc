/*
 * Carries a flashcard search result that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order, so the two must always be changed together. The nested RelevantData is
 * written by its own writeToParcel and read back through its CREATOR.
 */
package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlashcardAiResponse(
    private val status: String,
    private val search_keyword: String,
    val relevantData: RelevantData?,
    private val responseMessageResult: String,
    @SerializedName("FoundContent") val foundContent: Boolean,
    val topicTooBroad: Boolean,
    val messageHeading: String,
    val messageSubHeading: String
): Parcelable {
    /**
     * Reads the fields in write order; each string must be non-null, and a flag int of 0 means
     * relevantData was absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else RelevantData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(search_keyword)
        // A leading 0 or 1 tells the reader whether RelevantData bytes follow.
        if (relevantData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relevantData.writeToParcel(parcel, flags)
        }
        parcel.writeString(responseMessageResult)
        parcel.writeInt(if (foundContent) 1 else 0)
        parcel.writeInt(if (topicTooBroad) 1 else 0)
        parcel.writeString(messageHeading)
        parcel.writeString(messageSubHeading)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashcardAiResponse> {
        override fun createFromParcel(parcel: Parcel): FlashcardAiResponse {
            return FlashcardAiResponse(parcel)
        }

        override fun newArray(size: Int): Array<FlashcardAiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
