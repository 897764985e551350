// Stand-in for the DatePicker library class cn.aigestudio.datepicker.bizs.themes.DPTheme, written from the app's calls.
package cn.aigestudio.datepicker.bizs.themes;

/** The picker's colours (ARGB). */
public abstract class DPTheme {
    /** Background of the day grid. */
    public abstract int colorBG();

    /** Background of the picked day. */
    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    /** Text of today's number. */
    public abstract int colorToday();

    /** Text of the week header and of the other day numbers. */
    public abstract int colorG();

    /** Mark of a public holiday; this stand-in has no holiday table, so it draws none. */
    public abstract int colorHoliday();

    /** Mark of a moved working day; this stand-in has no holiday table, so it draws none. */
    public abstract int colorDeferred();
}
