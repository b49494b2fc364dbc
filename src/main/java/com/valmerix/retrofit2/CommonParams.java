package com.valmerix.retrofit2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class CommonParams {

    private final HashMap<String, String> map;

    /**
     * This mutates the builder and keeps its map instead of copying it, so later puts on the
     * builder also change this object. The two version entries overwrite any same-named values
     * already put.
     */
    public CommonParams(Builder builder) {
        builder.put("5.5.7_bcom", "ER_AppVersionName");
        builder.put("557", "ER_AppVersion");
        map = builder.map;
    }

    public final HashMap<String, String> getMap() {
        return map;
    }

    @NonNull
    @Override
    public final String toString() {
        return map.toString();
    }

    public static class Builder {
        HashMap<String, String> map;

        public Builder() {
            this.map = new HashMap<>();
        }

        /**
         * The value comes first and the key second. A null value is skipped, so the key is absent
         * rather than sent as "null".
         */
        public final void put(@Nullable Object data, String header) {
            if (data == null) return;
            map.put(header, String.valueOf(data));
        }
    }
}
