/*
 * Subclasses Gson's TypeToken so that Gson can recover the CourseDetailsObject type at runtime.
 */
package com.valmerix.viewmodels;

import com.valmerix.datamodels.CourseDetailsObject;
import com.google.gson.reflect.TypeToken;

class DiscussTabViewModel$39 extends TypeToken<CourseDetailsObject> {
}
