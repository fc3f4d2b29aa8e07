/*
 * Holds launch settings read from JSON under their Gson names and decides from the device clock
 * whether launching is allowed right now. canLaunch reads the current weekday and time and checks
 * them against the fields, formatting the time with the one companion formatter.
 */
package elledor.zsw.smartsport.entitys.response

import android.icu.text.SimpleDateFormat
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

data class RedEnvelopeRainVo(
    @SerializedName("isLaunch")
    var isLaunch: Int? = null,
    @SerializedName("tapLimit")
    var tapLimit: Int? = null,
    @SerializedName("coinLimit")
    var coinLimit: Int? = null,
    @SerializedName("launchSustained")
    var launchSustained: Int? = null,
    @SerializedName("weekday")
    var weekday: List<Int>? = null,
    @SerializedName("launchStart")
    var launchStart: String? = null,
    @SerializedName("launchEnd")
    var launchEnd: String? = null
) {
    // Launchable only when enabled, on a listed weekday, and strictly between launchStart and launchEnd
    fun canLaunch(): Boolean {
        val cal = Calendar.getInstance(Locale.CHINA)
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so weekday must use those numbers;
        // a null list gives false.
        val isOK = weekday?.contains(cal.get(Calendar.DAY_OF_WEEK)) ?: false
        val format = sdf.format(cal.time)
        // The bounds are compared as text, which orders correctly only for zero-padded HH:mm:ss
        // values, e.g. "12:00:00" lies between "09:00:00" and "18:00:00".
        val isTimeOK =
            format.compareTo(launchStart ?: "") > 0 && format.compareTo(launchEnd ?: "") < 0
        // Elvis binds tighter than ==, so this reads (isLaunch ?: 0) == 1 and a null flag counts
        // as disabled.
        return isLaunch ?: 0 == 1 && isOK && isTimeOK
    }

    companion object {
        /**
         * Shared by all instances and gives 24-hour, zero-padded text for the comparison in
         * canLaunch.
         */
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.CANADA)
    }
}
