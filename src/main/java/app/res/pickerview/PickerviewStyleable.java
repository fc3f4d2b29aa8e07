/*
 * Holds the picker view's styleable attribute array and the index of each attribute within it; the
 * private constructor blocks instantiation.
 */
package app.res.pickerview;

public final class PickerviewStyleable {

    private PickerviewStyleable() {
    }

    // Attribute ids of the pickerview styleable; the indices below point into this array
    public static final int[] pickerview = {
            2130970525,
            2130970526,
            2130970527,
            2130970528,
            2130970529,
            2130970530,
            2130970531
    };

    /**
     * The seven indices run from 0 to 6 in array order, so index 6 selects the last attribute id.
     */
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;

}
