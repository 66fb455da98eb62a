package com.weather.pangea.model;

public interface Product {

    /**
     * Returns the unique key of this product.
     *
     * @return the unique key of this product
     */
    Object getProductKey();
}
