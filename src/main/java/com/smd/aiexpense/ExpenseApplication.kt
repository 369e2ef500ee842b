package com.smd.aiexpense

import android.app.Application
import com.smd.aiexpense.data.ExpenseDatabase

/** The app: holds the database "ai-expense.db", built on first use. */
class ExpenseApplication : Application() {
    val database: ExpenseDatabase by lazy { ExpenseDatabase.build(this) }
}
