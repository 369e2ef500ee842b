package com.smd.aiexpense

import androidx.lifecycle.ViewModelProvider

/**
 * The application Robolectric builds for each test (named Test + the manifest's application). On a device one
 * application lives as long as the process; here each test has its own, but AndroidViewModelFactory keeps the
 * first one it was handed in a static: clear it, so each test's view models get that test's application.
 */
class TestExpenseApplication : ExpenseApplication() {
    override fun onCreate() {
        super.onCreate()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }
}
