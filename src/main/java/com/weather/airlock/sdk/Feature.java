/*
 * Holds one feature flag: its name, whether it is on, where the value came from and optional trace
 * text. toString and the single-string constructor share the format name;isOn;SOURCE.
 */
package com.weather.airlock.sdk;

import java.io.Serializable;

public class Feature implements Serializable {

    public enum Source{
        SERVER,
        DEFAULT,
        MISSING
    }
    private final String name;
    private boolean isOn;
    private String traceInfo;
    private Source source;

    public Feature(String name, boolean isOn, Source source, final String traceInfo) {
        // Names are lowercased here and in the three-argument constructor, but not when parsed
        // from a string.
        this.name = name.toLowerCase();
        this.isOn = isOn;
        this.traceInfo = traceInfo;
        this.source = source;
    }

    public Feature(String name, boolean isOn, Source source) {
        this.name = name.toLowerCase();
        this.isOn = isOn;
        this.traceInfo = "";
        this.source = source;
    }

    //"name;isOn;MISSING (~SOURCETYPE)"
    public Feature(String featureInfo) {
        // Example: "maps;true;SERVER" gives name maps, on, and source SERVER, with trace info left
        // null. Any flag text other than true, in any case, reads as off.
        String[] feature = featureInfo.split(";");
        this.name = feature[0];
        this.isOn = Boolean.valueOf(feature[1]);
        this.source = Source.valueOf(feature[2]);
    }


    public boolean isOn() {
        return this.isOn;
    }

    public Source getSource() {
        return this.source;
    }

    public String getTraceInfo() { return this.traceInfo; }

    @Override
    public String toString() {
        return this.name + ";" + this.isOn() + ";" + this.source;
    }

}
