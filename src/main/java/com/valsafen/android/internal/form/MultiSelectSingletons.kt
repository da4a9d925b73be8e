/*
 * Provides composable samples of a multi-select question over three fixed options. The first keeps
 * selected ids in a remembered snapshot list, seeded with two of them, and passes a set copy to
 * the component. The second wraps the first in a Surface.
 */
package com.valsafen.android.internal.form

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

object MultiSelectSingletons {
    // Sample multi-select question with some options already selected.
    @JvmField
    var lambda1: @Composable () -> Unit = {
        val selectedIds = remember { mutableStateListOf("idas", "idas3") }
        MultiSelectQuestionComponent(
            "Type",
            listOf(
                ChoiceOption("idas", "Lead"),
                ChoiceOption("idas2", "Parner"),
                ChoiceOption("idas3", "Existing client"),
            ).toImmutableList(),
            selectedIds.toImmutableSet(),
            remember<(String, Boolean) -> Unit> {
                { identifier, isSelected ->
                    if (isSelected) {
                        // Changing the snapshot list recomposes the sample, which then hands the
                        // component a fresh set.
                        selectedIds.add(identifier)
                    } else {
                        selectedIds.remove(identifier)
                    }
                }
            },
        )
    }

    /**
     * Returns the field's current value, so reassigning lambda1 changes what lambda2 renders on
     * its next composition.
     */
    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }

    // Shows lambda1 inside a Surface.
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Surface(content = getLambda1())
    }

    fun getLambda2(): @Composable () -> Unit {
        return lambda2
    }
}
