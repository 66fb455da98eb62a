package com.weather.pangea.dal;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <code>TileRequestBuilder</code> is a builder pattern class used for constructing {@link
 * com.weather.pangea.dal.TileRequest}s.
 */
public class TileRequestBuilder {

    /**
     * Marks the level of detail as unset. An explicit setTargetLevelOfDetail(-128) cannot be told
     * apart from unset, so it is replaced by the zoom at build time.
     */
    private static final int DEFAULT_VALUE = Byte.MIN_VALUE;
    private final String layerId;
    private final ScreenBounds screenBounds;
    private final List<TileDownloadUnit> units = new ArrayList<>();
    private int targetLevelOfDetail = DEFAULT_VALUE;
    private LatLngBounds layerBounds = LatLngBounds.WORLD;

    /**
     * <p>Constructs a <code>TileRequestBuilder</code> for a specific <code>layerId</code> which
     * is used to identify the layer on the map view. It should match the
     * {@link com.weather.pangea.user.Layer#getLayerId()} which is associated with the
     * {@link com.weather.pangea.user.LayerManager#getLayer(String)}</p>
     *
     * <p>
     * <b>NOTE:</b>
     * It also important that the <code>layerId</code> stays unique.  Otherwise building a
     * {@link com.weather.pangea.dal.TileRequest} will not work as expected. Best practice is to make the <code>layerId</code>
     * unique for each {@link com.weather.pangea.user.LayerManager}.
     * </p>
     *
     * @param layerId          ID of the layer; cannot be <code>null</code>
     * @param currentBounds the bounding information about the download request; cannot be <code>null</code>
     */
    public TileRequestBuilder(String layerId, ScreenBounds currentBounds) {
        Preconditions.checkNotNull(layerId, "layerId cannot be null");
        this.layerId = layerId;
        Preconditions.checkNotNull(currentBounds, "screenBounds cannot be null");
        this.screenBounds = currentBounds;
    }

    String getLayerId() {
        return layerId;
    }

    ScreenBounds getScreenBounds() {
        return screenBounds;
    }

    int getTargetLevelOfDetail() {
        return targetLevelOfDetail;
    }

    LatLngBounds getLayerBounds() {
        return layerBounds;
    }

    /**
     * @return an unmodifiable list of TileDownloadUnits to download
     */
    public List<TileDownloadUnit> getTilesForDownload() {
        // Returns a snapshot, so units added later do not change a TileRequest that was already
        // built.
        return Collections.unmodifiableList(new ArrayList<>(units));
    }

    /**
     * @param targetLevelOfDetail is the targetLevelOfDetail used related to a layer and the
     *                            associated product. It's default is screenBounds.getZoom().
     * @return <code>TileRequestBuilder</code> for chaining.
     */
    public TileRequestBuilder setTargetLevelOfDetail(int targetLevelOfDetail) {
        this.targetLevelOfDetail = targetLevelOfDetail;
        return this;
    }

    /**
     *
     * @param layerBounds is the layerBounds of the layer. It default is {@link
     *                    com.weather.pangea.geom.LatLngBounds#WORLD}.
     * @return <code>TileRequestBuilder</code> for chaining.
     */
    public TileRequestBuilder setLayerBounds(LatLngBounds layerBounds) {
        Preconditions.checkNotNull(layerBounds, "layerBounds cannot be null");
        this.layerBounds = layerBounds;
        return this;
    }

    /**
     * Add a tile to download.
     *
     * @param tileDownloadUnit cannot be <code>null</code>
     * @return <code>TileRequestBuilder</code> for chaining.
     */
    public TileRequestBuilder addTileToDownload(TileDownloadUnit tileDownloadUnit) {
        // Rejects null units one at a time. addAllTilesToDownload adds the collection's elements
        // as given.
        units.add(Preconditions.checkNotNull(tileDownloadUnit, "tileDownloadUnit cannot be null"));
        return this;
    }

    /**
     * Add a collection tiles to download.
     *
     * @param tileDownloads cannot be <code>null</code>
     * @return <code>TileRequestBuilder</code> for chaining.
     */
    public TileRequestBuilder addAllTilesToDownload(Collection<TileDownloadUnit> tileDownloads) {
        units.addAll(tileDownloads);
        return this;
    }

    /**
     * Constructs a TileRequest for a specific <code>layerId</code>.
     *
     * @return a new {@link com.weather.pangea.dal.TileRequest} instance
     */
    public TileRequest build() {
        // The empty check comes first, so a failed build leaves the level of detail untouched.
        Preconditions.checkState(!units.isEmpty(), "must contain at least one tile for downloading");
        // Resolved at build time, so the zoom of the bounds given to the constructor is used. This
        // writes the builder's own field, so later builds keep that value.
        initTargetLevelOfDetailIfNeed();
        return new TileRequest(this);
    }

    private void initTargetLevelOfDetailIfNeed() {
        if (getTargetLevelOfDetail() == DEFAULT_VALUE) {
            targetLevelOfDetail = screenBounds.getZoom();
        }
    }

}
