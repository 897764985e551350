/*
 * Models an order list response whose data key holds one row per order, with goods name, price,
 * times, status and merchant id all as strings; getList hands that list to list code as-is.
 */
package com.talritec.android.pojo;

import com.talritec.android.listener.ListEntity;

import java.util.List;

public class OlderBean extends Entity implements ListEntity<OlderBean.DataEntity>{
    public List<DataEntity> data;

    @Override
    public List<DataEntity> getList() {
        return data;
    }

    public static class DataEntity extends Entity{

        public String order_no;
        public String goods_name;
        public String price;
        public String input_time;
        public String status;
        public String start_date;
        public String end_date;
        public String merchant_id;

        public String ui_status;

        /**
         * Prints every field in declaration order, each value in single quotes, so a null shows as
         * 'null'; for example, a row with only order_no "A1" prints order_no='A1' followed by
         * 'null' for each of the other eight fields.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "order_no='" + order_no + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", price='" + price + '\'' +
                    ", input_time='" + input_time + '\'' +
                    ", status='" + status + '\'' +
                    ", start_date='" + start_date + '\'' +
                    ", end_date='" + end_date + '\'' +
                    ", merchant_id='" + merchant_id + '\'' +
                    ", ui_status='" + ui_status + '\'' +
                    '}';
        }
    }
}
