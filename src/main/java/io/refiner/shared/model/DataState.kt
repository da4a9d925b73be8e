package io.refiner.shared.model

/**
 * The state of one backend call. An action's flow emits Loading, then Success with the response
 * or Error with the failure's message.
 */
open class DataState<T>(
    val empty: Boolean = false,
    val data: T? = null,
    val exception: String? = null,
) {
    class Loading<T> : DataState<T>(empty = true)

    class Success<T>(data: T) : DataState<T>(data = data)

    class Error<T>(exception: String) : DataState<T>(exception = exception)
}
