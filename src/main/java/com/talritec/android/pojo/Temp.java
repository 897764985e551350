/*
 * Holds 43 public String fields and a toString that prints every one of them in declaration order,
 * each value wrapped in single quotes. Nothing here parses or checks a value, so numbers, times
 * and flags all stay as text. Any field that is never assigned stays null. There are no setters,
 * so whatever fills an instance writes the fields directly.
 */
package com.talritec.android.pojo;

public class Temp {

    /**
     * Amounts, fees, ratios and day counts are all kept as strings, so a caller must parse them
     * before doing arithmetic. An empty, null or non-numeric value only fails at that point, not
     * when the object is filled.
     */
    public String amount_left;
    public String err;
    public String msg;
    public String id;
    public String title;
    public String sn;
    public String status;
    public String item_type;
    public String item_class;
    public String ndays;
    public String ndays_type;
    public String nrate;
    public String rec_rate;
    public String sort_order;
    /**
     * The start, end, value and deal times are plain text with no format enforced here, so
     * comparing them as strings only orders them correctly if they share one fixed layout.
     */
    public String start_time;
    public String end_time;
    public String value_time;
    public String amount_need;
    public String amount_raise;
    public String trade_fee;
    public String risk_fee;
    public String bid_fee;
    public String is_assure;
    public String assure_ratio;
    public String buy_limit;
    public String buy_add;
    public String buy_quota;
    public String use_coins;
    public String use_ratecoupon;
    public String deal_time;
    public String refund_type;
    public String refund_status;
    public String next_balance;
    public String next_no;
    public String refund_total;
    public String refund_expect;
    public String node;
    public String commission_status;
    public String process;
    public String ui_status;
    /**
     * canBid is a string rather than a boolean, so a test on it must compare its text.
     */
    public String canBid;
    public String value_date;
    public String ui_refund;

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example title='null'. The
        // output therefore cannot tell a missing value from the literal text "null".
        return "Temp{" +
                "amount_left='" + amount_left + '\'' +
                ", err='" + err + '\'' +
                ", msg='" + msg + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", sn='" + sn + '\'' +
                ", status='" + status + '\'' +
                ", item_type='" + item_type + '\'' +
                ", item_class='" + item_class + '\'' +
                ", ndays='" + ndays + '\'' +
                ", ndays_type='" + ndays_type + '\'' +
                ", nrate='" + nrate + '\'' +
                ", rec_rate='" + rec_rate + '\'' +
                ", sort_order='" + sort_order + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", value_time='" + value_time + '\'' +
                ", amount_need='" + amount_need + '\'' +
                ", amount_raise='" + amount_raise + '\'' +
                ", trade_fee='" + trade_fee + '\'' +
                ", risk_fee='" + risk_fee + '\'' +
                ", bid_fee='" + bid_fee + '\'' +
                ", is_assure='" + is_assure + '\'' +
                ", assure_ratio='" + assure_ratio + '\'' +
                ", buy_limit='" + buy_limit + '\'' +
                ", buy_add='" + buy_add + '\'' +
                ", buy_quota='" + buy_quota + '\'' +
                ", use_coins='" + use_coins + '\'' +
                ", use_ratecoupon='" + use_ratecoupon + '\'' +
                ", deal_time='" + deal_time + '\'' +
                ", refund_type='" + refund_type + '\'' +
                ", refund_status='" + refund_status + '\'' +
                ", next_balance='" + next_balance + '\'' +
                ", next_no='" + next_no + '\'' +
                ", refund_total='" + refund_total + '\'' +
                ", refund_expect='" + refund_expect + '\'' +
                ", node='" + node + '\'' +
                ", commission_status='" + commission_status + '\'' +
                ", process='" + process + '\'' +
                ", ui_status='" + ui_status + '\'' +
                ", canBid='" + canBid + '\'' +
                ", value_date='" + value_date + '\'' +
                ", ui_refund='" + ui_refund + '\'' +
                '}';
    }
}
