package com.talritec.android.pojo;

/**
 * A city as the city lists show it: its name and its id.
 */
public class City {

    private String name;
    private String cityid;

    /**
     * type is ignored; callers pass "2" for a located or hot city.
     */
    public City(String name, String type, String cityid) {
        this.name = name;
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public String getCityid() {
        return cityid;
    }
}
