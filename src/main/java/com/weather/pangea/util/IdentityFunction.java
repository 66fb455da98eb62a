/*
 * Function that returns its argument unchanged, null included.
 */
package com.weather.pangea.util;

public class IdentityFunction<InputT> implements Function<InputT, InputT> {

	@Override
	public InputT apply(final InputT obj) {
		return obj;
	}

}
