package com.valmerix.jobs;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** P03: the home screen a signed-in user reaches, with its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P03HomeJobsTest {

    @Test
    public void aSignedInUserSeesHomeWithItsTabs() {
        Activity home = JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        assertEquals(HomeActivity.class, home.getClass());
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList(home.getString(R.string.learn), home.getString(R.string.store),
                home.getString(R.string.profile), home.getString(R.string.feed)), titles);
    }
}
