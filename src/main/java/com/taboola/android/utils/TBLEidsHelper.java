package com.taboola.android.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taboola.android.TBLEid;
import com.taboola.android.TBLEidUid;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for serializing the optional {@code eids} list into a
 * {@link org.json.JSONArray}.
 * <p>
 * This class does not read or derive any identifiers of its own; it only
 * serializes the values it is given.
 */
public final class TBLEidsHelper {

    private static final String TAG = TBLEidsHelper.class.getSimpleName();

    static final String KEY_SOURCE = "source";
    static final String KEY_UIDS = "uids";
    static final String KEY_ID = "id";
    static final String KEY_ATYPE = "atype";
    static final String KEY_EXT = "ext";

    private TBLEidsHelper() {}

    @NonNull
    private static JSONArray buildUidsArray(List<TBLEidUid> uids) {
        JSONArray uidArray = new JSONArray();
        if (uids == null) {
            return uidArray;
        }
        for (TBLEidUid uid : uids) {
            if (uid == null || TextUtils.isEmpty(uid.getId()) || TextUtils.isEmpty(uid.getExt())) {
                continue;
            }
            try {
                JSONObject uidObj = new JSONObject();
                uidObj.put(KEY_ID, uid.getId());
                uidObj.put(KEY_ATYPE, uid.getAtype());
                uidObj.put(KEY_EXT, uid.getExt());
                uidArray.put(uidObj);
            } catch (JSONException e) {
                TBLLogger.e(TAG, "buildUidsArray | failed to serialize uid: " + e.getMessage());
            }
        }
        return uidArray;    }

    /**
     * Converts a list of {@link TBLEid} entries to a {@link JSONArray}.
     * @return A JSONArray of the typed EID objects, or {@code null} if the input list is null or empty
     * or no entry could be serialized.
     */
    public static JSONArray toJsonArray(List<TBLEid> eids) {
        // Null instead of an empty array, so callers can omit the field.
        if (eids == null || eids.isEmpty()) {
            return null;
        }
        JSONArray eidsArray = new JSONArray();
        for (TBLEid eid : eids) {
            if (eid == null || TextUtils.isEmpty(eid.getSource())) {
                continue;
            }
            JSONArray uidArray = buildUidsArray(eid.getUids());
            // An eid with no usable uid is dropped entirely, so every emitted entry carries at
            // least one uid.
            if (uidArray.length() == 0) {
                continue;
            }
            try {
                JSONObject eidObj = new JSONObject();
                eidObj.put(KEY_SOURCE, eid.getSource());
                eidObj.put(KEY_UIDS, uidArray);
                eidsArray.put(eidObj);
            } catch (JSONException e) {
                TBLLogger.e(TAG, "toJsonArray | failed to serialize eid entry: " + e.getMessage());
            }
        }
        // Null when nothing survived filtering, the same result as empty input.
        return eidsArray.length() == 0 ? null : eidsArray;
    }

}
