/*
 * Holds a single title string parsed by Gson from a JSON "title" key.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TitledItem {
    @SerializedName("title")
    @Expose
    private String title;

    public final String getTitle() {
        return this.title;
    }
}
