/*
 * Collects the reflectivity and precipitation-type buffers for a tile. Once the native handle
 * exists, it passes them to the native tile together, or passes reflectivity alone when the type
 * data is marked empty. onTextureCreated takes the resulting native texture handle, frees both
 * buffers, adopts the texture and notifies the listener. createNative and each data setter all
 * retry the handoff, so data and native creation can happen in any order.
 */
package com.weather.pangea.graphics;

import com.weather.pangea.util.LogUtil;

import java.nio.ByteBuffer;

/**
 * Represents a square piece of the screen with axis aligned edges and with a texture
 * to represent a square region, with data and textures for moisture (dbz, in dBZ)
 * and precipitation type.
 */
public class PrecipTile extends PrecipTileBase {
	private static final String TAG ="PrecipTile";
	public static final int DBZ_TYPE = 1;
	public static final int PRECIP_TYPE = 2;

	private NativeBuffer dbzData;
	private NativeBuffer pTypeData;
	/**
	 * Set when precipitation-type data is marked empty. After that no type buffer is needed, and
	 * null is passed in its place.
	 */
	private boolean allRain;
	private TileTextureCreatedListener<? super PrecipTile> tileTextureCreatedListener;

	public PrecipTile(final MapRect bounds, final int width, final int height,
					  final MapRect metaBounds, final int x, final int y, final int zoom, long time) {
		super(bounds, width, height, metaBounds, x, y, zoom, time);
	}

	@Override
	public void createNative() {
		super.createNative();
		attemptSetData();
	}

	public void setPTypeData(NativeBuffer data) {
		// Both buffers must be native and sized for width by height at four bytes per value.
		GraphicsPreconditions.validateBufferIsNativeAndCorrectSize(data.getBuffer(), getWidth(), getHeight(), 4);
		pTypeData = data;
		attemptSetData();
	}

	public void setDbzData(NativeBuffer data) {
		GraphicsPreconditions.validateBufferIsNativeAndCorrectSize(data.getBuffer(), getWidth(), getHeight(), 4);
		dbzData = data;
		attemptSetData();
	}

	@Override
	public void setData(int productType, NativeBuffer data) {

		switch (productType) {
			case DBZ_TYPE:
				setDbzData(data);
				break;

			case PRECIP_TYPE:
				setPTypeData(data);
				break;

			default:
				// Buffers of unknown type are freed rather than kept.
				data.destroy();
				LogUtil.d(TAG, "got data of an unknown type %d", productType);
					break;
		}
	}

	@Override
	public void markDataEmpty(int productType) {
		if (productType == PRECIP_TYPE) {
			allRain = true;
			// Without a native tile yet, only the flag is recorded here.
			long nativeHandle = getHandle();
			if (nativeHandle != 0) {
				setAllRain(nativeHandle);
				attemptSetData();
			}
		} else {
			// Empty data of any other type falls back to the base class behaviour.
			super.markDataEmpty(productType);
		}
	}

	@Override
	public void setTileTextureCreatedListener(TileTextureCreatedListener<? super PrecipTileBase> tileTextureCreatedListener) {
		this.tileTextureCreatedListener = tileTextureCreatedListener;
	}

	@Override
	protected long create() {
		MapRect bounds = getBounds();
		MapRect screenBounds = getScreenBounds();
		return create(bounds.getTop(), bounds.getRight(), bounds.getBottom(), bounds.getLeft(), getWidth(), getHeight(),
				screenBounds.getTop(), screenBounds.getRight(), screenBounds.getBottom(), screenBounds.getLeft(),
				getZoom(), getCurrentTime());
	}

	/* Notification that texture has been created */
	void onTextureCreated(long precipTextureHandle) {
		// The input buffers are freed and cleared once the texture exists.
		if (dbzData != null) {
			dbzData.destroy();
		}
		if (pTypeData != null) {
			pTypeData.destroy();
		}
		dbzData = null;
		pTypeData = null;
		// Set directly rather than through replaceTexture, so no native replace call is made for
		// this texture.
		setPrecipTexture(Texture.createFromNative(precipTextureHandle));

		if (tileTextureCreatedListener != null) {
			tileTextureCreatedListener.onTileTextureCreated(this);
		}
	}

	/**
	 * Passes native data from the data bundle to the native tile if the handle is set and data from both data types
	 * has been received.
	 */
	private void attemptSetData() {
		long nativeHandle = getHandle();
		// Example: reflectivity arrives first and nothing is sent. When the type data arrives with
		// the handle set, both are sent. The handoff runs again if a setter is later called with
		// new data.
		if (nativeHandle != 0 && dbzData != null && (pTypeData != null || allRain)) {
			setData(nativeHandle, dbzData.getBuffer(), allRain ? null : pTypeData.getBuffer(), this);
		}
	}

	//native function declarations
	static native long create(float top, float right, float bottom, float left, int width, int height,
			float metaTop, float metaRight, float metaBottom, float metaLeft, int zoom, long currentTime);
	static native void setAllRain(long handle);
	static native void setData(long handle, ByteBuffer dbzData, ByteBuffer pTypeData, PrecipTile precipTile);
	@Override
	protected native void replaceTexture(long handle, long textureHandle,  boolean verticallyFlipped);
}
