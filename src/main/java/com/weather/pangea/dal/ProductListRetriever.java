package com.weather.pangea.dal;

import com.weather.pangea.model.Product;

import java.util.Collection;

/**
 * Retrieves the list of products.
 */
public interface ProductListRetriever {

    /**
     * Retrieves the list of products.
     *
     * @param callbacks A {@link FetchCallback} to receive the list of Product instances using the generic type
     *                  {@link Product}.
     * @param userData Any object that is meaningful to the callback.
     */
    <UserDataT> void fetch(FetchCallback<? super Collection<Product>,
                           ? super UserDataT> callbacks, UserDataT userData);
}
