/*
 * Renders one row of an event list. invoke combines the changed flags into a dirty mask. It then
 * either takes the skip path or passes items[index] and onEventSelected to EventItem. EventItem
 * keeps an interaction source and an EventClickHandler in the composer across calls, and hands
 * both with the event to q40.d.c.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.layout.i0
import androidx.compose.foundation.layout.p0
import com.valsafen.android.internal.c3.c
import com.valsafen.android.internal.j2.x0
import com.valsafen.android.internal.j5.c2
import com.valsafen.android.internal.l4.k
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z
import com.valsafen.android.internal.q40.e

/**
 * Implements a four-argument function type, so an instance can be passed wherever such a lambda is
 * expected.
 */
internal class EventListItemContent(
    private val items: List<e>,
    private val onEventSelected: (e) -> Unit
) : (c, Int, w, Int) -> Unit {

    @k
    override fun invoke(
        lazyItemScope: c,
        index: Int,
        composer: w,
        changed: Int
    ) {
        var dirty: Int
        if ((changed and 6) == 0) {
            // Bits 2 and 4 (mask 6) are kept from changed when set; otherwise 4 or 2 is added by
            // composer.z(lazyItemScope), and bits 16 and 32 follow the same rule for index.
            dirty = changed or (if (composer.z(lazyItemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.F(index)) 32 else 16)
        }
        // Nothing changed since the last composition: skip the item.
        if ((dirty and 0x93) == 146 && composer.d()) {
            // Example: changed 128 with both checks false gives 128 or 2 or 16 = 146, which
            // matches; changed 0 with both true gives 36, and 36 and 0x93 is 0, so the item
            // renders.
            composer.s()
        } else {
            if (z.c0()) {
                // This p0 call and the o0 call below share the z.c0() test and must stay paired
                // around EventItem.
                z.p0(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // index must lie within items, or items[index] throws IndexOutOfBoundsException.
            EventItem(
                item = items[index],
                onEventSelected = onEventSelected,
                composer = composer
            )
            if (z.c0()) {
                z.o0()
            }
        }
    }

    private fun EventItem(
        item: e,
        onEventSelected: (e) -> Unit,
        composer: w
    ) {
        // Closed by composer.w at the end of EventItem; the inner A/w pairs must also stay
        // balanced.
        composer.A(1946819105)
        val modifier = p0.h(
            p0.k(
                androidx.compose.ui.i.Y0,
                com.valsafen.android.internal.f6.g.b(R.dimen.event_item_size, composer, 0),
                0.0f,
                2,
                null
            ),
            0.0f,
            1,
            null
        )

        // Remembered interaction source for the click ripple.
        composer.A(1946819393)
        var interactionSource = composer.e0()
        val composerCompanion = w.a
        // On the first pass the slot holds the w.a.a() sentinel, so a new object is created and
        // stored with V; later passes reuse it.
        if (interactionSource === composerCompanion.a()) {
            interactionSource = com.valsafen.android.internal.y2.i.a()
            composer.V(interactionSource)
        }
        val rememberedInteractionSource = interactionSource as com.valsafen.android.internal.y2.j
        composer.w()

        val indication: x0 = com.valsafen.android.internal.f4.m.e(false, 0.0f, c2.b.a(), composer, 384, 3)

        // Click handler, recreated when the callback or the event changes.
        composer.A(1946819550)
        // Boolean or evaluates both z calls every time, unlike ||.
        val inputsChanged = composer.z(onEventSelected) or composer.z(item)
        var onClick = composer.e0()
        if (inputsChanged || onClick === composerCompanion.a()) {
            onClick = EventClickHandler(onEventSelected = onEventSelected, event = item)
            composer.V(onClick)
        }
        val rememberedOnClick = onClick as () -> Unit
        composer.w()

        // Combines modifier, interaction source, indication and click handler, then passes them
        // with item and eventDetailsIconContent.
        com.valsafen.android.internal.q40.d.c(
            i0.m(
                androidx.compose.foundation.e.c(
                    modifier,
                    rememberedInteractionSource,
                    indication,
                    false,
                    null,
                    null,
                    rememberedOnClick,
                    28,
                    null
                ),
                com.valsafen.android.internal.w40.a.a.h(),
                0.0f,
                2,
                null
            ),
            item,
            EventSelectionComposables.eventDetailsIconContent,
            composer,
            384,
            0
        )
        composer.w()
    }
}
