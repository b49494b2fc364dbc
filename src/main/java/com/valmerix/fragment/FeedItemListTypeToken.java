/*
 * Gives Gson the full generic type ArrayList<ContentItem2> so it can deserialize a JSON array into
 * that list.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.ContentItem2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FeedItemListTypeToken extends TypeToken<ArrayList<ContentItem2>> { }
