package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valmerix.Course.SubCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** P07: a chapter of an enrolled course, opened as the course screen's chapter card opens it, lists its contents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P07SubCourseJobsTest {

    @Test
    public void aChapterListsItsContents() {
        JobHarness.signIn("asha@example.com", "asha@123");
        // The extras CourseEventHandler's "subcourseCard" puts for chapter 301 of course 201 (one test, two contents).
        Bundle extras = new Bundle();
        extras.putInt("testsC", 1);
        extras.putInt("docsC", 2);
        extras.putString("courseId", "301");
        extras.putString("baseCourseId", "201");
        extras.putString("mainBaseCourseId", "201");
        extras.putBoolean("isEnrolled", true);
        extras.putInt("itemPosition", 1);
        extras.putString("ParentCouresId", "201");
        extras.putStringArrayList("hierarchyList", new ArrayList<>(Arrays.asList("201")));
        extras.putBoolean("isSubcourseScreen", false);
        extras.putInt("bundleId", 0);
        extras.putBoolean("isInfinity", false);
        extras.putString("upNextMainCourseTitle", "Financial Accounting");
        extras.putString("dct_", "atl");
        extras.putString("TITLE", "Journal and Ledger");
        extras.putString("startDate", "");
        extras.putString("endDate", "");
        Activity chapter = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), SubCourseActivity.class).putExtras(extras));
        boolean shown = JobHarness.settleUntil(() -> texts(chapter).contains("Journal entries explained"));
        assertTrue(texts(chapter).toString(), shown);
    }

    private static ArrayList<String> texts(Activity activity) {
        ArrayList<String> out = new ArrayList<>(JobHarness.texts(activity));
        out.addAll(P06CourseJobsTest.composeTexts(activity));
        return out;
    }
}
