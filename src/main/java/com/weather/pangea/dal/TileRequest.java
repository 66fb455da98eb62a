package com.weather.pangea.dal;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The <code>TileRequest</code> represents all the tiles needed to be download for a particular
 * layer.
 */
public class TileRequest {

    private final String layerId;
    private final List<TileDownloadUnit> timesToDownload;
    private final ScreenBounds screenBounds;
    private final int targetLevelOfDetail;
    private final LatLngBounds layerBounds;

    /**
     * Constructs a TileRequest for a specific <code>layerId</code>.
     *
     * @param layerId ID of layer; cannot be <code>null</code>.
     * @param timesToDownload a list of times to download for; cannot be <code>null</code>.
     * @param bounds the bounding information about the download request; cannot be <code>null</code>.
     * @param targetLevelOfDetail the target level of detail
     * @deprecated {@link com.weather.pangea.dal.TileRequestBuilder#build()} should be used to create
     * a <code>TileRequest</code>
     */
    @Deprecated
    public TileRequest(String layerId, List<TileDownloadUnit> timesToDownload,
                       ScreenBounds bounds, int targetLevelOfDetail) {

        Preconditions.checkNotNull(layerId, "layerId cannot be null");
        this.layerId = layerId;

        // The list is copied and then wrapped, so later changes to the caller's list do not reach
        // this request. A null list fails here when the copy is made.
        this.timesToDownload = Collections.unmodifiableList(new ArrayList<>(timesToDownload));
        Preconditions.checkNotNull(bounds, "bounds cannot be null");

        this.screenBounds = bounds;
        this.targetLevelOfDetail = targetLevelOfDetail;
        // This constructor has no way to pass layer bounds, so the whole world is used.
        this.layerBounds = LatLngBounds.WORLD;
        // Checked after the fields are set, but a failure still throws out of the constructor, so
        // no instance escapes.
        Preconditions.checkArgument(!this.timesToDownload.isEmpty(), "must contain at least one time for downloading");
    }

    /**
     * Validation is left to TileRequestBuilder.build(). It ensures there is at least one unit, and
     * getTilesForDownload() already returns an unmodifiable copy.
     */
    TileRequest(TileRequestBuilder requestBuilder) {
        layerId = requestBuilder.getLayerId();
        timesToDownload = requestBuilder.getTilesForDownload();
        screenBounds = requestBuilder.getScreenBounds();
        layerBounds = requestBuilder.getLayerBounds();
        targetLevelOfDetail = requestBuilder.getTargetLevelOfDetail();
    }

    /**
     * @return ID of layer
     */
    public String getLayerId() {
        return layerId;
    }

    /**
     * @return all {@link com.weather.pangea.model.tile.ProductIdentifier}s contained in this
     * <code>TileRequest</code>. Never <code>null</code>.
     */
    public Collection<ProductIdentifier> getProducts() {
        // A set, so a product requested at several times is returned once, as judged by
        // ProductIdentifier equality.
        final Collection<ProductIdentifier> result = new HashSet<>();
        for (TileDownloadUnit downloadUnit : timesToDownload) {
            for (ProductDownloadUnit productUnit : downloadUnit.getProducts()) {
                result.add(productUnit.getProduct());
            }
        }
        return result;
    }

    /**
     * <code>TileRequest</code>s should have at least one product and the product at index zero
     * is <code>getProducts().get(0)</code> is considered the primary product.
     *
     * @return The primary product of the <code>TileRequest</code>.
     */
    public ProductIdentifier getPrimaryProduct() {
        // Requires the first unit to have at least one product, otherwise get(0) fails. The list
        // itself is known to be non-empty from construction.
        return timesToDownload.get(0).getProducts().get(0).getProduct();
    }

    /**
     * @return times that need to be downloaded
     */
    public List<TileDownloadUnit> getTimesToDownload() {
        return timesToDownload;
    }

    /**
     * Provides the bounds of the screen where this <code>TileRequest</code> appeared.
     *
     * @return the bounds of the screen where this <code>TileRequest</code> appeared.
     * Never <code>null</code>.
     * @deprecated use {@link #getScreenBounds()} instead
     */
    @Deprecated
    public ScreenBounds getBounds() {
        return screenBounds;
    }

    /**
     * Provides the bounds of the screen where this <code>TileRequest</code> appeared.
     *
     * @return the bounds of the screen where this <code>TileRequest</code> appeared.
     * Never <code>null</code>.
     */
    public ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    /**
     * @return the <code>LatLngBounds</code> limit the bounds of the layer.
     */
    public LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    /**
     * @return The target level of detail.
     */
    public int getTargetLevelOfDetail() {
        return targetLevelOfDetail;
    }

    /**
     * Retrieves all the <code>TileDownloadParameters</code> within the bounds of
     * {@link com.weather.pangea.geom.ScreenBounds}.
     *
     * @param zoom the zoom of the request
     * @param productMap a mapping of ProductIdentifiers to its corresponding ProductInfos
     * @return A <code>Collection</code> of <code>TileDownloadParameters</code> that are within the bounds
     * of {@link com.weather.pangea.geom.ScreenBounds}.
     */
    Collection<TileDownloadParameters> getBoundedDownloads(int zoom,
                                                           Map<ProductIdentifier, ProductInfo> productMap) {
        final TileGrid tiles = Tile.tilesInBounds(screenBounds.getBounds(), zoom);
        return getParams(tiles, productMap);
    }

