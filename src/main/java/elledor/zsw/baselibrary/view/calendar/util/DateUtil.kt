package elledor.zsw.baselibrary.view.calendar.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date helpers of the calendar view. Months count as java.util.Calendar does: January is 0.
 */
object DateUtil {

    /** The day as text in pattern, e.g. (2024, 0, 5, "yyyyMMdd") gives "20240105". */
    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }
}
