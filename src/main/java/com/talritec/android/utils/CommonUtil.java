/*
 * Static Android helpers: a view cache kept in a view's tag, an API-dependent click trigger,
 * string lookups through BaseApplication's resources, a home-screen launch, an SDK-level test and
 * a LayoutInflater fetch. They are independent and share no state.
 */
package com.talritec.android.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.talritec.android.common.BaseApplication;

public class CommonUtil {

    public  static class ViewHolder {
        /**
         * 获取ViewHolder，如果view没有tag则设置新的tag
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The tag must be null or a SparseArray made here, or this cast fails. The cache is
            // keyed by view id, so each found child is looked up only once per row view.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            // A null lookup is stored but still reads as a miss, so a missing id is searched again
            // on every call.
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
    public static void performClick(View view) {
        if (view != null) {
            // callOnClick runs the listener directly and exists only from API 15. Older devices
            // fall back to performClick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                view.callOnClick();
            } else {
                view.performClick();
            }
        }
    }

    /**
     * 参照strings.xml，获取字符串
     */
    public static String string(int stringId) {
        return BaseApplication.resources().getString(stringId);
    }

    /**
     * 参照strings.xml，获取格式化字符串
     */
    public static String string(int stringId, Object... formatArgs) {
        return BaseApplication.resources().getString(stringId, formatArgs);
    }

    /**
     * 显示手机的主页面
     */
    public static void showHomeScreen(Context mContext)
    {
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(mIntent);
    }

    /**
     * 当前系统版本是否不低于VersionCode
     */
    public static boolean isMethodsCompat(int VersionCode)
    {
        int currentVersion = SystemTool.getSDKVersion();
        return currentVersion >= VersionCode;
    }

    public static LayoutInflater getLayoutInflater(Context context)
    {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
