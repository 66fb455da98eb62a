/*
 * Builds the snapshot bitmap for one request time of a product from the tiles that cover a
 * snapshotter's screen bounds. setSnapshotter replaces the lazy snapshotMaybe that getFrame
 * returns; nothing downloads until it is subscribed. Tile downloads are kept per tile in tileMap,
 * so a new snapshotter reuses downloads for tiles still in view. Each tile download and the
 * finished snapshot pass through successCache, with tile status or overall completeness as its
 * predicate.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.weather.pangea.aux.rx.SingleTransformers;
import com.weather.pangea.aux.rx.TileApi;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.model.image.GeoImageBuilder;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductMetaData;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class RasterSnapshotFrame {
    private final ProductIdentifier productIdentifier;
    private final RequestTime requestTime;
    private final TileApi<Bitmap> tileApi;
    /**
     * One shared download Single per tile; setSnapshotter prunes keys to the tiles currently in
     * view.
     */
    private final ConcurrentMap<Tile, Single<TileResult<Bitmap>>> tileMap = new ConcurrentHashMap<>();
    /**
     * Replaced by setProductInfo; a new value affects zoom clamping and downloads started
     * afterwards, not tiles already in tileMap.
     */
    private ProductInfo productInfo;
    /**
     * Empty until a snapshotter is set, and again after it is cleared with null.
     */
    private Maybe<Bitmap> snapshotMaybe = Maybe.empty();

    RasterSnapshotFrame(ProductIdentifier productIdentifier, RequestTime requestTime, TileApi<Bitmap> tileApi, ProductInfo productInfo) {
        this.productIdentifier = productIdentifier;
        this.requestTime = requestTime;
        this.tileApi = tileApi;
        this.productInfo = productInfo;
    }

    RequestTime getRequestTime() {
        return requestTime;
    }

    Maybe<Bitmap> getFrame() {
        return snapshotMaybe;
    }

    public void setSnapshotter(PangeaSnapshotter snapshotter){
        if (snapshotter == null){
            snapshotMaybe = Maybe.empty();
        }else{
            ScreenBounds screenBounds = snapshotter.getScreenBounds();
            // Tiles are taken at the snapshotter's zoom clamped to the product's detail levels.
            List<Tile> targetTiles = Lists.newArrayList(Tile.tilesInBounds(screenBounds.getBounds(), getZoom(screenBounds.getZoom())));
            // Drops stored downloads for tiles that left the view while keeping those still
            // visible.
            tileMap.keySet().retainAll(targetTiles);
            snapshotMaybe = downloadTiles(targetTiles)
                    .flatMap(results -> {
                        // True only if every tile is COMPLETE or NO_DATA, and also true for an
                        // empty result list; any other status means the bitmap is drawn from
                        // partial data.
                        boolean complete = Iterables.all(results, result -> result.getStatus() == TileResult.Status.COMPLETE || result.getStatus() == TileResult.Status.NO_DATA);
                        return Observable.fromIterable(results)
                                .filter(result -> result.getStatus() == TileResult.Status.COMPLETE)
                                .map(result -> new GeoImageBuilder()
                                        .setBounds(result.getTileDownloaded().getTile().getBounds())
                                        .setImage(result.getTileData())
                                        .build())
                                .toList(Math.max(1, results.size()))
                                .flatMap(snapshotter::takeSnapshot)
                                .map(bitmap -> new Pair<>(bitmap, complete));
                    })
                    .compose(SingleTransformers.successCache(pair -> pair.second))
                    .map(pair -> pair.first)
                    .toMaybe();
        }
    }

    private int getZoom(int zoom){
        ProductMetaData productMetaData = productInfo.getMetaData();
        // Clamps into [minimum, maximum] level of detail; with levels 2 to 8, zoom 10 gives 8 and
        // zoom 1 gives 2.
        return Math.max(productMetaData.getMinimumLevelOfDetail(), Math.min(productMetaData.getMaximumLevelOfDetail(), zoom));
    }

    void setProductInfo(ProductInfo productInfo){
        this.productInfo = productInfo;
    }

    private Single<List<TileResult<Bitmap>>> downloadTiles(Iterable<Tile> tiles) {
        // Without a request time no tiles are fetched; the empty list counts as complete, so the
        // snapshot shows only the base map.
        if (requestTime == null) {
            return Single.just(ImmutableList.of());
        }
        return Observable.fromIterable(tiles)
                .flatMapSingle(tile -> {
                    Single<TileResult<Bitmap>> download = tileApi.forTile(productIdentifier,tile, requestTime, productInfo)
                            .subscribeOn(Schedulers.io())
                            .compose(SingleTransformers.successCache(result -> result.getStatus() == TileResult.Status.COMPLETE || result.getStatus() == TileResult.Status.NO_DATA));
                    // putIfAbsent keeps the first download stored for a tile; if one exists, the
                    // new Single is dropped without ever being subscribed.
                    Single<TileResult<Bitmap>> result = tileMap.putIfAbsent(tile, download);
                    return result == null ? download : result;
                })
                .toList();
    }
}
