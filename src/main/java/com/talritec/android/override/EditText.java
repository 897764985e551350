/*
 * Replaces the platform text field so that each instance uses the app-wide typeface from
 * Global.APP_TYPEFACE; every constructor calls the platform one first and then applies it.
 */
package com.talritec.android.override;

import android.content.Context;
import android.util.AttributeSet;

import com.talritec.android.common.Global;

public class EditText extends android.widget.EditText
{

    public EditText(Context context)
    {
        super(context);
        init(context);
    }

    public EditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called after super so the shared typeface wins over any set by XML attributes; the layout
     * editor preview and a null shared typeface both leave the default face in place.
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
}
