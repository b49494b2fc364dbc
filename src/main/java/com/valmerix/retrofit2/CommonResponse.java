package com.valmerix.retrofit2;

import androidx.annotation.NonNull;

import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.ViewedContent;
import com.valmerix.datamodels.SearchResultsResponse;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.ChapterItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One model is shared by many endpoints. Each reply fills only the keys it carries, so absent
 * fields stay null, false or 0.
 */
public class CommonResponse {
    @Expose
    @SerializedName("IsPaymentDone")
    public boolean IsPaymentDone;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("statusCode")
    private String statusCode;

    @Expose
    @SerializedName("data")
    private ArrayList<ViewedContent> data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("Status")
    private String Status;

    @Expose
    @SerializedName("cityName")
    String cityName;

    @Expose
    @SerializedName("showMore")
    boolean showMore;

    int total_activity;
    @Expose
    @SerializedName("currentBundleId")
    private Integer currentBundleId;

    @Expose
    @SerializedName("content")
    ArrayList<ViewedContent> content;

    public int easy, medium, hard;

    @Expose
    @SerializedName("test")
    public ArrayList<Test> test;

    @Expose
    @SerializedName("list")
    public ArrayList<FeedItem> list;
    public ArrayList<ChapterItem> chapterList;

    /** How many chapters the course holds in all (the paged all-documents list). */
    @Expose
    @SerializedName("chapterCount")
    public int chapterCount;

    @Expose
    @SerializedName("isLoadMore")
    public boolean isLoadMore;

    public boolean isSuccess() { return "200".equals(statusCode); }

    public final String getCityName() {
        return cityName;
    }

    public final ArrayList<ViewedContent> getContent() {
        return content;
    }

    /**
     * This is null when the key is absent, so unboxing it into an int would throw.
     */
    public final Integer getCurrentBundleId() {
        return currentBundleId;
    }

    public final String getMessage() {
        return message;
    }

    public final int getTotalActivity() {
        return total_activity;
    }

    public final ArrayList<ViewedContent> getData() {
        return data;
    }

    /** Whether the server has another page (isLoadMore), as the paging screens ask it. */
    public final boolean hasMore() {
        return isLoadMore;
    }

    /** Whether the viewed list is cut short for a user without a plan (the activity tab keeps the flag). */
    @Expose
    @SerializedName("isRestricted")
    public boolean restricted;

    public final boolean isRestricted() {
        return restricted;
    }

    public final boolean getShowMore() {
        return showMore;
    }

    @NonNull
    @Override
    public final String toString() {
        return statusCode + " " + message + "\n" + data;
    }
    /** A course certificate's link (DownloadCertificate_Course). */
    public String downloadLink;

    public final String getDownloadLink() { return downloadLink; }

    /** How many items the listing holds in all (the paged chapter lists). */
    @Expose
    @SerializedName("totalCount")
    public int totalCount;

    public final int totalCount() { return totalCount; }

    /** The "my study" history page (getUserViewedDetails): its days and their count (isLoadMore: whether more follow). */
    @Expose
    @SerializedName("studyList")
    public ArrayList<SearchResultsResponse> studyList;

    @Expose
    @SerializedName("count")
    public int count;

    public final ArrayList<SearchResultsResponse> getStudyList() { return studyList; }

    public final int getCount() { return count; }
}
