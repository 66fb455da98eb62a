/*
 * Immutable value holding what TesseraCapabilityParser extracts for one layer and what
 * TesseraUrlBuilder reads to fill a download URL: the URL template, the latest valid time, the
 * layer id, the file extension and the cache modifier. equals, hashCode and toString cover all
 * five fields.
 */
package com.weather.pangea.tessera;

import com.google.common.base.Preconditions;

class TesseraCapability {

    private final String dataUrlTemplate;
    private final ValidTime validTime;
    private final String layerId;
    private final String extension;
    private final String cacheModifier;


    TesseraCapability(String dataUrlTemplate, ValidTime validTime, String layerId, String extension, String cacheModifier)
    {
        this.dataUrlTemplate = Preconditions.checkNotNull(dataUrlTemplate, "dataUrlTemplate cannot be null");
        // validTime is the only field allowed to be null. The parser leaves it null when the layer
        // lists no valid times, and buildDownloadUrl rejects such a capability.
        this.validTime = validTime;
        this.layerId = Preconditions.checkNotNull(layerId, "layerId cannot be null");
        this.extension = Preconditions.checkNotNull(extension, "extension cannot be null");
        this.cacheModifier = Preconditions.checkNotNull(cacheModifier, "cacheModifier cannot be null");
    }

    String getDataUrlTemplate() {
        return dataUrlTemplate;
    }

    ValidTime getValidTime() {
        return validTime;
    }

    String getLayerId() {
        return layerId;
    }

    String getExtension() {
        return extension;
    }

    String getCacheModifier() { return cacheModifier; }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (this == o) equal = true;
        else if (o == null || getClass() != o.getClass()) equal = false;
        else {
            TesseraCapability that = (TesseraCapability) o;

            // validTime is compared null-safely, so two capabilities without a valid time can
            // still be equal. The other fields are non-null by construction.
            equal = dataUrlTemplate.equals(that.dataUrlTemplate) &&
                    (validTime != null ? validTime.equals(that.validTime) : that.validTime == null) &&
                    layerId.equals(that.layerId) &&
                    extension.equals(that.extension) &&
                    cacheModifier.equals(that.cacheModifier);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int result = dataUrlTemplate.hashCode();
        // A null validTime contributes 0, which keeps hashing in line with equals treating two
        // null times as equal.
        result = 31 * result + (validTime != null ? validTime.hashCode() : 0);
        result = 31 * result + layerId.hashCode();
        result = 31 * result + extension.hashCode();
        result = 31 * result + cacheModifier.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TesseraCapability{" +
                "dataUrlTemplate='" + dataUrlTemplate + '\'' +
                ", validTime=" + validTime +
                ", layerId='" + layerId + '\'' +
                ", extension='" + extension + '\'' +
                ", cacheModifier='" + cacheModifier + '\''+
                '}';
    }
}
