package com.weather.pangea.core;

public final class R {
    private R() {}
}
