/*
 * Draws text in the app-wide typeface and, below API 21, moves the canvas down before the platform
 * draws. The offset is half of the extra line spacing, read on every draw from the platform
 * TextView's private spacing field by reflection.
 */
package com.talritec.android.override;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;

import com.talritec.android.common.Global;

import java.lang.reflect.Field;

/**
 * 统一设置应用中的textview的字体，同时解决android4.4以下版本文字的上下文总是出现空格的问题
 *
 */
public class TextView extends android.widget.TextView
{
    public TextView(Context context)
    {
        super(context);
        this.init(context);
    }

    public TextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init(context);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Reads the private mSpacingAdd field by reflection; if the field is absent or inaccessible
     * the stack trace is printed and 0 is returned, so onDraw then applies no offset.
     */
    private float getTextLineSpacing()
    {
        float lineSpacing = 0;
        try
        {
            Field field = android.widget.TextView.class.getDeclaredField("mSpacingAdd");
            field.setAccessible(true);
            lineSpacing = field.getFloat(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return lineSpacing;
    }

    /**
     * Called after super so the shared typeface wins over any set by XML attributes; it is skipped
     * in the layout editor preview and when Global.APP_TYPEFACE is null.
     */
    private void init(Context context)
    {
        if (!isInEditMode())
        {
            if (Global.APP_TYPEFACE != null)
            {
                this.setTypeface(Global.APP_TYPEFACE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // From Lollipop on, the text is drawn with no offset; below it, an extra line spacing of 8
        // px moves the canvas down by 4 px before drawing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            super.onDraw(canvas);
        }
        else
        {

            canvas.translate(0, getTextLineSpacing() / 2);// 定义偏移的距离
            super.onDraw(canvas);// 最后调用父类的，绘制文字
        }
    }

}
