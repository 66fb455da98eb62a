package com.weather.location;

public final class R {
    private R() {}
}
