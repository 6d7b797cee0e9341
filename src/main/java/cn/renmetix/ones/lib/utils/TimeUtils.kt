package cn.renmetix.ones.lib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** Today in the given pattern. */
    fun getCurDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** The date that lies the given number of days after date, both in the given pattern. */
    fun getNextDate(date: String?, days: Int, pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        // A null date throws NullPointerException and unparsable text throws ParseException.
        // Example: "20240130", 3, yyyyMMdd gives "20240202".
        calendar.time = format.parse(date!!)!!
        calendar.add(Calendar.DATE, days)
        return format.format(calendar.time)
    }
}
