// Stand-in for the DatePicker library class cn.aigestudio.datepicker.bizs.themes.DPTManager, written from the app's calls.
package cn.aigestudio.datepicker.bizs.themes;

/** Holds the theme that pickers built afterwards use; DPCNTheme until initCalendar is called. */
public class DPTManager {
    private static final DPTManager INSTANCE = new DPTManager();
    private DPTheme theme = new DPCNTheme();

    public static DPTManager getInstance() {
        return INSTANCE;
    }

    public void initCalendar(DPTheme theme) {
        this.theme = theme;
    }

    public DPTheme getTheme() {
        return theme;
    }
}
