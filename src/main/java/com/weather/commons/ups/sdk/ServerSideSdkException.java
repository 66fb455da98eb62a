/*
 * SDK failure reported by the server; its cause is a new Throwable, which records the stack at
 * construction.
 */
package com.weather.commons.ups.sdk;

public class ServerSideSdkException extends SdkException {
    public ServerSideSdkException(String message) {
        super(message, new Throwable());
    }
}
