package com.talritec.android.pojo;

/**
 * A paged answer or one of its items; count is the total number of items across pages.
 */
public class Entity extends Base {

    private int count;

    public int getCount() {
        return count;
    }
}
