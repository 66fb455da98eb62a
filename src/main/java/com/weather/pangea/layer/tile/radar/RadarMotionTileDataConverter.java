/*
 * Turns a motion tile's direction and speed grids into interleaved float pairs scaled to map
 * points. It walks rows from top to bottom, projecting each row's centre through the coordinate
 * provider to get that row's latitude and a row-specific scale for direction. Speed uses one scale
 * computed once at latitude 0.
 */
package com.weather.pangea.layer.tile.radar;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.util.measurements.DistanceUnit;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

@Deprecated
class RadarMotionTileDataConverter implements RadarMotionDataConverter {

    private final static double METERS_PER_MILE = DistanceUnit.MILE.toMeters(1);

    private final PangeaCoordProvider coordProvider;

    RadarMotionTileDataConverter(PangeaCoordProvider coordProvider) {
        Preconditions.checkNotNull(coordProvider, "coordProvider cannot be null");
        this.coordProvider = coordProvider;
    }

    /**
     * Converts the direction and speed buffers to map points, row by row, into a new native
     * buffer of interleaved float pairs.
     */
    @Override
    public NativeBuffer convertToMapPoints(MapRect mapBounds, int width, int height,
                                           FloatBuffer directionBuffer, FloatBuffer speedBuffer) {
        // Height of one row in map units; for example top 100, bottom 0 and height 4 give 25.
        double tileCenterToTileCenterHeight = (mapBounds.getTop() - mapBounds.getBottom()) / height;

        double metersPerMapPointAtEquator = -coordProvider.getMetersPerMapPointAtLatitude(0);
        double mapPointsPerNauticalMile = METERS_PER_MILE / metersPerMapPointAtEquator / 60.0;

        // Starts at the left edge on the first row's centre, half a row below the top: 87.5 in
        // that example, then 62.5, 37.5 and 12.5 as the loop steps down.
        PointF projectedPointToConvert = new PointF(mapBounds.getLeft(),
                (float) (mapBounds.getTop() - tileCenterToTileCenterHeight / 2.0));

        // Two 4-byte floats per cell, written in native byte order.
        NativeBuffer output = NativeBuffer.allocate(width * height * 2 * 4);
        ByteBuffer byteBuffer = output.getBuffer().order(ByteOrder.nativeOrder());
        for (int i = 0; i < height; i++) {
            // Give other threads a chance to run between rows
            Thread.yield();

            LatLng centerOfRow = coordProvider.getLatLngForProjectedPoint(projectedPointToConvert);
            metersPerMapPointAtEquator =
                coordProvider.getMetersPerMapPointAtLatitude(centerOfRow.getLatitude());
            double mapPointsPerNauticalMileAtCenterOfRow =
                METERS_PER_MILE / metersPerMapPointAtEquator / 60.0;

            for (int j = 0; j < width; j++) {
                // Both input buffers are read from their current positions and must each hold at
                // least width times height values; a NaN is written as 0.
                float dir = getNextFloatConvertingNaN(directionBuffer);
                float speed = getNextFloatConvertingNaN(speedBuffer);
                byteBuffer.putFloat((float) (dir * mapPointsPerNauticalMileAtCenterOfRow));
                byteBuffer.putFloat((float) (speed * mapPointsPerNauticalMile));
            }

            projectedPointToConvert.y -= tileCenterToTileCenterHeight;
        }
        ((Buffer) byteBuffer).position(0);
        return output;
    }

    private float getNextFloatConvertingNaN(FloatBuffer buffer) {
        float output = buffer.get();
        return Float.isNaN(output) ? 0 : output;
    }
}
