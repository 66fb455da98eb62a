package com.weather.pangea.util;

/** An object with an integer weight. */
public interface Weighable {

  int getWeight();

}
