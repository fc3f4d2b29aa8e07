/*
 * Holds dimension resource ids for the picker view as constants in a class that cannot be
 * instantiated.
 */
package app.res.pickerview;

public final class PickerviewDimens {

    private PickerviewDimens() {
    }

    public static final int pickerview_textsize = 2131166055;

    public static final int pickerview_topbar_btn_textsize = 2131166056;

    public static final int pickerview_topbar_height = 2131166057;

    public static final int pickerview_topbar_padding = 2131166058;

    public static final int pickerview_topbar_title_textsize = 2131166059;

}
