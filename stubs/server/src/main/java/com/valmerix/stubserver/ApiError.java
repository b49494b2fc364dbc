// Stands in for the backend's error answers: an HTTP status with a {status, statusCode, message} body.
package com.valmerix.stubserver;

public final class ApiError extends RuntimeException {
    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
