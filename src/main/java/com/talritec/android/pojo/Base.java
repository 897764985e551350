package com.talritec.android.pojo;

import java.io.Serializable;

/**
 * Fields every answer carries: err (0 ok), msg (shown on refusal) and the session id ssid.
 */
public class Base implements Serializable {

    private int err;
    private String msg;
    private String ssid;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
