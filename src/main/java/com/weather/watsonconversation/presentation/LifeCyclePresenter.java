package com.weather.watsonconversation.presentation;

/**
 * Interface for life cycle stuff.  Can add more or move them around
 */
public interface LifeCyclePresenter {
     void onResume();
}
