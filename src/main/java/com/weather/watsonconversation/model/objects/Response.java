/*
 * Inner "response" object of a server reply as Gson reads it: reject, shouldEndSession and
 * captureInput flags, an error string, speech, an updated Context and a Card. Only error, context
 * and card have getters; the other fields show up only through toString. The Boolean wrappers stay
 * null when the server omits a key, so a missing flag is distinct from false.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("reject")
    @Expose
    private Boolean reject;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("shouldEndSession")
    @Expose
    private Boolean shouldEndSession;
    @SerializedName("captureInput")
    @Expose
    private Boolean captureInput;
    @SerializedName("speech")
    @Expose
    private Speech speech;
    @SerializedName("context")
    @Expose
    private Context context;
    @SerializedName("card")
    @Expose
    private Card card;

    public String getError() {
        return error;
    }

    public Context getContext() {
        return context;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Speech declares no toString, so it prints with Object's default form.
     */
    @Override
    public String toString() {
        return "Response{" +
                "reject=" + reject +
                ", error='" + error + '\'' +
                ", shouldEndSession=" + shouldEndSession +
                ", captureInput=" + captureInput +
                ", speech=" + speech +
                ", context=" + context +
                ", card=" + card +
                '}';
    }
}
