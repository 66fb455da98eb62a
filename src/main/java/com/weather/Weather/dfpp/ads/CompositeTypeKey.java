package com.weather.Weather.dfpp.ads;

import android.content.Context;

import java.util.Objects;

/**
 * Key of TwcCfgObjectCache: the (application) context with a config type and a server type.
 */
final class CompositeTypeKey {
    private final Context context;
    private final TwcCfgObject.ConfigType configType;
    private final TwcCfgObject.ServerType serverType;

    CompositeTypeKey(Context context, TwcCfgObject.ConfigType configType, TwcCfgObject.ServerType serverType) {
        this.context = context;
        this.configType = configType;
        this.serverType = serverType;
    }

    Context getContext() {
        return context;
    }

    TwcCfgObject.ConfigType getConfigType() {
        return configType;
    }

    TwcCfgObject.ServerType getServerType() {
        return serverType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompositeTypeKey)) {
            return false;
        }
        CompositeTypeKey other = (CompositeTypeKey) o;
        return context == other.context && configType == other.configType && serverType == other.serverType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(context), configType, serverType);
    }
}
