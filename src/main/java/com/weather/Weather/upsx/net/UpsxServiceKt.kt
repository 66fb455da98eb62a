package com.weather.Weather.upsx.net
