/*
 * Gives Gson the full UserAnalyticsCounts type for parsing cached counts.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.UserAnalyticsCounts;
import com.google.gson.reflect.TypeToken;

class UserAnalyticsCountsTypeToken extends TypeToken<UserAnalyticsCounts> {
}
