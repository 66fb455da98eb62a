package com.weather.pangea.dal.tessera;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.InternationalDateLineAdjuster;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import static com.weather.pangea.util.xml.XmlPullParserUtil.moveToStartOfTag;
import static com.weather.pangea.util.xml.XmlPullParserUtil.readText;
import static com.weather.pangea.util.xml.XmlPullParserUtil.readTextForTag;
import static com.weather.pangea.util.xml.XmlPullParserUtil.returnToDepth;
import static com.weather.pangea.util.xml.XmlPullParserUtil.skipTag;
import static org.xmlpull.v1.XmlPullParser.END_TAG;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

/**
 * Parses vector GML data returned from the tessera API.
 * It is a generic parser which can parse lat/long of features, extended data, and feature ID.
 */
public class TesseraFeatureParser implements TileParser<Collection<Feature>> {
    private static final String TAG = "TesseraFeatureParser";
    private static final String GML_NAMESPACE = "http://www.opengis.net/gml";
    private static final String FEATURE_TAG = "featureMember";
    private static final String FEATURE_ID_TAG = "FeatureID";
    private static final String POINT_PROPERTY_TAG = "pointProperty";
    private static final String POINT_COORD_TAG = "coord";
    private static final String POLYLINE_PROPERTY_TAG = "lineStringProperty";
    private static final String POLYGON_PROPERTY_TAG = "polygonProperty";
    private static final String COORDINATES_TAG = "coordinates";
    /**
     * Any run of spaces and commas counts as one separator, so "10,20 30,40" and "10, 20  30, 40"
     * both split into four parts.
     */
    private static final Pattern COORDINATE_SPLIT_PATTERN = Pattern.compile("[ ]*[ ,]+[ ]*");

    /**
     * One adjuster belongs to each parser instance and is shared by every polyline it reads.
     */
    private final InternationalDateLineAdjuster idlAdjuster = new InternationalDateLineAdjuster();

    @Override
    public List<Collection<Feature>> parse(byte[] data, List<TileDownloadParameters> tileDownloadParameters) throws ValidationException {
        // The returned list always holds exactly one collection, matching the single downloaded
        // tile.
        Preconditions.checkArgument(tileDownloadParameters.size() == 1, "Must have exactly one downloaded tile");
        try {
            Collection<Feature> features = new ArrayList<>();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // Namespace processing is needed because geometry tags are matched by the GML
            // namespace URI, not by their prefix.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(data), null);

            parser.nextTag(); // Move from start into root element
            // The loop ends at the first end tag at root level, so an empty root yields one empty
            // collection.
            while (parser.next() != END_TAG) { // recurse into data, finish at end of root element
                if (parser.getEventType() != START_TAG)
                    continue;
                if (FEATURE_TAG.equals(parser.getName())) {
                    Feature feature = parseFeature(parser);
                    // A featureMember with no usable geometry builds to null and is left out.
                    if (feature != null)
                        features.add(feature);
                } else {
                    skipTag(parser);
                }
            }

            return Collections.singletonList(features);
        } catch (XmlPullParserException | IOException e) {
            // Both parser and stream errors are rethrown as ValidationException, so callers handle
            // a single checked type.
            throw new ValidationException("Unable to parse GML", e);
        }
    }

    /**
     * Parse from the start of a "featureMember" tag to the end of the tag.
     */
    private Feature parseFeature(XmlPullParser parser) throws IOException, XmlPullParserException, ValidationException {
        TesseraFeatureBuilder builder = new TesseraFeatureBuilder();
        // Throws unless the parser is on a GML featureMember start tag.
        parser.require(START_TAG, GML_NAMESPACE, FEATURE_TAG);
        while (parser.next() != END_TAG) { // recurse into tag, finish at end of featureMember tag
            if (parser.getEventType() != START_TAG)
                continue;
            // FeatureID is read wherever it appears. Other child elements are parsed only until a
            // geometry has been found.
            if (FEATURE_ID_TAG.equals(parser.getName()))
                builder.id = readText(parser);
            else if (!builder.isFeatureSet())
                parseFeatureElement(parser, builder);
            else
                skipTag(parser);
        }
        return builder.build();
    }

    /**
     * Parse extended data from a tag within a "featureMember", reading the geometry if it is a point/line/polygon property.
     * For extended data we just get the text and the name of the tag containing that text.
     */
    private void parseFeatureElement(XmlPullParser parser, TesseraFeatureBuilder builder) throws XmlPullParserException, IOException, ValidationException {
        // A tag outside the GML namespace becomes a string property keyed by its local name; if a
        // name repeats, the last value is kept.
        while (parser.next() != END_TAG) { // recurse into tag, finish at end of tag
            if (parser.getEventType() != START_TAG)
                continue;
            if (GML_NAMESPACE.equals(parser.getNamespace())) {
                switch (parser.getName()) {
                    case POINT_PROPERTY_TAG:
                        builder.point = readFirstPoint(parser);
                        break;
                    case POLYLINE_PROPERTY_TAG:
                        builder.polyline = readFirstPolyline(parser);
                        break;
                    case POLYGON_PROPERTY_TAG:
                        builder.polygon = readFirstPolygon(parser);
                        break;
                    default:
                        skipTag(parser);
                        break;
                }
            } else {
                // this tag is extended data, so get its name and its contained text
                builder.properties.put(parser.getName(), readText(parser));
            }
        }
    }

