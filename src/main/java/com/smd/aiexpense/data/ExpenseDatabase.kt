package com.smd.aiexpense.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.expense.Action
import app.expense.ApplicationEntity
import app.expense.ApprovalEntity
import app.expense.Attachment
import app.expense.AttachmentEntity
import app.expense.AuditLogEntity
import app.expense.BusinessRuleEntity
import app.expense.ChatEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseDaoApi
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.SchemaMigration

/** The app's Room database "ai-expense.db"; [ExpenseDatabase_Impl] is its generated-shape implementation. */
@Database(
    entities = [
        ExpenseEntity::class, ClaimEntity::class, ClaimItemEntity::class, ApprovalEntity::class,
        AuditLogEntity::class, Action::class, ApplicationEntity::class, InvoiceEntity::class,
        AttachmentEntity::class, BusinessRuleEntity::class, ChatEntity::class, Attachment::class,
    ],
    version = ExpenseDatabase.VERSION,
    exportSchema = false,
)
abstract class ExpenseDatabase : RoomDatabase() {
    abstract fun expenseDao(): ExpenseDaoApi

    companion object {
        const val NAME = "ai-expense.db"
        const val VERSION = 11

        /**
         * SchemaMigration's steps at the versions their order needs: validation_rules exists (1)
         * before its digitalInvoiceOnly column (2); step 3 creates the tables that steps 4, 5 and
         * the chat actionJson step change; edit_sessions (6) comes before its writer lock (7); and
         * fieldsJson (step 0) goes on applications and invoices only after step 5 has rebuilt
         * invoices with SELECT *.
         */
        val MIGRATIONS = arrayOf(
            SchemaMigration(1, 2, 1),
            SchemaMigration(2, 3, 2),
            SchemaMigration(3, 4, 3),
            SchemaMigration(4, 5, 4),
            SchemaMigration(5, 6, 5),
            SchemaMigration(6, 7, 6),
            SchemaMigration(7, 8, 7),
            SchemaMigration(8, 9, 8),
            SchemaMigration(9, 10, 9),
            SchemaMigration(10, 11, 0),
        )

        fun build(context: Context): ExpenseDatabase =
            Room.databaseBuilder(context, ExpenseDatabase::class.java, NAME)
                .addMigrations(*MIGRATIONS)
                .build()
    }
}
