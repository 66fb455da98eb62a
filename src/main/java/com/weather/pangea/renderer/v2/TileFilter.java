/*
 * Defines a tile filter as a native handle plus a destroy step, with three implementations that
 * differ only in which native destroy function releases their handle. The handle is what a layer
 * receives through setTileFilter. Each implementation takes an existing handle in its
 * package-private constructor, owns its release, and guards it with a flag so the native destroy
 * runs at most once whether destroy is called directly, again, or from finalize.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

public interface TileFilter {

    /**
     * Returns the native filter pointer that ServerSideRenderingLayer.setTileFilter passes to the
     * native side.
     */
    public Pointer getHandle();

    void destroy();

    static class ZoomTileFilter implements TileFilter {

        final Pointer handle;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        ZoomTileFilter(Pointer handle) {
            this.handle = handle;
        }

        @Override
        public void destroy() {
            // getAndSet flips the flag before the native call, so a second or concurrent destroy,
            // including the one from finalize, does nothing.
            if (!destroyed.getAndSet(true)) {
                Bridge.checkError(
                        Bridge.INSTANCE.pangea_renderer_destroy_zoom_tile_filter(new PointerByReference(handle)),
                        "could not destroy the zoom tile filter"
                );
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Releases the native filter if destroy was never called; after an explicit destroy
            // this is a no-op.
            destroy();
            super.finalize();
        }

        @Override
        public Pointer getHandle() {
            return handle;
        }

    }

    /**
     * Same lifecycle as ZoomTileFilter; only the native destroy function differs.
     */
    static class BoundedTileFilter implements TileFilter {

        final Pointer handle;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        BoundedTileFilter(Pointer handle) {
            this.handle = handle;
        }

        @Override
        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                Bridge.checkError(
                        Bridge.INSTANCE.pangea_renderer_destroy_bounded_tile_filter(new PointerByReference(handle)),
                        "could not destroy the bounded tile filter"
                );
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public Pointer getHandle() {
            return handle;
        }

    }

    /**
     * Same lifecycle as the other filters, released through the null tile filter destroy function.
     */
    static class NullTileFilter implements TileFilter {

        final Pointer handle;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        NullTileFilter(Pointer handle) {
            this.handle = handle;
        }

        @Override
        public void destroy() {
            if (!destroyed.getAndSet(true)) {
                Bridge.checkError(Bridge.INSTANCE.pangea_renderer_destroy_null_tile_filter(new PointerByReference(handle)),
                        "could not destroy the null tile filter"
                );
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public Pointer getHandle() {
            return handle;
        }

    }

}
