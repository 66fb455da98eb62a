/*
 * Creates a native synchronous renderer on construction, exposes its handle for other native
 * calls, and releases it once through destroy or finalization.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renderer backed by a native synchronous renderer.
 */
public class SyncRenderer implements Renderer {

    /**
     * Renderer's native handle.
     */
    private final Pointer handle;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public SyncRenderer() {
        // store the renderer's handle
        PointerByReference rendererHandle = new PointerByReference();
        // The native call writes the new renderer into rendererHandle; a failed status stops
        // construction before the handle is read.
        Bridge.checkError(Bridge.INSTANCE.pangea_create_sync_renderer(rendererHandle), "could not create a renderer");
        handle = rendererHandle.getValue();
    }

    @Override
    public void destroy() {
        // The flag makes the native destroy happen at most once across explicit, concurrent and
        // finalizer calls.
        if (!destroyed.getAndSet(true)) {
            Bridge.checkError(Bridge.INSTANCE.pangea_destroy_sync_renderer(new PointerByReference(handle)),
                    "could not destroy the renderer");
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
