package com.valsafen.android.internal.fragmentext

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.t
import com.valsafen.android.internal.o.l0

//region Transactions

/**
 * Begins a transaction, applies [body] to it and commits it,
 * tolerating state loss if [allowStateLoss] is set.
 */
inline fun FragmentManager.commitTransaction(
    allowStateLoss: Boolean = false,
    body: t.() -> Unit
) {
    // body is applied to the transaction first. allowStateLoss only chooses which of the two calls
    // ends it.
    val transaction = u()
    transaction.body()
    if (allowStateLoss) {
        transaction.r()
    } else {
        transaction.q()
    }
}

@Deprecated(
    message = "Use commit { .. } or commitNow { .. } extensions"
)
/**
 * now chooses between the t()/s() pair and the r()/q() pair. allowStateLoss then chooses within
 * that pair.
 */
inline fun FragmentManager.commitTransactionNowOrLater(
    now: Boolean = false,
    allowStateLoss: Boolean = false,
    body: t.() -> Unit
) {
    val transaction = u()
    transaction.body()
    if (now) {
        if (allowStateLoss) {
            transaction.t()
        } else {
            transaction.s()
        }
    } else {
        if (allowStateLoss) {
            transaction.r()
        } else {
            transaction.q()
        }
    }
}

/**
 * Begins a transaction, applies [body] to it and commits it immediately,
 * tolerating state loss if [allowStateLoss] is set.
 */
@l0
inline fun FragmentManager.commitTransactionAllowingStateLoss(
    allowStateLoss: Boolean = false,
    body: t.() -> Unit
) {
    // The name alone does not allow state loss. With the default false, the transaction ends with
    // s().
    val transaction = u()
    transaction.body()
    if (allowStateLoss) {
        transaction.t()
    } else {
        transaction.s()
    }
}

//endregion
