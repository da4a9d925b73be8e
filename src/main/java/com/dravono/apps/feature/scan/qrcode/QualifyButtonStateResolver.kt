/*
 * Maps an optional form collection to a QualifyNavigation. A null collection, or one where no
 * member is both f()-flagged and holding items, redirects straight to the profile. Otherwise a
 * bottom sheet opens with an already-qualified action or a qualify action. The three private scans
 * each walk the list from g() and are tried in a fixed order, so the first rule that matches wins.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.z00.c
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.q
import javax.inject.Inject

class QualifyButtonStateResolver @Inject constructor() {

    internal fun resolve(forms : c<q>?) : QualifyNavigation {
        return if (forms == null) {
            QualifyNavigation.RedirectToProfileDirectly
        } else {
            val list = forms.g()
            if (noMemberHasFilledForm(list)) {
                QualifyNavigation.RedirectToProfileDirectly
            } else if (hasAnyFlaggedMember(list)) {
                QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(true))
            } else if (hasAnyOtherFlaggedMember(list)) {
                QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.LeadAlreadyQualified(false))
            } else {
                QualifyNavigation.ShowBottomSheetWithAction(QualifyAction.Qualify)
            }
        }
    }

    // True unless some member is flagged by f() and has a non-empty h() list.
    private fun noMemberHasFilledForm(exhibitorMembers: List<d<q>>): Boolean {
        for (exhibitorMember in exhibitorMembers) {
            if (exhibitorMember.f()) {
                if (exhibitorMember.h().isNotEmpty()) {
                    return false
                }
            } else {
                continue
            }
        }

        return true
    }

    /**
     * Returns true at the first nested item whose g() is true. Members with an empty h() list are
     * skipped, and f() is not checked here.
     */
    private fun hasAnyFlaggedMember(exhibitorMembers: List<d<q>>): Boolean {
        for (exhibitorMember in exhibitorMembers) {
            val items = exhibitorMember.h()
            if (items.isEmpty()) {
                continue
            }

            for (member in items) {
                if (member.g()) {
                    return true
                }

            }
        }
        return false
    }
    /**
     * Same walk as hasAnyFlaggedMember but tests h(). It is only reached when no item has g() set.
     */
    private fun hasAnyOtherFlaggedMember(exhibitorMembers: List<d<q>>): Boolean {
        for (exhibitorMember in exhibitorMembers) {
            val items = exhibitorMember.h()
            if (items.isEmpty()) {
                continue
            }

            for (member in items) {
                if (member.h()) {
                    return true
                }
            }
        }
        return false
    }
}
