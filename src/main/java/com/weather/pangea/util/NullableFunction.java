package com.weather.pangea.util;

/**
 * A Function which can return null.
 *
 * @param <InputT> the type for the function input
 * @param <OutputT> the type for function result
 */
public interface NullableFunction<InputT, OutputT> {

  /** May return null. */
  OutputT apply(InputT input);

}
