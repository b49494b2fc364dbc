/*
 * Holds one category as Gson parses it from server JSON, possibly with nested sub-categories, and
 * passes it between Android components as a Parcelable. The id and title can each arrive under two
 * capitalisations, so each is stored twice. getId and getTitle pick whichever copy is filled, and
 * the other name accessors delegate to them. writeToParcel and the Parcel constructor must keep
 * the same field order, and sub-categories travel recursively through the same CREATOR.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category implements Parcelable {
    /**
     * Lets the platform rebuild instances from a Parcel, including each nested sub-category read
     * back by createTypedArrayList.
     */
    public static final Creator<Category> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return new Category(in);
        }

        public final Object[] newArray(int size) {
            return new Category[size];
        }
    };
    @SerializedName("SubCategory")
    @Expose
    private ArrayList<Category> subCategory;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("id")
    @Expose
    private String smallId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("title")
    @Expose
    private String smallTitle;
    @SerializedName("OrderBy")
    @Expose
    private int orderBy;
    /**
     * The two icon fields are kept apart: IconImg fills from the "IconImg" key and imageUrl from
     * "IconImage". The local constructors set only imageUrl.
     */
    @SerializedName("IconImg")
    @Expose
    private String IconImg;
    @SerializedName("IconImage")
    @Expose
    private String imageUrl;

    /**
     * Builds a category locally rather than from JSON; smallId, smallTitle, subCategory and
     * IconImg stay null, so getId and getTitle return the given id and title unless those are null
     * or empty.
     */
    public Category(String id1, int orderBy1, String title1, String PhotoUrl) {
        this.id = id1;
        this.title = title1;
        this.orderBy = orderBy1;
        this.imageUrl = PhotoUrl;
    }

    /**
     * The explore screen's sub-categories, given as name, id, icon and link (the link is not kept).
     */
    public Category(String title1, String id1, String PhotoUrl, String link) {
        this(id1, 0, title1, PhotoUrl);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, smallId, title, smallTitle,
     * orderBy, sub-categories, IconImg, imageUrl. Changing one side alone shifts every later
     * value.
     */
    public Category(Parcel in) {
        this.id = in.readString();
        this.smallId = in.readString();
        this.title = in.readString();
        this.smallTitle = in.readString();
        this.orderBy = in.readInt();
        this.subCategory = in.createTypedArrayList(CREATOR);
        this.IconImg = in.readString();
        this.imageUrl = in.readString();
    }

    // The server may send either "Id" or "id"; the capitalised one wins.
    public final String getId() {
        // TextUtils.isEmpty treats null and "" alike, so an id of "" with a smallId of "42" yields
        // "42"; when both are empty, smallId is returned as it is.
        if (!TextUtils.isEmpty(this.id)) {
            return this.id;
        } else {
            return this.smallId;
        }
    }

    public final ArrayList<Category> getSubCategory() {
        return this.subCategory;
    }

    // The server may send either "Title" or "title"; the capitalised one wins.
    /** The id and title under the names the category-of-interest callbacks read. */
    public final String getCatId() {
        return getId();
    }

    public final String getCatName() {
        return getTitle();
    }

    public final String getTitle() {
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        } else {
            return this.smallTitle;
        }
    }

    public final String getIconImg() {
        return this.IconImg;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Afterwards getTitle returns "All" whatever smallTitle holds, because title is no longer
     * empty.
     */
    public final void setTitleAll() {
        this.title = "All";
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.smallId);
        dest.writeString(this.title);
        dest.writeString(this.smallTitle);
        dest.writeInt(this.orderBy);
        dest.writeTypedList(this.subCategory);
        dest.writeString(this.IconImg);
        dest.writeString(this.imageUrl);
    }

    /** The category's name: its title. */
    public final String getName() {
        return getTitle();
    }
}
