// Stand-in for the kizitonwose CalendarView 1.x widget (com.github.kizitonwose:CalendarView is not
// served by Maven Central; 2.x lives in another package): a plain month grid. It inflates each day
// cell from dayViewResource, binds it through dayBinder and, like the library's recycler, reuses
// the cells when the calendar is bound again. Only the members the app calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var dayViewResource: Int = 0

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            cells.clear()
            notifyCalendarChanged()
        }

    private class Cell(val container: ViewContainer, var day: CalendarDay? = null)

    private val cells = mutableListOf<Cell>()
    private var months: List<YearMonth> = emptyList()
    private var firstDayOfWeek = DayOfWeek.MONDAY

    init {
        orientation = VERTICAL
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { it <= endMonth }.toList()
        this.firstDayOfWeek = firstDayOfWeek
        notifyCalendarChanged()
    }

    fun notifyCalendarChanged() {
        val binder = dayBinder ?: return
        val days = months.flatMap(::daysOf)
        while (cells.size < days.size) {
            cells += Cell(binder.create(LayoutInflater.from(context).inflate(dayViewResource, this, false)))
        }
        removeAllViews()
        days.chunked(DAYS_IN_WEEK).forEachIndexed { week, weekDays ->
            val row = LinearLayout(context)
            weekDays.forEachIndexed { index, day ->
                val cell = cells[week * DAYS_IN_WEEK + index]
                (cell.container.view.parent as? ViewGroup)?.removeView(cell.container.view)
                row.addView(cell.container.view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                bind(cell, day)
            }
            addView(row)
        }
    }

    fun notifyDateChanged(date: LocalDate) {
        cells.filter { it.day?.date == date }.forEach { bind(it, it.day!!) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(cell: Cell, day: CalendarDay) {
        cell.day = day
        (dayBinder as DayBinder<ViewContainer>).bind(cell.container, day)
    }

    /** Whole weeks covering the month; days of the weeks' other months carry their owner. */
    private fun daysOf(month: YearMonth): List<CalendarDay> {
        val first = month.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + DAYS_IN_WEEK) % DAYS_IN_WEEK
        val count = (lead + month.lengthOfMonth() + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK * DAYS_IN_WEEK
        return (0 until count).map { first.minusDays(lead.toLong()).plusDays(it.toLong()) }.map { date ->
            val owner = when {
                date < first -> DayOwner.PREVIOUS_MONTH
                YearMonth.from(date) == month -> DayOwner.THIS_MONTH
                else -> DayOwner.NEXT_MONTH
            }
            CalendarDay(date, owner)
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
    }
}
