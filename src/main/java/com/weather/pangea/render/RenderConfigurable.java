package com.weather.pangea.render;

/**
 * The settings of a renderer that a layer may pass on to it; the renderer kinds extend it with their own.
 */
public interface RenderConfigurable {
}
