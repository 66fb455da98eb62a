/*
 * Builds one wind raster for Windstream from a layer's on-screen tiles. createData takes its zoom
 * from the first required tile and builds the grid of tiles covering the current bounds. Each
 * tile-with-placeholder becomes a data source: the real tile's bytes, or a region cut from an
 * available tile. Tiles outside the grid or without data are dropped, and the rest are stitched in
 * WindWeaver into a row-major buffer of three floats per pixel. Both setBounds and setProductInfo
 * must be called before createData can emit anything.
 */
package com.weather.pangea.render.graphics;

import android.graphics.Point;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.DataCutter;
import com.weather.pangea.renderer.v2.Windstream;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collection;

/**
 * Class for taking {@link OnScreenLayerTiles} data and combining it into the data needed by Windstream
 */
class WindstreamDataCreator {

    private final DataCutter imageCutter;
    private LatLngBounds bounds;
    private ProductInfo productInfo;
    private Windstream.WindFormat windFormat = Windstream.WindFormat.SPEED_DIRECTION_TEMPERATURE;

    WindstreamDataCreator() {
        this(new DataCutter());
    }

    @VisibleForTesting
    WindstreamDataCreator(DataCutter imageCutter) {
        this.imageCutter = imageCutter;
    }

    /**
     * A real tile is marked added and its own data is used. Otherwise the available tile's data is
     * cut to the expected coordinate. With no available data, the source holds null data, which
     * createData later filters out.
     */
    private TileDataSource getDataSource(LayerTileWithPlaceholder<ByteBuffer> layerTile, int tileWidth) {
        LayerTile<ByteBuffer> expectedTile = layerTile.getExpectedTile();
        if (layerTile.isRealTile()) {
            expectedTile.markAdded();
            return new NonPlaceholderDataSource(expectedTile.getCoordinate(), expectedTile.getData());
        } else {
            LayerTile<ByteBuffer> availableTile = layerTile.getAvailableTile();
            ByteBuffer placeholderData = availableTile == null ? null : availableTile.getData();
            if (placeholderData == null) {
                return new NonPlaceholderDataSource(expectedTile.getCoordinate(), null);
            }
            return new PlaceholderDataSource(
                    expectedTile.getCoordinate(),
                    availableTile.getCoordinate(),
                    placeholderData,
                    imageCutter,
                    tileWidth);
        }
    }

    @Nullable
    private LayerTile<ByteBuffer> getFirstTile(OnScreenLayerTiles<ByteBuffer> tilesAndPlaceholders) {
        Collection<LayerTile<ByteBuffer>> requiredTiles = tilesAndPlaceholders.getRequiredTiles();
        // Only the first tile in the collection's iteration order matters, because its zoom
        // decides the grid zoom.
        return requiredTiles.isEmpty() ? null : requiredTiles.iterator().next();
    }

    Maybe<WindData> createData(OnScreenLayerTiles<ByteBuffer> onScreenTiles) {
        // Stays empty until both bounds and product info are set. Setting bounds back to null
        // disables it again.
        if (bounds == null || productInfo == null) {
            return Maybe.empty();
        }
        LayerTile<ByteBuffer> firstTile = getFirstTile(onScreenTiles);
        if (firstTile == null) {
            return Maybe.empty();
        }
        Tile referenceTile = firstTile.getCoordinate();
        // Every source is placed on this grid. A source whose coordinate is at another zoom or
        // outside the bounds fails the contains filter below.
        TileGrid tileGrid = Tile.tilesInBounds(bounds, referenceTile.getZoom());

        int tileWidth = productInfo.getMetaData().getTileWidth();
        int tileHeight = productInfo.getMetaData().getTileHeight();
        // getData runs in the map step, so placeholder cutting happens here, once per tile that
        // survives the grid filter.
        return Observable.fromIterable(CollectionUtils.mapList(onScreenTiles.getTilesWithPlaceholders(),
                        t -> getDataSource(t, tileWidth)))
                .filter(t -> tileGrid.contains(t.tileCoordinate))
                .map(t -> Pair.create(t.tileCoordinate, t.getData()))
                .filter(t -> t.second != null)
                .collect(
                        () -> new WindWeaver(tileGrid, tileWidth, tileHeight),
                        (r, p) -> {
                            ByteBuffer winds = p.second;
                            // Column and row of the tile within the grid, which WindWeaver turns
                            // into a slot index.
                            Point position = tileGrid.getPosition(p.first);
                            // The float view reads in the byte order the tile buffer has at this
                            // point.
                            FloatBuffer floatBuffer = winds.asFloatBuffer();
                            r.addTile(position.x, position.y, floatBuffer);
                        })
                .filter(WindWeaver::isDirty)
                .map(w -> new WindData(windFormat, w.build(), w.resultWidth, w.resultHeight, tileGrid.getBounds()));
    }

    void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    void setProductInfo(ProductInfo productInfo) {
        // A null product info throws here instead of failing later in createData.
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
    }

