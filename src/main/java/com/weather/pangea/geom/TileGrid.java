package com.weather.pangea.geom;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

import android.graphics.Point;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Represents a grid of tiles
 */
public class TileGrid implements Iterable<Tile>, Locatable {

    private final boolean crossesDateLine;
    private final int bottom;
    private final int top;
    private final int left;
    private final int right;
    private final int width;
    private final int height;
    private final int zoom;
    private final int tileCount;
    private final int tilesPerRowAtZoomLevel;

    /**
     * If bottomRight's column is west of topLeft's, the grid wraps across the date line. Rows
     * never wrap. Example: 8 columns, left 6, right 1 gives width (8 - 6) + 1 + 1 = 4, covering
     * columns 6, 7, 0 and 1.
     */
    public TileGrid(Tile topLeft, Tile bottomRight) {
        checkNotNull(topLeft, "topLeft cannot be null");
        checkNotNull(bottomRight, "bottomRight cannot be null");
        checkArgument(bottomRight.getY() >= topLeft.getY(), "bottomRight must be below or at topLeft");
        checkArgument(topLeft.getZoom() == bottomRight.getZoom(),
                "topLeft and bottomRight must have the same zoom level");
        this.tilesPerRowAtZoomLevel = Tile.tilesPerDimension(topLeft.getZoom());
        this.crossesDateLine = bottomRight.getX() < topLeft.getX();
        this.width = crossesDateLine
                ? (tilesPerRowAtZoomLevel - topLeft.getX()) + bottomRight.getX() + 1
                : bottomRight.getX() - topLeft.getX() + 1;
        this.height = bottomRight.getY() - topLeft.getY() + 1;

        this.top = topLeft.getY();
        this.bottom = bottomRight.getY();
        this.left = topLeft.getX();
        this.right = bottomRight.getX();
        this.zoom = topLeft.getZoom();
        this.tileCount = width * height;
    }

