/*
 * Adds url, version, level and content text to Base's fields, and objectFromData fills them from a
 * JSON string through Gson's field-name mapping.
 */
package com.talritec.android.pojo;

import com.google.gson.Gson;

public class Update extends Base {

    public String url;
    public String version;
    public String level;
    public String content;

    //将json串转为对象
    public static Update objectFromData(String str) {

        return new Gson().fromJson(str, Update.class);
    }
}
