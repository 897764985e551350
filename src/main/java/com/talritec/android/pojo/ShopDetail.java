/*
 * Models a merchant detail response holding the merchant with tags and images, default ids, a
 * goods list, categories and comments. Every nested class except the comment rows has a Gson parse
 * helper. getList exposes only goodsList, so list code sees the goods rows, while categories and
 * comments are read from their own fields.
 */
package com.talritec.android.pojo;

import com.google.gson.Gson;
import com.talritec.android.listener.ListEntity;

import java.io.Serializable;
import java.util.List;

public class ShopDetail extends Entity implements ListEntity<ShopDetail.GoodsListEntity> {

    public MerchantEntity merchant;
    public DefaultIdsEntity default_ids;
    public List<GoodsListEntity> goodsList;
    public List<CateEntity> cate;
    public List<CommentListEntity> comment;

    /**
     * Builds a new Gson per call; null input gives null, malformed JSON throws
     * JsonSyntaxException, and absent keys leave fields null.
     */
    public static ShopDetail objectFromData(String str) {

        return new Gson().fromJson(str, ShopDetail.class);
    }


    @Override
    public List<GoodsListEntity> getList() {
        return goodsList;
    }

    public static class MerchantEntity implements Serializable{

        public String merchant_id;
        public String title;
        public String img;
        /**
         * Typed int here, unlike the string star in GoodDetail, so a JSON value that is not a
         * number makes parsing fail.
         */
        public int star;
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
        public String keywords;
        public String content;
        public String cate_1;
        public String cate_2;
        public String status;
        public String hot_rec;
        public String hot_idx;
        public String sort_order;
        public String sn;
        public String input_time;
        public String update_time;
        public List<String> tags;
        /**
         * Uses the top-level ImgssEntity declared below, not the nested class of the same name in
         * GoodDetail.
         */
        public List<ImgssEntity> imgs;
        public String admin_name;

        public static MerchantEntity objectFromData(String str) {

            return new Gson().fromJson(str, MerchantEntity.class);
        }
    }

    public static class ImgssEntity implements Serializable {

        public String id;
        public String title;
        public String img;

        public static ImgssEntity objectFromData(String str) {

            return new Gson().fromJson(str, ImgssEntity.class);
        }
    }

    public static class GoodsListEntity extends Entity{

        public String goods_id;
        public String merchant_id;
        public String cate_id;
        public String name;
        public String type;
        public String price;
        public String price_txt;
        public String class_desc;
        public String class_age;
        public String class_time;
        public String img;

        public static GoodsListEntity objectFromData(String str) {

            return new Gson().fromJson(str, GoodsListEntity.class);
        }
    }

    public static class CateEntity implements Serializable {

        public String id;
        public String goods_id;
        public String name;

        public static CateEntity objectFromData(String str) {

            return new Gson().fromJson(str, CateEntity.class);
        }
    }

    public static class DefaultIdsEntity implements Serializable {

        public String type_1_goods_id;
        public String type_2_cate_id;

        public static DefaultIdsEntity objectFromData(String str) {

            return new Gson().fromJson(str, DefaultIdsEntity.class);
        }
    }

    /**
     * Has no objectFromData, so comment rows are filled only as part of a whole ShopDetail parse.
     */
    public static class CommentListEntity extends Entity {

        public String id;
        /**
         * A float rating allows values such as 4.5.
         */
        public float star;
        public String comment;
        public String reply;
        /**
         * A long here while reply_time stays a string, so the two times need different handling.
         */
        public long input_time;
        public String reply_time;
    }

}
