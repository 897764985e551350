/*
 * Replaces the platform auto-complete field so that each instance picks up the app-wide typeface
 * held in Global.APP_TYPEFACE; every constructor defers to the matching platform constructor and
 * then applies that typeface.
 */
package com.talritec.android.override;

import android.content.Context;
import android.util.AttributeSet;

import com.talritec.android.common.Global;

public class AutoCompleteTextView extends android.widget.AutoCompleteTextView
{
    public AutoCompleteTextView(Context context)
    {
        super(context);
        init(context);
    }


    public AutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }


    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Runs after super so the shared typeface overrides any typeface set from XML attributes; it
     * is skipped in the layout editor preview and when Global.APP_TYPEFACE is null, which leaves
     * the default face.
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
