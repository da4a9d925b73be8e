package com.valsafen.android.internal.badgestate

/** What the export-template badge dialog shows below its header. */
sealed class ExportTemplateBadgeUiState {
    object Loading : ExportTemplateBadgeUiState()

    data class Error(val message: String, val showRetryButton: Boolean) : ExportTemplateBadgeUiState()

    data class Success(val badgeUrl: String, val showBadgeDownloadButton: Boolean) : ExportTemplateBadgeUiState()
}
