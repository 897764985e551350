/*
 * Models a goods list response whose data key holds rows of goods fields, all as strings; getList
 * returns that list directly, and null if it was never filled.
 */
package com.talritec.android.pojo;

import com.talritec.android.listener.ListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索、筛选
 * 
 * */
public class ShopClass extends Entity implements ListEntity<ShopClass.Data>
{

	public ArrayList<Data> data;

	/**
	 * Inner, not static, so each row is tied to an enclosing ShopClass instance.
	 */
	public class Data extends Entity
	{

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

	}

	@Override
	public List<Data> getList()
	{
		return data;
	}

}
