/*
 * Builds one GeoImage from the byte-buffer tiles on screen, for the bounds and product set
 * beforehand. Each tile becomes a data source: a loaded tile gives its own pixels, a missing one
 * gives a crop of whatever tile stands in for it, and a tile with neither gives null. Sources
 * inside the grid of tiles that covers the bounds are stitched into a TiledBitmapBuilder at their
 * grid positions. That builder's output is tagged with the grid's bounds.
 */
package com.weather.pangea.render.graphics;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.LayerTileWithPlaceholder;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.model.image.GeoImageBuilder;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.ImageCutter;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;

class WindstreamBitmapCreator {
    /**
     * Both this and bounds must be set before createBitmap can produce anything.
     */
    private ProductInfo productInfo;
    private LatLngBounds bounds;
    private final ImageCutter imageCutter;

    WindstreamBitmapCreator() {
        this(new ImageCutter());
    }

    WindstreamBitmapCreator(final ImageCutter imageCutter) {
        this.imageCutter = imageCutter;
    }

    Maybe<GeoImage> createBitmap(final OnScreenLayerTiles<ByteBuffer> onScreenTiles) {
        // Until both setters have run, no image is produced.
        if (bounds == null || productInfo == null) {
            return Maybe.empty();
        }

        final LayerTile<ByteBuffer> firstTile = getFirstTile(onScreenTiles);

        if (firstTile == null) {
            return Maybe.empty();
        }

        // The zoom of the first required tile decides the grid for the whole image, so tiles at
        // other zooms fall outside it and are dropped.
        final int tileZoom = firstTile.getCoordinate().getZoom();
        final TileGrid onScreenTileGrid = Tile.tilesInBounds(bounds, tileZoom);

        final int tileWidth = productInfo.getMetaData().getTileWidth();
        final int tileHeight = productInfo.getMetaData().getTileHeight();


        // getData runs in the map step, so placeholder crops are computed only for tiles inside
        // the grid. The canvas is the grid size times the tile size and starts opaque gray. The
        // isDirty filter lets an image through only when the builder reports itself dirty, so the
        // Single from collect becomes a Maybe that can be empty.
        return Observable.fromIterable(CollectionUtils.mapList(onScreenTiles.getTilesWithPlaceholders(),
                tileWithPlaceholder -> getDataSource(tileWithPlaceholder, tileWidth, tileHeight)))
                .filter(next -> onScreenTileGrid.contains(next.tileCoordinate))
                .map(tileWithData -> new Pair<>(tileWithData.tileCoordinate, tileWithData.getData()))
                .filter(tileWithData -> tileWithData.second != null)
                .collect(
                        () -> new TiledBitmapBuilder(onScreenTileGrid.getWidth() * tileWidth, onScreenTileGrid.getHeight() * tileHeight, 0XFF808080, false),
                        (newTileBitmapBuilder, tileWithData) -> {
                            ByteBuffer layerData = tileWithData.second;
                            Point pixelPosition = onScreenTileGrid.getPosition(tileWithData.first);
                            // Pixels go at grid column times tile width and grid row times tile
                            // height; the buffer is read as packed ints.
                            newTileBitmapBuilder.addPixels(tileWidth * pixelPosition.x, tileHeight * pixelPosition.y, tileWidth, tileHeight, layerData.asIntBuffer());
                        })
                .filter(TiledBitmapBuilder::isDirty)
                .map(tiledGeoImageBuilder -> new GeoImageBuilder()
                        .setImage(tiledGeoImageBuilder.build())
                        .setBounds(onScreenTileGrid.getBounds())
                        .build()
                );
    }

