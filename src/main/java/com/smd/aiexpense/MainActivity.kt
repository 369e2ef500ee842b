package com.smd.aiexpense

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.expense.sync.ActivityLambda
import app.expense.sync.AssistantViewModel
import app.expense.sync.SettingsComposables
import java.util.concurrent.Executor

/** The launcher activity: its content is the appearance host (SettingsComposables case 0). */
class MainActivity : ComponentActivity() {
    companion object {
        /** Request code of the activity's own launches. */
        @JvmField
        var requestCode: Int = 0
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<AssistantViewModel> = ViewModelLazy(
        AssistantViewModel::class,
        ActivityLambda(0, this) as () -> ViewModelStore,
        ActivityLambda(1, this) as () -> ViewModelProvider.Factory,
        ActivityLambda(2, this) as () -> CreationExtras,
    )

    val reportFullyDrawnExecutor: Executor = Executor { it.run() }

    fun createRepository(): ViewModelStore = viewModelStore

    fun createSessionStore(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    fun createAiClient(): CreationExtras = defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SettingsComposables(0, this).invoke(currentComposer, 0) }
    }
}
