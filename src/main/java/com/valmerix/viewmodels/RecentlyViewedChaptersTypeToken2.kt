/*
 * Gson type token for deserializing a JSON array into ArrayList<Chapter>.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.Chapter
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class RecentlyViewedChaptersTypeToken2: TypeToken<ArrayList<Chapter>>()
