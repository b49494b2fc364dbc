package com.valmerix.viewmodels

import com.google.gson.reflect.TypeToken
import com.valmerix.model.LearnTabBannerDataModel

/** The cached banners of the learn tab. */
class LearnAdsTypeToken : TypeToken<LearnTabBannerDataModel>()
