/*
 * Shared base for precipitation tiles. It keeps the current texture, frees the old one on
 * replacement or destroy when that texture is managed, and forwards next-time reads and writes to
 * the native tile by handle.
 */
package com.weather.pangea.graphics;

public abstract class PrecipTileBase extends MapTile {

	static {
		LibraryLoader.loadLibrary();
	}

	private Texture precipTexture;

	protected PrecipTileBase(MapRect bounds, int width, int height,
						  MapRect metaBounds, int x, int y, int zoom, long time) {
		super(bounds, width, height, metaBounds, x, y, zoom, time);
	}

	/**
	 * Replaces the given precipitation texture on the native side.
	 */
	public void replaceTexture(Texture newPrecipTexture) {
		// The old texture is released before the field is overwritten, and only managed textures
		// are destroyed. The vertical-flip flag passed to native code is true exactly when the new
		// texture is not managed.
		destroyTexture();
		this.precipTexture = newPrecipTexture;
		// After inserting the new texture into the Java object, do so on the native side
		replaceTexture(getHandle(), precipTexture.getTextureHandle(), !precipTexture.isManagedTexture());
	}

	@Override
	public void destroy() {
		super.destroy();
		destroyTexture();
	}

	private void destroyTexture() {
		if (precipTexture != null && precipTexture.isManagedTexture()) {
			precipTexture.destroy();
		}
	}

	public Texture getPrecipTexture() {
		return precipTexture;
	}

	protected void setPrecipTexture(Texture precipTexture) {
		this.precipTexture = precipTexture;
	}

	public long getNextTime() {
		// Reads the value from the native tile through its current handle.
		return getNextTime(getHandle());
	}

	public void setNextTime(long nextTime) {
		setNextTime(getHandle(), nextTime);
	}

	protected abstract void replaceTexture(long handle, long textureHandle, boolean verticallyFlipped);
	public abstract void setTileTextureCreatedListener(TileTextureCreatedListener<? super PrecipTileBase> tileTextureCreatedListener);

	//native function declarations
	static native long getNextTime(long handle);
	static native void setNextTime(long handle, long nextTime);
}
