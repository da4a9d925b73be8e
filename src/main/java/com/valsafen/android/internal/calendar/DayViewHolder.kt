/*
 * Wraps an inflated calendar day layout as a ViewContainer and exposes its day TextView for
 * DayBinder to style.
 */
package com.valsafen.android.internal.calendar

import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import com.valsafen.android.internal.databinding.CalendarDayBinding

class DayViewHolder(binding: CalendarDayBinding) : ViewContainer(binding.root) {

    val dayText: TextView = binding.calendarDayText
}
