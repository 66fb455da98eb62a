/*
 * Error kinds reported when handling a server reply, each tied to an Android string resource shown
 * to the user. getMessage resolves that resource with the given Context, and the two setters
 * attach detail and return the constant for chaining.
 */
package com.weather.watsonconversation.parser;

import android.content.Context;

import com.weather.watsonconversation.R;

public enum MessageError {
    SERVER_RESPONSE_ERROR(R.string.wcs_something_is_wrong_try_again_response_error),
    /**
     * The IO and illegal-argument errors point at the same string, so the user sees the same text
     * for both.
     */
    SERVER_RESPONSE_IO_ERROR(R.string.wcs_something_wrong_try_again),
    SERVER_RESPONSE_ILLEGAL_ARG_ERROR(R.string.wcs_something_wrong_try_again);

    /**
     * Enum constants are single shared instances, so these values are shared by every use of a
     * constant and replaced by the next setter call.
     */
    private Exception exception;
    private String serverResponseError;
    private int response;

    MessageError(int response) {
        this.response = response;
    }

    public String getMessage(Context context) {
        return context.getResources().getString(response);
    }

    public MessageError setServerResponseError(String serverResponseError) {
        this.serverResponseError = serverResponseError;
        return this;
    }

    public MessageError setException(Exception exception) {
        this.exception = exception;
        return this;
    }
}
