package com.weather.pangea.layer.tile;

import com.weather.pangea.util.ColorUtil;

import java.nio.FloatBuffer;

/**
 * Provides common functionality for ParticleDataCombiners
 */
final class ParticleDataCombinerUtil {

	private ParticleDataCombinerUtil(){}

	/**
	 * Sets the given direction and speed as a U and V vector components in the degree and speed array
	 */
	static void getUV(float direction, float speed, float[] degreeAndSpeed) {
		// The angle is 270 minus direction, in degrees. Direction 0 with speed 10 gives U=0,
		// V=-10; direction 90 gives U=-10, V=0. Only indices 0 and 1 are written, so the array
		// needs at least two entries.
		double upVecDirectionRadians = Math.toRadians(360.0 - direction + -90.0);
		degreeAndSpeed[0] = speed * (float)Math.cos(upVecDirectionRadians);
		degreeAndSpeed[1] = speed * (float)Math.sin(upVecDirectionRadians);
	}

	/**
	 * Encodes the data buffer at the current position and advances the buffer's position
	 * @param nativeBuffer data buffer
	 * @param minimum minimum of the scale
	 * @param maximum maximum of the scale
	 * @param noColorIndex default index for NaN values
	 * @return encoded data buffer value or {@code noColorIndex} if the value is NaN
	 */
	static int getNextEncodedValue(FloatBuffer nativeBuffer, float minimum, float maximum, int noColorIndex) {
		// One float is always consumed, NaN or not, so the buffer position advances by exactly one
		// per call.
		float value = nativeBuffer.get();
		return !Float.isNaN(value) ? ColorUtil.normalizeValue(value, minimum, maximum) : noColorIndex;
	}

	/**
	 * Gets the next data buffer value, converting NaNs to another value
	 * @param nativeBuffer data buffer
	 * @param newValueForNaNs new value for NaNs
	 * @return the new NaN value or the current buffer value if not NaN
	 */
	static float getNextFloatConvertingNaN(FloatBuffer nativeBuffer, float newValueForNaNs) {
		float value = nativeBuffer.get();
		// Also consumes exactly one float per call.
		return Float.isNaN(value) ? newValueForNaNs : value;
	}

}
