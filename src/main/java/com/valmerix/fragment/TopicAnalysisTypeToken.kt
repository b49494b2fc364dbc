/*
 * Supplies Gson with the nullable TopicAnalysis type for deserialization.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.TopicAnalysis
import com.google.gson.reflect.TypeToken

class TopicAnalysisTypeToken : TypeToken<TopicAnalysis?>()
