package com.smd.aiexpense

import android.app.Application
import app.expense.ExpenseRepository
import com.smd.aiexpense.data.ExpenseDatabase

/** The app: holds the database "ai-expense.db" and the repository every local write runs through, built on first use. */
open class ExpenseApplication : Application() {
    val database: ExpenseDatabase by lazy { ExpenseDatabase.build(this) }

    val repository: ExpenseRepository by lazy { ExpenseRepository(database) }
}
