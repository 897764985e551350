/*
 * Date-picker theme based on DPCNTheme, with a fixed title background and zero holiday and
 * deferred colours.
 */
package com.talritec.android.utils;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;

public class YJTDPTheme extends DPCNTheme {

    @Override
    public int colorTitleBG() {
        return 0xFFEFA717;
    }

    @Override
    public int colorHoliday() {
        return 0;
    }

    @Override
    public int colorDeferred() {
        return 0;
    }
}
