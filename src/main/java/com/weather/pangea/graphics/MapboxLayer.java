package com.weather.pangea.graphics;

/**
 * Provides the native functionality required to interact with Mapbox.
 */
final class MapboxLayer {

	static {
		MapboxLibraryLoader.loadLibrary();
	}

	/**
	 * Only static members; never instantiated.
	 */
	private MapboxLayer() {
	}

	/**
	 * The native places that should be used as the callback for initialize,
	 * render, and deinitialize for custom layers in Mapbox.
	 */
	static long initializeFunction;
	/**
	 * These native callback addresses are handed to every CustomLayer created in MapboxGraphics.
	 */
	static long renderFunction;
	static long deinitializeFunction;

	/**
	 * Creates a 'Mapbox context' needed to render a MapGraphics via Mapbox.
	 */
	static native long createContext(MapGraphics graphics, long mapGraphicsHandle, long layerHandle);
}
