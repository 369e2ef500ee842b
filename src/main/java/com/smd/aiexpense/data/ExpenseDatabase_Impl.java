/*
 * Connects a twelve-table SQLite schema to Room's open, create, migrate and clear lifecycle.
 * createOpenHelper gives the platform helper a RoomOpenHelper callback. Its delegate creates and
 * drops the tables, prepares each opened connection and checks every table against an expected
 * description. The same twelve table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or removing
 * a table means editing all five lists to match. On each open the connection is stored,
 * foreign-key enforcement is turned on and the invalidation tracker starts, all before any user
 * callback runs. The single DAO is built lazily and shared for the life of this database object.
 */
package com.smd.aiexpense.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.expense.ExpenseDao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ExpenseDatabase in the shape Room 2.6 generates (this build runs no annotation processor): the
 * version-11 schema that the DAO's SQL, the insert and update adapters and SchemaMigration define,
 * the schema check after a migration, the invalidation tracker over every table, clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseDatabase_Impl extends ExpenseDatabase {
  // Cached DAO instance. It is volatile so that a thread reading it without the lock in expenseDao
  // sees a fully constructed object published by another thread.
  private volatile ExpenseDao _expenseDao;

  // Builds the platform open helper with a RoomOpenHelper as its callback, so creating, upgrading,
  // downgrading and opening the file all pass through the delegate below. The configuration
  // supplies the context, the file name and the helper factory. VERSION comes from the superclass
  // and is what RoomOpenHelper compares with the file's user version to decide between creating
  // and migrating.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The two strings passed after the delegate are the identity hash and the legacy hash. Both
    // equal the value that createAllTables writes into room_master_table. When the stored value
    // and these differ, RoomOpenHelper refuses the file on open with an integrity error, so any
    // change to the value must happen in all three places at once.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      // Creates every table and index of a fresh database. Each statement uses IF NOT EXISTS, so a
      // table that already exists is skipped and left with its present columns rather than causing
      // a failure.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // In expenses, the DEFAULT clauses on invoiceType, fieldsJson, currency and version fill
        // those columns for rows inserted without them. The 14 columns and their NOT NULL flags
        // here must match the expenses entry built in onValidateSchema, or validation reports a
        // mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `merchant` TEXT NOT NULL, `amountCents` INTEGER NOT NULL, `occurredAt` INTEGER NOT NULL, `invoiceNumber` TEXT, `note` TEXT NOT NULL, `attachmentUri` TEXT, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `invoiceType` TEXT NOT NULL DEFAULT 'UNSPECIFIED', `fieldsJson` TEXT NOT NULL DEFAULT '{}', `currency` TEXT NOT NULL DEFAULT 'CNY', `version` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // In claims, submittedAt, applicationId and paidAt are the only nullable columns. purpose,
        // payee, paymentReference and fieldsJson fall back to fixed string defaults when an insert
        // leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `claims` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `title` TEXT NOT NULL, `totalCents` INTEGER NOT NULL, `status` TEXT NOT NULL, `submittedAt` INTEGER, `version` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `applicationId` TEXT, `purpose` TEXT NOT NULL DEFAULT '', `payee` TEXT NOT NULL DEFAULT '超级体验账号', `paymentReference` TEXT NOT NULL DEFAULT '', `paidAt` INTEGER, `fieldsJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`id`))");
        // The composite primary key (claimId, expenseId) lets a given expense appear at most once
        // in a given claim. Inserting the same pair a second time violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `claim_items` (`claimId` TEXT NOT NULL, `expenseId` TEXT NOT NULL, `requestedAmountCents` INTEGER NOT NULL DEFAULT 0, `differenceReason` TEXT NOT NULL DEFAULT '', `version` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`claimId`, `expenseId`))");
        // Approval rows carry claimId as a plain NOT NULL text column, with no index on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `approvals` (`id` TEXT NOT NULL, `claimId` TEXT NOT NULL, `action` TEXT NOT NULL, `comment` TEXT NOT NULL, `actorRole` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each audit row records operationId, objectType, objectId and action as required text,
        // keyed by its own id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audit_logs` (`id` TEXT NOT NULL, `operationId` TEXT NOT NULL, `objectType` TEXT NOT NULL, `objectId` TEXT NOT NULL, `action` TEXT NOT NULL, `summary` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only digitalInvoiceOnly has a default (0). Every other rule column must be supplied on
        // insert because it is NOT NULL with no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `validation_rules` (`id` TEXT NOT NULL, `attachmentThresholdCents` INTEGER NOT NULL, `singleExpenseLimitCents` INTEGER NOT NULL, `duplicateInvoiceEnabled` INTEGER NOT NULL, `merchantRequired` INTEGER NOT NULL, `noteRequired` INTEGER NOT NULL, `minimumClaimItems` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `digitalInvoiceOnly` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // In applications, detailsJson and tripsJson are NOT NULL with no default, while
        // fieldsJson defaults to an empty JSON object text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `applications` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `title` TEXT NOT NULL, `reason` TEXT NOT NULL, `department` TEXT NOT NULL, `applicant` TEXT NOT NULL, `detailsJson` TEXT NOT NULL, `tripsJson` TEXT NOT NULL, `totalCents` INTEGER NOT NULL, `status` TEXT NOT NULL, `version` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `fieldsJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`id`))");
        // invoices.expenseId is nullable and references expenses.id with ON DELETE RESTRICT. While
        // foreign keys are on, deleting an expense that still has invoices fails. An invoice with
        // a null expenseId is never checked against expenses, because SQLite treats a null child
        // key as satisfying the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoices` (`id` TEXT NOT NULL, `expenseId` TEXT, `number` TEXT NOT NULL, `invoiceCode` TEXT NOT NULL, `type` TEXT NOT NULL, `typeCode` TEXT NOT NULL, `amountCents` INTEGER NOT NULL, `date` TEXT NOT NULL, `seller` TEXT NOT NULL, `buyer` TEXT NOT NULL, `buyerTaxNo` TEXT NOT NULL, `taxCents` INTEGER NOT NULL, `checkCode` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `fileHash` TEXT NOT NULL, `verificationCode` TEXT NOT NULL, `verificationMessage` TEXT NOT NULL, `requestCode` TEXT NOT NULL, `source` TEXT NOT NULL, `detailsJson` TEXT NOT NULL, `version` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `fieldsJson` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`id`), FOREIGN KEY(`expenseId`) REFERENCES `expenses`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT)");
        // These three invoice indexes speed lookups by expense, by number and by file hash. The
        // expenseId index also serves SQLite's child-row search when an expense row is deleted or
        // its id is changed.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_invoices_expenseId` ON `invoices` (`expenseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_invoices_number` ON `invoices` (`number`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_invoices_fileHash` ON `invoices` (`fileHash`)");
        // Unlike invoices, attachments.expenseId is NOT NULL. With enforcement on, every
        // attachment must point at an existing expense, and that expense cannot be deleted while
        // the attachment remains.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` TEXT NOT NULL, `expenseId` TEXT NOT NULL, `name` TEXT NOT NULL, `uri` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `sha256` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`expenseId`) REFERENCES `expenses`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_expenseId` ON `attachments` (`expenseId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_rules` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `scope` TEXT NOT NULL, `field` TEXT NOT NULL, `operator` TEXT NOT NULL, `value` TEXT NOT NULL, `category` TEXT NOT NULL, `severity` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `sourceText` TEXT NOT NULL, `source` TEXT NOT NULL, `version` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The scope and actionJson defaults let older-style inserts that omit them still satisfy
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `source` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `scope` TEXT NOT NULL DEFAULT 'local', `actionJson` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        // targetId, baseVersion and parentSessionId are nullable. writerToken and state default to
        // an empty string and to 'ACTIVE'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `edit_sessions` (`id` TEXT NOT NULL, `spaceId` TEXT NOT NULL, `actorId` TEXT NOT NULL, `objectType` TEXT NOT NULL, `targetId` TEXT, `baseVersion` INTEGER, `formSchemaVersion` INTEGER NOT NULL, `valuesJson` TEXT NOT NULL, `parentSessionId` TEXT, `localRevision` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `writerToken` TEXT NOT NULL DEFAULT '', `state` TEXT NOT NULL DEFAULT 'ACTIVE', PRIMARY KEY(`id`))");
        // The unique index allows one row per (spaceId, actorId, objectType, targetId). SQLite
        // treats NULLs as distinct in unique indexes: two sessions with the same first three
        // values and a null targetId can both be inserted, but with a non-null targetId the second
        // insert fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_sessions_spaceId_actorId_objectType_targetId` ON `edit_sessions` (`spaceId`, `actorId`, `objectType`, `targetId`)");
        // A non-unique index on updatedAt supports ordering and range scans by time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_edit_sessions_updatedAt` ON `edit_sessions` (`updatedAt`)");
        // room_master_table holds the identity hash that RoomOpenHelper reads when opening and
        // compares with the hashes passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning createAllTables
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0a6e2c9d1b4f7a8c3e2d1b0a9f8e7d')");
      }

      // Drops the twelve tables and then notifies the registered callbacks. RoomOpenHelper uses
      // this when it falls back to a destructive migration and then calls createAllTables again.
      // SQLite removes a table's indexes along with it. room_master_table is not dropped here; the
      // later INSERT OR REPLACE rewrites its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `expenses`");
        db.execSQL("DROP TABLE IF EXISTS `claims`");
        db.execSQL("DROP TABLE IF EXISTS `claim_items`");
        db.execSQL("DROP TABLE IF EXISTS `approvals`");
        db.execSQL("DROP TABLE IF EXISTS `audit_logs`");
        db.execSQL("DROP TABLE IF EXISTS `validation_rules`");
        db.execSQL("DROP TABLE IF EXISTS `applications`");
        db.execSQL("DROP TABLE IF EXISTS `invoices`");
        db.execSQL("DROP TABLE IF EXISTS `attachments`");
        db.execSQL("DROP TABLE IF EXISTS `business_rules`");
        db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
        db.execSQL("DROP TABLE IF EXISTS `edit_sessions`");
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added, hence the null check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run only after every DROP has executed, so they see a database with none
            // of the twelve tables present.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a newly created file, after createAllTables. It only forwards to user
      // callbacks, so any initial rows have to come from a registered callback's onCreate; nothing
      // here inserts data.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Prepares each newly opened connection. The order matters: the connection is stored first,
      // then foreign keys are enabled and tracking begins, and user callbacks run last so they
      // observe a fully prepared connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // RoomDatabase's own methods read mDatabase, so it must be set before the tracker
        // initialisation and the callbacks below use this database.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this
        // statement, the RESTRICT clauses on invoices and attachments would not be enforced and
        // orphaned rows could be written.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up write tracking for the twelve tables on this connection, so observers registered
        // through the tracker are told when those tables change.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // By this point foreign keys are on and tracking is active, so a callback's own writes
            // are both constrained and observed.
            _callback.onOpen(db);
          }
        }
      }

      // Before any migration runs, removes FTS sync triggers that Room may have installed, so
      // migrations can alter tables freely.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds an expected description of each table in a fixed order and compares it with the
      // description read from the live file. It returns an invalid result carrying Expected and
      // Found text for the first table that differs, and does not check the tables after it. The
      // result is valid only when all twelve match. RoomOpenHelper turns an invalid result into an
      // exception that carries this message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are the name, the SQL type affinity, the notNull flag, the primary-key
        // position, the default value and the origin. A position of 0 means the column is not part
        // of the key; 1 and up give its place within the key. The map capacity of 14 equals the
        // number of columns.
        final HashMap<String, TableInfo.Column> _columnsExpenses = new HashMap<String, TableInfo.Column>(14);
        _columnsExpenses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("merchant", new TableInfo.Column("merchant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("amountCents", new TableInfo.Column("amountCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("occurredAt", new TableInfo.Column("occurredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("invoiceNumber", new TableInfo.Column("invoiceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("attachmentUri", new TableInfo.Column("attachmentUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("invoiceType", new TableInfo.Column("invoiceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("fieldsJson", new TableInfo.Column("fieldsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenses.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that expenses is expected to carry no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenses = new TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses);
        final TableInfo _existingExpenses = TableInfo.read(db, "expenses");
        // The comparison covers the table name, the columns, the foreign keys and the indexes
        // together, so a difference in any one of them fails the table.
        if (!_infoExpenses.equals(_existingExpenses)) {
          return new RoomOpenHelper.ValidationResult(false, "expenses(app.expense.ExpenseEntity).\n"
              + " Expected:\n" + _infoExpenses + "\n"
              + " Found:\n" + _existingExpenses);
        }
        // Claims expects 14 columns. The nullable flags (false) on submittedAt, applicationId and
        // paidAt mirror the three columns without NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsClaims = new HashMap<String, TableInfo.Column>(14);
        _columnsClaims.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("totalCents", new TableInfo.Column("totalCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("submittedAt", new TableInfo.Column("submittedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("applicationId", new TableInfo.Column("applicationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("purpose", new TableInfo.Column("purpose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("payee", new TableInfo.Column("payee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("paymentReference", new TableInfo.Column("paymentReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("paidAt", new TableInfo.Column("paidAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaims.put("fieldsJson", new TableInfo.Column("fieldsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClaims = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClaims = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClaims = new TableInfo("claims", _columnsClaims, _foreignKeysClaims, _indicesClaims);
        final TableInfo _existingClaims = TableInfo.read(db, "claims");
        if (!_infoClaims.equals(_existingClaims)) {
          return new RoomOpenHelper.ValidationResult(false, "claims(app.expense.ClaimEntity).\n"
              + " Expected:\n" + _infoClaims + "\n"
              + " Found:\n" + _existingClaims);
        }
        // claim_items expects five columns and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsClaimItems = new HashMap<String, TableInfo.Column>(5);
        // claimId at key position 1 and expenseId at position 2 mirror PRIMARY KEY(claimId,
        // expenseId). Swapping the two numbers would describe a different key and fail the
        // comparison.
        _columnsClaimItems.put("claimId", new TableInfo.Column("claimId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaimItems.put("expenseId", new TableInfo.Column("expenseId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaimItems.put("requestedAmountCents", new TableInfo.Column("requestedAmountCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaimItems.put("differenceReason", new TableInfo.Column("differenceReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClaimItems.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClaimItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClaimItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClaimItems = new TableInfo("claim_items", _columnsClaimItems, _foreignKeysClaimItems, _indicesClaimItems);
        final TableInfo _existingClaimItems = TableInfo.read(db, "claim_items");
        if (!_infoClaimItems.equals(_existingClaimItems)) {
          return new RoomOpenHelper.ValidationResult(false, "claim_items(app.expense.ClaimItemEntity).\n"
              + " Expected:\n" + _infoClaimItems + "\n"
              + " Found:\n" + _existingClaimItems);
        }
        // Approvals expects six NOT NULL columns, with id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsApprovals = new HashMap<String, TableInfo.Column>(6);
        _columnsApprovals.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovals.put("claimId", new TableInfo.Column("claimId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovals.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovals.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovals.put("actorRole", new TableInfo.Column("actorRole", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovals.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApprovals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApprovals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApprovals = new TableInfo("approvals", _columnsApprovals, _foreignKeysApprovals, _indicesApprovals);
        final TableInfo _existingApprovals = TableInfo.read(db, "approvals");
        if (!_infoApprovals.equals(_existingApprovals)) {
          return new RoomOpenHelper.ValidationResult(false, "approvals(app.expense.ApprovalEntity).\n"
              + " Expected:\n" + _infoApprovals + "\n"
              + " Found:\n" + _existingApprovals);
        }
        // audit_logs expects seven NOT NULL columns, with id as the sole key.
        final HashMap<String, TableInfo.Column> _columnsAuditLogs = new HashMap<String, TableInfo.Column>(7);
        _columnsAuditLogs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("operationId", new TableInfo.Column("operationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("objectType", new TableInfo.Column("objectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditLogs.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditLogs = new TableInfo("audit_logs", _columnsAuditLogs, _foreignKeysAuditLogs, _indicesAuditLogs);
        final TableInfo _existingAuditLogs = TableInfo.read(db, "audit_logs");
        if (!_infoAuditLogs.equals(_existingAuditLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "audit_logs(app.expense.AuditLogEntity).\n"
              + " Expected:\n" + _infoAuditLogs + "\n"
              + " Found:\n" + _existingAuditLogs);
        }
        // validation_rules expects nine INTEGER or TEXT columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsValidationRules = new HashMap<String, TableInfo.Column>(9);
        _columnsValidationRules.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("attachmentThresholdCents", new TableInfo.Column("attachmentThresholdCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("singleExpenseLimitCents", new TableInfo.Column("singleExpenseLimitCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("duplicateInvoiceEnabled", new TableInfo.Column("duplicateInvoiceEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("merchantRequired", new TableInfo.Column("merchantRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("noteRequired", new TableInfo.Column("noteRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("minimumClaimItems", new TableInfo.Column("minimumClaimItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationRules.put("digitalInvoiceOnly", new TableInfo.Column("digitalInvoiceOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidationRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValidationRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValidationRules = new TableInfo("validation_rules", _columnsValidationRules, _foreignKeysValidationRules, _indicesValidationRules);
        final TableInfo _existingValidationRules = TableInfo.read(db, "validation_rules");
        if (!_infoValidationRules.equals(_existingValidationRules)) {
          return new RoomOpenHelper.ValidationResult(false, "validation_rules(app.expense.Action).\n"
              + " Expected:\n" + _infoValidationRules + "\n"
              + " Found:\n" + _existingValidationRules);
        }
        // Applications expects 13 columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsApplications = new HashMap<String, TableInfo.Column>(13);
        _columnsApplications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("department", new TableInfo.Column("department", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("applicant", new TableInfo.Column("applicant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("detailsJson", new TableInfo.Column("detailsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("tripsJson", new TableInfo.Column("tripsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("totalCents", new TableInfo.Column("totalCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplications.put("fieldsJson", new TableInfo.Column("fieldsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplications = new TableInfo("applications", _columnsApplications, _foreignKeysApplications, _indicesApplications);
        final TableInfo _existingApplications = TableInfo.read(db, "applications");
        if (!_infoApplications.equals(_existingApplications)) {
          return new RoomOpenHelper.ValidationResult(false, "applications(app.expense.ApplicationEntity).\n"
              + " Expected:\n" + _infoApplications + "\n"
              + " Found:\n" + _existingApplications);
        }
        // Invoices expects 23 columns. expenseId is the only one flagged nullable, matching the
        // one column without NOT NULL in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsInvoices = new HashMap<String, TableInfo.Column>(23);
        _columnsInvoices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("expenseId", new TableInfo.Column("expenseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("invoiceCode", new TableInfo.Column("invoiceCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("typeCode", new TableInfo.Column("typeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("amountCents", new TableInfo.Column("amountCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("seller", new TableInfo.Column("seller", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("buyer", new TableInfo.Column("buyer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("buyerTaxNo", new TableInfo.Column("buyerTaxNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("taxCents", new TableInfo.Column("taxCents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("checkCode", new TableInfo.Column("checkCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("sourceUri", new TableInfo.Column("sourceUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("fileHash", new TableInfo.Column("fileHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("verificationMessage", new TableInfo.Column("verificationMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("requestCode", new TableInfo.Column("requestCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("detailsJson", new TableInfo.Column("detailsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvoices.put("fieldsJson", new TableInfo.Column("fieldsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A capacity of 1 matches the single foreign key on invoices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoices = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. They mirror the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysInvoices.add(new TableInfo.ForeignKey("expenses", "RESTRICT", "NO ACTION", Arrays.asList("expenseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInvoices = new HashSet<TableInfo.Index>(3);
        // The Index arguments are the name, the unique flag, the columns and their sort orders.
        // Names must match the CREATE INDEX statements exactly, or the read-back set will differ.
        _indicesInvoices.add(new TableInfo.Index("index_invoices_expenseId", false, Arrays.asList("expenseId"), Arrays.asList("ASC")));
        _indicesInvoices.add(new TableInfo.Index("index_invoices_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        _indicesInvoices.add(new TableInfo.Index("index_invoices_fileHash", false, Arrays.asList("fileHash"), Arrays.asList("ASC")));
        final TableInfo _infoInvoices = new TableInfo("invoices", _columnsInvoices, _foreignKeysInvoices, _indicesInvoices);
        final TableInfo _existingInvoices = TableInfo.read(db, "invoices");
        if (!_infoInvoices.equals(_existingInvoices)) {
          return new RoomOpenHelper.ValidationResult(false, "invoices(app.expense.InvoiceEntity).\n"
              + " Expected:\n" + _infoInvoices + "\n"
              + " Found:\n" + _existingInvoices);
        }
        // Attachments expects eight columns. Here expenseId is NOT NULL, unlike in invoices.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(8);
        _columnsAttachments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("expenseId", new TableInfo.Column("expenseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("sha256", new TableInfo.Column("sha256", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent, same actions and same column pairing as the invoices foreign key.
        _foreignKeysAttachments.add(new TableInfo.ForeignKey("expenses", "RESTRICT", "NO ACTION", Arrays.asList("expenseId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(1);
        // The single expenseId index on attachments matches its one CREATE INDEX statement.
        _indicesAttachments.add(new TableInfo.Index("index_attachments_expenseId", false, Arrays.asList("expenseId"), Arrays.asList("ASC")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(db, "attachments");
        if (!_infoAttachments.equals(_existingAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "attachments(app.expense.AttachmentEntity).\n"
              + " Expected:\n" + _infoAttachments + "\n"
              + " Found:\n" + _existingAttachments);
        }
        // business_rules expects 13 NOT NULL columns and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsBusinessRules = new HashMap<String, TableInfo.Column>(13);
        _columnsBusinessRules.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("field", new TableInfo.Column("field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("operator", new TableInfo.Column("operator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("severity", new TableInfo.Column("severity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("sourceText", new TableInfo.Column("sourceText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessRules.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessRules = new TableInfo("business_rules", _columnsBusinessRules, _foreignKeysBusinessRules, _indicesBusinessRules);
        final TableInfo _existingBusinessRules = TableInfo.read(db, "business_rules");
        if (!_infoBusinessRules.equals(_existingBusinessRules)) {
          return new RoomOpenHelper.ValidationResult(false, "business_rules(app.expense.BusinessRuleEntity).\n"
              + " Expected:\n" + _infoBusinessRules + "\n"
              + " Found:\n" + _existingBusinessRules);
        }
        // chat_messages expects seven NOT NULL columns, including the defaulted scope and
        // actionJson.
        final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(7);
        _columnsChatMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("actionJson", new TableInfo.Column("actionJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessages = new TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final TableInfo _existingChatMessages = TableInfo.read(db, "chat_messages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_messages(app.expense.ChatEntity).\n"
              + " Expected:\n" + _infoChatMessages + "\n"
              + " Found:\n" + _existingChatMessages);
        }
        // edit_sessions expects 13 columns. targetId, baseVersion and parentSessionId are the
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsEditSessions = new HashMap<String, TableInfo.Column>(13);
        _columnsEditSessions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("spaceId", new TableInfo.Column("spaceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("actorId", new TableInfo.Column("actorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("objectType", new TableInfo.Column("objectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("baseVersion", new TableInfo.Column("baseVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("formSchemaVersion", new TableInfo.Column("formSchemaVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("valuesJson", new TableInfo.Column("valuesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("parentSessionId", new TableInfo.Column("parentSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("localRevision", new TableInfo.Column("localRevision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("writerToken", new TableInfo.Column("writerToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEditSessions.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEditSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEditSessions = new HashSet<TableInfo.Index>(2);
        // The unique flag is true and the column order spaceId, actorId, objectType, targetId must
        // match the CREATE UNIQUE INDEX statement. A different order is a different index.
        _indicesEditSessions.add(new TableInfo.Index("index_edit_sessions_spaceId_actorId_objectType_targetId", true, Arrays.asList("spaceId", "actorId", "objectType", "targetId"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        // The updatedAt index is non-unique.
        _indicesEditSessions.add(new TableInfo.Index("index_edit_sessions_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoEditSessions = new TableInfo("edit_sessions", _columnsEditSessions, _foreignKeysEditSessions, _indicesEditSessions);
        final TableInfo _existingEditSessions = TableInfo.read(db, "edit_sessions");
        if (!_infoEditSessions.equals(_existingEditSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "edit_sessions(app.expense.Attachment).\n"
              + " Expected:\n" + _infoEditSessions + "\n"
              + " Found:\n" + _existingEditSessions);
        }
        // Reached only when every one of the twelve tables matched its expected description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f0a6e2c9d1b4f7a8c3e2d1b0a9f8e7d", "5f0a6e2c9d1b4f7a8c3e2d1b0a9f8e7d");
    // The helper configuration uses the context and file name from Room's configuration. A null
    // name gives an in-memory database. The RoomOpenHelper above is installed as the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which concrete SQLite open helper backs this
    // database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Tracks writes to the twelve tables so that observers can be invalidated. There are no shadow
  // tables and no views to map. The name list must match the real table names, or writes to an
  // unlisted table will not notify observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "expenses", "claims", "claim_items", "approvals", "audit_logs", "validation_rules", "applications", "invoices", "attachments", "business_rules", "chat_messages", "edit_sessions");
  }

  // Deletes every row from the twelve tables but keeps the schema, indexes and room_master_table.
  // It then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Gets the writable connection before the transaction so the finally block can checkpoint and
    // vacuum through the same connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit. SQLite still applies RESTRICT at once even when
      // checks are deferred, so invoices and attachments are deleted before expenses. Moving the
      // expenses delete earlier would fail while child rows remain.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `edit_sessions`");
      _db.execSQL("DELETE FROM `chat_messages`");
      _db.execSQL("DELETE FROM `business_rules`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `invoices`");
      _db.execSQL("DELETE FROM `applications`");
      _db.execSQL("DELETE FROM `validation_rules`");
      _db.execSQL("DELETE FROM `audit_logs`");
      _db.execSQL("DELETE FROM `approvals`");
      _db.execSQL("DELETE FROM `claim_items`");
      _db.execSQL("DELETE FROM `claims`");
      _db.execSQL("DELETE FROM `expenses`");
      // Marks the transaction successful only after every DELETE has run. An exception skips this
      // line, so endTransaction rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the transaction was marked successful.
      super.endTransaction();
      // Runs in finally, even after a rollback. It copies the write-ahead log fully into the main
      // file, and the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the rebuild is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Declares the converters each DAO needs. ExpenseDao maps to an empty list, so no type converter
  // has to be supplied on the builder for it.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ExpenseDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the builder needs no spec instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Returns no automatic migrations, so every version step has to come from migrations added on
  // the builder, or from a destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Returns the same ExpenseDao for every call on this database object. The unsynchronized fast
  // path serves calls once the field is set. Only the first callers take the lock, and the check
  // is repeated inside the lock so two threads racing here construct a single instance.
  @Override
  public ExpenseDao expenseDao() {
    if (_expenseDao != null) {
      return _expenseDao;
    } else {
      synchronized (this) {
        if (_expenseDao == null) {
          // The DAO is given this database, so its queries run through this instance's open helper
          // and invalidation tracker.
          _expenseDao = new ExpenseDao(this);
        }
        return _expenseDao;
      }
    }
  }
}
