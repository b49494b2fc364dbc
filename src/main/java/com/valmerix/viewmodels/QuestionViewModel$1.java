/*
 * Gson type token for an ArrayList of ForumPost.
 */
package com.valmerix.viewmodels;

import com.valmerix.datamodels.ForumPost;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class QuestionViewModel$1 extends TypeToken<ArrayList<ForumPost>> {

}
