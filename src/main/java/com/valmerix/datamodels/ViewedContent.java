/*
 * Carries one viewed item between screens as a Parcelable. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them: five strings, a long, then a string. CREATOR is
 * what Android calls to rebuild the object.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

/** Gson model of the server's answer: fields as the app reads them. */
public class ViewedContent implements Parcelable {
    public String title;
    public String contentType;
    public String pageCount;
    public String videoUrl;
    public String imageUrl;
    public long conId;
    public String courseId;

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getConId() {
        return conId;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Builds an instance without a Parcel; every field keeps its default.
     */
    public ViewedContent() {
    }

    /** The list is handed to the "view more" screen in its arguments (DocVideoViewMoreFragment). */
    protected ViewedContent(Parcel in) {
        title = in.readString();
        contentType = in.readString();
        pageCount = in.readString();
        videoUrl = in.readString();
        imageUrl = in.readString();
        // The long sits between the strings, so moving this read or the matching write shifts
        // every later field.
        conId = in.readLong();
        courseId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(contentType);
        dest.writeString(pageCount);
        dest.writeString(videoUrl);
        dest.writeString(imageUrl);
        dest.writeLong(conId);
        dest.writeString(courseId);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    public static final Creator<ViewedContent> CREATOR = new Creator<ViewedContent>() {
        @Override
        public ViewedContent createFromParcel(Parcel in) {
            return new ViewedContent(in);
        }

        @Override
        public ViewedContent[] newArray(int size) {
            return new ViewedContent[size];
        }
    };
}
