/*
 * Lists category entries in a ListBaseAdapter, showing each one's name and spell text with an icon
 * picked by row position. The icon is a mipmap looked up by name: "e" plus the row number when the
 * type is "2", otherwise "managedtype" plus the row number. The shop_photo image is the fallback.
 */
package com.talritec.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talritec.android.R;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.CateType;
import com.talritec.android.utils.CommonUtil;

public class ChildCateTypeAdapter extends ListBaseAdapter<CateType.Cate> {
    private final Context context;
    public String TYPE = "";

    public ChildCateTypeAdapter(Context context, String type) {
        this.context = context;
        TYPE = type;
        // This adapter's list never shows the base adapter's footer view.
        setIsShowedFootview(false);
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {
        super.getRealView(position, view, viewGroup);
        // View reuse relies on CommonUtil.ViewHolder rather than a holder stored in the tag.
        CateType.Cate data = mDatas.get(position);
        if (view == null) {
            view = View.inflate(context, R.layout.item_menu, null);
        }
        ImageView iv = CommonUtil.ViewHolder.get(view, R.id.iv_menu_image);
        TextView name = CommonUtil.ViewHolder.get(view, R.id.menu_title);
        TextView tip = CommonUtil.ViewHolder.get(view, R.id.menu_tip);
        name.setText(data.name);
        tip.setText(data.spell);
        try {

            // Inside the try, so a null TYPE throws here and the row falls back to shop_photo.
            if (!TYPE.equals("2")) {
                // The row number is position + 1, so position 0 looks up "managedtype1", or "e1"
                // for type "2".
                iv.setImageResource(context.getResources().getIdentifier("managedtype" + (position + 1), "mipmap", context.getPackageName()));
            } else {
                iv.setImageResource(context.getResources().getIdentifier("e" + (position + 1), "mipmap", context.getPackageName()));
            }
            // A row past the numbered icons gets resource 0, which clears the image.
            if (iv.getDrawable() == null) {
                iv.setImageResource(R.mipmap.shop_photo);
            }
        } catch (Exception e) {
            // Also used when the lookup or setImageResource throws.
            iv.setImageResource(R.mipmap.shop_photo);
        }
        return view;
    }

    @Override
    public CateType.Cate getItem(int position) {
        return super.getItem(position);
    }
}