    /**
     * Reads the coordinates of the first coordinate in a point geometry.
     * We assume there is always exactly one point within a point geometry.
     */
    private LatLng readFirstPoint(XmlPullParser parser) throws IOException, XmlPullParserException, ValidationException {
        String latitude = null;
        String longitude = null;

        // Save our current depth so we can return back to it after repeated next() call
        final int depth = parser.getDepth();

        // When no coord tag is found, both values stay null and the method returns null instead of
        // throwing.
        if (moveToStartOfTag(parser, POINT_COORD_TAG, GML_NAMESPACE)) {
            // Iterate through coords tags to look for the latitude and longitude
            while (parser.next() != END_TAG) {
                if (parser.getEventType() != START_TAG)
                    continue;
                // X holds the longitude and Y the latitude.
                if ("X".equals(parser.getName()) && GML_NAMESPACE.equals(parser.getNamespace())) {
                    longitude = readText(parser);
                } else if ("Y".equals(parser.getName()) && GML_NAMESPACE.equals(parser.getNamespace())) {
                    latitude = readText(parser);
                } else {
                    skipTag(parser);
                }
            }

            returnToDepth(parser, depth);
        }

        return convertToPoint(latitude, longitude);
    }

    private LatLng convertToPoint(String latitude, String longitude) throws ValidationException {
        // Missing both values means there is no point. Missing only one means the point is
        // malformed and throws.
        if (latitude == null && longitude == null) {
            return null;
        } else if (latitude == null) {
            throw new ValidationException("Point did not contain a latitude");
        } else if (longitude == null) {
            throw new ValidationException("Point did not contain a longitude");
        } else {
            return parseCoordinate(latitude, longitude);
        }
    }

    /**
     * Reads the coordinates of the first linear ring in a polygon geometry.
     * We assume there is always exactly one outer linear ring within a polygon geometry.
     */
    private Polygon readFirstPolygon(XmlPullParser parser) throws XmlPullParserException, IOException, ValidationException {
        Polyline outerPolyLine = readFirstPolyline(parser);
        if (outerPolyLine == null) {
            return null;
        } else if (!outerPolyLine.isClosed()) {
            LogUtil.w(TAG, "Polygon not closed");
            return null;
        } else {
            return new Polygon(Collections.singletonList(outerPolyLine));
        }
    }

    /**
     * Reads the coordinates of the first coordinate string in a line string geometry.
     * We assume there is always exactly one coordinate string within a line string geometry.
     */
    private Polyline readFirstPolyline(XmlPullParser parser) throws IOException, XmlPullParserException, ValidationException {
        String coordinatesString = readTextForTag(parser, COORDINATES_TAG, GML_NAMESPACE);
        // An empty coordinates string is logged and returns null instead of throwing.
        if (coordinatesString.isEmpty()) {
            LogUtil.w(TAG, "LineString did not any points");
            return null;
        }
        String[] coordinateLatLongStrings = COORDINATE_SPLIT_PATTERN.split(coordinatesString);

        // Coordinate strings should have an even number of parts from coordinate pairs
        if (coordinateLatLongStrings.length % 2 != 0) {
            // An odd count, such as 5 parts, cannot form pairs and throws. An even count below 4
            // is a single point; it is logged and returns null.
            throw new ValidationException("Coordinates do not contain two points each");
        } else if (coordinateLatLongStrings.length < 4) { // at least two points
            LogUtil.w(TAG, "LineString did not contain enough points");
            return null;
        } else {
            // Each pair of parts is the longitude followed by the latitude of a point
            int arraySize = coordinateLatLongStrings.length / 2;
            Collection<LatLng> coordinates = new ArrayList<>(arraySize);
            for (int i = 0; i < coordinateLatLongStrings.length; i += 2) {
                // For example, parts "-80.1" and "25.7" become latitude 25.7 and longitude -80.1.
                coordinates.add(parseCoordinate(coordinateLatLongStrings[i + 1], coordinateLatLongStrings[i]));
            }

            // adjust points that cross the international date line
            List<LatLng> adjustedCoordinates = idlAdjuster.adjust(coordinates);

            return new Polyline(adjustedCoordinates);
        }
    }

    private LatLng parseCoordinate(String latitude, String longitude) throws ValidationException {
        try {
            // A bad number in either value becomes a ValidationException; makeValid receives
            // latitude first.
            double longitudeValue = Double.parseDouble(longitude);
            double latitudeValue = Double.parseDouble(latitude);
            return LatLng.makeValid(latitudeValue, longitudeValue);
        } catch (NumberFormatException e) {
            throw new ValidationException("Unable to parse latitude or longitude", e);
        }
    }
}