    /**
     * Returns true if this grid contains the given tile
     *
     * @param tile the tile to check
     * @return true if tile is within this TileGrid
     */
    public boolean contains(Tile tile) {
        if (tile.getZoom() == zoom
                && tile.getY() >= top
                && tile.getY() < top + height) {
            if (crossesDateLine) {
                // A wrapped grid is the union of columns left..end and 0..right.
                return tile.getX() >= left || tile.getX() <= right;

            } else {
                return tile.getX() >= left && tile.getX() < left + width;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // right and bottom are not compared; they follow from left, top, width and height.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        TileGrid tileGrid = (TileGrid) o;

        if (width != tileGrid.width) {
            return false;
        }
        if (height != tileGrid.height) {
            return false;
        }
        if (zoom != tileGrid.zoom) {
            return false;
        }
        if (left != tileGrid.left) {
            return false;
        }
        if (top != tileGrid.top) {
            return false;
        }


        return true;
    }

    /**
     * Returns a new TileGrid that is expanded by the given margin
     *
     * @param margin the margin to expand this TileGrid by
     * @return a new TileGrid that is expanded by the given margin
     */
    public TileGrid expand(int margin) {
        checkArgument(margin >= 0, "cannot expand TileGrid by a negative number");
        if (margin == 0) {
            return this;
        }

        // Rows are clamped at the poles, while columns wrap around the date line.
        int newTop = Math.max(top - margin, 0);
        int newBottom = Math.min(bottom + margin, tilesPerRowAtZoomLevel - 1);
        int newLeft = left - margin;
        if (newLeft < 0) {
            //destination is on other side of date line
            newLeft += tilesPerRowAtZoomLevel;
        }
        // Example: 4 columns, right 3, margin 1 gives column 0.
        int newRight = right + margin < tilesPerRowAtZoomLevel
                ? right + margin
                : (right + margin) - tilesPerRowAtZoomLevel;
        // Once the grid is a full row wide, the wrapped columns would overlap, so it spans columns
        // 0 to the last.
        if ((width + 2 * margin) >= tilesPerRowAtZoomLevel) {
            // we'd be wrapping around the prime meridian, so just make it the whole width
            newLeft = 0;
            newRight = tilesPerRowAtZoomLevel - 1;
        }
        return new TileGrid(Tile.fromCoordinates(newLeft, newTop, zoom),
                Tile.fromCoordinates(newRight, newBottom, zoom));

    }

    /**
     * @return the Tile in the bottom left of this grid
     */
    public Tile getBottomLeft() {
        return Tile.fromCoordinates(left, bottom, zoom);
    }

    /**
     * @return the tile in the bottom right of this grid
     */
    public Tile getBottomRight() {
        return Tile.fromCoordinates(right, bottom, zoom);
    }

    @Override
    public LatLngBounds getBounds() {
        LatLngBounds topBounds = getTopLeft().getBounds();
        LatLngBounds bottomBounds = getBottomRight().getBounds();
        // A full-row grid may start at any column. Forcing -180 and 180 keeps west below east.
        boolean tileWorldwide = width == tilesPerRowAtZoomLevel;

        double east = tileWorldwide ? 180 : bottomBounds.getNorthEast().getLongitude();
        double west = tileWorldwide ? -180 : topBounds.getSouthWest().getLongitude();
        return new LatLngBounds(
                new LatLng(topBounds.getNorthEast().getLatitude(), east),
                new LatLng(bottomBounds.getSouthWest().getLatitude(), west)
        );
    }

    /**
     * @return the height of this TileGrid
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the x/y position of this tile in this TileGrid
     *
     * @param tile to determine position of
     * @return the tiles x/y position of the given tile within this TileGrid
     */
    public Point getPosition(Tile tile) {
        checkArgument(this.contains(tile), "tile '%s', is outside of the gird '%s'", tile, this);
        // Columns in the wrapped part are counted back from the right end. Example: left 6, right
        // 1, width 4, so column 0 is at position 4 - 1 - 1 = 2.
        int x = tile.getX() >= left
                ? tile.getX() - left
                : width - (right - tile.getX()) - 1;

        int y = tile.getY();
        return new Point(x, y - top);
    }

    /**
     * @return the Tile in the top left of this grid
     */
    public Tile getTopLeft() {
        return Tile.fromCoordinates(left, top, zoom);
    }

    /**
     * @return the tile in the top right of this grid
     */
    public Tile getTopRight() {
        return Tile.fromCoordinates(right, top, zoom);
    }

    /**
     * @return the width of this TileGrid
     */
    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        result = 31 * result + zoom;
        result = 31 * result + left;
        result = 31 * result + top;
        return result;
    }

    @Override
    public Iterator<Tile> iterator() {
        return new GridIterator();
    }

    /**
     * Number of {@link Tile}'s in this TileGrid
     *
     * @return number of Tiles in this TileGrid
     */
    public int size() {
        return tileCount;
    }

    @Override
    public String toString() {
        return "TileGrid{"
                + "top=" + top
                + ", left=" + left
                + ", zoom=" + zoom
                + ", width=" + width
                + ", height=" + height
                + '}';
    }

    private final class GridIterator implements Iterator<Tile> {

        int currentIndex = 0;

        @Override
        public boolean hasNext() {
            return currentIndex < tileCount;
        }

        @Override
        public Tile next() {
            if (currentIndex >= tileCount) {
                throw new NoSuchElementException();
            }

            // Row-major order. The modulo wraps columns past the date line. Example: left 6 with 8
            // columns and offset 3 gives column 1.
            int xOffset = currentIndex % width;
            int yOffset = currentIndex / width;
            currentIndex++;
            return Tile.fromCoordinates((left + xOffset) % tilesPerRowAtZoomLevel, top + yOffset, zoom);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("TileGrid is immutable and does not support removing elements");
        }
    }
}
