package com.valmerix.datamodels;

/**
 * The server's error body ({status, statusCode, message}), read by LoginResponseObserver when a
 * sign-in fails with an HTTP error.
 */
public class ErrorResponse {
    public int status;
    public int statusCode;
    public String message;
}
