/*
 * Wraps a native tiles query handle that is passed to a layer's queryMissingTiles and then read
 * back here: isCompleted checks its status, getTileCount its size, and getTiles copies the tile
 * positions into Java TilePosition objects. Each read goes to the native side on every call, and
 * getTiles asks for the count first to size its buffer. The handle is released once, by destroy or
 * finalization.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

public class TilesQuery {

    final Pointer handle;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Shared empty result returned by getTiles when the count is zero, so no native buffer or call
     * is needed.
     */
    private static final TilePosition[] NO_TILES = new TilePosition[0];

    TilesQuery(Pointer handle) {
        this.handle = handle;
    }

    public void destroy() {
        if (!destroyed.getAndSet(true)) {
            Bridge.checkError(
                    Bridge.INSTANCE.pangea_renderer_destroy_tiles_query(new PointerByReference(handle)),
                    "could not destroy the tiles query"
            );
        }
    }

    @Override
    protected void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    public long getTileCount() {
        size_t.ByReference tileCountPointer = new size_t.ByReference();
        Bridge.checkError(
                Bridge.INSTANCE.pangea_tiles_query_get_tile_count(handle, tileCountPointer),
                "could not get tile count"
        );
        // Unwraps the referenced size_t and then its numeric value as a long.
        return tileCountPointer.getValue().getValue();
    }

    public TilePosition[] getTiles() {
        // The count is narrowed to int because it sizes Java arrays below.
        int tileCount = (int) getTileCount();
        if (tileCount == 0) {
            return NO_TILES;
        }
        Bridge.TilePositionByReference tilePositionsReference = new Bridge.TilePositionByReference();
        // toArray lays out tileCount structures contiguously, starting with the reference itself,
        // so the native call can write every position into one block; a count of 3 yields three
        // elements sharing that memory.
        Bridge.TilePosition[] tilePositions = (Bridge.TilePosition[]) tilePositionsReference.toArray(tileCount);

        // call the native query of the current tiles
        Bridge.checkError(
                Bridge.INSTANCE.pangea_tiles_query_get_tiles(handle, tilePositionsReference, new size_t(tileCount)),
                "could not get tiles"
        );

        // Copies each native structure into a Java TilePosition with final fields, so the result
        // no longer depends on the native memory.
        TilePosition[] tiles = new TilePosition[tileCount];
        for (int i = 0; i < tileCount; i++) {
            tiles[i] = new TilePosition(tilePositions[i]);
        }

        return tiles;
    }

    public boolean isCompleted() {
        // Starts at 0 so only a native status of exactly 1 reports completion.
        IntByReference statusPointer = new IntByReference(0);
        Bridge.checkError(
                Bridge.INSTANCE.pangea_tiles_query_get_status(handle, statusPointer),
                "could not get status of the tiles query"
        );
        return statusPointer.getValue() == 1;
    }

    public static class TilePosition {
        public final int x, y, z;

        public TilePosition(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        TilePosition(Bridge.TilePosition tilePosition){
            this.x = tilePosition.x;
            this.y = tilePosition.y;
            this.z = tilePosition.z;
        }
    }
}
