/*
 * Reads one cached JSON string, keyed by cacheKey, from the cached-lists content provider. Gson
 * deserializes it into the type that the key selects, and the result is posted to the matching
 * view model LiveData. Three keys are recognized; any other key reads the row but posts nothing. A
 * missing row posts null only for the banner key, so the other observers keep their earlier value.
 */
package com.valmerix.viewmodels

import android.content.ContentResolver
import android.net.Uri
import com.valmerix.datamodels.Course
import com.valmerix.model.LearnTabBannerDataModel
import com.valmerix.sqlite.ContentPageContract
import com.google.gson.Gson
import java.util.ArrayList

fun loadFromDB(cacheKey:String,contentResolver: ContentResolver,viewModel: HomeViewModel){
    val uri = Uri.withAppendedPath(
        ContentPageContract.CachedLists.CONTENT_URI, cacheKey
    )
    val projection = arrayOf(
        "list_name",
        "list_data"
    )
    val cursor = contentResolver.query(
        uri, projection, null, null, null
    )
    // The finally block closes the cursor even when Gson throws on malformed JSON; the exception
    // itself still propagates to the caller.
    try {
    if (cursor != null && cursor.count >= 1) {
        if (cursor.moveToFirst()) {
            val myResponse = cursor.getString(
                cursor.getColumnIndex("list_data")
            )
            val gson = Gson()

            when (cacheKey) {
                "learn_banner_cache" -> {
                    val data = gson.fromJson<LearnTabBannerDataModel>(
                        myResponse, LearnAdsTypeToken().type
                    )
                    val responseInitialDataArrayList = data.bannerList
                    responseInitialDataArrayList.size
                    viewModel.bannerAdList_.postValue(responseInitialDataArrayList)
                }
                "included_category_course_learn" -> {
                    val data = gson.fromJson<List<Course>>(
                        myResponse, CoursesTypeToken().type
                    )

                    viewModel.includedCourses_.postValue(data)
                }
                "courseId_list" -> {
                    val data = gson.fromJson<ArrayList<String>>(
                        myResponse, CourseIdListsTypeToken().type
                    )

                    data.size
                    // An empty course id list is not posted, which leaves any earlier list in
                    // place.
                    if(data.size >0) viewModel.upNextCourseIdLists.postValue(data)
                }
            }
        }
    } else {
        if(cacheKey == "learn_banner_cache"){
            viewModel.bannerAdList_.postValue(null)
        }
    }
    } finally {
        cursor?.close()
    }
}
