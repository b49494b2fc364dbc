/*
 * Holds one item of course content, such as a chapter, as Gson maps it from server JSON through
 * the @SerializedName keys, and passes it between Android components as a Parcelable. Gson fills
 * the annotated fields, and the constructors build items in code. writeToParcel and the Parcel
 * constructor must keep the same fields in the same order. Fields outside that pair
 * (completionPercentage, isPurchased and readStatus) come back at their initial values after
 * unparceling. The getters at the end return the same fields under second names.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("conId")
    @Expose
    private long conId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Starts true for objects built in code and for those Gson builds, because Gson uses the
     * no-arg constructor. enable() only ever sets it back to true. It crosses the Parcel as a
     * byte.
     */
    private boolean isEnabled = true;

    /**
     * Public, with no JSON annotation, and not parceled, so it reads 0 after unparceling. In the
     * shown code only the chapter constructor sets it.
     */
    public int completionPercentage = 0;

    @SerializedName("baseCourseId")
    @Expose
    private String baseCourseId;

    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("views")
    @Expose
    private long views;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("avgRating")
    @Expose
    private double avgRating;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("iconLink")
    @Expose
    private String iconLink;
    @SerializedName("pagesAndDuration")
    @Expose
    private String pagesAndDuration;
    @SerializedName("currentbundleId")
    @Expose
    private int currentBundleId;
    @SerializedName("isInfinity")
    @Expose
    private boolean isInfinity;
    /**
     * Has no JSON annotation and no setter, so only the Parcel constructor fills it.
     */
    private int quizId;
    @SerializedName("catId")
    @Expose
    private String catId;

    @SerializedName("catName")
    @Expose
    private String catName;

    private String price;
    @SerializedName("contentType")
    @Expose
    private int contentType;
    @SerializedName("isPurchased")
    @Expose
    private boolean isPurchased;
    @SerializedName("readStatus")
    @Expose
    private boolean readStatus;
    /**
     * ques, ParentSubCourseTitle and time have no JSON annotation and no setter, and are filled
     * only from a Parcel. ParentSubCourseTitle also has no getter and is only carried through.
     */
    private int ques;
    private  String ParentSubCourseTitle;
    String time;

    public Content() {
    }

    /**
     * Leaves baseCourseId null. The seven-argument form below is the same except that it also
     * takes baseCourseId.
     */
    public Content(String title, String type, long conId, String name, String pagesAndDuration, String link) {
        this.title = title;
        this.type = type;
        this.conId = conId;
        this.name = name;
        this.link = link;
        this.pagesAndDuration = pagesAndDuration;
    }

    public Content(String title, String baseCourseId, String type, long conId, String name, String pagesAndDuration, String link) {
        this.title = title;
        this.type = type;
        this.conId = conId;
        this.name = name;
        this.link = link;
        this.baseCourseId = baseCourseId;
        this.pagesAndDuration = pagesAndDuration;
    }

    /**
     * Builds a chapter row: type is always "Chapter" and link stays null. contentId is unboxed
     * into the long conId, so a null Long throws NullPointerException.
     */
    public Content(String title, Long contentId, String baseCourseId, String name, int completionPercentage, String pagesAndDuration) {
        this.title = title;
        this.type = "Chapter";
        this.conId = contentId;
        this.baseCourseId = baseCourseId;
        this.name = name;
        this.completionPercentage = completionPercentage;
        this.pagesAndDuration = pagesAndDuration;
    }

    public final void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public final void setConId(long conId) {
        this.conId = conId;
    }

    public final void enable() {
        this.isEnabled = true;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setViews(long views) {
        this.views = views;
    }

    public final double getAvgRating() {
        return this.avgRating;
    }

    public final String getBaseCourseId() {
        return this.baseCourseId;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final long getConId() {
        return this.conId;
    }

    public final int getContentType() {
        return this.contentType;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final String getIconLink() {
        return this.iconLink;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPagesAndDuration() {
        return this.pagesAndDuration;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getQues() {
        return this.ques;
    }

    public final int getQuizId() {
        return this.quizId;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final long getViews() {
        return this.views;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean isInfinity() {
        return this.isInfinity;
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it. Every read takes the next
     * slot, so adding or moving a field on one side only shifts every later value. A boolean comes
     * back from a byte, where any nonzero byte means true.
     */
    public Content(Parcel in) {
        this.type = in.readString();
        this.views = in.readLong();
        this.name = in.readString();
        this.userName = in.readString();
        this.title = in.readString();
        this.avgRating = in.readDouble();
        this.conId = in.readLong();
        this.link = in.readString();
        this.sortOrder = in.readInt();
        this.guid = in.readString();
        this.iconLink = in.readString();
        this.pagesAndDuration = in.readString();
        this.currentBundleId = in.readInt();
        this.isInfinity = in.readByte() != 0;
        this.baseCourseId = in.readString();
        this.quizId = in.readInt();
        this.price = in.readString();
        this.catName = in.readString();
        this.contentType = in.readInt();
        this.isEnabled = in.readByte() != 0;
        this.ques = in.readInt();
        this.ParentSubCourseTitle = in.readString();
        this.catId = in.readString();
        this.time=in.readString();
    }

    /**
     * Writes 24 values in a fixed order that the Parcel constructor mirrors. A boolean goes out as
     * byte 1 or 0. The flags argument i is not read.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeLong(this.views);
        parcel.writeString(this.name);
        parcel.writeString(this.userName);
        parcel.writeString(this.title);
        parcel.writeDouble(this.avgRating);
        parcel.writeLong(this.conId);
        parcel.writeString(this.link);
        parcel.writeInt(this.sortOrder);
        parcel.writeString(this.guid);
        parcel.writeString(this.iconLink);
        parcel.writeString(this.pagesAndDuration);
        parcel.writeInt(this.currentBundleId);
        parcel.writeByte(this.isInfinity ? (byte) 1 : (byte) 0);
        parcel.writeString(this.baseCourseId);
        parcel.writeInt(this.quizId);
        parcel.writeString(this.price);
        parcel.writeString(this.catName);
        parcel.writeInt(this.contentType);
        parcel.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.ques);
        parcel.writeString(this.ParentSubCourseTitle);
        parcel.writeString(this.catId);
        parcel.writeString(this.time);
    }

    /**
     * 0 reports that no file descriptors are among the written values.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR to rebuild a Content: createFromParcel hands the Parcel to
     * the Parcel constructor, and newArray makes a Content array of the asked size.
     */
    public static final Creator<Content> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new Content(parcel);
        }

        public final Object[] newArray(int i) {
            return new Content[i];
        }
    };

    public final boolean isPurchased() {
        return this.isPurchased;
    }

    public final boolean isReadStatus() {
        return this.readStatus;
    }

    // The same fields under the names other screens read them by.
    public long getContentId() {
        return conId;
    }

    /**
     * Returns the raw pagesAndDuration string, not a parsed number.
     */
    public String getPageCount() {
        return pagesAndDuration;
    }

    public String getImageUrl() {
        return iconLink;
    }

    public String getCourseId() {
        return baseCourseId;
    }

    public String getAuthorName() {
        return userName;
    }

    public double getRating() {
        return avgRating;
    }

    public String getUrl() {
        return link;
    }

    public long getViewCount() {
        return views;
    }
}
