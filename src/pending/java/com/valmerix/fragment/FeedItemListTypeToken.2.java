/*
 * Guava TypeToken subclass that captures ArrayList of Chapter as a full generic type.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.Chapter;

import java.util.ArrayList;

public final class FeedItemListTypeToken extends com.google.common.reflect.TypeToken<ArrayList<Chapter>> {
}
