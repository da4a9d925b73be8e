/*
 * Passes each dismiss state to a FragmentStateLogger for this fragment.
 */
package io.refiner.ui

suspend fun RefinerSurveyFragment.dismissStateCollector() {
    viewModel.dismissFormStateFlow.collect(FragmentStateLogger(this))
}
