package com.valmerix.datamodels;

/** A sign-in token with its kind, as the app reads them: a type 1 token is kept as login data only. */
public class TokenInfo {
    public String token;
    public int type;
}
