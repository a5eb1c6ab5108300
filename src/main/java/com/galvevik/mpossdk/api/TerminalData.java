/*
 * Holds the MID and TID strings as a plain mutable bean; both stay null until their setters are
 * called.
 */
package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

@Keep
public class TerminalData {
    private String MID;
    private String TID;

    public String getMID() {
        return MID;
    }

    public String getTID() {
        return TID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }
}
