/*
 * Models a list response whose data key holds rows of Array, each mapping one record's fields as
 * private strings behind getters and setters. getList and getData return the same backing list, so
 * list code and direct callers work on one shared instance.
 */
package com.talritec.android.pojo;

import com.talritec.android.listener.ListEntity;

import java.util.List;

/**
 * 服务器端返回json一级数据(数据列表)列表数据
 * */
public class Item extends Entity implements ListEntity<Item.Array>
	{
	/**
	 * Null until setData or deserialization fills it; both getters then return this reference
	 * itself, so edits made through either change the list held here.
	 */
	private List<Item.Array> data;

	@Override
	public List<Item.Array> getList()
	{
		return data;
	}

	/**
	 * Returns the same reference as getList.
	 */
	public List<Item.Array> getData()
	{
		return data;
	}

	/**
	 * Replaces the reference without copying; passing null makes both getters return null.
	 */
	public void setData(List<Item.Array> data)
	{
		this.data = data;
	}

	/**
	 * 服务器端返回json二级数据(单个数据列表)
	 * （可将单个数据类当成表的实体类，定义私有变量来映射服务器端返回的json对象）
	 * */
	public class Array extends Entity
	{
		/**
		 * Array is inner, not static, so a row can only be created through an enclosing Item.
		 * Every field is a string, including amounts, rates and times, so arithmetic or date logic
		 * must parse them and handle null or malformed values.
		 */
		private String id;
		private String title;
		private String ndays;// 周期
		private String ndays_type;// 周期单位
		private String nrate;// 回报率
		private String pre_profit;// 预期回报
		/**
		 * No code here derives one amount from the others; each of the three amounts is stored
		 * exactly as given.
		 */
		private String amount_left;// 还可投标额度
		private String amount_need;// 销售额度
		private String amount_raise;// 已筹额度
		private String bid_fee;
		private String buy_add;
		private String buy_limit;
		private String buy_quota;
		private String deal_time;
		private String end_time;
		private String item_class;
		private String item_type;
		private String next_balance;
		private String next_no;
		private String process;
		private String rec_rate;
		private String refund_expect;
		private String refund_status;
		private String refund_total;
		private String refund_type;
		private String sn;
		private String sort_order;
		private String start_time;
		private String status;
		private String url;
		private String value_time;
		private String use_coins;
		private String ui_status;
		private String ui_refund;

		/**
		 * Setters store the value as given, with no parsing, trimming or null check.
		 */
		public void setAmount_left(String amount_left)
		{
			this.amount_left = amount_left;
		}

		public void setAmount_need(String amount_need)
		{
			this.amount_need = amount_need;
		}

		public void setAmount_raise(String amount_raise)
		{
			this.amount_raise = amount_raise;
		}

		public void setBid_fee(String bid_fee)
		{
			this.bid_fee = bid_fee;
		}

		public void setBuy_add(String buy_add)
		{
			this.buy_add = buy_add;
		}

		public void setBuy_limit(String buy_limit)
		{
			this.buy_limit = buy_limit;
		}

		public void setBuy_quota(String buy_quota)
		{
			this.buy_quota = buy_quota;
		}

		public void setDeal_time(String deal_time)
		{
			this.deal_time = deal_time;
		}

		public void setEnd_time(String end_time)
		{
			this.end_time = end_time;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setItem_class(String item_class)
		{
			this.item_class = item_class;
		}

		public void setItem_type(String item_type)
		{
			this.item_type = item_type;
		}

		public void setNdays(String ndays)
		{
			this.ndays = ndays;
		}

		public void setNdays_type(String ndays_type)
		{
			this.ndays_type = ndays_type;
		}

		public void setNext_balance(String next_balance)
		{
			this.next_balance = next_balance;
		}

		public void setNext_no(String next_no)
		{
			this.next_no = next_no;
		}

		public void setNrate(String nrate)
		{
			this.nrate = nrate;
		}

		public void setPre_profit(String pre_profit)
		{
			this.pre_profit = pre_profit;
		}

		public void setProcess(String process)
		{
			this.process = process;
		}

		public void setRec_rate(String rec_rate)
		{
			this.rec_rate = rec_rate;
		}

		public void setRefund_expect(String refund_expect)
		{
			this.refund_expect = refund_expect;
		}

		public void setRefund_status(String refund_status)
		{
			this.refund_status = refund_status;
		}

		public void setRefund_total(String refund_total)
		{
			this.refund_total = refund_total;
		}

		public void setRefund_type(String refund_type)
		{
			this.refund_type = refund_type;
		}

		public void setSn(String sn)
		{
			this.sn = sn;
		}

		public void setSort_order(String sort_order)
		{
			this.sort_order = sort_order;
		}

		public void setStart_time(String start_time)
		{
			this.start_time = start_time;
		}

		public void setStatus(String status)
		{
			this.status = status;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public void setUi_refund(String ui_refund)
		{
			this.ui_refund = ui_refund;
		}

		public void setUi_status(String ui_status)
		{
			this.ui_status = ui_status;
		}

		public void setUrl(String url)
		{
			this.url = url;
		}

		public void setUse_coins(String use_coins)
		{
			this.use_coins = use_coins;
		}

		public void setValue_time(String value_time)
		{
			this.value_time = value_time;
		}

		/**
		 * Getters return the stored string unchanged, and null when the field was never set.
		 */
		public String getAmount_left()

		{
			return amount_left;
		}

		public String getAmount_need()
		{
			return amount_need;
		}

		public String getAmount_raise()
		{
			return amount_raise;
		}

		public String getBid_fee()
		{
			return bid_fee;
		}

		public String getBuy_add()
		{
			return buy_add;
		}

		public String getBuy_limit()
		{
			return buy_limit;
		}

		public String getBuy_quota()
		{
			return buy_quota;
		}

		public String getDeal_time()
		{
			return deal_time;
		}

		public String getEnd_time()
		{
			return end_time;
		}

		public String getId()
		{
			return id;
		}

		public String getItem_class()
		{
			return item_class;
		}

		public String getItem_type()
		{
			return item_type;
		}

		public String getNdays()
		{
			return ndays;
		}

		public String getNdays_type()
		{
			return ndays_type;
		}

		public String getNext_balance()
		{
			return next_balance;
		}

		public String getNext_no()
		{
			return next_no;
		}

		public String getNrate()
		{
			return nrate;
		}

		public String getPre_profit()
		{
			return pre_profit;
		}

		public String getProcess()
		{
			return process;
		}

		public String getRec_rate()
		{
			return rec_rate;
		}

		public String getRefund_expect()
		{
			return refund_expect;
		}

		public String getRefund_status()
		{
			return refund_status;
		}

		public String getRefund_total()
		{
			return refund_total;
		}

		public String getRefund_type()
		{
			return refund_type;
		}

		public String getSn()
		{
			return sn;
		}

		public String getSort_order()
		{
			return sort_order;
		}

		public String getStart_time()
		{
			return start_time;
		}

		public String getStatus()
		{
			return status;
		}

		public String getTitle()
		{
			return title;
		}

		public String getUi_refund()
		{
			return ui_refund;
		}

		public String getUi_status()
		{
			return ui_status;
		}

		public String getUrl()
		{
			return url;
		}

		public String getUse_coins()
		{
			return use_coins;
		}

		public String getValue_time()
		{
			return value_time;
		}
	}
}
