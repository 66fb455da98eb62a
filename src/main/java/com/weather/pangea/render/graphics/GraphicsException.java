package com.weather.pangea.render.graphics;

/**
 * Tells that the graphics renderer could not do what it was asked.
 */
public class GraphicsException extends RuntimeException {

    public GraphicsException(String message) {
        super(message);
    }
}
