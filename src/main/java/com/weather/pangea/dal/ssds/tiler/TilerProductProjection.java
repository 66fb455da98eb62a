/*
 * Immutable value holding the projection name, tile size and level-of-detail range that
 * TilerProductProjection's caller, TilerProductInfoParser, reads from a tileset block. The
 * constructor rejects a null type and a minimum above the maximum; an equal minimum and maximum is
 * allowed. equals and hashCode both use all five fields, so instances with the same values compare
 * equal and hash alike.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.internal.Preconditions;

class TilerProductProjection {

    private final String type;

    private final int tileWidth;
    private final int tileHeight;
    private final int minimumLevelOfDetail;
    private final int maximumLevelOfDetail;

    /**
     * The range check runs after the assignments, but a failure still throws before the
     * constructor returns, so no instance escapes. min 3 with max 7 passes, and min 7 with max 3
     * throws IllegalArgumentException-style via Preconditions.
     */
    TilerProductProjection(String type, int tileWidth, int tileHeight, int minimumLevelOfDetail, int maximumLevelOfDetail) {
        this.type = Preconditions.checkNotNull(type, "type cannot be null");
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.minimumLevelOfDetail = minimumLevelOfDetail;
        this.maximumLevelOfDetail = maximumLevelOfDetail;
        Preconditions.checkArgument(minimumLevelOfDetail <= maximumLevelOfDetail, "maximumLevelOfDetail cannot be less than minimumLevelOfDetail");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // An exact class comparison, so an instance of a subclass never equals an instance of this
        // class.
        if (getClass().equals(o.getClass())) {
            TilerProductProjection product = (TilerProductProjection) o;

            if (tileWidth != product.tileWidth) { return false; }
            if (tileHeight != product.tileHeight) { return false; }
            if (minimumLevelOfDetail != product.minimumLevelOfDetail) { return false; }
            if (maximumLevelOfDetail != product.maximumLevelOfDetail) { return false; }
            return type.equals(product.type);
        }

        return false;
    }

    int getMaximumLevelOfDetail() {
        return maximumLevelOfDetail;
    }

    int getMinimumLevelOfDetail() {
        return minimumLevelOfDetail;
    }

    int getTileHeight() {
        return tileHeight;
    }

    int getTileWidth() {
        return tileWidth;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with the usual multiplier of 31, using the same fields equals
        // compares, which keeps equal objects hashing alike.
        int result = type.hashCode();
        result = 31 * result + tileWidth;
        result = 31 * result + tileHeight;
        result = 31 * result + minimumLevelOfDetail;
        result = 31 * result + maximumLevelOfDetail;
        return result;
    }

    @Override
    public String toString() {
        return "ProductProjectionInfo{" +
                "type='" + type + '\'' +
                ", tileWidth=" + tileWidth +
                ", tileHeight=" + tileHeight +
                ", minimumLevelOfDetail=" + minimumLevelOfDetail +
                ", maximumLevelOfDetail=" + maximumLevelOfDetail +
                '}';
    }
}
