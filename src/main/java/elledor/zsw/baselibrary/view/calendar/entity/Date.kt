package elledor.zsw.baselibrary.view.calendar.entity

/**
 * A day of the calendar. month counts as java.util.Calendar does: January is 0.
 */
class Date(var year: Int, var month: Int, var dayOfMonth: Int)