    void setWindFormat(Windstream.WindFormat windFormat) {
        this.windFormat = windFormat;
    }

    abstract static class TileDataSource {

        final Tile tileCoordinate;

        TileDataSource(Tile tileCoordinate) {
            this.tileCoordinate = tileCoordinate;
        }

        abstract ByteBuffer getData();
    }

    private static class NonPlaceholderDataSource extends TileDataSource {
        private final ByteBuffer data;

        NonPlaceholderDataSource(Tile coordinate, ByteBuffer tileData) {
            super(coordinate);
            // The duplicate has its own position and limit over the same content, so later reads
            // leave the tile's buffer position untouched.
            this.data = tileData == null ? null : tileData.duplicate();
        }

        @Override
        ByteBuffer getData() {
            return data;
        }
    }

    private static class PlaceholderDataSource extends TileDataSource {
        private final Tile sourceCoordinate;
        private final ByteBuffer sourceData;
        private final DataCutter imageCutter;
        private final int tileSize;

        PlaceholderDataSource(Tile coordinate, Tile sourceCoordinate, ByteBuffer sourceData, DataCutter imageCutter, int tileSize) {
            super(coordinate);
            this.sourceCoordinate = sourceCoordinate;
            this.sourceData = sourceData.duplicate();
            this.imageCutter = imageCutter;
            this.tileSize = tileSize;
        }

        /**
         * Cuts on every call the part of the source tile that covers this tile's coordinate, with
         * tileSize used as the tile width.
         */
        @Override
        ByteBuffer getData() {
            // 12 bytes per value: three floats
            return imageCutter.cutTile(sourceData, sourceCoordinate, tileCoordinate, tileSize, 12);
        }
    }

    /**
     * Collects tile float buffers in row-major slots by grid position and writes them into one
     * raster sized to the whole grid.
     */
    static class WindWeaver {
        private final int gridWidth;
        private final int gridHeight;
        private final int tileWidth;
        private final int tileHeight;
        private final FloatBuffer[] buffers;
        final int resultWidth;
        final int resultHeight;
        private final ByteBuffer result;
        boolean dirty;

        WindWeaver(TileGrid tileGrid, int tileWidth, int tileHeight) {
            this.gridWidth  = tileGrid.getWidth();
            this.gridHeight = tileGrid.getHeight();
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            // One slot per grid cell. Cells that never receive a tile stay null and are written as
            // zeros.
            this.buffers = new FloatBuffer[gridWidth * gridHeight];
            resultWidth  = gridWidth * tileWidth;
            resultHeight = gridHeight * tileHeight;
            // Three floats per pixel. For example, a 2x2 grid of 256x256 tiles gives 512x512
            // pixels, 786,432 floats, or 3,145,728 bytes.
            result = ByteBuffer.allocate(resultWidth * resultHeight * 3 * Float.BYTES);
            result.order(ByteOrder.nativeOrder());
        }

        void addTile(int x, int y, FloatBuffer tileData) {
            // Adding a second tile at the same position replaces the first one.
            buffers[bufferIndex(x, y)] = tileData;
            dirty = true;
        }

        int bufferIndex(int tileX, int tileY) {
            // With gridWidth 3, tile (1, 2) maps to slot 2 * 3 + 1 = 7.
            return tileY * gridWidth + tileX;
        }

        int bufferIndexAt(int x, int y) {
            return bufferIndex(x / tileWidth, y / tileHeight);
        }

        /**
         * Walks the raster row by row, finds the tile covering each pixel and copies that pixel's
         * three floats. Absolute gets leave the tile buffers' positions unchanged.
         */
        FloatBuffer build() {
            for (int y = 0; y < resultHeight; y++) {
                for (int x = 0; x < resultWidth; x++) {
                    FloatBuffer buffer = buffers[bufferIndexAt(x, y)];
                    if (buffer == null) {
                        result.putFloat(0);
                        result.putFloat(0);
                        result.putFloat(0);
                    } else {
                        // With tileWidth 256, pixel (300, 10) lies in tile column 1 at offsetX 44.
                        // Its value index is 10 * 256 + 44 = 2604, so the float offset is 7812.
                        int valueOffset = valueIndexAt(x, y) * 3;
                        result.putFloat(buffer.get(valueOffset));
                        result.putFloat(buffer.get(valueOffset + 1));
                        result.putFloat(buffer.get(valueOffset + 2));
                    }
                }
            }
            // Rewinding makes the float view start at the first pixel and lets a later build
            // overwrite the buffer from the start. The view uses the native order set in the
            // constructor.
            result.rewind();
            dirty = false;
            return result.asFloatBuffer();
        }

        boolean isDirty() {
            return dirty;
        }

        /**
         * Row-major index of the pixel inside its own tile.
         */
        int valueIndexAt(int x, int y) {
            int offsetX = x % tileWidth;
            int offsetY = y % tileHeight;
            return offsetY * tileWidth + offsetX;
        }
    }
}
