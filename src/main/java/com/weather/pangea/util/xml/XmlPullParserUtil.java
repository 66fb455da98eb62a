package com.weather.pangea.util.xml;

import com.weather.pangea.internal.Preconditions;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility methods for working with an xmlPullParser
 */
public final class XmlPullParserUtil {

    private XmlPullParserUtil() {
    }

    /**
     * Find the given tag within the current tag and read its text.  Afterwards the parser is returned to the
     * depth it started at.
     *
     * @param parser      The xmlPullParser that is being used
     * @param tagName     The name of the tag to read
     * @param namespace   Namespace of the tag
     * @return The trimmed text in the tag, or an empty string if the tag was not found
     * @throws IllegalStateException if the parser is at depth zero
     */
    public static String readTextForTag(final XmlPullParser parser, final String tagName, final String namespace) throws
            XmlPullParserException, IOException {

        int depth = parser.getDepth();
        // Only depth zero, which is outside any element, is refused. The parser may sit on a start
        // tag, text or end tag inside an element.
        Preconditions.checkState(depth > 0, "Most be inside a tag");

        // When the tag is missing, the parser is left on the end tag at the starting depth and ""
        // is returned, the same as for a present but empty tag.
        if (moveToStartOfTag(parser, tagName, namespace)) {
            final String result = readText(parser);
            // Climbs from the found tag's end tag to the end tag at the starting depth, so a
            // second lookup from the same element returns "".
            returnToDepth(parser, depth);
            return result;
        } else {
            return "";
        }
    }

    /**
     * Move to the beginning of the tag
     * @param parser The XmlPullParser that is being used.
     * @param tagName the name of the tag to find.
     * @param namespace the namespace of the tag to find.
     * @return true if there is a valid start tag, false if the end tag of the current level was reached first
     */
    public static boolean moveToStartOfTag(final XmlPullParser parser, final String tagName, final String namespace)
            throws XmlPullParserException, IOException {
        // An END_TAG reports the same depth as its START_TAG, which is what stops the loop at this
        // level's closing tag. If the parser already sits on a match or on that end tag, nothing
        // is consumed.
        final int tag = parser.getDepth();

        // Eat until we find the tag
        while (!((parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == tag) || (parser.getEventType() == XmlPullParser.START_TAG
                && tagName.equals(parser.getName()) && namespace.equals(parser.getNamespace())))) {
            // Matches are found at any depth below, not only among direct children. tagName and
            // namespace must be non-null, and an element without a namespace reports "" from
            // getNamespace.
            parser.next();
        }

        return parser.getEventType() == XmlPullParser.START_TAG;
    }


    /**
     * Read the Text from within the current tag and place the xmlPullParser at a useful spot.
     * The parser must be aligned at the tag to read the text
     * @param parser The xmlPullParser that is being used
     * @return The trimmed text in the tag
     */
    public static String readText(final XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";

        // Advance to the next event
        int read = parser.next();

        // If the next event is text, extract it
        if (read == XmlPullParser.TEXT) {
            // Only the first text event is returned, trimmed: <a>x<b/>y</a> yields "x", and
            // whitespace-only text becomes "".
            result = parser.getText().trim();
        }

        // If the next item is not the end tag then skip the current tag or level.
        if (parser.getEventType() != XmlPullParser.END_TAG) {
            // Runs after text or a child start tag and ends on the end tag of the tag being read;
            // <a><b/></a> returns "" and stops on </a>.
            skipOut(parser);
        }
        return result;
    }

    /**
     * Return to a previous depth, remember to save the good stuff before returning to a depth
     * @param parser the pullParser that is being used
     * @param depth The desired depth to be after execution
     */
    public static void returnToDepth(final XmlPullParser parser, final int depth) throws IOException, XmlPullParserException {
        // depth must be at least 1. A depth at or below the current one returns immediately.
        Preconditions.checkArgument(depth > 0, "depth cannot be negative");

        while (parser.getDepth() > depth) {
            // Each pass stops on the next enclosing end tag; from an end tag, that is one level
            // up.
            skipOut(parser);
        }
    }

    /**
     * Skip out of the current level of tags, moving to the next end tag at this level.  If the parser is
     * currently on a start tag, that tag is skipped first.
     * @param parser - The XmlPullParser that is being used
     * @throws IOException - If there is an issue reading from the IO Base system.
     * @throws XmlPullParserException - If there is an issue parsing this is thrown.
     */
    public static void skipOut(final XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            // Consumes the whole current element first, so the loop below finds the parent's end
            // tag rather than this element's.
            skipTag(parser);
        }

        // Nested start tags are skipped whole, so the first END_TAG reached closes the current
        // level: starting from <b> inside <a>, the parser ends on </a>.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                skipTag(parser);
            }
        }
    }

    /**
     * Skip out of the current level of tags and move to the end tag of the current tag.  Expects that
     * parser is lined up with the starting tag.
     * If the parser is at an end tag then nothing will happen.
     * @param parser - The XmlPullParser that is being used
     * @throws IOException - If there is an issue reading from the IO Base system.
     * @throws XmlPullParserException - If there is an issue parsing this is thrown.
     */
    public static void skipTag(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // Counts open tags, where any event other than END_TAG counts as one already open. For
        // <b><c/></b> from <b>, the count goes 1, 2 at <c>, 1 at </c>, and 0 at </b>.
        int levelsDeep = 0;

        if (parser.getEventType() != XmlPullParser.END_TAG) {
            levelsDeep++;
        }

        while (levelsDeep > 0) {
            int readCode = parser.next();

            if (readCode == XmlPullParser.START_TAG) {
                levelsDeep++;
            } else if (readCode == XmlPullParser.END_TAG) {
                levelsDeep--;
            }
        }
    }
}
