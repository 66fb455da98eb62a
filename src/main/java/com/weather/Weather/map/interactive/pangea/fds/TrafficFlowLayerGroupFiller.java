/*
 * Builds Mapbox line layers that colour traffic flow by speed bucket for one vector source. There
 * are three direction groups: one-way, two-way right-handed and two-way left-handed. Each group
 * gets one layer for each road class from 1 to 6, which makes 18 layers. Every layer filters on
 * direction, road class and a speed bucket from 0 to 3. Its width and offset come from tables
 * indexed by road class, and the offset's sign moves two-way lines to one side of the centre line.
 */
package com.weather.Weather.map.interactive.pangea.fds;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.mapbox.mapboxsdk.style.functions.Function;
import com.mapbox.mapboxsdk.style.functions.stops.Stop;
import com.mapbox.mapboxsdk.style.functions.stops.Stops;
import com.mapbox.mapboxsdk.style.layers.Filter;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.weather.Weather.R;
import com.weather.pangea.mapbox.LayerGroupFiller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class TrafficFlowLayerGroupFiller implements LayerGroupFiller {
    /**
     * Indexed by roadType - 1, so class 1 gets 2.5 and class 6 gets 1.0; both tables need six
     * entries to match the loop.
     */
    private static final float[] WIDTHS = new float[] { 2.5f, 2.5f, 2.0f, 1.5f, 1.0f, 1.0f };
    /**
     * Each offset is half the matching width, so a shifted line sits just beside the centre line.
     */
    private static final float[] OFFSETS = new float[] { 1.25f, 1.25f, 1.0f, 0.75f, 0.5f, 0.5f };

    private final Context context;

    public TrafficFlowLayerGroupFiller(Context context) {
        this.context = context;
    }

    @Override
    public List<Layer> createLayers(String sourceIdentifier, int sourceMinimumZoomLevel, int sourceMaximumZoomLevel) {
        // Three groups of six layers.
        List<Layer> layers = new ArrayList<>(18);

        // Any flow other than 2 counts as one-way, and side 0 keeps those lines centred.
        Filter.Statement oneFlow = Filter.neq("inrix.flow", 2);
        layers.addAll(createLayers("oneWay", 0, oneFlow, sourceIdentifier, 7));

        // Sides 1 and -1 put the two directions on opposite sides; class 3, for example, is offset
        // by 1.0 or -1.0.
        Filter.Statement twoWayRightHanded = Filter.all(Filter.eq("inrix.leftHanded", "false"), Filter.eq("inrix.flow", 2));
        layers.addAll(createLayers("twoWayRightHanded", 1, twoWayRightHanded, sourceIdentifier, 7));

        Filter.Statement twoWayLeftHanded = Filter.all(Filter.eq("inrix.leftHanded", "true"), Filter.eq("inrix.flow", 2));
        layers.addAll(createLayers("twoWayLeftHanded", -1, twoWayLeftHanded, sourceIdentifier, 7));

        return layers;
    }

    private Collection<Layer> createLayers(String identifier,
                                           float offsetSide,
                                           Filter.Statement defaultFilter,
                                           String sourceIdentifier,
                                           int sourceMinimumZoomLevel) {
        Collection<Layer> layers = new ArrayList<>(6);

        for (int roadType = 1; roadType < 7; ++roadType) {
            // For example "traffic-oneWay-3-src"; the id is unique per group, class and source,
            // and Locale.US keeps the digits ASCII.
            String layerIdentifier = String.format(Locale.US, "traffic-%s-%d-%s", identifier, roadType, sourceIdentifier);
            LineLayer layer = new LineLayer(layerIdentifier, sourceIdentifier);
            layers.add(layer);

            String sourceLayer = "source-layer";
            layer.setSourceLayer(sourceLayer);
            layer.setMinZoom(sourceMinimumZoomLevel);

            // Features whose speed bucket is outside 0 to 3 match no layer and are not drawn.
            layer.setFilter(Filter.all(defaultFilter,
                    Filter.eq("inrix.frc", roadType),
                    Filter.any(Filter.eq("inrix.speedBucket", 0),
                            Filter.eq("inrix.speedBucket", 1),
                            Filter.eq("inrix.speedBucket", 2),
                            Filter.eq("inrix.speedBucket", 3))));

            // Interval stops take the colour of the greatest stop not above the value, so bucket 2
            // draws in GROpacity70.
            layer.setProperties(PropertyFactory.lineColor(Function.property("inrix.speedBucket",
                    Stops.interval(Stop.stop(0, PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.RWOpacity70))),
                            Stop.stop(1, PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.ROOpacity70))),
                            Stop.stop(2, PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.GROpacity70))),
                            Stop.stop(3, PropertyFactory.lineColor(ContextCompat.getColor(context, R.color.GreenOpacity70)))))),
                    PropertyFactory.lineWidth(WIDTHS[roadType - 1]), PropertyFactory.lineOffset(OFFSETS[roadType - 1] * offsetSide));
        }

        return layers;
    }
}
