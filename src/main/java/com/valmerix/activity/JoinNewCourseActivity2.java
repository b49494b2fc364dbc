package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

/**
 * The join screen opened for one category (Explore's category cards, the Learn tab's exam switch):
 * it starts at that category's sub-categories and courses instead of the exam list. Extras: catId,
 * catName, mainCatName; CourseEnrollRunnable reads the fields below once the courses are joined.
 */
public class JoinNewCourseActivity2 extends JoinNewCourseActivity {
    public SharedPreferences sharedPreferences;
    public boolean isFromSignup, isFromLeaveActivity;
    /** The link clicked before joining ("clicked_link"), opened after Home starts. */
    public String deepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = preferences;
        Intent intent = getIntent();
        isFromSignup = intent.getBooleanExtra("IS_FROM_SIGNUP", false);
        isFromLeaveActivity = intent.getBooleanExtra("isFromLeaveActivity", false);
        deepLink = preferences.getString("clicked_link", "");
        String catId = intent.getStringExtra("catId");
        if (!TextUtils.isEmpty(catId)) {
            selectedCategory = intent.getStringExtra("catName");
            loadSubCategories(catId);
        }
    }

    /** The joined courses are fetched again; CourseEnrollRunnable stores them and restarts Home. */
    @Override
    protected void openHome() {
        CommonParams params = new CommonParams(tokenParams());
        RestClient.getApi().getEnrolledCourses(params.toMap()).enqueue(new JoinCourseListener(this, params.toString()));
    }
}
