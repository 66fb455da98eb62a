package com.weather.Weather.app;

/**
 * A view of a view/presenter pair; the presenter hands itself to the view through setPresenter.
 *
 * @param <T> the presenter type
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
