/*
 * Walks a list of course ids in order and checks the course content provider for each. Ids with no
 * local row get their details fetched synchronously, and the response is stored there as JSON with
 * a timestamp. The activity comes from the launcher's weak reference on every pass, so the loop
 * ends once the activity is gone. A failed or empty fetch skips only that id.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.CourseContract;
import com.valmerix.util.UserCacheManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * The body BackgroundTaskLauncher.processList starts on the IO dispatcher: fetches the details of
 * each course id in the list and caches those the device does not hold yet (CourseContract), so the
 * next chapter opens from the local copy.
 */
public final class ProcessListCoroutine implements kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Elements may be of any type; each is used through toString as the course id.
     */
    public final ArrayList<?> ids;
    public final BackgroundTaskLauncher launcher;

    /**
     * The completion continuation is not kept; invoke runs the whole list in one go.
     */
    public ProcessListCoroutine(ArrayList<?> ids, BackgroundTaskLauncher launcher, Continuation<? super Unit> completion) {
        this.ids = ids;
        this.launcher = launcher;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        for (Object id : ids) {
            Activity activity = launcher.activityRef.get();
            // Break, not continue: a collected activity or a null id ends the work for all
            // remaining ids.
            if (activity == null || id == null) {
                break;
            }
            String courseId = id.toString();
            // The per-course URI appends the id to the base content URI.
            Uri uri = Uri.withAppendedPath(CourseContract.Courses.contentUri, courseId);
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_id", "course_id"}, null, null, null);
            // A null cursor counts as not stored, so the course is fetched.
            boolean stored = cursor != null && cursor.getCount() != 0;
            // Closed before the network call so the cursor is not held open during it.
            if (cursor != null) cursor.close();
            if (stored) continue;
            // A non-empty token selects the signed-in endpoint; otherwise the logged-out one is
            // used.
            String token = UserCacheManager.getInstance(activity).getToken();
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.put(token, "token");
            builder.put(courseId, "courseId");
            builder.put("", "lastUpdateDateTime");
            builder.put(Boolean.FALSE, "userTriggered");
            builder.put("", "sourceUrl");
            CommonParams params = new CommonParams(builder);
            try {
                // execute() blocks this thread until the response arrives, so the ids are fetched
                // one after another.
                CourseDetailsObject data = (!TextUtils.isEmpty(token)
                        ? RestClient.getApiService().getAllCourseDetails(params.toMap())
                        : RestClient.getApiService().getCourseDetailsLogout(params.toMap())).execute().body();
                // A null body, as for an unsuccessful response, skips this id without storing
                // anything.
                if (data == null) continue;
                // US locale with a 12-hour clock and AM/PM marker, so the stored text does not
                // vary with the device language.
                String lastUpdated = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
                ContentValues values = new ContentValues();
                values.put("course_id", courseId);
                values.put("course_string", new Gson().toJson(data));
                values.put("course_date", lastUpdated);
                // Inserted through the base URI; the id travels in the course_id column.
                activity.getContentResolver().insert(CourseContract.Courses.contentUri, values);
            } catch (Exception e) {
                // A failure on one course is only logged, and the loop goes on to the next id.
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
