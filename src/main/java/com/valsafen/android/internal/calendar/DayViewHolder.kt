package com.valsafen.android.internal.calendar

import android.widget.TextView
import com.valsafen.android.internal.databinding.CalendarDayBinding
import com.valsafen.android.internal.yu.r

/**
 * Keeps the day TextView from the binding for DayBinder to update.
 */
class DayViewHolder(binding: CalendarDayBinding) : r(binding.root) {

    val dayText: TextView = binding.calendarDayText
}
