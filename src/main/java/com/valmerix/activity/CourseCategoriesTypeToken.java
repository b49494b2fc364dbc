/*
 * Guava TypeToken subclass that keeps the generic ArrayList element type at runtime.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.CourseDictionary;

import java.util.ArrayList;

public final class CourseCategoriesTypeToken extends com.google.common.reflect.TypeToken<ArrayList<CourseDictionary.UserCategoriesOfInterest>> {
}
