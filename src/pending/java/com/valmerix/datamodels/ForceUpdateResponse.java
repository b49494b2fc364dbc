package com.valmerix.datamodels;


/** Gson model of the server's answer: fields as the app reads them. */
public class ForceUpdateResponse {
    public int version;
    public boolean isForceUpdate;

    public int getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

}
