package com.valmerix.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.valmerix.Course.CourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** P06: the course screen, opened as the app's course lists open it, shows the course's chapters from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P06CourseJobsTest {

    @Test
    public void anEnrolledCourseShowsItsChapters() {
        JobHarness.signIn("asha@example.com", "asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("courseId", "201").putExtra("IMAGE", "").putExtra("TITLE", "Financial Accounting")
                .putExtra("source", 0).putExtra("isInfinity", false);
        Activity course = JobHarness.launch(intent);
        boolean shown = JobHarness.settleUntil(() -> composeTexts(course).contains("Trial Balance"));
        assertTrue(composeTexts(course).toString(), shown);
    }

    /** The texts a Compose screen shows (its semantics tree), as JobHarness.texts gives a view screen's. */
    static List<String> composeTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (RootForTest root : composeRoots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        return out;
    }

    /** The Compose node that shows the text, or null. */
    static SemanticsNode findComposeText(Activity activity, String text) {
        for (RootForTest root : composeRoots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            SemanticsNode found = find(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (ownTexts(node).contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<RootForTest> composeRoots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) {
            out.add((RootForTest) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeRoots(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        out.addAll(ownTexts(node));
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    private static List<String> ownTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        return out;
    }
}
