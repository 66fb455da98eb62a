package com.weather.pangea.util;

/**
 * This function maps any {@code InputT} to null {@code OutputT}.
 *
 * @param <InputT> the type for the function input
 * @param <OutputT> the type for function result
 */
public class NullFunction<InputT, OutputT> implements NullableFunction<InputT, OutputT> {

    /**
     * Always null, whatever the input; callers must handle a null result.
     */
    @Override
    public OutputT apply(InputT input) {
        return null;
    }

}
