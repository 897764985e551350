/*
 * Models a response listing merchants by title and id, parsed from JSON with Gson; each
 * objectFromData call builds a new Gson, returns null for null input and throws
 * JsonSyntaxException on malformed JSON.
 */
package com.talritec.android.pojo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class SearchHotBean extends Base implements Serializable{

    /**
     * Null, not empty, when the merchant key is absent from the JSON.
     */
    public List<MerchantEntity> merchant;

    public static SearchHotBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchHotBean.class);
    }

    public static class MerchantEntity implements Serializable{

        public String title;
        public String merchant_id;

        public static MerchantEntity objectFromData(String str) {

            return new Gson().fromJson(str, MerchantEntity.class);
        }
    }
}
