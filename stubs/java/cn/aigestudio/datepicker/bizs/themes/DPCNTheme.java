// Stand-in for the DatePicker library class cn.aigestudio.datepicker.bizs.themes.DPCNTheme, written from the app's calls.
package cn.aigestudio.datepicker.bizs.themes;

public class DPCNTheme extends DPTheme {
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        return 0x44000000;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFF37B7A;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    @Override
    public int colorToday() {
        return 0xFFF37B7A;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }

    @Override
    public int colorDeferred() {
        return 0x80CBEFC1;
    }
}
