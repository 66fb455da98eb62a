package com.weather.Weather.map.webmap;

import com.wsi.android.framework.ui.map.TwcGeoPoint;

import java.util.ArrayList;

/**
 * Even-odd ray-casting test on E6 coordinates. py is latitude and px is longitude.
 */
public class PolygonPointIntersectionChecker {
    
    /*
     * This method tests a polygon to see if it is intersected by a point. This algorithm assumes the points from the
     * polygon are sorted from first vertex to last.
     */
    public static boolean isPointInPolygon(final int py, final int px, final ArrayList<TwcGeoPoint> geoFence) {
        /*
         * Counts how many polygon edges a ray from the test point crosses; an odd count means the point is inside.
         */
        int cn = 0;
        
        // Only edges i to i+1 are tested; the last-to-first edge is not. The first vertex must
        // therefore be repeated at the end to close the ring. With fewer than two vertices, the
        // loop never runs and the result is false.
        for (int i = 0, l = geoFence.size() - 1; i < l; i++) {
            // Grab two consecutive vertices and test the edge between them for intersection.
            TwcGeoPoint geoPoint = geoFence.get(i);
            TwcGeoPoint geoPtPlus1 = geoFence.get(i + 1);
            // If both vertices have the same latitude, only check whether the point lies on that edge
            if ((geoPtPlus1.getLatitudeE6() - geoPoint.getLatitudeE6()) == 0) {
                // Half-open ranges stop a shared vertex from being counted for both adjacent
                // edges.
                if (((geoPoint.getLongitudeE6() <= px) && (px < geoPtPlus1.getLongitudeE6()))
                        || ((geoPtPlus1.getLongitudeE6() <= px) && (px < geoPoint.getLongitudeE6()))) {
                    if (py == geoPoint.getLatitudeE6()) {
                        // Our point is on the boundary so lets return true quickly.
                        return true;
                    }
                }
            }
            // If we are in an area between the 2 consecutive vertices' latitudes then we can test for
            // contains.
            else {
                // Change in longitude per unit of latitude along the edge. It is never a division
                // by zero, because equal latitudes take the branch above.
                double slope = ((double) geoPtPlus1.getLongitudeE6() - geoPoint.getLongitudeE6())
                        / ((double) geoPtPlus1.getLatitudeE6() - geoPoint.getLatitudeE6());
                
                // Counts the edge when py lies in its half-open latitude span and the crossing is
                // at a greater longitude than px.
                if ((((geoPoint.getLatitudeE6() <= py) && (py < geoPtPlus1.getLatitudeE6()))
                        || ((geoPtPlus1.getLatitudeE6() <= py) && (py < geoPoint.getLatitudeE6())))
                        && (px < (py - geoPoint.getLatitudeE6()) * slope + geoPoint.getLongitudeE6())) {
                    cn++;
                }
            }
            
        }// End consecutive vertex loop
        // An odd number of crossings means the point is inside the polygon
        return cn % 2 != 0;
    }
    
}
