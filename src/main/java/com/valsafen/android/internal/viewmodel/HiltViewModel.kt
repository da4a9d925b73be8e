/*
 * Compose helpers that get a ViewModel through Hilt from a ViewModelStoreOwner, by default the one
 * in LocalViewModelStoreOwner. Both public functions get their factory from hiltViewModelFactory
 * and differ only in creation extras. hiltViewModelWithCreation adds a creation callback so an
 * assisted factory of type VMF can build the ViewModel. If no owner is provided, the default
 * argument fails with an error.
 */
package com.valsafen.android.internal.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.lifecycle.withCreationCallback

@PublishedApi
@Composable
internal fun hiltViewModelFactory(
    owner: ViewModelStoreOwner,
): ViewModelProvider.Factory? {
    val factory = if (owner is HasDefaultViewModelProviderFactory) {
        val context = LocalContext.current
        HiltViewModelFactory(context, owner.defaultViewModelProviderFactory)
    } else {
        null
    }
    return factory
}

@Composable
inline fun <reified VM : ViewModel, VMF> hiltViewModelWithCreation(
    owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    noinline initializer: (VMF) -> VM,
): VM {
    val factory = hiltViewModelFactory(owner)
    // The initializer goes into the extras rather than the factory, so Hilt can hand it the VMF
    // factory at creation time.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras.withCreationCallback(initializer)
    } else {
        CreationExtras.Empty.withCreationCallback(initializer)
    }
    // Instances are cached in the owner's store, so recomposition returns the same ViewModel; a
    // different key gives a separate instance.
    val viewModel = viewModel<VM>(
        owner,
        key,
        factory,
        extras,
    )
    return viewModel
}

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
): VM {
    val factory = hiltViewModelFactory(owner)
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModel = viewModel<VM>(
        owner,
        key,
        factory,
        extras,
    )
    return viewModel
}
