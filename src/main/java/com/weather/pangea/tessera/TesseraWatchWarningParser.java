/*
 * Reads a GML feature collection with an XmlPullParser and turns each featureMember whose WAYS
 * element holds at least one polygon with coordinates into a WatchWarning. parseWarnings walks the
 * root collection and readFeature finds the WAYS element. readWarning then gathers its
 * description, type codes, activation time and polygons, and readPolygon descends a fixed element
 * path down to the coordinates text. Every reader starts on its element's start tag and leaves the
 * parser on that element's end tag, so the caller's loop resumes at the next sibling, while
 * skipTag and skipOut consume elements that are not needed. XML and stream errors surface as a
 * ValidationException.
 */
package com.weather.pangea.tessera;

import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.model.WatchWarning;
import com.weather.pangea.model.WatchWarningPhenomenon;
import com.weather.pangea.model.WatchWarningSignificance;
import com.weather.pangea.util.LogUtil;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This class will parse a tessera watch warning GML response.
 */
class TesseraWatchWarningParser {

    /**
     * The root collection, featureMember and every polygon path element must carry this namespace;
     * the WAYS fields and coordinates are matched by name alone.
     */
    private static final String GML_NS = "http://www.opengis.net/gml";
    /**
     * Splits on any run of spaces and commas, so the comma between x and y and the space between
     * points both separate tokens; "-80.1,25.7 -80.2,25.8" gives four tokens, read in pairs.
     */
    private static final Pattern COORDINATE_SPLIT_PATTERN = Pattern.compile("[ ]*[ ,]+[ ]*");

    TesseraWatchWarningParser() {
    }

