/*
 * Collects request fields in a HashMap through a chained builder, matching the @FieldMap shape
 * that the form-encoded endpoints take. The builder skips null values, and the constructor adds
 * two app-version fields. The built object shares the builder's map instead of copying it, so
 * every accessor and any later put on that builder see one mutable map.
 */
package com.valmerix.retrofit2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

public class CommonParams {

    private final HashMap<String, String> map;

    /**
     * The version fields go in last, so they replace any caller entries under ER_AppVersionName or
     * ER_AppVersion; building twice from one builder yields two objects over the same map.
     */
    public CommonParams(Builder builder) {
        builder.put("5.5.7_bcom", "ER_AppVersionName");
        builder.put("557", "ER_AppVersion");
        map = builder.map;
    }

    public final HashMap<String, String> getMap() {
        return map;
    }

    // Callers spell the map's accessor in several ways; all of them hand out the same map.
    public final HashMap<String, String> getParams() {
        return map;
    }

    public final HashMap<String, String> map() {
        return map;
    }

    public final HashMap<String, String> toMap() {
        return map;
    }

    public final HashMap<String, String> asMap() {
        return map;
    }

    public final HashMap<String, String> getParamMap() {
        return map;
    }

    public final HashMap<String, String> getParamsMap() {
        return map;
    }

    public final HashMap<String, String> getHashMap() {
        return map;
    }

    public final HashMap<String, String> server() {
        return map;
    }

    public final HashMap<String, String> a() {
        return map;
    }

    public final HashMap<String, String> build() {
        return map;
    }

    /**
     * The same entries ordered by key, for requests whose fields are signed in key order.
     */
    public final HashMap<String, String> sortedParams() {
        // TreeMap sorts the keys in String natural order and LinkedHashMap keeps that order in a
        // fresh copy, so keys page and id iterate as id, then page. A null key, which put accepts,
        // makes the TreeMap throw NullPointerException.
        return new LinkedHashMap<>(new TreeMap<>(map));
    }

    public final String toJson() {
        return new JSONObject(map).toString();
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
         * The value comes first and the key second, and a non-null value is stored as
         * String.valueOf, so 5 becomes "5"; a later put under the same key overwrites the earlier
         * one.
         */
        public final Builder put(@Nullable Object data, String header) {
            if (data != null) map.put(header, String.valueOf(data));
            return this;
        }

        public final Builder add(@Nullable Object data, String header) {
            put(data, header);
            return this;
        }

        public final Builder addParam(@Nullable Object data, String header) {
            return add(data, header);
        }

        // Other callers' spellings of add, in the same (value, key) order.
        public final Builder key(@Nullable Object data, String header) {
            return add(data, header);
        }

        public final Builder a(@Nullable Object data, String header) {
            return add(data, header);
        }

        public final CommonParams build() {
            return new CommonParams(this);
        }
    }
}
