/*
 * Holds one button's label and link, read from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.valmerix.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One action button of a scheduled offline notification ("Buttons"): its label and the link it opens. */
public class OfflineNotiButtons implements Parcelable {
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Links")
    @Expose
    public String link;

    public OfflineNotiButtons() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other swaps title and link.
     */
    protected OfflineNotiButtons(Parcel in) {
        title = in.readString();
        link = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it recreates instances from a Parcel.
     */
    public static final Creator<OfflineNotiButtons> CREATOR = new Creator<OfflineNotiButtons>() {
        @Override
        public OfflineNotiButtons createFromParcel(Parcel in) {
            return new OfflineNotiButtons(in);
        }

        @Override
        public OfflineNotiButtons[] newArray(int size) {
            return new OfflineNotiButtons[size];
        }
    };
}
