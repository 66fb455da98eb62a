package com.weather.purchases;

public final class R {
    private R() {
    }
}
