/*
 * Gets a ViewModel of the receiver class from the owner's ViewModelStore, reusing a stored
 * instance or creating one through a factory. Owners with a default factory use it together with
 * the given extras. Other owners fall back to DefaultViewModelFactory with empty extras, and the
 * extras argument is not used.
 */
package app.expense3

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DefaultViewModelFactory
import kotlin.reflect.KClass

@Composable
internal fun KClass<ViewModel>.createViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    extras: CreationExtras
): ViewModel {
    return (if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory, extras
        )
    } else {
        ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            DefaultViewModelFactory,
            CreationExtras.Empty
        )
    }).get(this)
}
