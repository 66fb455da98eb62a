// Stand-in for Mapbox Common's Cancelable (com.mapbox.common:common is not served): a handle whose
// cancel() stops what it was returned for.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