    /**
     * Parse the watch warnings in the given gml
     *
     * @param gml A string of gml that contains zero or more watch warnings
     * @return A List of {@link WatchWarning}s
     * @throws ValidationException If the gml is not parsable
     */
    List<WatchWarning> parseWarnings(final String gml) throws ValidationException {
        try {
            final List<WatchWarning> warnings = new ArrayList<>();
            // The pull parser is created per call, and the class itself holds only constants, so
            // no parse state stays in this object between calls.
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // Namespace processing is needed for the GML_NS checks in require to match.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(gml));
            // Moves past the prolog and whitespace to the root start tag, which must be the GML
            // collection or parsing stops with an exception.
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, GML_NS, "collection");
            // Each child is consumed completely by readFeature or skipTag, so the first END_TAG
            // seen here is the collection's own; a collection with no features yields an empty
            // list.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if ("featureMember".equals(parser.getName())) {
                        // Members with no WAYS element, or with no polygon that has coordinates,
                        // come back as null and are dropped.
                        final WatchWarning warning = readFeature(parser);
                        if (warning != null) {
                            warnings.add(warning);
                        }
                    } else {
                        skipTag(parser);
                    }
                }
            }
            return warnings;

        } catch (final XmlPullParserException | IOException e) {
            // Malformed XML, an unexpected root element and read errors all become this one
            // checked exception.
            throw new ValidationException("Unable to parse watch warning gml", e);
        }
    }

    /*
     * featureMember is expected to have exactly one WAYS tag, but may have
     * other tags within it.
     */
    private WatchWarning readFeature(final XmlPullParser parser)
            throws IOException, XmlPullParserException, ValidationException {
        parser.require(XmlPullParser.START_TAG, GML_NS, "featureMember");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("WAYS".equals(parser.getName())) {
                final WatchWarning warning = readWarning(parser);
                // Only the first WAYS element is read; skipOut discards whatever follows it inside
                // featureMember, so the parser ends on the featureMember end tag the caller
                // expects.
                skipOut(parser);
                parser.require(XmlPullParser.END_TAG, GML_NS, "featureMember");
                return warning;
            } else {
                skipTag(parser);
            }
        }
        // Reached only when featureMember has no WAYS child.
        parser.require(XmlPullParser.END_TAG, GML_NS, "featureMember");
        return null;
    }

    /**
     * Collects the WAYS children into one warning. Description, significance, phenomenon and
     * activation time stay null when their tag is absent, a repeated tag overwrites the earlier
     * value, and each polygonProperty can add a ring. Returns null when no ring with coordinates
     * was found, so a returned warning always has at least one polygon.
     */
    private WatchWarning readWarning(final XmlPullParser parser)
            throws IOException, XmlPullParserException, ValidationException {
        parser.require(XmlPullParser.START_TAG, null, "WAYS");
        String description = null;
        WatchWarningSignificance significance = null;
        WatchWarningPhenomenon phenomenon = null;
        Long activateDate = null;
        final List<List<LatLng>> polygons = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                final String tagName = parser.getName();

                // Each case reader ends on the child's end tag, so next() in the loop moves on to
                // the following sibling.
                switch (tagName) {
                    case "DESC":
                        description = readTextForTag(parser, null, "DESC");
                        break;
                    case "TYPE":
                        significance = readSignificance(parser);
                        break;
                    case "SUB_TYPE":
                        phenomenon = readPhenomenon(parser);
                        break;
                    case "polygonProperty":
                        readAndAddPolygon(parser, polygons);
                        break;
                    case "ActiveAt":
                        activateDate = readActiveAtDate(parser);
                        break;
                    default:
                        skipTag(parser);
                        break;
                }
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "WAYS");
        return polygons.isEmpty() ? null : new WatchWarning(polygons, activateDate, significance, phenomenon, description);
    }

    private void readAndAddPolygon(final XmlPullParser parser, final Collection<List<LatLng>> polygons)
            throws XmlPullParserException, IOException, ValidationException {
        // Only the outer ring along polygonProperty, Polygon, outerBoundaryIs, LinearRing and
        // coordinates is read; other children such as inner boundaries are skipped, and a ring
        // with no points is not added.
        List<LatLng> polygon = readPolygon(parser, Arrays.asList("polygonProperty", "Polygon", "outerBoundaryIs", "LinearRing",
                                                                 "coordinates"));
        if (!polygon.isEmpty()) {
            polygons.add(polygon);
        }
    }

    private WatchWarningSignificance readSignificance(final XmlPullParser parser)
            throws IOException, XmlPullParserException {

        final String significanceString = readTextForTag(parser, null, "TYPE");
        // The TYPE text is handed to the enum's code lookup; SUB_TYPE goes the same way in
        // readPhenomenon.
        return WatchWarningSignificance.getSignificanceForCode(significanceString);
    }

    private WatchWarningPhenomenon readPhenomenon(final XmlPullParser parser)
            throws IOException, XmlPullParserException {

        final String phenomenonString = readTextForTag(parser, null, "SUB_TYPE");
        return WatchWarningPhenomenon.getPhenomenonForCode(phenomenonString);
    }

    /**
     * Converts the ActiveAt text to epoch milliseconds. Text that does not match the pattern,
     * including empty text, is logged and yields null instead of failing the whole warning.
     */
    private Long readActiveAtDate(final XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // The Z letter in the pattern reads a numeric zone offset such as +0000 at the end of the
        // timestamp.
        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        Long l = null;
        final String dateString = readTextForTag(parser, null, "ActiveAt");
        LogUtil.w("TesseraWatchWarningParser", "dateString=%s", dateString);
        try {
            final Date date = formatter.parse(dateString);
            l = date.getTime();
        } catch (ParseException ignore) {
            LogUtil.w("TesseraWatchWarningParser", "Unable to parse date", ignore);
        }
        return l;
    }

    /*
     * Parse the text out of the tag.  The namespace is required because some
     * tags are underneath the GML namespace and some are not.
     */
    private String readTextForTag(final XmlPullParser parser,
                                  final String namespace,
                                  final String tag)
            throws IOException,
            XmlPullParserException {

        // A null namespace makes require match the tag name in any namespace.
        parser.require(XmlPullParser.START_TAG, namespace, tag);
        final String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, tag);
        return text;
    }


    /*
     * Read the polygon from the XML, starting at the path provided.  Each
     * input path is required to be a GML path for simplicity of implementation.
     */
    private List<LatLng> readPolygon(final XmlPullParser parser,
                                     final List<String> path)
            throws XmlPullParserException,
            IOException,
            ValidationException {

        // take the first item off the path.
        final String currentName = path.get(0);
        // Every path element, the final coordinates included, must be in GML_NS here, although
        // readCoordinates itself checks coordinates by name only.
        parser.require(XmlPullParser.START_TAG, GML_NS, currentName);
        if (path.size() == 1) {
            // last one in path, get coordinates
            final List<LatLng> list = readCoordinates(parser);
            parser.require(XmlPullParser.END_TAG, GML_NS, currentName);
            return list;
        } else {
            // find the next part of the path
            final String nextName = path.get(1);
            // Scans children for the next name in the path; any other element is skipped whole.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (nextName.equals(parser.getName())) {
                    // Recurses with the rest of the path; subList is a view of the same list, so
                    // no copy is made at each level.
                    List<LatLng> results = readPolygon(parser, path.subList(1, path.size()));
                    // Siblings after the matched element are discarded so the parser ends on this
                    // element's end tag.
                    skipOut(parser);
                    parser.require(XmlPullParser.END_TAG, GML_NS, currentName);
                    return results;
                } else {
                    skipTag(parser);
                }
            }
            parser.require(XmlPullParser.END_TAG, GML_NS, currentName);
            // A missing step in the path gives an empty ring, which readAndAddPolygon then leaves
            // out.
            return Collections.<LatLng>emptyList();
        }
    }

    /*
     * Parse out contents of coordinate tag.  Expects to start on the coordinate
     * tag, and for the gml, the x is longitude, y is latitude.
     */
    private List<LatLng> readCoordinates(final XmlPullParser parser)
            throws IOException, XmlPullParserException, ValidationException {
        parser.require(XmlPullParser.START_TAG, null, "coordinates");
        List<LatLng> coordinates;
        final String coordinatesString = readText(parser);
        if (coordinatesString.isEmpty()) {
            coordinates = Collections.emptyList();
        } else {
            final String[] coordinateStringList = COORDINATE_SPLIT_PATTERN.split(coordinatesString);
            // Tokens alternate x and y, so an odd count means a point lacks its latitude; "1,2 3"
            // splits into three tokens and is rejected.
            if (coordinateStringList.length % 2 != 0) {
                throw new ValidationException("Coordinates missing a latitude");
            }
            coordinates = new ArrayList<>(coordinateStringList.length / 2);
            // GML puts longitude first, so each pair is (lon, lat) and is handed to
            // LatLng.makeValid in latitude, longitude order.
            for (int i = 0; i < coordinateStringList.length; i += 2) {
                final String longitudeString = coordinateStringList[i];
                final String latitudeString = coordinateStringList[i + 1];
                try {
                    final double longitude = Double.parseDouble(longitudeString);
                    final double latitude = Double.parseDouble(latitudeString);
                    coordinates.add(LatLng.makeValid(latitude, longitude));
                } catch (final NumberFormatException e) {
                    throw new ValidationException("Unable to parse latitude or longitude", e);
                }
            }
            // readText already stepped onto the end tag with nextTag, so this only confirms the
            // element closed.
            parser.require(XmlPullParser.END_TAG, null, "coordinates");
        }
        return coordinates;
    }

    /*
     * Utility method, extract text from a tag
     */
    private String readText(final XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // With direct text, the text is trimmed and nextTag moves to the end tag, throwing if
        // anything but whitespace comes first. Without it the parser stays on the event next()
        // returned, which for an empty element is its end tag.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /*
     * Utility method, skip all the way out to the outer end tag.
     */
    private void skipOut(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // Consumes the rest of the current element, skipping nested children whole, and stops on
        // the first unmatched END_TAG, the enclosing element's end.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                skipTag(parser);
            }
        }
    }

    /*
     * Utility method to skip current tag. Expects to be on the start tag.
     * Once the end tag is reached, the parser will be on an end tag.
     */
    private void skipTag(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // Depth counts open elements: for <a><b/></a> starting on a, b's start raises it to 2, b's
        // end lowers it to 1 and a's end to 0, leaving the parser on a's end tag.
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }
}
