/*
 * Models a response on top of Base carrying a token, an order string and user info with a mobile
 * string and an int member id.
 */
package com.talritec.android.pojo;

import java.io.Serializable;

public class SubmitBook extends Base {

    public String token;
    public String order;
    public Uinfo uinfo;

    public static class Uinfo implements Serializable{

        public String mobile;
        public int member_id;
    }
}
