/*
 * Supplies Gson with a TypeToken for BannerAd, used when parsing JSON into it.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BannerAd
import com.google.gson.reflect.TypeToken

class BannerDataTypeToken : TypeToken<BannerAd>()