    private TileDataSource getDataSource(final LayerTileWithPlaceholder<ByteBuffer> next, final int tileWidth, final int tileHeight) {
        LayerTile<ByteBuffer> expectedTileFromLayerTileWithPlaceholder = next.getExpectedTile();

        // A real tile is marked as added as soon as it is turned into a source.
        if (next.isRealTile()) {
            expectedTileFromLayerTileWithPlaceholder.markAdded();
            return new NonPlaceholderDataSource(expectedTileFromLayerTileWithPlaceholder.getCoordinate(), expectedTileFromLayerTileWithPlaceholder.getData());
        }
        LayerTile<ByteBuffer> availableTileFromLayerTileWithPlaceholder = next.getAvailableTile();
        ByteBuffer availableBufferFromLayerTileWithPlaceholder = availableTileFromLayerTileWithPlaceholder == null ? null : availableTileFromLayerTileWithPlaceholder.getData();

        if (availableBufferFromLayerTileWithPlaceholder == null) {
            return new NonPlaceholderDataSource(expectedTileFromLayerTileWithPlaceholder.getCoordinate(), null);
        }

        return new PlaceholderDataSource(expectedTileFromLayerTileWithPlaceholder.getCoordinate(), availableTileFromLayerTileWithPlaceholder.getCoordinate(), availableBufferFromLayerTileWithPlaceholder, imageCutter, tileWidth, tileHeight);
    }

    private LayerTile<ByteBuffer> getFirstTile(OnScreenLayerTiles<ByteBuffer> onScreenTiles) {
        final Collection<LayerTile<ByteBuffer>> requiredTiles = onScreenTiles.getRequiredTiles();

        // Yields the first tile in the collection's iteration order, or null when none are
        // required.
        return requiredTiles.isEmpty() ? null : requiredTiles.iterator().next();
    }

    void setProductInfo(final ProductInfo productInfo) {
        // Null is rejected here, unlike setBounds.
        this.productInfo = Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
    }

    void setBounds(final LatLngBounds bounds) {
        // Null is allowed and makes createBitmap return empty.
        this.bounds = bounds;
    }

    /**
     * Source for a tile whose own data is used directly.
     */
    private static class NonPlaceholderDataSource extends TileDataSource {
        private final ByteBuffer data;

        NonPlaceholderDataSource(Tile tile, ByteBuffer data) {
            super(tile);
            // The duplicate gets its own position and limit, so later reads don't move the tile's
            // shared buffer; null stays null.
            this.data = data == null ? null : data.duplicate();
        }

        @Override
        ByteBuffer getData() {
            return data;
        }
    }

    private static class PlaceholderDataSource extends TileDataSource {
        private final Tile sourceCoordinate;
        private final ByteBuffer sourceData;
        private final ImageCutter imageCutter;
        private final int tileWidth;
        private final int tileHeight;

        PlaceholderDataSource(final Tile expectedTile, final Tile sourceCoordinate, final ByteBuffer sourceData, ImageCutter imageCutter, final int tileWidth, final int tileHeight) {
            super(expectedTile);
            this.sourceCoordinate = sourceCoordinate;
            this.sourceData = sourceData.duplicate();
            this.imageCutter = imageCutter;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
        }

        @Override
        ByteBuffer getData() {
            final Bitmap source = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);

            source.copyPixelsFromBuffer(sourceData.duplicate().order(ByteOrder.BIG_ENDIAN));

            final Bitmap sourceCut = imageCutter.cutTile(source, sourceCoordinate, tileCoordinate, tileWidth, tileHeight);
            // Four bytes per pixel, e.g. 256 × 256 needs 262144 bytes.
            ByteBuffer cutBuffer = ByteBuffer.allocate(tileWidth * tileHeight * 4);

            // Copying out advances the position to the end, so it is reset to 0 afterwards, or
            // asIntBuffer would see no pixels. The cast to Buffer binds the call to
            // Buffer.position(int) rather than the newer covariant ByteBuffer override.
            sourceCut.copyPixelsToBuffer(cutBuffer);
            ((Buffer) cutBuffer).position(0);

            return cutBuffer;
        }
    }

    /**
     * Pairs a grid coordinate with pixels that may be computed only when getData is called.
     */
    private abstract static class TileDataSource {
        final Tile tileCoordinate;

        TileDataSource(Tile tileCoordinate) {
            this.tileCoordinate = tileCoordinate;
        }

        abstract ByteBuffer getData();
    }
}
