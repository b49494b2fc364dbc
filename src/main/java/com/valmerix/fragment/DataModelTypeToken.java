/*
 * Guava TypeToken subclass whose captured type is TopicAnalysis.
 */
package com.valmerix.fragment;

import com.valmerix.datamodels.TopicAnalysis;

public final class DataModelTypeToken extends com.google.common.reflect.TypeToken<TopicAnalysis> {
}
