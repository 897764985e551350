/*
 * Models a goods detail response made of the goods record, its merchant with tags and images, and
 * a list of categories. Each class can be parsed from JSON with Gson through its static
 * objectFromData, and every call builds a new Gson instance. Values such as price and star are
 * kept as strings, so callers parse them.
 */
package com.talritec.android.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodDetail extends Base {

    public GoodsEntity goods;
    public MerchantEntity merchant;
    public ArrayList<CateEntity> cate;

    /**
     * Parses a whole detail payload; Gson returns null for a null string and throws
     * JsonSyntaxException on malformed JSON, while keys absent from the JSON leave fields null.
     */
    public static GoodDetail objectFromData(String str) {

        return new Gson().fromJson(str, GoodDetail.class);
    }

    public static class GoodsEntity implements Serializable {

        public String goods_id;
        public String merchant_id;
        public String cate_id;
        public String name;
        public String type;
        public String price;
        public String price_txt;
        public String content;
        public String class_desc;
        public String class_age;
        public String class_time;
        /**
         * Declared as Object so it accepts any JSON shape: Gson yields a string for a string value
         * and maps or lists for objects or arrays.
         */
        public Object img;
        public String status;
        public String admin_name;
        public String input_time;
        public String update_time;

        public static GoodsEntity objectFromData(String str) {

            return new Gson().fromJson(str, GoodsEntity.class);
        }
    }

    public static class MerchantEntity implements Serializable {

        public String merchant_id;
        public String title;
        public String img;
        public String star;
        public String person;
        public String tel;
        public String mobile;
        public String city;
        public String district;
        public String district_name;
        public String address;
        public String latitude;
        public String longitude;
        public String description;
        /**
         * Also typed Object, so callers must check its runtime type before use.
         */
        public Object keywords;
        public String content;
        public String cate_1;
        public String cate_2;
        public String status;
        public String hot_rec;
        public String hot_idx;
        public String sort_order;
        public String admin_name;
        public String sn;
        public String input_time;
        public String update_time;
        /**
         * tags and imgs are null, not empty, when the key is absent from the JSON.
         */
        public List<String> tags;
        public ArrayList<ImgssEntity> imgs;

        public static MerchantEntity objectFromData(String str) {

            return new Gson().fromJson(str, MerchantEntity.class);
        }

        public static class ImgssEntity implements Serializable {

            public String id;
            public String img;
            public String title;

            public static ImgssEntity objectFromData(String str) {

                return new Gson().fromJson(str, ImgssEntity.class);
            }
        }
    }

    public static class CateEntity implements Serializable {

        public String id;
        public String goods_id;
        public String name;

        /**
         * Starts false because Gson runs the implicit no-arg constructor, and changes only if the
         * JSON or calling code sets it.
         */
        public boolean isSelected = false;

        public static CateEntity objectFromData(String str) {

            return new Gson().fromJson(str, CateEntity.class);
        }
    }
}
