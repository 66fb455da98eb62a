/*
 * Collects tiles into a RoaringBitmap through RoaringBitmapUtil, then turns them into a
 * TileCoverage once. The builder passes itself to SimpleTileCoverage while its bitmap is still
 * set, so the bitmap can be reached through getCoverageBitSet during construction.
 */
package com.weather.pangea.geom;

import static com.weather.pangea.internal.Preconditions.checkState;

import org.roaringbitmap.RoaringBitmap;

public class TileCoverageBuilder {

    private RoaringBitmap coverageBitSet = new RoaringBitmap();

    public void addTile(int x, int y, int zoom) {
        checkState(coverageBitSet != null, "Cannot update builder after building");
        RoaringBitmapUtil.add(x, y, zoom, coverageBitSet);
    }

    public void addTile(Tile tile) {
        addTile(tile.getX(), tile.getY(), tile.getZoom());
    }

    public TileCoverage build() {
        checkState(coverageBitSet != null, "Cannot update builder after building");
        SimpleTileCoverage simpleTileCoverage =new SimpleTileCoverage(this);
        // This runs after the coverage is constructed, and then any later addTile or build call
        // fails its state check.
        coverageBitSet = null;
        return simpleTileCoverage;
    }

    RoaringBitmap getCoverageBitSet() {
        return coverageBitSet;
    }
}
