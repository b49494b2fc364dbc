package com.valmerix.datamodels;

/** Answer to an uploaded write-up or video: the new content's ids and its link. */
public class UploadTextResponse {
    public String id;
    public String conId;
    public String url;

    public String getId() {
        return id;
    }

    public String getConId() {
        return conId;
    }

    public String getUrl() {
        return url;
    }
}
