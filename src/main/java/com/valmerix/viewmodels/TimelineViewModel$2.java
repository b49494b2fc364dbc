/*
 * Gson type token for an ArrayList of FeedItem, which loadQuestions uses when decoding rows.
 */
package com.valmerix.viewmodels;

import com.valmerix.datamodels.FeedItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TimelineViewModel$2 extends TypeToken<ArrayList<FeedItem>> {

    public TimelineViewModel$2() {}
}
