/*
 * Checks how DayBinder styles and handles the day cells of a CalendarView. A single month is set
 * up with weeks starting on Monday, and the cells are found by walking the calendar's child rows.
 * Availability and selection are set on the binder, and the test reads back backgrounds, text
 * colours and alpha. It then clicks cells and compares the days passed to the click callback. The
 * second test reuses a cell after another month is shown, checking that a click no longer reports
 * the day it showed before.
 */
package com.valsafen.android.internal.calendar

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.feature.myvisits.R
import com.kizitonwose.calendarview.CalendarView
import com.valsafen.android.internal.coloring.EventTypeColoring
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

@RunWith(AndroidJUnit4::class)
class DayBinderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The day layout set here must put a TextView first in each cell, because cells() casts child
     * 0 of every cell to TextView.
     */
    private val calendar = CalendarView(app).apply { dayViewResource = com.dravono.apps.android.R.layout.calendar_day }
    private val pressed = mutableListOf<LocalDate>()
    /**
     * Every event type is coloured red here, and each clicked day is recorded in pressed.
     */
    private val binder = DayBinder(calendar, { pressed += it }, { EventTypeColoring { Color.RED } })

    /**
     * Assumes each calendar child is a week row whose children are ViewGroups with the day's
     * TextView first; any other structure fails with a ClassCastException.
     */
    private fun cells(): List<TextView> = (0 until calendar.childCount).flatMap { week ->
        val row = calendar.getChildAt(week) as ViewGroup
        (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }
    }

    /**
     * Day numbers repeat in cells outside the month, so the alpha of 1 picks the in-month cell;
     * outside cells are drawn at 0.2, as the last-week check shows.
     */
    private fun cell(dayOfMonth: Int) = cells().first { it.text == "$dayOfMonth" && it.alpha == 1f }

    private fun show(month: YearMonth) = calendar.setup(month, month, DayOfWeek.MONDAY)

    @Test
    fun availableUnavailableAndSelectedDaysAreDrawnAndAClickReportsTheDay() {
        calendar.dayBinder = binder
        show(YearMonth.of(2027, 3))
        // Only the 10th and 11th are available, and the 11th is selected. The 10th keeps no
        // background and the available text colour, the 20th gets the unavailable colour, and the
        // 11th gets a GradientDrawable with white text.
        binder.setAvailableDays(setOf(LocalDate.of(2027, 3, 10), LocalDate.of(2027, 3, 11)))
        binder.setSelectedDate(LocalDate.of(2027, 3, 11))

        assertNull(cell(10).background)
        assertEquals(ContextCompat.getColor(app, R.color.calendar_day_available_text), cell(10).currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.calendar_day_unavailable_text), cell(20).currentTextColor)
        assertTrue(cell(11).background is GradientDrawable)
        assertEquals(Color.WHITE, cell(11).currentTextColor)
        assertEquals(0.2f, cells().last().alpha) // the last week ends in April

        // performClick returns true only when a click listener runs, so the unavailable 20th has
        // none and only the 10th reaches pressed.
        assertTrue(cell(10).performClick())
        assertFalse(cell(20).performClick())
        assertEquals(listOf(LocalDate.of(2027, 3, 10)), pressed)
    }

    @Test
    fun aCellReboundToAnUnavailableDayNoLongerReportsItsEarlierDay() {
        calendar.dayBinder = binder
        binder.setAvailableDays(setOf(LocalDate.of(2027, 3, 10)))
        show(YearMonth.of(2027, 3))
        // The view is kept so it can be clicked after rebinding; the test relies on the calendar
        // reusing the same cell views for the next month.
        val reused: View = cell(10)
        show(YearMonth.of(2027, 4)) // the same cells now show April, none of it available
        // A false result shows the rebinding removed the listener, not only the styling.
        assertFalse(reused.performClick())
        assertEquals(emptyList<LocalDate>(), pressed)
    }
}
