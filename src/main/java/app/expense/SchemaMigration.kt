/*
 * Room schema migration that runs one fixed batch of SQL chosen by step. The step does not depend
 * on the start and end versions passed to Migration, which Room uses only to decide when this
 * instance runs. The steps build on each other: step 2 alters validation_rules from step 1, step 3
 * reads expenses.invoiceType from step 2, and steps 4 and 7 alter tables made in steps 3 and 6.
 * Step 0 alters applications and invoices, which step 3 creates. Any step outside 0 to 8 falls to
 * the else branch, which adds actionJson to chat_messages.
 */
package app.expense

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SchemaMigration(
    startVersion: Int,
    endVersion: Int,
    val step: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            // SQLite needs a default to add a NOT NULL column, and '{}' gives every existing row
            // an empty JSON object. All three tables must already exist or execSQL throws.
            0 -> listOf("claims", "applications", "invoices").forEach { table ->
                db.execSQL("ALTER TABLE $table ADD COLUMN fieldsJson TEXT NOT NULL DEFAULT '{}' ")
            }
            1 -> {
                // IF NOT EXISTS lets this step run on a database that already has the table; flags
                // and cent amounts are all INTEGER columns.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS `validation_rules` (
                        `id` TEXT NOT NULL,
                        `attachmentThresholdCents` INTEGER NOT NULL,
                        `singleExpenseLimitCents` INTEGER NOT NULL,
                        `duplicateInvoiceEnabled` INTEGER NOT NULL,
                        `merchantRequired` INTEGER NOT NULL,
                        `noteRequired` INTEGER NOT NULL,
                        `minimumClaimItems` INTEGER NOT NULL,
                        `updatedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`id`)
                    )""".trimIndent()
                )
            }
            2 -> {
                db.execSQL("ALTER TABLE `expenses` ADD COLUMN `invoiceType` TEXT NOT NULL DEFAULT 'UNSPECIFIED'")
                // Existing rule rows get 0 for the new flag column.
                db.execSQL("ALTER TABLE `validation_rules` ADD COLUMN `digitalInvoiceOnly` INTEGER NOT NULL DEFAULT 0")
            }
            3 -> {
                // The 'CNY' and 1 defaults match what the ExpenseEntity secondary constructor sets
                // for new rows, so old and new rows agree.
                db.execSQL("ALTER TABLE expenses ADD COLUMN fieldsJson TEXT NOT NULL DEFAULT '{}'")
                db.execSQL("ALTER TABLE expenses ADD COLUMN currency TEXT NOT NULL DEFAULT 'CNY'")
                db.execSQL("ALTER TABLE expenses ADD COLUMN version INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE claims ADD COLUMN applicationId TEXT")
                db.execSQL("ALTER TABLE claims ADD COLUMN purpose TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE claims ADD COLUMN payee TEXT NOT NULL DEFAULT '超级体验账号'")
                db.execSQL("ALTER TABLE claims ADD COLUMN paymentReference TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE claims ADD COLUMN paidAt INTEGER")
                // These are plain CREATE TABLE statements, so this step throws if any of the five
                // tables already exists. invoices and attachments point at expenses with ON DELETE
                // RESTRICT, so an expense with linked rows cannot be deleted while foreign keys
                // are enforced.
                db.execSQL("CREATE TABLE applications (id TEXT NOT NULL PRIMARY KEY, number TEXT NOT NULL, title TEXT NOT NULL, reason TEXT NOT NULL, department TEXT NOT NULL, applicant TEXT NOT NULL, detailsJson TEXT NOT NULL, tripsJson TEXT NOT NULL, totalCents INTEGER NOT NULL, status TEXT NOT NULL, version INTEGER NOT NULL, createdAt INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE invoices (id TEXT NOT NULL PRIMARY KEY, expenseId TEXT NOT NULL, number TEXT NOT NULL, invoiceCode TEXT NOT NULL, type TEXT NOT NULL, typeCode TEXT NOT NULL, amountCents INTEGER NOT NULL, date TEXT NOT NULL, seller TEXT NOT NULL, buyer TEXT NOT NULL, buyerTaxNo TEXT NOT NULL, taxCents INTEGER NOT NULL, checkCode TEXT NOT NULL, sourceUri TEXT NOT NULL, fileHash TEXT NOT NULL, verificationCode TEXT NOT NULL, verificationMessage TEXT NOT NULL, requestCode TEXT NOT NULL, source TEXT NOT NULL, detailsJson TEXT NOT NULL, version INTEGER NOT NULL, createdAt INTEGER NOT NULL, FOREIGN KEY(expenseId) REFERENCES expenses(id) ON UPDATE NO ACTION ON DELETE RESTRICT)")
                db.execSQL("CREATE INDEX index_invoices_expenseId ON invoices(expenseId)")
                db.execSQL("CREATE INDEX index_invoices_number ON invoices(number)")
                db.execSQL("CREATE INDEX index_invoices_fileHash ON invoices(fileHash)")
                db.execSQL("CREATE TABLE attachments (id TEXT NOT NULL PRIMARY KEY, expenseId TEXT NOT NULL, name TEXT NOT NULL, uri TEXT NOT NULL, mimeType TEXT NOT NULL, sizeBytes INTEGER NOT NULL, sha256 TEXT NOT NULL, createdAt INTEGER NOT NULL, FOREIGN KEY(expenseId) REFERENCES expenses(id) ON UPDATE NO ACTION ON DELETE RESTRICT)")
                db.execSQL("CREATE INDEX index_attachments_expenseId ON attachments(expenseId)")
                db.execSQL("CREATE TABLE business_rules (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, scope TEXT NOT NULL, field TEXT NOT NULL, operator TEXT NOT NULL, value TEXT NOT NULL, category TEXT NOT NULL, severity TEXT NOT NULL, enabled INTEGER NOT NULL, sourceText TEXT NOT NULL, source TEXT NOT NULL, version INTEGER NOT NULL, createdAt INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE chat_messages (id TEXT NOT NULL PRIMARY KEY, author TEXT NOT NULL, content TEXT NOT NULL, source TEXT NOT NULL, createdAt INTEGER NOT NULL)")
                // Copies each expense with a non-empty invoiceNumber into invoices by column
                // position. The id becomes 'legacy-' plus the expense id, and the merchant becomes
                // the seller. occurredAt is in millis, so integer division by 1000 gives the
                // seconds that 'unixepoch' expects, formatted as a UTC YYYY-MM-DD date; for
                // example, 86400000 yields 1970-01-02. The row is marked UNVERIFIED. The
                // positional list has 22 values, matching the invoices columns above.
                db.execSQL("INSERT INTO invoices SELECT 'legacy-' || id, id, COALESCE(invoiceNumber,''), '', invoiceType, '', amountCents, strftime('%Y-%m-%d',occurredAt / 1000,'unixepoch'), merchant, '', '', 0, '', COALESCE(attachmentUri,''), '', 'UNVERIFIED', '历史记录，尚未验真', '', '历史迁移', '{}', 1, createdAt FROM expenses WHERE COALESCE(invoiceNumber,'') != ''")
            }
            4 -> db.execSQL("ALTER TABLE chat_messages ADD COLUMN scope TEXT NOT NULL DEFAULT 'local'")
            5 -> {
                // SQLite cannot drop NOT NULL from a column, so the table is rebuilt with a
                // nullable expenseId: create a copy, move the rows, drop the old table, rename the
                // copy, then restore the indexes.
                db.execSQL("CREATE TABLE invoices_new (id TEXT NOT NULL PRIMARY KEY, expenseId TEXT, number TEXT NOT NULL, invoiceCode TEXT NOT NULL, type TEXT NOT NULL, typeCode TEXT NOT NULL, amountCents INTEGER NOT NULL, date TEXT NOT NULL, seller TEXT NOT NULL, buyer TEXT NOT NULL, buyerTaxNo TEXT NOT NULL, taxCents INTEGER NOT NULL, checkCode TEXT NOT NULL, sourceUri TEXT NOT NULL, fileHash TEXT NOT NULL, verificationCode TEXT NOT NULL, verificationMessage TEXT NOT NULL, requestCode TEXT NOT NULL, source TEXT NOT NULL, detailsJson TEXT NOT NULL, version INTEGER NOT NULL, createdAt INTEGER NOT NULL, FOREIGN KEY(expenseId) REFERENCES expenses(id) ON UPDATE NO ACTION ON DELETE RESTRICT)")
                // SELECT * copies by position, so invoices must hold exactly these 22 columns in
                // this order or the insert fails.
                db.execSQL("INSERT INTO invoices_new SELECT * FROM invoices")
                db.execSQL("DROP TABLE invoices")
                db.execSQL("ALTER TABLE invoices_new RENAME TO invoices")
                // Dropping invoices also dropped its indexes, so the same index names can be
                // created again on the renamed table.
                db.execSQL("CREATE INDEX index_invoices_expenseId ON invoices(expenseId)")
                db.execSQL("CREATE INDEX index_invoices_number ON invoices(number)")
                db.execSQL("CREATE INDEX index_invoices_fileHash ON invoices(fileHash)")
            }
            6 -> {
                db.execSQL("CREATE TABLE edit_sessions (id TEXT NOT NULL PRIMARY KEY, spaceId TEXT NOT NULL, actorId TEXT NOT NULL, objectType TEXT NOT NULL, targetId TEXT, baseVersion INTEGER, formSchemaVersion INTEGER NOT NULL, valuesJson TEXT NOT NULL, parentSessionId TEXT, localRevision INTEGER NOT NULL, updatedAt INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX index_edit_sessions_spaceId_actorId_objectType_targetId ON edit_sessions(spaceId, actorId, objectType, targetId)")
                db.execSQL("CREATE INDEX index_edit_sessions_updatedAt ON edit_sessions(updatedAt)")
            }
            7 -> {
                db.execSQL("ALTER TABLE edit_sessions ADD COLUMN writerToken TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE edit_sessions ADD COLUMN state TEXT NOT NULL DEFAULT 'ACTIVE'")
                // Keeps only the highest rowid in each spaceId, actorId, objectType, targetId
                // group. Without this, the unique index below would fail on existing duplicates.
                // GROUP BY puts all rows with a null targetId in one group.
                db.execSQL("DELETE FROM edit_sessions WHERE rowid NOT IN (SELECT MAX(rowid) FROM edit_sessions GROUP BY spaceId, actorId, objectType, targetId)")
                db.execSQL("DROP INDEX index_edit_sessions_spaceId_actorId_objectType_targetId")
                // SQLite unique indexes treat NULLs as distinct, so from here on, several rows
                // that differ only by a null targetId are still allowed.
                db.execSQL("CREATE UNIQUE INDEX index_edit_sessions_spaceId_actorId_objectType_targetId ON edit_sessions(spaceId, actorId, objectType, targetId)")
            }
            8 -> {
                db.execSQL("ALTER TABLE claim_items ADD COLUMN requestedAmountCents INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE claim_items ADD COLUMN differenceReason TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE claim_items ADD COLUMN version INTEGER NOT NULL DEFAULT 1")
                // Backfills each claim item with the amount of its linked expense. For example, an
                // item linked to an expense of 12345 cents gets 12345, and an item with no
                // matching expense gets 0.
                db.execSQL("UPDATE claim_items SET requestedAmountCents = COALESCE((SELECT amountCents FROM expenses WHERE expenses.id = claim_items.expenseId), 0)")
            }
            else -> db.execSQL("ALTER TABLE chat_messages ADD COLUMN actionJson TEXT NOT NULL DEFAULT ''")
        }
    }
}
