package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.z00.c
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.q
import org.junit.Assert.assertEquals
import org.junit.Test

class QualifyButtonStateResolverTest {
    private val resolver = QualifyButtonStateResolver()

    private fun forms(vararg members: d<q>) = c("e-1", members.toList())

    @Test
    fun theSheetNeedsAFormTheUserMayQualifyWithAndNamesWhoQualified() {
        val open = q(qualifiedByMe = false, qualifiedByOthers = false)
        val mine = q(qualifiedByMe = true, qualifiedByOthers = false)
        val theirs = q(qualifiedByMe = false, qualifiedByOthers = true)
        // No forms, or forms only of exhibitors the user may not qualify for: the profile opens.
        assertEquals(QualifyNavigation.RedirectToProfileDirectly, resolver.resolve(null))
        assertEquals(QualifyNavigation.RedirectToProfileDirectly, resolver.resolve(forms(d(false, listOf(open)), d(true, emptyList()))))
        assertEquals(QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.Qualify), resolver.resolve(forms(d(true, listOf(open)))))
        // Qualified by me wins over qualified by others.
        assertEquals(
            QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(true)),
            resolver.resolve(forms(d(true, listOf(theirs)), d(true, listOf(mine)))),
        )
        assertEquals(
            QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(false)),
            resolver.resolve(forms(d(true, listOf(open, theirs)))),
        )
    }
}
