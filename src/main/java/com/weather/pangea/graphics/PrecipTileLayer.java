/*
 * Wraps a native precipitation tile layer that is identified by a long handle. The constructor
 * validates a shader and a palette texture, has native code build the layer, and passes the
 * resulting handle to MapTileLayer. Every later call forwards getHandle() to a static native
 * method, along with any shader, texture or tile references it needs. A graphics handle of 0 marks
 * a shader or texture that was never created or has been destroyed. Each method that takes one
 * rejects it with IllegalArgumentException before any native call.
 */
package com.weather.pangea.graphics;

public class PrecipTileLayer extends MapTileLayer {
    public PrecipTileLayer(PrecipShader shader, Texture paletteTexture) {
        // Validation sits in the static create helper because no statement can run before the
        // super call.
        super(PrecipTileLayer.create(shader, paletteTexture));
    }

    public void setPaletteTexture(Texture paletteTexture) {
        if (paletteTexture.getGraphicsHandle() == 0) {
            throw new IllegalArgumentException("Cannot set Layer's palette with a texture that has not been created or has been destroyed");
        }
        setPaletteTexture(getHandle(), paletteTexture.getTextureRef(), paletteTexture.getGraphicsHandle());
    }

    public void setShader(PrecipShader shader) {
        if (shader.getGraphicsHandle() == 0) {
            throw new IllegalArgumentException("Cannot set the layer to use a shader that has not been created or has been destroyed");
        }
        setShader(getHandle(), shader.getShaderRef(), shader.getGraphicsHandle());
    }

    @Override
    public void setOpacity(float opacity) {
        // Forwards to the static native overload, which takes the layer handle as its first
        // argument.
        setOpacity(getHandle(), opacity);
    }

    public void setMotionShader(PrecipShader shader) {
        if (shader.getGraphicsHandle() == 0) {
            throw new IllegalArgumentException("Cannot set the layer to use a shader that has not been created or has been destroyed");
        }
        setMotionShader(getHandle(), shader.getShaderRef(), shader.getGraphicsHandle());
    }

    public void addMotionTile(PrecipMotionTile motionTile) {
        // A tile handle of 0 means the tile has no native counterpart yet.
        if (motionTile.getHandle() == 0) {
            throw new IllegalArgumentException("Cannot add non created tile");
        }
        addMotionTile(getHandle(), motionTile.getHandle(), motionTile);
        // The owning layer is recorded only after the native add returns, so if native code
        // throws, the tile is not marked as owned.
        motionTile.setOwningLayerHandle(getHandle());
    }

    public void setMotionLod(int lod) {
        setMotionLod(getHandle(), lod);
    }

    public void setCurrentMotionTime(long currentTime) {
        setMotionCurrentTime(getHandle(), currentTime);
    }

    static native long create(int shaderRef, int textureRef, long graphicsHandle);

    /**
     * The Java tile object is passed with its handle, so native code receives a reference to it as
     * well.
     */
    static native void addMotionTile(long motionLayerHandle, long motionTileHandle, MapTile motionTile);

    static native void setOpacity(long handle, float opacity);

    static native void setMotionShader(long handle, int shaderRef, long graphicsHandle);

    static native void setShader(long handle, int shaderRef, long graphicsHandle);

    static native void setPaletteTexture(long layerHandle, int textureRef, long textureHandle);

    static native void setMotionLod(long tileLayerHandle, int lod);

    static native void setMotionCurrentTime(long tileLayerHandle, long currentTime);

    static long create(PrecipShader shader, Texture paletteTexture) {
        if (shader.getGraphicsHandle() == 0) {
            throw new IllegalArgumentException("Cannot create Layer with a shader that has not been created or has been destroyed");
        }
        if (paletteTexture.getGraphicsHandle() == 0) {
            throw new IllegalArgumentException("Cannot create Layer with a palette that has not been created or has been destroyed");
        }
        // Shader and palette must come from the same graphics object. For example, a shader on
        // handle 7 with a palette on handle 9 is rejected, while both on 7 pass and 7 becomes the
        // graphicsHandle argument.
        if (shader.getGraphicsHandle() != paletteTexture.getGraphicsHandle()) {
            throw new IllegalArgumentException("Cannot create Layer with shader and palette belonging to different graphics objects");
        }
        return create(shader.getShaderRef(), paletteTexture.getTextureRef(), shader.getGraphicsHandle());
    }
}
