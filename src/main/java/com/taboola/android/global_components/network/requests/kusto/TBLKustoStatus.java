package com.taboola.android.global_components.network.requests.kusto;

/**
 * The unit event a Kusto report carries.
 */
public enum TBLKustoStatus {
    DID_LOAD,
    LOAD_DID_FAIL,
    DID_SHOW,
    DID_CLICK,
    DID_CLOSE
}
