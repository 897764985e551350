/*
 * Models a merchant list response; each Data row carries contact, location and rating fields, with
 * coordinates as doubles and star as an int.
 */
package com.talritec.android.pojo;

import com.talritec.android.listener.ListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户
 *
 */
public class ShopList extends Entity implements ListEntity<ShopList.Data> {
    /**
     * Public and returned as-is by getList, so callers holding the list see each other's changes.
     */
    public ArrayList<Data> data;

    public static class Data extends Entity {

        public String mobile;
        public String merchant_id;
        public String title;
        public String img;
        public int star;
        public String address;
        public String city;
        public String tel;
        public String district;
        public String goods_id;
        public double latitude;
        public double longitude;
        public String distance;

        /**
         * Sets eleven fields in alphabetical parameter order; mobile and tel are not parameters
         * and stay null. Several adjacent parameters are strings, so swapped arguments compile
         * without error.
         */
        public Data(String address, String city, String distance, String district, String goods_id, String img, double latitude, double longitude, String merchant_id, int star, String title) {
            this.address = address;
            this.city = city;
            this.distance = distance;
            this.district = district;
            this.goods_id = goods_id;
            this.img = img;
            this.latitude = latitude;
            this.longitude = longitude;
            this.merchant_id = merchant_id;
            this.star = star;
            this.title = title;
        }

        /**
         * Leaves every field at its default: null strings, 0 for star and 0.0 for both
         * coordinates.
         */
        public Data() {
        }
    }


    @Override
    public List<Data> getList() {
        return data;
    }
}
