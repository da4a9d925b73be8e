/*
 * Passes each partial-submit state to a FragmentExceptionLogger for this fragment.
 */
package io.refiner.ui

suspend fun RefinerSurveyFragment.partialSubmitStateCollector() {
    viewModel.partialSubmitFormStateFlow.collect(FragmentExceptionLogger(this))
}
