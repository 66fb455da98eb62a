package com.weather.corgikit.sdui.designlib.utils.modules
