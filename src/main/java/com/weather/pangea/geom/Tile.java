package com.weather.pangea.geom;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Represents a standard map tile
 */
public final class Tile {


    private static final String ZOOM_MUST_BE_POSITIVE_TEMPLATE = "zoom (%s) must be positive";

    private final int x;
    private final int y;
    private final int zoom;

    /**
     * Every factory ends up here, so each Tile has 0 <= zoom and 0 <= x, y < 2^zoom.
     */
    private Tile(int x, int y, int zoom) {
        checkArgument(zoom >= 0, ZOOM_MUST_BE_POSITIVE_TEMPLATE, zoom);

        int tilesPerDimension = tilesPerDimension(zoom);
        checkArgument(x < tilesPerDimension && x >= 0,
                "x (%s) was out range(%s) for given zoom(%s)", x, tilesPerDimension - 1, zoom);
        checkArgument(y < tilesPerDimension && y >= 0,
                "y (%s) was out range(%s) for given zoom(%s)", y, tilesPerDimension - 1, zoom);

        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    /**
     * Returns a {@link TileGrid} containing all of the tiles for the given zoom level
     */
    public static TileGrid allTiles(int zoom){
        int lastIndex = tilesPerDimension(zoom) - 1;
        Tile topLeft = new Tile(0, 0, zoom);
        Tile bottomRight = new Tile(lastIndex, lastIndex, zoom);
        return new TileGrid(topLeft, bottomRight);
    }

    /**
     * Returns a Tile based on the given coordinate
     * @param x the x coordinate
     * @param y the y coordinate
     * @param zoom the zoom level
     * @return a Tile represented by the given params
     */
    public static Tile fromCoordinates(int x, int y, int zoom) {
        return new Tile(x, y, zoom);
    }

    /**
     * Returns a Tile at the given zoom level that contains the coordinate represented by latLng
     * @param latLng the lat/lng coordinate to find the containing Tile for
     * @param zoom the zoom level to check
     * @return the tile at the given zoom level, containing latLng
     */
    public static Tile fromLatLon(LatLng latLng, int zoom) {
        final int numTiles = tilesPerDimension(zoom);

        //lets go local mercator unit coords
        final double x = ((latLng.getLongitude() + 180) / 360);

        final double latRad = Math.toRadians(latLng.getLatitude());

        // Web Mercator projection of latitude into 0..1, with north at 0. Example: latitude 0
        // gives log(0 + 1) = 0, so y = 0.5.
        final double y = (1 - (Math.log(Math.tan(latRad) + 1 / Math.cos(latRad)) / Math.PI)) / 2;

        // Example: longitude 0 gives x = 0.5; at zoom 1 there are 2 columns, so xTile = floor(1.0)
        // = 1.
        int xTile =  (int) Math.floor(x * numTiles);
        int yTile =  (int) Math.floor(y * numTiles);

        int maxIndex = numTiles - 1;
        // Longitude 180 gives x = 1, which floors to numTiles. Latitudes past the Mercator limit
        // give y outside 0..1. Clamping keeps both on the edge tiles.
        xTile = Math.min(maxIndex, Math.max(0, xTile));
        yTile = Math.min(maxIndex, Math.max(0, yTile));

        return new Tile(xTile, yTile, zoom);
    }

    /**
     * Counts columns eastward from topLeft, wrapping past column 0. Example: 4 columns, from 3 to
     * 1 gives (4 - 3) + 1 = 2.
     */
    private static int horizontalDistanceBetweenTiles(Tile topLeft, Tile bottomRight) {
        int tilesPerDimension = tilesPerDimension(topLeft.getZoom());
        if (bottomRight.getX() < topLeft.getX()) {
            //the distance is crossing the zero point
            return (tilesPerDimension - topLeft.getX()) + bottomRight.getX();
        } else {
            return bottomRight.getX() - topLeft.getX();
        }
    }

    /**
     * Returns the number of tiles in the world at the given zoom level
     */
    public static long tileCount(int zoom) {
        long t = tilesPerDimension(zoom);
        return t * t;
    }

    /**
     * Inverse Mercator for the north edge of row ty. Row 0 gives about 85.05 degrees. Passing ty =
     * 2^zoom gives the south edge of the last row.
     */
    private static double tileToLatitude(final int ty, final int zoom) {

        double n = Math.PI - (2.0 * Math.PI * ty) / Math.pow(2.0, zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private static double tileToLongitude(final int tx, final int zoom) {
        return tx / Math.pow(2.0, zoom) * 360.0 - 180;
    }

    /**
     * Computes all of the tiles that are outside of, and immediately adjacent to the given bounds
     * @param bounds the bounds to get tiles around
     * @param zoom the zoom level to compute tiles in
     * @return all of the tiles that are outside of, and immediately adjacent to the given bounds
     */
    public static List<Tile> tilesAroundBounds(LatLngBounds bounds, int zoom) {
        // At zoom 0 the single tile covers the world, so there is no ring around it.
        if (zoom == 0) {
            //this is the only tile and there is nothing outside of it
            return Collections.emptyList();
        }

        TileGrid within = tilesInBounds(bounds, zoom);
        // expand clamps at the poles and wraps across the date line. The ring is every tile of the
        // expanded grid that is not in the inner grid.
        TileGrid extended = tilesInBounds(bounds, zoom).expand(1);

        List<Tile> result = new ArrayList<>();
        for (Tile tile : extended){
            if (!within.contains(tile)) {
                result.add(tile);
            }
        }
        return result;
    }

    /**
     * Computes all of the tiles that are within the given bounds
     * @param bounds the bounds to get tiles within
     * @param zoom the zoom level to compute tiles in
     * @return a TileGrid representing all tiles that are contained by and intersecting the bounds
     */
    public static TileGrid tilesInBounds(LatLngBounds bounds, int zoom) {
        checkNotNull(bounds, "bounds cannot be null");
        checkArgument(zoom >= 0, ZOOM_MUST_BE_POSITIVE_TEMPLATE, zoom);

        // The northeast corner fixes the right column and top row. The southwest corner fixes the
        // left column and bottom row.
        Tile top = Tile.fromLatLon(bounds.getNorthEast(), zoom);
        Tile bottom = Tile.fromLatLon(bounds.getSouthWest(), zoom);

        int horizontalDistance = horizontalDistanceBetweenTiles(bottom, top);
        int tilesPerDimension = tilesPerDimension(zoom);
        // Covers date-line-crossing bounds whose corner tiles share a column, or where the
        // northeast column sits just west of the southwest one. In those cases the grid is widened
        // to every column.
        if (bounds.isCrossingDateLine() && (horizontalDistance == 0 || horizontalDistance == tilesPerDimension - 1)) {
            //the bounds actually contain all of the tiles horizontally
            top = Tile.fromCoordinates(tilesPerDimension - 1, top.y, zoom);
            bottom = Tile.fromCoordinates(0, bottom.y, zoom);
        }
        return new TileGrid(Tile.fromCoordinates(bottom.getX(), top.getY(), zoom),
                Tile.fromCoordinates(top.x, bottom.y, zoom));
    }

    /**
     * Returns the number of tiles in the x or y direction for the given zoom level
     * @param zoom zoom level to retrieve the number of tiles for
     * @return the number of tiles in the x or y direction for the given zoom level
     */
    public static int tilesPerDimension(int zoom) {
        checkArgument(zoom >= 0, ZOOM_MUST_BE_POSITIVE_TEMPLATE, zoom);
        // Meaningful only for zoom up to 30, since 1 << 31 is negative in int arithmetic.
        return 1 << zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !Tile.class.equals(o.getClass())) {
            return false;
        }

        Tile tile = (Tile) o;

        if (x != tile.x) {
            return false;
        }
        if (y != tile.y) {
            return false;
        }
        if (zoom != tile.zoom) {
            return false;
        }

        return true;
    }

    /**
     * Returns the geographic bounds of this Tile
     */
    public LatLngBounds getBounds() {
        final double north = tileToLatitude(y, zoom);
        final double south = tileToLatitude(y + 1, zoom);
        final double east = tileToLongitude(x + 1, zoom);
        final double west = tileToLongitude(x, zoom);

        // LatLngBounds takes the northeast corner first, then the southwest.
        return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
    }

    /**
     * @return a TileGrid which represents the children of this tile at the next zoom level
     */
    public TileGrid getChildren() {
        int childZoom = zoom + 1;
        // The four children form a 2x2 block. Example: (3, 1, z) gives (6, 2) through (7, 3) at z
        // + 1.
        int x = this.x * 2;
        int y = this.y * 2;
        return new TileGrid(Tile.fromCoordinates(x, y, childZoom), Tile.fromCoordinates(x + 1, y + 1, childZoom));
    }

    /**
     * @return the parent Tile for this Tile or null if this Tile is already the root Tile
     */
    public Tile getParent() {
        if (zoom == 0) {
            return null;
        } else  {
            // Halving by shift inverts getChildren. Example: (7, 3) gives (3, 1).
            int px = this.x >> 1;
            int py = this.y >> 1;
            int pZoom = this.zoom - 1;
            return new Tile(px, py, pZoom);
        }
    }

    /**
     * Yields ancestors from the immediate parent up to zoom 0, excluding this tile. It is empty at
     * zoom 0, and each iterator starts again from this tile.
     */
    public Iterable<Tile> getParentIterable() {
        return new Iterable<Tile>() {

            @Override
            public Iterator<Tile> iterator() {
                return new Iterator<Tile>() {

                    private Tile current = Tile.this;

                    @Override
                    public boolean hasNext() {
                        return current.zoom != 0;
                    }

                    @Override
                    public Tile next() {
                        Tile parent = current.getParent();
                        if (parent == null) {
                            throw new NoSuchElementException("There are no more parents");
                        }
                        current = parent;
                        return parent;
                    }

                    @Override
                    public void remove() {
                        throw new UnsupportedOperationException("Cannot remove from Tile parent iterable");
                    }
                };
            }
        };
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public int hashCode() {
        int result = x;
        result = 31 * result + y;
        result = 31 * result + zoom;
        return result;
    }

    @Override
    public String toString() {
        return "Tile{x=" + x + ", y=" + y + ", zoom=" + zoom + '}';
    }

}
