package com.weather.pangea.render.windstream;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.render.Renderer;

/**
 * An object that can render a Windstream layer.
 */
@MainThread
@Beta
public interface WindstreamRenderer extends Renderer, WindstreamConfigurable {
}
