/*
 * Immutable holder for one call-to-action message and its two button labels, set once by the
 * package-private constructor and read through getters.
 */
package com.weather.Weather.app;

public class DynamicCtaPojo {

    private final String message;
    private final String buttonOne;
    private final String buttonTwo;

    /**
     * Values are stored as given, and null arguments are not rejected.
     */
    DynamicCtaPojo(final String message, final String buttonOne, final String buttonTwo) {
        this.message = message;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    public String getMessage(){
        return message;
    }

    public String getButtonOne(){
        return buttonOne;
    }

    public String getButtonTwo(){
        return buttonTwo;
    }


}
