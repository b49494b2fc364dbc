/*
 * A second Gson type token for CourseList, identical to SliderActivity$8.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.CourseList;
import com.google.gson.reflect.TypeToken;

class SliderActivity$9 extends TypeToken<CourseList> {
  public SliderActivity$9() {
  }
}
