package com.valmerix.retrofit2;

import androidx.annotation.NonNull;

/**
 * A failed call as the resolvers see it: the HTTP status (or ResponseResolver's 501-505 codes for
 * failures without a response, 900 for failures reported outside it) and the message to show.
 */
public class APIError {
    private final int statusCode;
    private final String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** No connection: the host could not be resolved or reached (ResponseResolver.getErrorCode). */
    public boolean isNoInternet() {
        return statusCode == 501 || statusCode == 503;
    }

    /** The call got no answer: unknown host, time-out or no connection, or a reported failure (900). */
    public boolean isNetworkError() {
        return (statusCode >= 501 && statusCode <= 503) || statusCode == 900;
    }

    /** Worth trying again: the network failed or the server failed (5xx). */
    public boolean isRetryable() {
        return isNetworkError() || (statusCode >= 500 && statusCode < 600 && statusCode != 504 && statusCode != 505);
    }

    @NonNull
    @Override
    public String toString() {
        return "APIError{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
