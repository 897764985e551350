package com.talritec.android.pojo;

import java.io.Serializable;

/**
 * A district (商圈) of the current city.
 */
public class District implements Serializable {

    public String id;
    public String name;

    public District(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