    /**
     * Retrieves all the <code>TileDownloadParameters</code> outside the bounds of
     * {@link com.weather.pangea.geom.ScreenBounds}.
     *
     * @param zoom the zoom of the request
     * @param productMap a mapping of ProductIdentifiers to its corresponding ProductInfos
     * @return A <code>Collection</code> of <code>TileDownloadParameters</code> that are outside the
     * bounds of {@link com.weather.pangea.geom.ScreenBounds}. If there are no remaining tiles
     * for the zoom level, then an empty collection is returned.
     */
    Collection<TileDownloadParameters> getNonBoundedDownloads(int zoom,
                                                              Map<ProductIdentifier, ProductInfo> productMap) {
        // Built as a list of all tiles minus the on-screen ones. ArrayList.remove(Object) drops
        // the first equal tile, so this relies on Tile equality. Each removal is a linear scan.
        final TileGrid allTiles = Tile.allTiles(zoom);
        final Collection<Tile> remainingTileGrid = new ArrayList<>(allTiles.size());

        for (Tile tile : allTiles) {
            remainingTileGrid.add(tile);
        }

        // The same tile set that getBoundedDownloads uses, so bounded and non-bounded downloads
        // never overlap at a zoom.
        final TileGrid tiles = Tile.tilesInBounds(screenBounds.getBounds(), zoom);
        for (Tile tile : tiles) {
            remainingTileGrid.remove(tile);
        }

        return getParams(remainingTileGrid, productMap);
    }

    /**
     * Retrieves all the <code>TileDownloadParameters</code> around the bounds of
     * {@link com.weather.pangea.geom.ScreenBounds}.
     *
     * @param zoom the zoom of the request
     * @param productMap a mapping of ProductIdentifiers to its corresponding ProductInfos
     * @return A <code>Collection</code> of <code>TileDownloadParameters</code> that are around the
     * bounds of {@link com.weather.pangea.geom.ScreenBounds} area.
     */
    Collection<TileDownloadParameters> getSurroundingDownloads(int zoom,
                                                               Map<ProductIdentifier, ProductInfo> productMap) {
        final TileGrid tiles = Tile.tilesAroundBounds(screenBounds.getBounds(), zoom);
        return getParams(tiles, productMap);
    }

    /**
     * Retrieves all the <code>TileDownloadParameters</code> for the entire world.
     *
     * @param zoom the zoom of the request.
     * @param productMap a mapping of ProductIdentifiers to its corresponding ProductInfos
     * @return A <code>Collection</code> of <code>TileDownloadParameters</code> for the entire world.
     */
    Collection<TileDownloadParameters> getAllDownloads(int zoom,
                                                       Map<ProductIdentifier, ProductInfo> productMap) {
        final TileGrid allTiles = Tile.allTiles(zoom);
        return getParams(allTiles, productMap);
    }

    /**
     * One parameter is made per time × product × tile. Example: 2 times with 2 products each and 9
     * tiles gives 36. Products with no entry in productMap are skipped silently. The tiles are
     * iterated once per product, so the Iterable must allow repeated iteration.
     */
    private Collection<TileDownloadParameters> getParams(Iterable<Tile> tiles,
                                                         Map<ProductIdentifier, ProductInfo> productMap) {

        final Collection<TileDownloadParameters> params = new ArrayList<>();
        for (TileDownloadUnit downloadUnit : timesToDownload) {
            for (ProductDownloadUnit productUnit : downloadUnit.getProducts()) {
                final ProductInfo productInfo = productMap.get(productUnit.getProduct());
                if (productInfo != null) {
                    for (Tile tile : tiles) {
                        final TileDownloadParameters tileDownloadParameters =
                                new TileDownloadParametersBuilder().setProductDownloadUnit(productUnit)
                                .setTileRequestTime(downloadUnit.getTileRequestTime())
                                .setTile(tile)
                                .setProductInfo(productInfo)
                                .setWeight(downloadUnit.getWeight())
                                .build();
                        params.add(tileDownloadParameters);
                    }
                }
            }
        }
        return params;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a TileRequest.
        if (o == null || TileRequest.class != o.getClass()) return false;

        TileRequest that = (TileRequest) o;

        if (targetLevelOfDetail != that.targetLevelOfDetail) return false;
        if (!layerId.equals(that.layerId)) return false;
        if (!timesToDownload.equals(that.timesToDownload)) return false;
        if (!layerBounds.equals(that.layerBounds)) return false;
        return screenBounds.equals(that.screenBounds);

    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals(), keeping the two consistent.
        int result = layerId.hashCode();
        result = 31 * result + timesToDownload.hashCode();
        result = 31 * result + screenBounds.hashCode();
        result = 31 * result + layerBounds.hashCode();
        result = 31 * result + targetLevelOfDetail;
        return result;
    }

    @Override
    public String toString() {
        return "TileRequest{" +
            "layerId='" + layerId + '\'' +
            ", timesToDownload=" + timesToDownload +
            ", screenBounds=" + screenBounds +
            ", layerBounds=" + layerBounds +
            ", targetLevelOfDetail=" + targetLevelOfDetail +
            '}';
    }
}
