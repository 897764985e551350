/*
 * Groups three lists of image ads, text ads and merchants on top of Base, with every row field
 * kept as a string.
 */
package com.talritec.android.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 轮播图和热门推荐列表
 * 
 * */
public class Index extends Base {
	public ArrayList<ImgAd> imgAd;
	public ArrayList<TxtAd> txtAd;
	public ArrayList<Merchant> merchant;

	/**
	 * Inner, not static, like the other two row classes, so each instance is tied to an enclosing
	 * Index and cannot be built without one.
	 */
	public class ImgAd implements Serializable
	{
		public String url;
		public String img;
		public String title;

	}

	public class TxtAd implements Serializable
	{
		public String url;
		public String img;
		public String title;

	}

	public class Merchant implements Serializable
	{
		public String title;
		public String img;
		public String merchant_id;
		public String address;
		/**
		 * Coordinates and distance are strings here, unlike the doubles in ShopList.Data, so map
		 * code must parse them.
		 */
		public String latitude;
		public String longitude;
		public String star;
		public String distance;
		public String city;
		public String district;

	}

}
