/*
 * Stand-in for the Airlock SDK's exception for use before initialization (outside code that no
 * registry serves).
 */
package com.weather.airlock.sdk.common;

public class AirlockNotInitializedException extends Exception {
    public AirlockNotInitializedException(String message) {
        super(message);
    }
}
