/*
 * Holds one entry of a content page list, filled from JSON by Gson through the @SerializedName
 * keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same ten values in the same order: conId, type, eight strings and
 * lockStatus. price, guid and iconLink are not written, so a copy rebuilt from a Parcel has them
 * null. Plain getters expose the fields, and a second set returns some of the same fields under
 * other names.
 */
package com.valmerix.datamodels.contentPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentPageList implements Parcelable {
    @Expose
    @SerializedName("conId")
    private long conId;
    /**
     * Integer kind kept beside the contentType string; no getter here returns it, and getType
     * below returns contentType instead.
     */
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("quizId")
    private String quizId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("contentType")
    private String contentType;
    @Expose
    @SerializedName("totalQuestions")
    private String totalQuestions;
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("iconPath")
    private String iconPath;
    @Expose
    @SerializedName("iconLink")
    private String iconLink;

    // Reads the fields in the same order and form as writeToParcel writes them
    public ContentPageList(Parcel in){
        conId = in.readLong();
        type = in.readInt();
        courseId = in.readString();
        duration = in.readString();
        title = in.readString();
        totalQuestions = in.readString();
        quizId = in.readString();
        contentType = in.readString();
        iconPath = in.readString();
        lockStatus = in.readString();
    }


    public long getConId() {
        return conId;
    }

    public String getContentType() {
        return contentType;
    }

    String price;

    public String getCourseId() {
        return courseId;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }



    public String getDuration() {
        return duration;
    }



    public String getGuid() {
        return guid;
    }

    String guid;


    public String getIconLink() {
        return iconLink;
    }

    public String getIconPath() {
        return iconPath;
    }



    public String getPrice() {
        return price;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; adding, removing or swapping a
        // write without the same change there shifts every later read onto the wrong value.
        dest.writeLong(conId);
        dest.writeInt(type);
        dest.writeString(courseId);
        dest.writeString(duration);
        dest.writeString(title);
        dest.writeString(totalQuestions);
        dest.writeString(quizId);
        dest.writeString(contentType);
        dest.writeString(iconPath);
        dest.writeString(lockStatus);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<ContentPageList> CREATOR = new Creator<ContentPageList>() {
        @Override
        public ContentPageList createFromParcel(Parcel in) {
            return new ContentPageList(in);
        }

        @Override
        public ContentPageList[] newArray(int size) {
            return new ContentPageList[size];
        }
    };

    /**
     * Empty constructor for callers that fill fields afterwards; every field starts at 0 or null.
     */
    public ContentPageList(){
    }

    /**
     * Leaves price, iconLink, guid and lockStatus null.
     */
    public ContentPageList(long conId, int type, String quizId, String title, String duration,String totalQuestions,String courseId, String contentType, String iconPath) {
        this.conId = conId;
        this.type = type;
        this.quizId = quizId;
        this.title = title;
        this.duration = duration;
        this.contentType = contentType;
        this.totalQuestions = totalQuestions;
        this.courseId = courseId;
        this.iconPath = iconPath;

    }

    /**
     * Sets everything the nine-argument form does plus price and iconLink; guid and lockStatus
     * stay null.
     */
    public ContentPageList(long conId, int type, String quizId, String title, String duration, String totalQuestions, String courseId, String contentType, String iconPath, String price, String iconLink) {
        this.conId = conId;
        this.type = type;
        this.quizId = quizId;
        this.title = title;
        this.duration = duration;
        this.contentType = contentType;
        this.totalQuestions = totalQuestions;
        this.courseId = courseId;
        this.iconPath = iconPath;
        this.price = price;
        this.iconLink = iconLink;
    }


    // The same fields under the names the content-page list reads them by.
    public String getType() {
        // Returns the contentType string, not the int type field.
        return contentType;
    }

    public String getCount() {
        return duration;
    }

    public String getQuestionCount() {
        return totalQuestions;
    }

    public String getImageUrl() {
        return iconLink;
    }

    public String getThumbnailUrl() {
        return iconPath;
    }

    /** "0" for open content; any other value shows the unlock label. */
    @SerializedName("lockStatus")
    private String lockStatus;

    public String getLockStatus() {
        return lockStatus;
    }
}
