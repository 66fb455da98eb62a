/*
 * Builds one snapshot-story summary event and sends it through a LocalyticsHandler. During a
 * session, callers record share, launch source, action and load screen; then submitEvent walks the
 * story's cards to count views and set per-card flags. It then captures a cards-viewed metric
 * through AppRecorderWrapper, adds the last card seen, tags the event with the inherited attribute
 * map and calls clearData. All state lives in that map, read through getAttributesMap.
 */
package com.weather.Weather.analytics.snapshot;

import android.content.Context;

import com.weather.Weather.airlock.AppRecorderWrapper;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.snapshot.snapshotcard.SnapshotCard;
import com.weather.util.metric.bar.Event;
import com.weather.util.metric.bar.EventBuilders;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Summary localytics recorder for snapshot
 */
public class SnapshotSummaryRecorder extends LocalyticsRecorder {
    public static final LocalyticsEvent EVENT = LocalyticsEvent.SNAPSHOT_SUMMARY;
    private final LocalyticsHandler handler;

    public SnapshotSummaryRecorder() {
        this(LocalyticsHandler.getInstance());
    }

    private SnapshotSummaryRecorder(LocalyticsHandler handler) {
        this.handler = handler;
    }

    /**
     * Only cards whose hasUserViewedCard is true count. Each one raises the cards-viewed total.
     * Ids containing "local_video" or "national_video" also raise video attempts and take the next
     * numbered flag, while any other id goes to the exact-name switch.
     */
    private void recordCardLocalytics(Iterable<SnapshotCard<?>> cards) {
        //This is so we don't need a different class for each set localytics attribute
        List<SnapshotLocalVideoAttribute> localVideoAttributes = Arrays.asList(SnapshotLocalVideoAttribute.values());
        List<SnapshotNationalVideoAttribute> nationalVideoAttributes = Arrays.asList(SnapshotNationalVideoAttribute.values());

        int localNumber = 0;
        int nationalNumber = 0;
        for (SnapshotCard<?> card : cards) {
            //If card is not viewed, we don't need to record it
            if (!card.hasUserViewedCard()) {
                continue;
            }
            incrementValue(SnapshotAttribute.SNAPSHOT_CARDS_VIEWED);

            // This is a substring test checked before the national one, so an id containing both
            // markers counts as local.
            if (card.getCardId().contains("local_video")) {
                incrementValue(SnapshotAttribute.SNAPSHOT_VIDEO_ATTEMPTS);
                // Only ten numbered constants exist, and this guard keeps get() in range; an
                // eleventh viewed local video still counts as an attempt but sets no flag.
                if (localNumber < 10) {
                    putValueIfAbsent(localVideoAttributes.get(localNumber), LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                    localNumber++;
                }
            } else if (card.getCardId().contains("national_video")) {
                incrementValue(SnapshotAttribute.SNAPSHOT_VIDEO_ATTEMPTS);
                if (nationalNumber < 10) {
                    putValueIfAbsent(nationalVideoAttributes.get(nationalNumber), LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                    nationalNumber++;
                }
            } else {
                recordSnapshotCardViewed(card.getCardId());
            }
        }
    }

    /**
     * Nothing is captured without a Context. The count sent is the stored cards-viewed value, or 0
     * when that key was never set, as when no card was viewed and recordLoadScreen was not called.
     */
    private void recordSnapshotCardViews(Context context) {
        if (context != null) {
            AppRecorderWrapper.capture(context, getAttributesMap().containsKey(SnapshotAttribute.SNAPSHOT_CARDS_VIEWED) ?
                    getBuilder(Integer.parseInt(getCardsViewed())) :
                    getBuilder(0));
        }
    }

    private Event getBuilder(int numberCardsViewed) {
        return new EventBuilders.EventSnapshotCardsViewedBuilder().setNumberCardsViewed(numberCardsViewed).build();
    }

    private String getCardsViewed() {
        String value = getAttributesMap().get(SnapshotAttribute.SNAPSHOT_CARDS_VIEWED);
        // A null or empty value becomes "0", so the parse in recordSnapshotCardViews always gets a
        // number.
        return (value == null || value.isEmpty()) ? "0" : value;
    }


    /**
     * An id with no matching case is ignored.
     */
    private void recordSnapshotCardViewed(String cardType) {
        switch (cardType) {
            case "moon_phase": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_MOON_PHASE_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "ad": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_AD_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "precip": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_PRECIP_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "tomorrow": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_TOMORROW_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "today": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_TODAY_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "end": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_END_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
            case "template": {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_TEMPLATE_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
                break;
            }
        }
    }

    public void recordShare(String service) {
        putValueIfAbsent(SnapshotAttribute.SNAPSHOT_SHARE, service);
    }

    public void recordLaunchSource(String source) {
        // An empty source is skipped. A null source throws NullPointerException here.
        if (!source.isEmpty()) {
            putValueIfAbsent(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE, source);
        }
    }

    /**
     * The load screen counts as a viewed card, so it adds to the same total that submitEvent later
     * captures.
     */
    public void recordLoadScreen() {
        putValueIfAbsent(SnapshotAttribute.SNAPSHOT_LOAD_CARD, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
        incrementValue(SnapshotAttribute.SNAPSHOT_CARDS_VIEWED);
    }

    public void recordAction(String action) {
        putValueIfAbsent(SnapshotAttribute.SNAPSHOT_ACTION, action);
    }

    /**
     * Both branches capture the count, tag the event and call clearData. Only a non-empty card
     * list adds card flags and the last-card attribute.
     */
    public void submitEvent(Collection<SnapshotCard<?>> cards, SnapshotCard<?> lastCardViewed, Context context) {
        if (cards != null && !cards.isEmpty()) {
            // This runs first so the count captured by recordSnapshotCardViews includes this
            // list's views.
            recordCardLocalytics(cards);

            //record the number of cards viewed and the last card the user viewed on the story
            recordSnapshotCardViews(context);
            if (lastCardViewed != null) {
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_LAST_CARD_SEEN, lastCardViewed.getCardId());
            } else {
                // A null last card is reported as the load card, using SnapshotValue's text "load
                // card".
                putValueIfAbsent(SnapshotAttribute.SNAPSHOT_LAST_CARD_SEEN, SnapshotValue.SNAPSHOT_LOAD_CARD.toString());
            }
            // Tagging reads the map before clearData runs; swapping the two would send an empty
            // event.
            handler.tagEvent(EVENT, getAttributesMap());
            clearData();
        } else {
            // With no cards, the event still carries whatever share, action, source or load-screen
            // values were recorded, and the count comes only from recordLoadScreen.
            recordSnapshotCardViews(context);
            handler.tagEvent(EVENT, getAttributesMap());
            clearData();
        }
    }

}
