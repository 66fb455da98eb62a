package com.weather.pangea.tessera;

import com.google.common.base.Preconditions;

import java.util.Locale;

public class TesseraUrlBuilder {
    private final String culture;
    private final String capabilityUrl;

    public TesseraUrlBuilder(String host, String culture, String release, String memberId, String mapId) {
        this.culture = Preconditions.checkNotNull(culture, "culture cannot be null");

        Preconditions.checkNotNull(mapId, "mapId cannot be null");
        Preconditions.checkNotNull(host, "host cannot be null");
        Preconditions.checkNotNull(culture, "culture cannot be null");
        Preconditions.checkNotNull(release, "release cannot be null");
        Preconditions.checkNotNull(memberId, "memberId cannot be null");

        this.capabilityUrl = String.format(Locale.US, "http://%s/%s/%s/%s/%s/capability.json", host, release, culture, memberId, mapId);
    }

    public String buildCapabilitiesUrl() {
        return capabilityUrl;
    }

    public String buildDownloadUrl(TesseraCapability capability) {
        final ValidTime validTime = capability.getValidTime();
        // A capability without a valid time, which the parser produces when a layer lists none,
        // cannot be filled in and fails with IllegalArgumentException.
        Preconditions.checkArgument(validTime != null, "cannot create a download url for a capability that does not have a valid time");

        // Each replace swaps every literal occurrence, and {m}, {x}, {y} and {z} always become 0.
        // For template "{s}/{n}/{v}/{z}.{e}" with cache modifier 2, layer radar, time 1500 and
        // extension png, the result is "2/radar/1500/0.png". The steps run in order, so a
        // placeholder that appears inside an inserted value is replaced by the later steps.
        return capability.getDataUrlTemplate()
                .replace("{s}", capability.getCacheModifier())
                .replace("{l}", culture)
                .replace("{c}",validTime.getCipher())
                .replace("{n}",capability.getLayerId())
                .replace("{m}","0")
                .replace("{v}",String.valueOf(validTime.getTime()))
                .replace("{i}",String.valueOf(validTime.getIteration()))
                .replace("{x}","0")
                .replace("{y}","0")
                .replace("{z}","0")
                .replace("{e}",capability.getExtension());
    }

}
