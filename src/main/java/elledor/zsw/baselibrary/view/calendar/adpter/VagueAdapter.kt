package elledor.zsw.baselibrary.view.calendar.adpter

import android.view.View
import androidx.annotation.LayoutRes
import elledor.zsw.baselibrary.view.calendar.CalendarView
import elledor.zsw.baselibrary.view.calendar.entity.Date

/**
 * Makes the day cells of a [CalendarView] from [dayLayoutRes] and marks them from [data].
 * The layout's TextView with id tv_day_of_month, if any, gets the day number.
 */
abstract class VagueAdapter<T>(@LayoutRes val dayLayoutRes: Int) {

    /** What the cells are marked from; call notifyDataSetChanged after changing it. */
    var data: T? = null

    internal var calendarView: CalendarView? = null

    /** Binds the cells again. */
    fun notifyDataSetChanged() {
        calendarView?.refresh()
    }

    /** Marks the cell of one day (month as in java.util.Calendar: January is 0). */
    abstract fun onBindVague(convertView: View, year: Int, month: Int, day: Int)

    /** Marks the cell of today. */
    abstract fun flagToday(todayView: View)

    /** Called for the cell of every other day of the month shown. */
    abstract fun flagNotToday(view: View?, date: Date?)
}
