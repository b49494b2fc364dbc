/*
 * Gson type token that captures CourseList so Gson can deserialize it.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.CourseList;
import com.google.gson.reflect.TypeToken;

class SliderActivity$8 extends TypeToken<CourseList> {
  public SliderActivity$8() {
  }
}
