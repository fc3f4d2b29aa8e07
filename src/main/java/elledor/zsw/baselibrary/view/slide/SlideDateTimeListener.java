package elledor.zsw.baselibrary.view.slide;

import java.util.Date;

/**
 * Receives the result of a {@link SlideDateTimePicker}.
 */
public interface SlideDateTimeListener {

    /** OK was pressed; date holds the date and time picked. */
    void onDateTimeSet(Date date);

    /** The picker was closed without OK. */
    void onDateTimeCancel();
}
