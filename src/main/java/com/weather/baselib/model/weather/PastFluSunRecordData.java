/*
 * Parses the vt1pastflu block of a JSON object into three parallel lists of report dates, state
 * codes and outbreak codes, and exposes them by index through PastFluSunRecord. The constructor is
 * private, so createRecord is the only way to build one from outside; it returns null when the
 * block is absent or the lists disagree in length.
 */
package com.weather.baselib.model.weather;

import com.weather.baselib.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class PastFluSunRecordData implements PastFluSunRecord {
    private final List<DateISO8601> reportDate;
    private final List<String> stateCode;
    private final List<String> outbreakCode;

    private PastFluSunRecordData(JSONObject data) {
        reportDate = SunUtil.getISODateList(data.optJSONArray("reportDate"));
        stateCode = SunUtil.getList(data.optJSONArray("stateCode"));
        outbreakCode = SunUtil.getList(data.optJSONArray("outbreakCode"));
    }
    
    public static PastFluSunRecord createRecord(JSONObject data) {
        // Unwraps the vt1pastflu value; the cast assumes that a value, when present, is a
        // JSONObject.
        data = (JSONObject)SunUtil.getOptValue(data, "vt1pastflu");
        PastFluSunRecordData record = null;
        if (data != null) {
            PastFluSunRecordData possibleRecord = new PastFluSunRecordData(data);
            // A record whose lists have mismatched sizes is discarded, and the caller gets null,
            // not a partial record.
            if (possibleRecord.verify()) {
                record = possibleRecord;
            }
        }
        return record;
    }
    
    private boolean verify() {
        final int size = count();
        // The reportDate size is the reference length. For example, 3 dates with 2 state codes
        // fails, so when verify passes any index below count() is valid in all three lists.
        return SunUtil.areAllListExpectedSize(size, reportDate, stateCode, outbreakCode);
    }

    @Override
    public int count() {
        // Index getters below do no bounds checks and rely on the lengths checked in verify.
        return reportDate.size();
    }

    @Override
    public String getOutbreakCode(int index) {
        return outbreakCode.get(index);
    }

    @Override
    public DateISO8601 getReportDate(int index) {
        return reportDate.get(index);
    }

    @Override
    public String getStateCode(int index) {
        return stateCode.get(index);
    }
}
