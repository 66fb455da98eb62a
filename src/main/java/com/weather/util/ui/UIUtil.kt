package com.weather.util.ui
