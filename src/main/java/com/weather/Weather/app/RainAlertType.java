/*
 * Maps a numeric precipitation product type to a localized label read from the given context's
 * resources, returning an empty string for any type it does not list.
 */
package com.weather.Weather.app;

import android.content.Context;

public class RainAlertType {
    private final int productType;
    private final Context context;

    RainAlertType(int productType, Context context) {
        this.productType = productType;
        this.context = context;
    }

    /**
     * Recognised types are 1, 2, 3, 4, 6, 8, 32 and 34, and types 1 and 2 share the same string.
     * The resource is looked up on each call rather than cached.
     */
    public String getProductTypeString() {
        String type = "";
        switch (productType) {
            case 1:
                type = context.getResources().getString(2131297820);
                break;

            case 2:
                type = context.getResources().getString(2131297820);
                break;

            case 3:
                type = context.getResources().getString(2131297822);
                break;

            case 4:
                type = context.getResources().getString(2131297819);
                break;

            case 6:
                type = context.getResources().getString(2131297821);
                break;

            case 8:
                type = context.getResources().getString(2131297824);
                break;

            case 32:
                type = context.getResources().getString(2131297825);
                break;

            case 34:
                type = context.getResources().getString(2131297823);
                break;

            default:
                break;
        }
        return type;
    }
}
