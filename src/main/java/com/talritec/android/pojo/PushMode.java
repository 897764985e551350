/*
 * Models a push message on top of Base, with a type object of five string fields and a separate
 * data string.
 */
package com.talritec.android.pojo;

import java.io.Serializable;

public class PushMode extends Base {

    public TypeEntity type;
    public String data;

    public static class TypeEntity implements Serializable{

        public String msg;
        public String url;
        public String merchant;
        public String goods;
        public String event;
    }
}
