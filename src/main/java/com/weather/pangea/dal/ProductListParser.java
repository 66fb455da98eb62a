package com.weather.pangea.dal;

import com.weather.pangea.model.Product;

import java.util.Collection;

/**
 * An object that is capable of taking content and converting it to a Collection of {@link Product} instances.
 */
public interface ProductListParser {

    /**
     * Takes textual content in a format that can be parsed by this ProductListParser implementation and converts it to
     * a Collection of {@link Product}.
     *
     * @param content The textual content to convert.
     *
     * @return The Collection of Product instances in the textual content.
     *
     * @throws ValidationException If there was an issue parsing the {@link Product}s from the {@code content} or
     *                             there was an issue validating the meaning of the {@link Product}s within the
     *                             {@code content}.
     */
    Collection<Product> parseList(String content) throws ValidationException;
}
