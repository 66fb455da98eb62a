/*
 * Stand-in for IBM Airlock's entitlement (see Feature.java): a feature that names the store
 * products (purchase options) that grant it.
 */
package com.ibm.airlock.common.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class Entitlement extends Feature {

    private final Collection<PurchaseOption> purchaseOptions = new ArrayList<>();

    public Entitlement(String name, boolean isOn, Source source) {
        super(name, isOn, source);
    }

    public Entitlement(String name, boolean isOn, Source source, JSONObject configuration) {
        super(name, isOn, source, configuration);
    }

    public Collection<PurchaseOption> getPurchaseOptions() {
        return Collections.unmodifiableCollection(purchaseOptions);
    }

    public void addPurchaseOption(PurchaseOption option) {
        purchaseOptions.add(option);
    }
}
