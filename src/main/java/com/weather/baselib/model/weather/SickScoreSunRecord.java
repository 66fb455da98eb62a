/*
 * Contract for reading one sick score, implemented by SickScoreSunRecordData and ColdFluSickScore.
 */
package com.weather.baselib.model.weather;

public interface SickScoreSunRecord {
   Integer getSickScore();
}
