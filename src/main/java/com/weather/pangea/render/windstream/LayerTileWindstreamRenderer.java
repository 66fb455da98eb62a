package com.weather.pangea.render.windstream;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.render.LayerTileRenderer;

import java.nio.ByteBuffer;

/**
 * The combination of {@link LayerTileRenderer} for {@link ByteBuffer}
 * related APIs and {@link WindstreamRenderer}, which handles standard renderer operations plus
 * changing parameters related to Windstream.
 *
 * <p>All APIs for this interface must be called from the main thread.
 */
@MainThread
@Beta
public interface LayerTileWindstreamRenderer extends WindstreamRenderer, LayerTileRenderer<ByteBuffer> {
}
