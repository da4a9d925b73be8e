package com.dravono.apps.core.data.db.room.model

/** Why the server refused a synced offline scan. */
enum class ErrorCode {
    CODE_NOT_FOUND,
    FEATURE_NOT_ALLOWED,
    USER_NOT_IN_EVENT,
}
