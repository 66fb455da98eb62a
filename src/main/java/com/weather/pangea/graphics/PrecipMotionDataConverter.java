/*
 * Merges a tile's U and V float buffers into one half-float buffer.
 */
package com.weather.pangea.graphics;

import java.nio.FloatBuffer;

public interface PrecipMotionDataConverter {
	NativeBuffer convertToHalfFloats(PrecipMotionTile precipMotionTile, FloatBuffer uData, FloatBuffer vData);
}
