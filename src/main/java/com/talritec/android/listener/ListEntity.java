/*
 * Lets a response type expose its rows as a list of Entity subclasses, so list code can read rows
 * without knowing the concrete response class; the implementers shown return their backing field
 * directly, which is null when it was never filled.
 */
package com.talritec.android.listener;

import com.talritec.android.pojo.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类列表集合接口
 * 
 * */
public interface ListEntity<T extends Entity> extends Serializable {

	public List<T> getList();
}
