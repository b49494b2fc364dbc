/*
 * Gson type token for reading a nullable ContentDetails from JSON.
 */
package com.valmerix.contentLearn.viewmodel

import com.valmerix.contentLearn.model.ContentDetails
import com.google.gson.reflect.TypeToken

class ContentDetailsTypeToken : TypeToken<ContentDetails?>()
