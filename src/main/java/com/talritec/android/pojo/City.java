package com.talritec.android.pojo;

import java.io.Serializable;

/**
 * A city as the city lists show it: its name, its kind ("2" for a located or hot city) and its id.
 */
public class City implements Serializable {

    private String name;
    private String type;
    private String cityid;

    public City(String name, String type, String cityid) {
        this.name = name;
        this.type = type;
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCityid() {
        return cityid;
    }
}
