/*
 * Holds a category list response whose rows carry id, name, pid and spell as strings.
 */
package com.talritec.android.pojo;

import com.talritec.android.listener.ListEntity;

import java.util.List;

public class CateType extends Entity implements ListEntity<CateType.Cate>
{
    /**
     * No code here assigns it, so getList returns null unless deserialization filled it.
     */
    private List<Cate> cate;

    @Override
    public List<Cate> getList()
    {
        return cate;
    }

    public class Cate extends Entity
    {
        public String id;
        public String name;
        public String pid;
        public String spell;
    }
}
