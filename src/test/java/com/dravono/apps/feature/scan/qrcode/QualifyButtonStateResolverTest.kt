/*
 * Checks how QualifyButtonStateResolver.resolve turns a scanned person's form listing into a
 * navigation choice. No listing, or no form the user may qualify with, goes straight to the
 * profile. Otherwise a bottom sheet shows either the qualify action or an already-qualified action
 * whose flag tells whether the user qualified.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.exhibitor.p
import com.valsafen.android.internal.z00.c
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.q
import org.junit.Assert.assertEquals
import org.junit.Test

class QualifyButtonStateResolverTest {
    private val resolver = QualifyButtonStateResolver()

    private fun forms(vararg members: d<q>) = c("e-1", members.toList())

    /**
     * Every member gets the same fixed first argument, so only canQualify and the form list differ
     * between cases.
     */
    private fun member(canQualify: Boolean, forms: List<q>) = d(p.b(p.a("x-1", "Acme", null, null, "c-1"), p.c(null)), canQualify, forms)

    @Test
    fun theSheetNeedsAFormTheUserMayQualifyWithAndNamesWhoQualified() {
        val open = q(qualifiedByMe = false, qualifiedByOthers = false)
        val mine = q(qualifiedByMe = true, qualifiedByOthers = false)
        val theirs = q(qualifiedByMe = false, qualifiedByOthers = true)
        // No forms, or forms only of exhibitors the user may not qualify for: the profile opens.
        assertEquals(QualifyNavigation.RedirectToProfileDirectly, resolver.resolve(null))
        // The first member has an open form but may not qualify, and the second may qualify but
        // has no forms, so no form counts.
        assertEquals(QualifyNavigation.RedirectToProfileDirectly, resolver.resolve(forms(member(false, listOf(open)), member(true, emptyList()))))
        assertEquals(QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.Qualify), resolver.resolve(forms(member(true, listOf(open)))))
        // Qualified by me wins over qualified by others.
        assertEquals(
            QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(true)),
            resolver.resolve(forms(member(true, listOf(theirs)), member(true, listOf(mine)))),
        )
        assertEquals(
            QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(false)),
            resolver.resolve(forms(member(true, listOf(open, theirs)))),
        )
    }
}
