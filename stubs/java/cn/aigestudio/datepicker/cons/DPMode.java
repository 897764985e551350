// Stand-in for the DatePicker library enum cn.aigestudio.datepicker.cons.DPMode, written from the app's calls.
package cn.aigestudio.datepicker.cons;

/** SINGLE: a tap on a day picks it. NONE: taps do nothing. */
public enum DPMode {
    SINGLE, NONE
}
