/*
 * Gson type token for parsing JSON into a ForceUpdateResponse.
 */
package com.valmerix.util

import com.valmerix.datamodels.ForceUpdateResponse
import com.google.gson.reflect.TypeToken

class ForceUpdateResponseTypeToken : TypeToken<ForceUpdateResponse>()
