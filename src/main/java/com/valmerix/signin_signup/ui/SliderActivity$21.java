/*
 * Gson type token that captures UserData for generic-aware deserialization.
 */
package com.valmerix.signin_signup.ui;

import com.valmerix.datamodels.UserData;
import com.google.gson.reflect.TypeToken;

class SliderActivity$21 extends TypeToken<UserData> {
  public SliderActivity$21() {
  }
}
