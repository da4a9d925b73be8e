// Stand-in for the kizitonwose CalendarView 1.x day model (see CalendarView.kt): a date and the
// month that owns its cell.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
