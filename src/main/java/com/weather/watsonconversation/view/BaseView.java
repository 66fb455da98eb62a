package com.weather.watsonconversation.view;

/**
 * Base interface for View's
 */


public interface BaseView<T> {
    void setPresenter(T presenter);
}
