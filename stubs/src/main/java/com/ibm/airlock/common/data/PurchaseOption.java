/*
 * Stand-in for IBM Airlock's purchase option (see Feature.java): one store product of an
 * entitlement.
 */
package com.ibm.airlock.common.data;

public class PurchaseOption extends Feature {

    private final String productId;

    public PurchaseOption(String name, boolean isOn, Source source, String productId) {
        super(name, isOn, source);
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
