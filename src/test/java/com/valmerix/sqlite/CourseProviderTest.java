/*
 * Drives the course cache provider through the resolver. The first test inserts rows built by
 * course(), reads course_string back through the course_id URI, and checks that update and delete
 * on that URI touch only the matching row. The second test expects IllegalArgumentException for an
 * insert without course_date and for an update that nulls course_id, and expects zero rows for an
 * update with no values.
 */
package com.valmerix.sqlite;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** The offline course cache that the manifest registers: rows keyed by course_id, required columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds a complete row; course_date is a fixed string so that the required-column check
     * passes.
     */
    private static ContentValues course(String id, String data) {
        ContentValues v = new ContentValues();
        v.put("course_id", id);
        v.put("course_string", data);
        v.put("course_date", "2026-12-15");
        return v;
    }

    /**
     * Null when no row has that id, which is how the test sees a deleted course as gone.
     */
    private String dataOf(String courseId) {
        try (Cursor c = resolver.query(Uri.withAppendedPath(CourseContract.Courses.contentUri, courseId), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("course_string")) : null;
        }
    }

    @Test
    public void cachesACourseAndReadsItBackByCourseId() {
        assertNotNull(resolver.insert(CourseContract.Courses.contentUri, course("42", "{\"name\":\"Physics\"}")));
        // A second course, so that the update and delete below can show they leave other ids
        // untouched.
        resolver.insert(CourseContract.Courses.contentUri, course("7", "{\"name\":\"Maths\"}"));
        assertEquals("{\"name\":\"Physics\"}", dataOf("42"));

        ContentValues update = new ContentValues();
        update.put("course_string", "{\"name\":\"Physics II\"}");
        // An update on the id URI changes exactly one row, and course 7 keeps its Maths data.
        assertEquals(1, resolver.update(Uri.withAppendedPath(CourseContract.Courses.contentUri, "42"), update, null, null));
        assertEquals("{\"name\":\"Physics II\"}", dataOf("42"));
        assertEquals("{\"name\":\"Maths\"}", dataOf("7"));

        assertEquals(1, resolver.delete(Uri.withAppendedPath(CourseContract.Courses.contentUri, "7"), null, null));
        assertNull(dataOf("7"));
    }

    @Test
    public void refusesRowsWithoutTheRequiredColumnsAndEmptyUpdates() {
        ContentValues noDate = course("1", "{}");
        noDate.remove("course_date");
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(CourseContract.Courses.contentUri, noDate));
        ContentValues nullId = new ContentValues();
        nullId.putNull("course_id");
        // A null course_id is refused even in an update on the whole table.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(CourseContract.Courses.contentUri, nullId, null, null));
        // An empty ContentValues is not an error: it changes nothing and reports zero rows.
        assertEquals(0, resolver.update(CourseContract.Courses.contentUri, new ContentValues(), null, null));
    }
}
