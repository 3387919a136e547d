/* Stand-in for OpenMediation's Error (not served). */
package com.openmediation.sdk.utils.error;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error{" + message + "}";
    }
}
