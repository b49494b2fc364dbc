/*
 * Gson type token that captures TopicAnalysis for Gson fromJson calls.
 */
package com.valmerix.viewmodels

import com.valmerix.datamodels.TopicAnalysis
import com.google.gson.reflect.TypeToken

class TopicAnalysisTypeToken: TypeToken<TopicAnalysis>()
