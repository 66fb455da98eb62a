/*
 * Holds the cold and flu sick score and a serverDebug string, with accessors used by its
 * LoganSquare mapper. As a SickScoreSunRecord it returns the stored sickscore unchanged, with no
 * range handling and null when absent.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weather.baselib.model.weather.SickScoreSunRecord;

@Deprecated
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ColdFluSickScore  implements  SickScoreSunRecord{

    public Integer getSickscore() {
        return sickscore;
    }

    public void setSickscore(Integer sickscore) {
        this.sickscore = sickscore;
    }

    private Integer sickscore;

    public String getServerDebug() {
        return serverDebug;
    }

    public void setServerDebug(String serverDebug) {
        this.serverDebug = serverDebug;
    }

    private String serverDebug;

    @Override
    public Integer getSickScore(){return getSickscore() ;}
}
