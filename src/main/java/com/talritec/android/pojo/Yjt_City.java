/*
 * Keeps a list of string arrays alongside Base's fields. LocationService fills each entry as a
 * two-element key and name pair taken from the city-list response.
 */
package com.talritec.android.pojo;

import java.util.ArrayList;

public class Yjt_City extends Base {

    private ArrayList<String[]> citys;

    public ArrayList<String[]> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<String[]> citys) {
        this.citys = citys;
    }

    @Override
    public String toString() {
        return "Yjt_City{" +
                "citys=" + citys +
                '}';
    }
}
