/*
 * Starts a bare activity themed with MaterialComponents and holding a MaterialButton, then checks
 * that the app's name string and a Material color selector resolve.
 */
package com.valmerix;
import android.app.Application;
import android.content.res.ColorStateList;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesPipelineTest {
  public static class A extends AppCompatActivity {
    /**
     * The theme is set before super.onCreate so the MaterialButton is built under a Material
     * theme, which it needs.
     */
    @Override protected void onCreate(android.os.Bundle b) { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight); super.onCreate(b);
      setContentView(new com.google.android.material.button.MaterialButton(this)); }
  }
  @Test public void loads() {
    A a = Robolectric.buildActivity(A.class).setup().get();
    assertEquals("Valmerix", a.getString(R.string.app_name));
    ColorStateList c = androidx.appcompat.content.res.AppCompatResources.getColorStateList(a, com.google.android.material.R.color.m3_button_foreground_color_selector);
    assertNotNull(c);
  }
}
