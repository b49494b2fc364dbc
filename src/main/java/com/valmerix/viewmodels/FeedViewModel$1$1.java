/*
 * Gson type token that carries the generic type ArrayList of FeedItem for deserializing.
 */
package com.valmerix.viewmodels;

import com.valmerix.datamodels.FeedItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FeedViewModel$1$1 extends TypeToken<ArrayList<FeedItem>> {

    public FeedViewModel$1$1() {}
}
