/*
 * Holds the two velocity components of a motion tile until both have arrived, then merges them
 * into one half-float buffer and creates a texture from it. Data may arrive before or after the
 * native tile exists. setData builds the texture only once the handle is set, and createNative
 * builds it at that point. When the texture is reported created, the merged buffer is freed and
 * the listener, if any, is notified.
 */
package com.weather.pangea.graphics;

import com.weather.pangea.util.LogUtil;

/**
 * Represents a section of velocity vectors with axis aligned edges.
 */
public class PrecipMotionTile extends PrecipTileBase {
	private static final String TAG ="PrecipMotionTile";
	/**
	 * Product type codes accepted by setData. Any other code frees the buffer and is ignored.
	 */
	public static final int U_TYPE = 1;
	public static final int V_TYPE = 2;

	private final MapGraphics mapGraphics;
	private final PrecipMotionDataConverter dataConverter;

	private NativeBuffer uData;
	private NativeBuffer vData;
	/**
	 * Held only between conversion and the texture-created callback.
	 */
	private NativeBuffer motionData; // the combined float data

	private TileTextureCreatedListener<? super PrecipMotionTile> tileTextureCreatedListener;
	/**
	 * Set on add only if the texture existed at that moment, so a tile that was not yet loaded is
	 * still reported by needsAdd.
	 */
	private boolean hasBeenAdded;	// track if this tile has been added to its group

	public PrecipMotionTile(MapRect bounds, int width, int height, MapRect metaBounds, int x, int y, int zoom,
			long time, MapGraphics mapGraphics, PrecipMotionDataConverter dataConverter) {
		super(bounds, width, height, metaBounds, x, y, zoom, time);
		this.mapGraphics = mapGraphics;
		this.dataConverter = dataConverter;
	}

	@Override
	public void createNative() {
		super.createNative();
		createTexture();
	}

	@Override
	public void setTileTextureCreatedListener(TileTextureCreatedListener<? super PrecipTileBase> tileTextureCreatedListener) {
		this.tileTextureCreatedListener = tileTextureCreatedListener;
	}

	@Override
	public void setData(int productType, NativeBuffer data) {
		switch (productType) {
			case U_TYPE:
				// Each component must be a native buffer sized for width by height at four bytes
				// per value.
				GraphicsPreconditions.validateBufferIsNativeAndCorrectSize(data.getBuffer(), getWidth(), getHeight(), 4);
				uData = data;
				break;
			case V_TYPE:
				GraphicsPreconditions.validateBufferIsNativeAndCorrectSize(data.getBuffer(), getWidth(), getHeight(), 4);
				vData = data;
				break;
			default:
				// Buffers of unknown type are still freed rather than kept.
				data.destroy();
                LogUtil.d(TAG, "got data of an unknown type %d", productType);
				return;
		}

		// A zero handle means the native tile does not exist yet, and createNative will build the
		// texture later.
		if (getHandle() != 0) {
			createTexture();
		}

	}

	@Override
	public boolean isLoaded() {
		return (getPrecipTexture() != null);
	}

	@Override
	public boolean needsAdd() {
		return !hasBeenAdded && isLoaded();
	}

	@Override
	void onAddedToLayer() {
		super.onAddedToLayer();
		// If the tile was not loaded when added, needsAdd becomes true again once the texture
		// appears.
		hasBeenAdded = isLoaded();
	}

	@Override
	protected long create() {
		MapRect bounds = getBounds();
		MapRect screenBounds = getScreenBounds();
		return create(bounds.getTop(), bounds.getRight(), bounds.getBottom(), bounds.getLeft(), getWidth(), getHeight(),
				screenBounds.getTop(), screenBounds.getRight(), screenBounds.getBottom(), screenBounds.getLeft(),
				getZoom(), getCurrentTime());
	}

	void createTexture() {
		// Waits until both components are present, so whichever arrives second triggers the build.
		if (uData == null || vData == null) {
			return;
		}
		motionData = dataConverter.convertToHalfFloats(this, uData.getBuffer().asFloatBuffer(), vData.getBuffer().asFloatBuffer());
		// The inputs are freed and the fields cleared right after conversion, so a repeated call
		// does nothing until new data arrives.
		uData.destroy();
		uData = null;
		vData.destroy();
		vData = null;
		// The merged buffer is kept alive until the callback reports that the texture has been
		// created.
		replaceTexture(mapGraphics.createTexture(getWidth(), getHeight(), DataType.HALF_FLOAT, motionData.getBuffer(), new TextureCreatedCallback() {
			@Override
			public void onTextureCreated(Texture texture) {
				PrecipMotionTile.this.onTextureCreated();
			}
		}));
	}

	void onTextureCreated() {
		// The combined buffer is freed once the texture exists.
		if (motionData != null) {
			motionData.destroy();
		}
		motionData = null;
		if (tileTextureCreatedListener != null) {
			tileTextureCreatedListener.onTileTextureCreated(this);
		}

	}

	static native long create(float top, float right, float bottom, float left, int width, int height,
			float metaTop, float metaRight, float metaBottom, float metaLeft, int zoom, long currentTime);
	@Override
	protected native void replaceTexture(long handle, long textureHandle,  boolean verticallyFlipped);
}
