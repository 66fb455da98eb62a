package com.weather.performance;

public final class R {
    private R() {
    }
}
