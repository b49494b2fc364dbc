package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ForceUpdateResponse {
    public int version;
    public boolean isForceUpdate;
    /** Where the update is found: the store page, or the APK that DownloadApkActivity fetches. */
    public String playStoreVersionUrl;
    public String apkDownloadUrl;

    public int getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

}
