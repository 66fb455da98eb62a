/*
 * Shader whose native program is created by native code.
 */
package com.weather.pangea.graphics;

public class PrecipShader extends Shader {

	@Override
	protected native long createNative();
}
