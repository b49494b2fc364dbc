/*
 * Holds one course, or a sub-course nested in its subCourses list, as Gson maps it from server
 * JSON, and passes it between Android components as a Parcelable. Gson fills the annotated fields
 * and, because it builds through the no-arg constructor, keeps the initial values of any keys the
 * JSON lacks. writeToParcel and the Parcel constructor must keep the same fields in the same
 * order, and nested sub-courses go through that same pair. Fields outside the pair, such as the
 * date strings, the button flags and the progress block near the end, return to their initial
 * values after unparceling. Several getters and setters reach the same field under different
 * names.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Course implements Parcelable {

    @SerializedName("baseCourseId")
    @Expose
    private int baseCourseId;

    @SerializedName("documentCount")
    @Expose
    private int documentCount;

    /**
     * Not parceled, so it reads 0 after unparceling. getCompletedPercentage further down reads the
     * separate percentage field, not this one.
     */
    @SerializedName("completionPercentage")
    private float completionPercentage = 0;

    @SerializedName("doneContent")
    private int doneContent;
    @SerializedName("flashcardCount")
    @Expose
    private int flashcardCount = 0;
    /**
     * None of flashcardCount or the four button flags is parceled. Each keeps its initial value
     * when the JSON lacks the key and after unparceling: the schedule button shows, and the
     * flashcard, mind-map and practice buttons stay hidden.
     */
    @SerializedName("showshedulecoursebtn")
    @Expose
    private boolean showshedulecoursebtn = true;

    @SerializedName("isShowFlashcardBtn")
    @Expose
    private boolean isShowFlashcardBtn = false;

    @SerializedName("isShowMindMapBtn")
    @Expose
    private boolean isShowMindMapBtn = false;

    @SerializedName("isShowPracticeBtn")
    @Expose
    private boolean isShowPracticeBtn = false;

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("couId")
    @Expose
    private String couId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("docCount")
    @Expose
    private int docCount;
    @SerializedName("videoCount")
    @Expose
    private int videoCount;
    @SerializedName("quizCount")
    @Expose
    private int quizCount;
    @SerializedName("liveClassCount")
    @Expose
    private int liveClassCount;
    /**
     * Separate from videoCount above: each has its own JSON key, getter and Parcel slot. The
     * eight-argument constructor fills this one.
     */
    @SerializedName("vidCount")
    @Expose
    private int vidCount;
    @SerializedName("enrolled")
    @Expose
    private int enrolled;
    @SerializedName("isEnrolled")
    @Expose
    private boolean isEnrolled;
    @SerializedName("progress")
    @Expose
    private int progress;
    @SerializedName("isOwner")
    @Expose
    private boolean isOwner;
    @SerializedName("catId")
    @Expose
    private String catId;
    @SerializedName("catName")
    @Expose
    private String catName;
    @SerializedName("catImage")
    @Expose
    private String catImage;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("avgRating")
    @Expose
    private float avgRating;
    @SerializedName("rated")
    @Expose
    private float rated;
    @SerializedName("numberOfSubcourses")
    @Expose
    private int numberOfSubcourses;
    /**
     * id, courseId and couId are three id sources; getCourseIdString decides which one wins.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("courseId")
    @Expose
    private long courseId;
    @SerializedName("courseName")
    @Expose
    private String courseName;
    @SerializedName("usersRated")
    @Expose
    private int usersRated;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("featureImage")
    @Expose
    private String featureImage;
    @SerializedName("featureVideo_YT")
    @Expose
    private String featureVideoYT;
    @SerializedName("courseOwner")
    @Expose
    private String courseOwner;
    @SerializedName("isPurchasable")
    @Expose
    private boolean isPurchasable;
    @SerializedName("currentbundleId")
    @Expose
    private int currentBundleId;
    @SerializedName("relatedbundleList")
    @Expose
    private ArrayList<RelatedBundle> relatedBundleList;
    @SerializedName("bundleId")
    @Expose
    private int bundleId;
    @SerializedName("isInfinity")
    @Expose
    private boolean isInfinity;
    /**
     * Keyed by the capitalised JSON name, so it is filled independently of numberOfSubcourses.
     * Only the lowercase one is parceled.
     */
    @SerializedName("NumberOfSubcourses")
    @Expose
    private int numberOfSubcoursesNew;
    @SerializedName("CategoryIdList")
    @Expose
    private ArrayList<CategoryId> categoryIdArrayList;
    /**
     * priority is public and parceled. subCourses is parceled as a list of nested Course objects.
     * flag is parceled and has a setter. hasCertification is read by hasCertification() but has no
     * setter.
     */
    public int priority;
    List<Course> subCourses;
    private boolean flag;
    private boolean hasCertification;
    /**
     * Public and not parceled, so it is null after unparceling.
     */
    public String courseIdDirectParent;
    /**
     * Starts true and is parceled, so a row disabled with setRowEnabled(false) stays disabled on
     * the receiving side.
     */
    private boolean isRowEnabled = true;
    @SerializedName("selectplanamount")
    @Expose
    private String selectplanamount;

    /**
     * Has no JSON annotation and no setter, so only the Parcel constructor sets it.
     */
    private boolean isLocked;

    /**
     * Set through setOriginalIndex. It is not parceled, so it reads 0 after unparceling.
     */
    private int originalIndex = 0;
    /**
     * The first value in the Parcel. isSelected reports it.
     */
    boolean added;
    public int viewedDOCVid,attemptedTests;
    private int totalContent;
    public float attemptedScore;
    public boolean isMarkedCompleted;

    /**
     * The name and date strings start as "" rather than null, so their getters return "" until
     * they are set. None of them is parceled.
     */
    private String baseCourseName = "";

    private String startDateFormated = "";

    private String endDateFormated = "";

    private String startDate = "";

    private String endDate = "";

    public Course() {
    }

    /**
     * Builds a placeholder row titled "All Courses", with an empty image and zero doc, video, quiz
     * and live-class counts. viewType is not stored.
     */
    public Course(int viewType) {
        title = "All Courses";
        image = "";
        docCount = 0;
        videoCount = 0;
        quizCount = 0;
        liveClassCount = 0;
    }

    /**
     * The count passed as vidCount goes into vidCount, while videoCount stays 0.
     */
    public Course(String title, String image, String couId, String name, int docCount, int vidCount, int quizCount, int enrolled) {
        this.title = title;
        this.image = image;
        this.couId = couId;
        this.name = name;
        this.docCount = docCount;
        this.vidCount = vidCount;
        this.quizCount = quizCount;
        this.enrolled = enrolled;
    }

    public Course(String title, String image, String couId) {
        this.title = title;
        this.image = image;
        this.couId = couId;
    }

    /**
     * Reads each value in the exact order writeToParcel writes it, 43 in all. Any field written or
     * read on one side only shifts every later value.
     */
    public Course(Parcel in) {
        this.added = in.readByte()!=0;
        this.couId = in.readString();
        this.vidCount = in.readInt();
        this.title = in.readString();
        this.userId = in.readString();
        this.desc = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.docCount = in.readInt();
        this.quizCount = in.readInt();
        this.enrolled = in.readInt();
        this.videoCount = in.readInt();
        this.isEnrolled = in.readByte()!=0;
        this.progress = in.readInt();
        this.isOwner = in.readByte()!=0;
        this.catId = in.readString();
        this.catName = in.readString();
        this.catImage = in.readString();
        this.sortOrder = in.readInt();
        this.avgRating = in.readFloat();
        this.rated = in.readFloat();
        this.numberOfSubcourses = in.readInt();
        this.id = in.readLong();
        this.courseId = in.readLong();
        this.courseName = in.readString();
        this.usersRated = in.readInt();
        this.price = in.readDouble();
        this.featureImage = in.readString();
        this.featureVideoYT = in.readString();
        this.courseOwner = in.readString();
        liveClassCount = in.readInt();
        isPurchasable = in.readByte() != 0;
        this.currentBundleId = in.readInt();
        // The list is created first because readList appends into an existing list. After
        // unparceling, this list and the two below are therefore non-null even when the sender's
        // list was null.
        relatedBundleList = new ArrayList<>();
        in.readList(relatedBundleList, RelatedBundle.class.getClassLoader());
        this.bundleId = in.readInt();
        this.isInfinity = in.readByte() != 0;
        categoryIdArrayList = new ArrayList<>();
        in.readList(categoryIdArrayList, CategoryId.class.getClassLoader());
        this.isLocked = in.readByte() != 0;
        priority = in.readInt();
        subCourses =  new ArrayList<>();
        // Each nested Course is rebuilt through CREATOR and therefore through this same
        // constructor, so sub-courses nest to any depth.
        in.readList(subCourses, Course.class.getClassLoader());
        this.isRowEnabled = in.readByte() != 0;
        flag = in.readByte() != 0;
        selectplanamount = in.readString();
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isEnrolled() {
        return this.isEnrolled;
    }

    public final int getLiveClassCount() {
        return this.liveClassCount;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumberOfSubcourses() {
        return this.numberOfSubcourses;
    }

    public final int getNumberOfSubcoursesNew() {
        return this.numberOfSubcoursesNew;
    }

    public final int getOriginalIndex() {
        return this.originalIndex;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean isPurchasable() {
        return this.isPurchasable;
    }

    public final int getQuizCount() {
        return this.quizCount;
    }

    public final float getRated() {
        return this.rated;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStartDateFormated() {
        return this.startDateFormated;
    }

    public final List<Course> getSubCourses() {
        return this.subCourses;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalContent() {
        return this.totalContent;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int getUsersRated() {
        return this.usersRated;
    }

    public final int getVidCount() {
        return this.vidCount;
    }

    public final int getVideoCount() {
        return this.videoCount;
    }

    public final float getAvgRating() {
        return this.avgRating;
    }

    public final boolean isAdded() {
        return this.added;
    }

    public final int getBaseCourseId() {
        return this.baseCourseId;
    }

    public final boolean hasCertification() {
        return this.hasCertification;
    }

    public final boolean isInfinity() {
        return this.isInfinity;
    }

    public final int getBundleId() {
        return this.bundleId;
    }

    public final String getCatId() {
        return this.catId;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Joins the two with "+": catName "Maths" and catId "12" give "Maths+12". A null field shows
     * as the text "null".
     */
    public final String getCatNameAndId() {
        return this.catName + "+" + this.catId;
    }

    public final boolean isOwner() {
        return this.isOwner;
    }

    public final ArrayList<CategoryId> getCategoryIdList() {
        return this.categoryIdArrayList;
    }

    public final boolean isShowFlashcardBtn() {
        return this.isShowFlashcardBtn;
    }

    public final float getCompletionPercentage() {
        return this.completionPercentage;
    }

    public final String getCouId() {
        return this.couId;
    }

    public final boolean isShowMindMapBtn() {
        return this.isShowMindMapBtn;
    }

    /**
     * Later checks overwrite earlier ones, so id beats courseId, which beats couId. For example,
     * couId "c9", courseId 42 and id 0 give "42", and setting id to 7 would give "7". A zero or
     * negative number counts as absent, and if all three are absent the result is "", never null.
     */
    public final String getCourseIdString() {
        String courseIdStr = "";
        if (!TextUtils.isEmpty(this.couId)) {
            courseIdStr = this.couId;
        }

        if (this.courseId > 0) {
            courseIdStr = String.valueOf(this.courseId);
        }

        if (this.id > 0) {
            courseIdStr = String.valueOf(this.id);
        }

        return courseIdStr;
    }

    public final boolean isShowPracticeBtn() {
        return this.isShowPracticeBtn;
    }

    public final String getCourseName() {
        return this.courseName;
    }

    public final boolean isShowScheduleCourseBtn() {
        return this.showshedulecoursebtn;
    }

    public final void setAdded(boolean added) {
        this.added = added;
    }

    public final String getCourseOwner() {
        return this.courseOwner;
    }

    public final void setCompletionPercentage(float completionPercentage) {
        this.completionPercentage = completionPercentage;
    }

    public final int getCurrentBundleId() {
        return this.currentBundleId;
    }

    public final void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public final int getDocCount() {
        return this.docCount;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final int getDocumentCount() {
        return this.documentCount;
    }

    public final void setEndDateFormated(String endDateFormated) {
        this.endDateFormated = endDateFormated;
    }

    public final int getDoneContent() {
        return this.doneContent;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    /**
     * Writes the boolean isEnrolled. getEnrolled below returns the separate int enrolled.
     */
    public final void setEnrolled(boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public final String getEndDateFormated() {
        return this.endDateFormated;
    }

    public final void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public final int getEnrolled() {
        return this.enrolled;
    }

    public final void setRated(float rated) {
        this.rated = rated;
    }

    public final String getFeatureImage() {
        return this.featureImage;
    }

    public final boolean isRowEnabled() {
        return isRowEnabled;
    }

    public final void setRowEnabled(boolean isRowEnabled) {
        this.isRowEnabled = isRowEnabled;
    }

    /**
     * Writes 43 values in the order the Parcel constructor reads them. A boolean goes out as byte
     * 1 or 0. The three lists go through writeList, so their elements must be types
     * Parcel.writeValue accepts, and each sub-course is written by this same method.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.added ? (byte) 1 : (byte) 0);
        parcel.writeString(this.couId);
        parcel.writeInt(this.vidCount);
        parcel.writeString(this.title);
        parcel.writeString(this.userId);
        parcel.writeString(this.desc);
        parcel.writeString(this.image);
        parcel.writeString(this.name);
        parcel.writeInt(this.docCount);
        parcel.writeInt(this.quizCount);
        parcel.writeInt(this.enrolled);
        parcel.writeInt(this.videoCount);
        parcel.writeByte(this.isEnrolled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.progress);
        parcel.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
        parcel.writeString(this.catId);
        parcel.writeString(this.catName);
        parcel.writeString(this.catImage);
        parcel.writeInt(this.sortOrder);
        parcel.writeFloat(this.avgRating);
        parcel.writeFloat(this.rated);
        parcel.writeInt(this.numberOfSubcourses);
        parcel.writeLong(this.id);
        parcel.writeLong(this.courseId);
        parcel.writeString(this.courseName);
        parcel.writeInt(this.usersRated);
        parcel.writeDouble(this.price);
        parcel.writeString(this.featureImage);
        parcel.writeString(this.featureVideoYT);
        parcel.writeString(this.courseOwner);
        parcel.writeInt(this.liveClassCount);
        parcel.writeByte(this.isPurchasable ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.currentBundleId);
        parcel.writeList(this.relatedBundleList);
        parcel.writeInt(this.bundleId);
        parcel.writeByte(this.isInfinity ? (byte) 1 : (byte) 0);
        parcel.writeList(this.categoryIdArrayList);
        parcel.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.priority);
        parcel.writeList(this.subCourses);
        parcel.writeByte(this.isRowEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.flag ? (byte) 1 : (byte) 0);
        parcel.writeString(this.selectplanamount);
    }

    /**
     * 0 reports that no file descriptors are among the written values.
     */
    public final int describeContents() {
         return 0;
    }

    /**
     * Android finds this static CREATOR to rebuild a Course, including each one nested in
     * subCourses. newArray makes a Course array of the asked size.
     */
    public static final Creator<Course> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new Course(parcel);
        }

        public final Object[] newArray(int i) {
            return new Course[i];
        }
    };

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setStartDateFormated(String startDateFormated) {
        this.startDateFormated = startDateFormated;
    }

    public final int getFlashcardCount() {
        return this.flashcardCount;
    }

    /**
     * Keeps the caller's list object, so later changes to that list show in getSubCourses and are
     * what writeToParcel writes.
     */
    public final void setSubCourses(ArrayList subCourses) {
        this.subCourses = subCourses;
    }

    // The course's id and picture under the names other screens read them by.
    public final String getId() {
        return getCourseIdString();
    }

    /**
     * Returns the same value as getId: both go through getCourseIdString, not the long courseId
     * field.
     */
    public final String getCourseId() {
        return getCourseIdString();
    }

    public final String getImageUrl() {
        return image;
    }

    public final String getOwner() {
        return courseOwner;
    }

    /** A course picked in an enrolment list: the one added. */
    public final boolean isSelected() {
        return isAdded();
    }

    /** The depth of a sub-course (0 for a course itself), as the server sends it. */
    @SerializedName("level")
    private int level;

    /**
     * level has no setter and is not parceled, so only Gson fills it. It reads 0 when the JSON
     * lacks the key and after unparceling.
     */
    public final int getLevel() {
        return level;
    }

    // Progress, planner and flags the course screens read and write on a course.
    private float percentage;
    /**
     * These fields have no JSON annotation and none of them is parceled. Many have only getters in
     * the shown code, so they keep their initial values unless Gson fills them under their own
     * field names.
     */
    private int subCourseCount;
    private int position;
    private int completedCount;
    private float totalScore;
    private int testCount;
    private int questionCount;
    private int totalTime;
    private int subTopicCount;
    private String section = "";
    private int courseGroupId;
    private float userRating;
    private boolean isOfflineAvailable;
    private boolean isValmerixCourse;
    private boolean isPurchased;
    public boolean isPaid;
    public boolean isPlannerEnabled;
    /**
     * Starts true, and isVisible is the only flag in this block that does.
     */
    public boolean isVisible = true;
    public boolean isCompleted;
    public String lastSubCourseId;
    public String lastDate;
    public String bannerImage;
    public int planCount;
    public boolean isCertificateAvailable;

    public final float getPercentage() { return percentage; }
    public final void setPercentage(float percentage) { this.percentage = percentage; }
    public final int getSubCourseCount() { return subCourseCount; }
    public final int getPosition() { return position; }
    public final void setPosition(int position) { this.position = position; }
    public final int getCompletedCount() { return completedCount; }
    public final float getTotalScore() { return totalScore; }
    public final int getTestCount() { return testCount; }
    public final int getQuestionCount() { return questionCount; }
    public final int getTotalTime() { return totalTime; }
    public final int getSubTopicCount() { return subTopicCount; }
    /**
     * Turns a null section into "", so callers never receive null.
     */
    public final String getSection() { return section == null ? "" : section; }
    public final int getCourseGroupId() { return courseGroupId; }
    public final float getUserRating() { return userRating; }
    public final boolean isOfflineAvailable() { return isOfflineAvailable; }
    public final boolean isValmerixCourse() { return isValmerixCourse; }
    public final boolean isPurchased() { return isPurchased; }
    public final void setMarkedCompleted(boolean markedCompleted) { isMarkedCompleted = markedCompleted; }
    /**
     * setStartDateText and setFormattedStartDate both write startDateFormated, and the two
     * end-date setters both write endDateFormated. The Label and Formated getters read those same
     * two fields.
     */
    public final void setStartDateText(String text) { startDateFormated = text; }
    public final void setEndDateText(String text) { endDateFormated = text; }
    public final void setFormattedStartDate(String text) { startDateFormated = text; }
    public final void setFormattedEndDate(String text) { endDateFormated = text; }
    /**
     * Writes the same field as setPercentage. getPercentage and getCompletedPercentage both read
     * it back.
     */
    public final void setReadPercentage(float percentage) { this.percentage = percentage; }
    public final String getStartDateLabel() { return startDateFormated; }
    public final String getEndDateLabel() { return endDateFormated; }
    /**
     * Returns the double price from the JSON, which is also parceled.
     */
    public final double getPrice() { return price; }
    private int studentCount;
    private int learnersThisWeek;

    /**
     * Returns avgRating, the same value as getAvgRating.
     */
    public final float getRating() { return avgRating; }
    public final void setUserRating(float rating) { userRating = rating; }
    public final int getStudentCount() { return studentCount; }
    public final int getLearnersThisWeek() { return learnersThisWeek; }
    public final float getCompletedPercentage() { return percentage; }
    public final int getSubtopicCount() { return subTopicCount; }
    private int totalCount;

    public final int getTotalCount() { return totalCount; }
    private String subCourseId;

    public final String getSubCourseId() { return subCourseId; }

    // The old Learn tab's course list: the categories a course belongs to (its filter) and
    // whether its row draws the divider (off for the last row shown).
    private ArrayList<Category> categories;
    /**
     * Starts true. As a transient field it is skipped by Gson's default settings, and it is not
     * parceled, so an unparceled course also shows the divider until setShowDivider(false).
     */
    private transient boolean showDivider = true;

    /**
     * Returns null unless Gson filled the list under the field name "categories". The list is not
     * parceled.
     */
    public final ArrayList<Category> getCategories() { return categories; }

    public final boolean getShowDivider() { return showDivider; }

    public final void setShowDivider(boolean showDivider) { this.showDivider = showDivider; }
}
