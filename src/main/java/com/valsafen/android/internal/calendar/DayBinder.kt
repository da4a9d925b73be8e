/*
 * Draws each day cell of a CalendarView from two pieces of state kept here: the set of available
 * dates and the selected date. For each day, bind works out whether that day and its two
 * neighbours are available, then uses those flags to choose the background, text color, typeface,
 * alpha and tap handling. setAvailableDays and setSelectedDate replace that state and ask the
 * calendar to rebind the affected cells. Taps on available days go to onDatePressedListener.
 */
package com.valsafen.android.internal.calendar

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.dravono.apps.feature.myvisits.R
import com.valsafen.android.internal.coloring.EventTypeColoring
import com.valsafen.android.internal.databinding.CalendarDayBinding
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.time.LocalDate

class DayBinder(
    private val calendarView: CalendarView,
    private val onDatePressedListener: (LocalDate) -> Unit,
    private val coloringProvider: () -> EventTypeColoring,
) : com.kizitonwose.calendarview.ui.DayBinder<DayViewHolder> {

    private val context = calendarView.context

    private val activeTypeface = ResourcesCompat.getFont(
        context,
        R.font.calendar_day_available,
    )

    private val inactiveTypeface = ResourcesCompat.getFont(
        context,
        R.font.calendar_day_unavailable,
    )

    /**
     * The default color of the coloring is read once, when the binder is built, so later results
     * from coloringProvider are not applied to this drawable.
     */
    private val selectedBackground: Drawable =
        (ContextCompat.getDrawable(context, R.drawable.calendar_day_selected) as GradientDrawable)
            .apply {
                setColor(coloringProvider().getDefaultColor())
            }

    /**
     * Starts empty, so until setAvailableDays is called every unselected day binds as unavailable,
     * with the plain unavailable background.
     */
    private var availableDays: Set<LocalDate> = emptySet()
    private var selectedDate: LocalDate? = null

    override fun bind(container: DayViewHolder, day: CalendarDay) {
        val isActive = day.date.isAvailable()
        // Neighbour availability only shapes the background of unavailable days. For example, with
        // the 5th and 6th available, the 7th has its previous day active and its next day
        // inactive, so it gets the previous-available drawable.
        val isNextActive = day.date.plusDays(1).isAvailable()
        val isPrevActive = day.date.minusDays(1).isAvailable()
        val isSelected = day.date == selectedDate

        // Update day background
        container.dayText.background =
            backgroundFor(isSelected, isActive, isNextActive, isPrevActive)

        // Update text color
        container.dayText.setTextColor(
            when {
                isSelected -> Color.WHITE
                !isActive -> ContextCompat.getColor(
                    context,
                    R.color.calendar_day_unavailable_text
                )

                else -> ContextCompat.getColor(
                    context,
                    R.color.calendar_day_available_text
                )
            }
        )

        // Update typeface
        container.dayText.typeface = typefaceFor(isActive)

        // Update text
        container.dayText.text = day.date.dayOfMonth.toString()
        // Any owner other than DayOwner.THIS_MONTH dims the text to 0.2 alpha.
        container.dayText.alpha = if (day.owner == DayOwner.THIS_MONTH) FULL_ALPHA else DIMMED_ALPHA

        // Only available days respond to taps. For other days the listener is set to null, so a
        // container reused for an unavailable day does not keep a listener from an earlier bind.
        if (isActive) {
            container.dayText.setOnClickListener { view ->
                onDayClicked(day = day, view = view)
            }
        } else container.dayText.setOnClickListener(null)
    }

    override fun create(view: View): DayViewHolder {
        val binding = CalendarDayBinding.bind(view)
        return DayViewHolder(binding)
    }

    private fun onDayClicked(day: CalendarDay, view: View) {
        onDatePressedListener(day.date)
    }

    private fun LocalDate.isAvailable(): Boolean {
        return this in availableDays
    }

    /**
     * Selection takes priority over availability, so a selected unavailable day still gets the
     * selected drawable. Available, unselected days get no background.
     */
    private fun backgroundFor(
        isSelected: Boolean,
        isActive: Boolean,
        isNextActive: Boolean,
        isPrevActive: Boolean,
    ): Drawable? = when {
        isSelected -> selectedBackground
        !isActive -> rangeBackground(isNextActive = isNextActive, isPrevActive = isPrevActive)

        else -> null
    }

    /**
     * Chooses one of four backgrounds from the two neighbour flags. A new ColorDrawable or
     * resource drawable is obtained on every call.
     */
    private fun rangeBackground(isNextActive: Boolean, isPrevActive: Boolean) = when {
        !isNextActive && !isPrevActive ->
            ColorDrawable(
                ContextCompat.getColor(context, R.color.calendar_day_unavailable_background)
            )
        !isNextActive && isPrevActive ->
            ContextCompat.getDrawable(context, R.drawable.calendar_day_previous_available)
        isNextActive && !isPrevActive ->
            ContextCompat.getDrawable(context, R.drawable.calendar_day_next_available)

        else ->
            ContextCompat.getDrawable(context, R.drawable.calendar_day_neighbours_available)
    }

    private fun typefaceFor(isActive: Boolean): Typeface? {
        return if (isActive) activeTypeface else inactiveTypeface
    }

    /**
     * A new set redraws the whole calendar, because a change can alter any day and the range
     * backgrounds of its neighbours.
     */
    fun setAvailableDays(availableDays: Set<LocalDate>) {
        // An equal set returns early, so notifyCalendarChanged() is not called.
        if (this.availableDays == availableDays) return
        this.availableDays = availableDays
        calendarView.notifyCalendarChanged()
    }

    /**
     * Both the new date and the previous date are rebound, so the old cell loses its selected
     * styling.
     */
    fun setSelectedDate(selectedDate: LocalDate) {
        val prev = this.selectedDate
        // The new date is stored before either notifyDateChanged call, so anything that reads
        // selectedDate during them sees it. On the first selection prev is null, so
        // notifyDateChanged runs only once.
        this.selectedDate = selectedDate
        calendarView.notifyDateChanged(selectedDate)
        if (prev != null) calendarView.notifyDateChanged(prev)
    }

    companion object {
        private const val FULL_ALPHA = 1.0f
        private const val DIMMED_ALPHA = 0.2f
    }
}
