/*
 * Returns one serializer per call, chosen by a fixed index from fifteen static factories, for
 * models from routines to video snapshots. Each invoke calls the factory again, and nothing
 * besides the index is stored.
 */
package com.weather.b2c.mobile.flagshipdata.data.client;

import kotlin.jvm.functions.Function0;

/**
 * Shared Function0 that returns one of several serializers, chosen by the case index.
 */
public final class DescriptorSupplierSeven implements Function0 {
    /**
     * Only 0 to 13 are named cases in this shorter table. Index 14, anything larger and any
     * negative value all return the video dma serializer.
     */
    public final int caseIndex;

    public DescriptorSupplierSeven(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return Routines.routinesSerializer();
            case 1: return SevereAlerts.alertsSerializer();
            case 2: return SkinHealth.forecastPeriodsSerializer();
            case 3: return SmartContent.itemsSerializer();
            case 4: return SmartContent.Item.authorSerializer();
            case 5: return SmartContent.Item.srcSetSerializer();
            case 6: return StargazingHourlyForecast.childSerializers2();
            case 7: return TidesUpcomingForecast.tidesSerializer();
            case 8: return TropicalBentoCard.stormListSerializer();
            case 9: return VideoContent.listForButtonsSerializer();
            case 10: return VideoContent.videoListSerializer();
            // Indexes 11 to 14 all serve the video snapshot model, and the default case supplies
            // its dma field.
            case 11: return VideoSnapshot.videosSerializer();
            case 12: return VideoSnapshot.Video.thumbnailsSerializer();
            case 13: return VideoSnapshot.Video.storyBriefsSerializer();
            default: return VideoSnapshot.Video.dmaSerializer();
        }
    }
}
