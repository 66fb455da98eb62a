package com.weather.pangea.util;

/**
 * A function of type <code>InputT -> OutputT</code>.
 * 
 * This is a simple class used to abstract out a transform on an object.
 */
public interface Function<InputT, OutputT> extends NullableFunction<InputT, OutputT> {
    /**
     * Return a non-null result
     */
    @Override
    OutputT apply(final InputT obj);
}
