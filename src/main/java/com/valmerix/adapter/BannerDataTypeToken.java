package com.valmerix.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmerix.datamodels.BannerData;

/**
 * Gson type token for the BannerData stored as JSON under "banner_data".
 */
public final class BannerDataTypeToken extends TypeToken<BannerData> {
    public final int kind;

    public BannerDataTypeToken(int kind) {
        this.kind = kind;
    }
}
