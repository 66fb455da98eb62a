/*
 * Crops the part of a source tile's bitmap that covers a target tile and scales it to the
 * requested size. Both tiles' bounds go through one spherical Mercator projection sized to the
 * source bitmap. Corner points are then measured from the source tile's north-west corner to get a
 * pixel rectangle.
 */
package com.weather.pangea.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.geom.Tile;

public class ImageCutter {
    public Bitmap cutTile(final Bitmap source, final Tile sourceTile, final Tile targetTile,
                          final int tileWidth, final int tileHeight) {
        // World size in pixels is the source width times 2^zoom, e.g. 256 at zoom 3 gives 2048.
        SphericalMercatorProjection projection = new SphericalMercatorProjection(
                source.getWidth() * Math.pow(2, sourceTile.getZoom()));

        LatLngBounds bounds = targetTile.getBounds();
        PointF nePoint= projection.toPoint(bounds.getNorthEast());
        PointF swPoint = projection.toPoint(bounds.getSouthWest());

        PointF sourceOriginPoint = projection.toPoint(new LatLng(
                sourceTile.getBounds().getNorthEast().getLatitude(),
                sourceTile.getBounds().getSouthWest().getLongitude()));

        // For a target one zoom deeper covering the source's north-east quarter, a 256 px source
        // yields (128, 0, 256, 128). The int casts truncate fractions.
        Rect srcRect = new Rect(
                (int)(swPoint.x - sourceOriginPoint.x),
                (int)(nePoint.y - sourceOriginPoint.y),
                (int)(nePoint.x - sourceOriginPoint.x),
                (int)(swPoint.y - sourceOriginPoint.y)
        );

        Bitmap output = Bitmap.createBitmap(tileWidth, tileHeight, source.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        canvas.drawBitmap(source, srcRect, new Rect(0, 0, tileWidth, tileHeight), paint);

        return output;
    }
}
