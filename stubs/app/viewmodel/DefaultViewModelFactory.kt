package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.expense3.layoutPaginator
import kotlin.reflect.KClass

/**
 * Adapter for lifecycle-viewmodel's internal DefaultViewModelProviderFactory (used by
 * app.expense3.ViewModelProviderKt under this name): creates the view model through its no-argument
 * constructor, as JvmViewModelProviders.createViewModel does (app.expense3.layoutPaginator is that copy).
 */
object DefaultViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        layoutPaginator(modelClass.java)
}
