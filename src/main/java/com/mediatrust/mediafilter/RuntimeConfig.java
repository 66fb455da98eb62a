/*
 * Holds six feature flags that never change after construction, and compares instances by value.
 * equals, hashCode and toString all cover the same six flags. Two instances built from the same
 * booleans are therefore equal and hash the same, so either can serve as a map key.
 */
package com.mediatrust.mediafilter;

public final class RuntimeConfig {

    public final boolean disableEarlyDetection;
    public final boolean enableEvents;
    public final boolean enableFilter;
    public final boolean enablePrecache;
    public final boolean enableSdk;
    public final boolean enableViewability;

    /**
     * The parameters are not in the same order as the fields. All six are booleans, so passing two
     * of them in the wrong order still compiles and silently swaps the flags.
     */
    public RuntimeConfig(boolean enableSdk, boolean enableEvents, boolean enableFilter, boolean enableViewability, boolean enablePrecache, boolean disableEarlyDetection) {
        this.enableSdk = enableSdk;
        this.enableEvents = enableEvents;
        this.enableFilter = enableFilter;
        this.enableViewability = enableViewability;
        this.enablePrecache = enablePrecache;
        this.disableEarlyDetection = disableEarlyDetection;
    }

    @Override
    public final boolean equals(Object obj) {
        // If both references are the same object, the flag comparisons are skipped.
        if (this == obj) {
            return true;
        }
        // This check also returns false for null, because instanceof is false for null.
        if (!(obj instanceof RuntimeConfig)) {
            return false;
        }
        RuntimeConfig runtimeConfig = (RuntimeConfig) obj;
        if (this.enableSdk != runtimeConfig.enableSdk) {
            return false;
        }
        if (this.enableEvents != runtimeConfig.enableEvents) {
            return false;
        }
        if (this.enableFilter != runtimeConfig.enableFilter) {
            return false;
        }
        if (this.enableViewability != runtimeConfig.enableViewability) {
            return false;
        }
        if (this.enablePrecache != runtimeConfig.enablePrecache) {
            return false;
        }
        return this.disableEarlyDetection == runtimeConfig.disableEarlyDetection;
    }

    @Override
    public final int hashCode() {
        // Starts with enableSdk's hash times 31. It then folds in enableEvents, enableFilter,
        // enableViewability and enablePrecache one at a time through combineHash (add, then times
        // 31). disableEarlyDetection's hash is added last. A new field must be added both to this
        // chain and to equals, or hashCode and equals will disagree.
        return Boolean.hashCode(this.disableEarlyDetection)
                + combineHash(combineHash(combineHash(combineHash(Boolean.hashCode(this.enableSdk) * 31, 31, this.enableEvents), 31, this.enableFilter), 31, this.enableViewability), 31, this.enablePrecache);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Runtime(enableSdk=");
        sb.append(this.enableSdk);
        sb.append(", enableEvents=");
        sb.append(this.enableEvents);
        sb.append(", enableFilter=");
        sb.append(this.enableFilter);
        sb.append(", enableViewability=");
        sb.append(this.enableViewability);
        sb.append(", enablePrecache=");
        sb.append(this.enablePrecache);
        sb.append(", disableEarlyDetection=");
        // The text starts with "Runtime(", not with the class name.
        sb.append(this.disableEarlyDetection);
        sb.append(')');
        return sb.toString();
    }

    private static int combineHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
