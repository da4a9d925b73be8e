package com.dravono.apps.feature.qualifiers

/**
 * No-op string consumer.
 */
internal object NoOpStringConsumer : (String) -> Unit {
    /**
     * Every value is ignored, so it fits where a (String) -> Unit is required.
     */
    override fun invoke(value: String) {
        // No-op
    }
}
