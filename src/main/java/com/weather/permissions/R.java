package com.weather.permissions;

public final class R {
    private R() {
    }
}
