package com.weather.Weather.alertcenter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

/**
 * Base of the alert lists' adapters: rows are inflated from a layout into the list, not attached.
 */
public abstract class BaseAlertAdapter extends BaseAdapter {

    protected View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }
}
