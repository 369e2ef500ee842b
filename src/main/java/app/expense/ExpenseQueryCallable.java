/*
 * Executes a bound Room query against the DAO's database and turns the rows into entity objects,
 * either a whole list or only the first row. The caller supplies the DAO, a RoomSQLiteQuery and an
 * index. call() switches on that index to choose the entity type, the column set and whether to
 * collect every row or just one. Every branch opens the cursor with DBUtil.query, resolves each
 * column position by name before reading, and closes the cursor in a finally block. Releasing the
 * statement is split between call() and finalize(), both keyed on the same index, so the two
 * switch statements must agree on which branch does it.
 */
package app.expense;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.smd.aiexpense.data.ExpenseDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Runs one of the DAO's Room queries, chosen by {@link #queryIndex}, and maps the cursor rows to entities. */
public final class ExpenseQueryCallable implements Callable<Object> {
  /**
   * Selects the branch in both call() and finalize(). Values 0 through 28 have their own labels;
   * any other value, negative ones included, falls to the default branch, which reads a single
   * expense row. finalize() decides whether to release by this same value, so it must stay fixed
   * after construction, and the final modifier ensures that.
   */
  public final int queryIndex;

  /**
   * Only its __db field is read here. Every branch hands that database to DBUtil.query, so the DAO
   * must already hold an open database when call() runs; a null DAO fails with a
   * NullPointerException on the first line of any branch.
   */
  public final ExpenseDao dao;

  /**
   * The bound query whose result columns each branch expects. A branch throws from
   * getColumnIndexOrThrow if a name it looks up is missing from the result set. Whether this
   * statement is released at the end of call() or later in finalize() depends on queryIndex.
   */
  public final RoomSQLiteQuery __statement;

  /**
   * Arguments arrive in the order DAO, statement, index and are stored without checks. A null
   * argument only shows up later, when call() or finalize() dereferences it.
   */
  public ExpenseQueryCallable(ExpenseDao expenseDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
    this.queryIndex = i;
    this.dao = expenseDao;
    this.__statement = roomSQLiteQuery;
  }

  /**
   * Returns an ArrayList for indexes 0, 2 to 6, 11 to 15, 17 to 23, 27 and 28. It returns a single
   * entity, a String or null for 1, 7, 8, 9, 10, 16, 24, 25, 26 and any unmatched index. Nothing
   * is caught, so runtime exceptions from the query, a missing column or a constructor reach the
   * caller after the finally blocks run.
   */
  @Override
  public final Object call() {
    // Each labelled body returns from inside its own try, so no case falls through into the next.
    // The grouped labels 11 to 13, 17 and 18, and 27 and 28 share a body because they read the
    // same columns into the same type.
    switch (this.queryIndex) {
      // Lists Attachment rows. This branch passes __statement straight to DBUtil.query and never
      // releases it, so the statement stays bound if call() runs again; finalize() is the place
      // that releases it for this index.
      case 0: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        // The false argument tells Room not to copy the cursor into memory, and the null gives the
        // query no cancellation signal. The cursor returned is owned by this branch and must be
        // closed here, which the finally block does on every exit path.
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          // Column positions are looked up once, by name, before the row loop, so the loop only
          // does positional reads. A name missing from the result set throws
          // IllegalArgumentException here, before any row is read, and the finally block still
          // closes the cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(__cursor, "spaceId");
          final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(__cursor, "actorId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(__cursor, "objectType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(__cursor, "targetId");
          final int _cursorIndexOfBaseVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "baseVersion");
          final int _cursorIndexOfFormSchemaVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "formSchemaVersion");
          final int _cursorIndexOfValuesJson = CursorUtil.getColumnIndexOrThrow(__cursor, "valuesJson");
          final int _cursorIndexOfParentSessionId = CursorUtil.getColumnIndexOrThrow(__cursor, "parentSessionId");
          // localRevision and updatedAt are read later as primitive longs with no NULL check,
          // unlike baseVersion, which is read as a nullable boxed value.
          final int _cursorIndexOfLocalRevision = CursorUtil.getColumnIndexOrThrow(__cursor, "localRevision");
          final int _cursorIndexOfWriterToken = CursorUtil.getColumnIndexOrThrow(__cursor, "writerToken");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(__cursor, "state");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "updatedAt");
          // Presizing with getCount() gives the list its final capacity at the start. A query that
          // matches nothing yields an empty list rather than null, so callers of the list branches
          // never receive null.
          final ArrayList<Attachment> _result = new ArrayList<Attachment>(__cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and
          // the loop stops after the last row. Rows are appended in the order the query returns
          // them.
          while (__cursor.moveToNext()) {
            // Only targetId, baseVersion and parentSessionId are checked with isNull, so only
            // those three can reach the Attachment as Java null. baseVersion is boxed into a Long
            // for that reason; the check avoids relying on what getLong returns for a NULL value.
            // formSchemaVersion is read with getInt, and the rest go through getString or getLong
            // directly.
            final Attachment _item = new Attachment(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfSpaceId), __cursor.getString(_cursorIndexOfActorId), __cursor.getString(_cursorIndexOfObjectType), __cursor.isNull(_cursorIndexOfTargetId) ? null : __cursor.getString(_cursorIndexOfTargetId), __cursor.isNull(_cursorIndexOfBaseVersion) ? null : __cursor.getLong(_cursorIndexOfBaseVersion), __cursor.getInt(_cursorIndexOfFormSchemaVersion), __cursor.getString(_cursorIndexOfValuesJson), __cursor.isNull(_cursorIndexOfParentSessionId) ? null : __cursor.getString(_cursorIndexOfParentSessionId), __cursor.getLong(_cursorIndexOfLocalRevision), __cursor.getString(_cursorIndexOfWriterToken), __cursor.getString(_cursorIndexOfState), __cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.add(_item);
          }
          // Returning inside try still runs the finally block, so the cursor closes only after the
          // list is complete. Each entity is built from plain values, not from the cursor, so the
          // list stays usable after the close.
          return _result;
        } finally {
          // Closing here covers the normal return as well as an exception from a column lookup, a
          // read or a constructor.
          __cursor.close();
        }
      }
      // Reads at most one Attachment, with the same thirteen columns as case 0. Unlike case 0,
      // this branch owns its statement: it releases it in finally, and finalize() skips index 1.
      case 1: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        // The local copy is what the finally block releases, so the statement handed back is
        // exactly the one the cursor was opened from.
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(__cursor, "spaceId");
          final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(__cursor, "actorId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(__cursor, "objectType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(__cursor, "targetId");
          final int _cursorIndexOfBaseVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "baseVersion");
          final int _cursorIndexOfFormSchemaVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "formSchemaVersion");
          final int _cursorIndexOfValuesJson = CursorUtil.getColumnIndexOrThrow(__cursor, "valuesJson");
          final int _cursorIndexOfParentSessionId = CursorUtil.getColumnIndexOrThrow(__cursor, "parentSessionId");
          final int _cursorIndexOfLocalRevision = CursorUtil.getColumnIndexOrThrow(__cursor, "localRevision");
          final int _cursorIndexOfWriterToken = CursorUtil.getColumnIndexOrThrow(__cursor, "writerToken");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(__cursor, "state");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "updatedAt");
          final Attachment _result;
          // moveToFirst returns false on an empty result, which gives null. When several rows
          // match, only the first is mapped and the rest are ignored, so uniqueness has to come
          // from the query itself.
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpSpaceId = __cursor.getString(_cursorIndexOfSpaceId);
            final String _tmpActorId = __cursor.getString(_cursorIndexOfActorId);
            final String _tmpObjectType = __cursor.getString(_cursorIndexOfObjectType);
            final String _tmpTargetId = __cursor.isNull(_cursorIndexOfTargetId) ? null : __cursor.getString(_cursorIndexOfTargetId);
            // A boxed Long lets a NULL column travel as null, while the primitive localRevision
            // and updatedAt below cannot carry a missing value.
            final Long _tmpBaseVersion = __cursor.isNull(_cursorIndexOfBaseVersion) ? null : __cursor.getLong(_cursorIndexOfBaseVersion);
            // getInt narrows the stored integer to 32 bits; formSchemaVersion is the only int
            // field in this row.
            final int _tmpFormSchemaVersion = __cursor.getInt(_cursorIndexOfFormSchemaVersion);
            final String _tmpValuesJson = __cursor.getString(_cursorIndexOfValuesJson);
            final String _tmpParentSessionId = __cursor.isNull(_cursorIndexOfParentSessionId) ? null : __cursor.getString(_cursorIndexOfParentSessionId);
            final long _tmpLocalRevision = __cursor.getLong(_cursorIndexOfLocalRevision);
            final String _tmpWriterToken = __cursor.getString(_cursorIndexOfWriterToken);
            final String _tmpState = __cursor.getString(_cursorIndexOfState);
            final long _tmpUpdatedAt = __cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new Attachment(_tmpId, _tmpSpaceId, _tmpActorId, _tmpObjectType, _tmpTargetId, _tmpBaseVersion, _tmpFormSchemaVersion, _tmpValuesJson, _tmpParentSessionId, _tmpLocalRevision, _tmpWriterToken, _tmpState, _tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          // Release comes after close, so the cursor is finished with before the statement goes
          // back to Room's query pool. The same close-then-release order is kept in every branch
          // that releases.
          _statement.release();
        }
      }
      // Lists ApplicationEntity rows. Every column is read without an isNull check, so each value
      // is passed on exactly as the cursor reports it. Statement release for this index is left to
      // finalize().
      case 2: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(__cursor, "reason");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(__cursor, "department");
          final int _cursorIndexOfApplicant = CursorUtil.getColumnIndexOrThrow(__cursor, "applicant");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "detailsJson");
          final int _cursorIndexOfTripsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "tripsJson");
          final int _cursorIndexOfTotalCents = CursorUtil.getColumnIndexOrThrow(__cursor, "totalCents");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          // An empty result gives an empty list here as well; nothing in this branch returns null.
          final ArrayList<ApplicationEntity> _result = new ArrayList<ApplicationEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // totalCents, version and createdAt are read as longs, and no scaling happens in this
            // method: a stored 12345 reaches the entity as 12345. detailsJson, tripsJson and
            // fieldsJson are passed on as plain strings without being parsed here.
            final ApplicationEntity _item = new ApplicationEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfNumber), __cursor.getString(_cursorIndexOfTitle), __cursor.getString(_cursorIndexOfReason), __cursor.getString(_cursorIndexOfDepartment), __cursor.getString(_cursorIndexOfApplicant), __cursor.getString(_cursorIndexOfDetailsJson), __cursor.getString(_cursorIndexOfTripsJson), __cursor.getLong(_cursorIndexOfTotalCents), __cursor.getString(_cursorIndexOfStatus), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.getString(_cursorIndexOfFieldsJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists InvoiceEntity rows over 23 columns. Only expenseId is checked for NULL, so a row
      // whose expenseId is NULL arrives with a null value there while every other field is read
      // directly. The statement is left for finalize() to release.
      case 3: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfInvoiceCode = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
          final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(__cursor, "typeCode");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          // date is looked up like any text column and later read with getString, so no date
          // parsing or conversion happens in this method.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(__cursor, "date");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(__cursor, "seller");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(__cursor, "buyer");
          final int _cursorIndexOfBuyerTaxNo = CursorUtil.getColumnIndexOrThrow(__cursor, "buyerTaxNo");
          final int _cursorIndexOfTaxCents = CursorUtil.getColumnIndexOrThrow(__cursor, "taxCents");
          final int _cursorIndexOfCheckCode = CursorUtil.getColumnIndexOrThrow(__cursor, "checkCode");
          final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceUri");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(__cursor, "fileHash");
          final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationCode");
          final int _cursorIndexOfVerificationMessage = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationMessage");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(__cursor, "requestCode");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "detailsJson");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final ArrayList<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // Constructor arguments follow the lookup order above: amountCents and taxCents are
            // longs, and the many String arguments sit side by side. Because they share one type,
            // reordering or inserting a column needs the lookup list and this argument list
            // changed together, or values shift silently into the wrong fields.
            final InvoiceEntity _item = new InvoiceEntity(__cursor.getString(_cursorIndexOfId), __cursor.isNull(_cursorIndexOfExpenseId) ? null : __cursor.getString(_cursorIndexOfExpenseId), __cursor.getString(_cursorIndexOfNumber), __cursor.getString(_cursorIndexOfInvoiceCode), __cursor.getString(_cursorIndexOfType), __cursor.getString(_cursorIndexOfTypeCode), __cursor.getLong(_cursorIndexOfAmountCents), __cursor.getString(_cursorIndexOfDate), __cursor.getString(_cursorIndexOfSeller), __cursor.getString(_cursorIndexOfBuyer), __cursor.getString(_cursorIndexOfBuyerTaxNo), __cursor.getLong(_cursorIndexOfTaxCents), __cursor.getString(_cursorIndexOfCheckCode), __cursor.getString(_cursorIndexOfSourceUri), __cursor.getString(_cursorIndexOfFileHash), __cursor.getString(_cursorIndexOfVerificationCode), __cursor.getString(_cursorIndexOfVerificationMessage), __cursor.getString(_cursorIndexOfRequestCode), __cursor.getString(_cursorIndexOfSource), __cursor.getString(_cursorIndexOfDetailsJson), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.getString(_cursorIndexOfFieldsJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists AttachmentEntity rows, a different type from the Attachment rows of cases 0 and 1.
      // It reads eight columns with no isNull checks and leaves the statement open for finalize().
      case 4: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(__cursor, "uri");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(__cursor, "mimeType");
          final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(__cursor, "sizeBytes");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(__cursor, "sha256");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // sizeBytes and createdAt are the only numeric reads. sha256, uri and mimeType are
            // taken as the strings stored, with no decoding or checking here.
            final AttachmentEntity _item = new AttachmentEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfExpenseId), __cursor.getString(_cursorIndexOfName), __cursor.getString(_cursorIndexOfUri), __cursor.getString(_cursorIndexOfMimeType), __cursor.getLong(_cursorIndexOfSizeBytes), __cursor.getString(_cursorIndexOfSha256), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists BusinessRuleEntity rows over thirteen columns and leaves release to finalize().
      // Apart from enabled, every field is passed through as a String or long.
      case 5: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(__cursor, "scope");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(__cursor, "field");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(__cursor, "operator");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(__cursor, "value");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(__cursor, "severity");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "enabled");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceText");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<BusinessRuleEntity> _result = new ArrayList<BusinessRuleEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // enabled is stored as an integer and becomes a boolean by comparing with zero: 0
            // gives false, and 1 or any other nonzero value such as 2 or -1 gives true.
            final BusinessRuleEntity _item = new BusinessRuleEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfName), __cursor.getString(_cursorIndexOfScope), __cursor.getString(_cursorIndexOfField), __cursor.getString(_cursorIndexOfOperator), __cursor.getString(_cursorIndexOfValue), __cursor.getString(_cursorIndexOfCategory), __cursor.getString(_cursorIndexOfSeverity), __cursor.getInt(_cursorIndexOfEnabled) != 0, __cursor.getString(_cursorIndexOfSourceText), __cursor.getString(_cursorIndexOfSource), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists ChatEntity rows over seven columns with no isNull checks. This index appears in
      // finalize()'s list, so the statement outlives this call.
      case 6: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(__cursor, "scope");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(__cursor, "author");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(__cursor, "content");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfActionJson = CursorUtil.getColumnIndexOrThrow(__cursor, "actionJson");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<ChatEntity> _result = new ArrayList<ChatEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // actionJson is handed over as a raw string; createdAt is the only numeric column.
            final ChatEntity _item = new ChatEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfScope), __cursor.getString(_cursorIndexOfAuthor), __cursor.getString(_cursorIndexOfContent), __cursor.getString(_cursorIndexOfSource), __cursor.getString(_cursorIndexOfActionJson), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Reads at most one ChatEntity with the same columns as case 6, but releases the statement
      // itself in finally.
      case 7: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(__cursor, "scope");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(__cursor, "author");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(__cursor, "content");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfActionJson = CursorUtil.getColumnIndexOrThrow(__cursor, "actionJson");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ChatEntity _result;
          // An empty result returns null; with more than one row, only the first is used.
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpScope = __cursor.getString(_cursorIndexOfScope);
            final String _tmpAuthor = __cursor.getString(_cursorIndexOfAuthor);
            final String _tmpContent = __cursor.getString(_cursorIndexOfContent);
            final String _tmpSource = __cursor.getString(_cursorIndexOfSource);
            final String _tmpActionJson = __cursor.getString(_cursorIndexOfActionJson);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new ChatEntity(_tmpId, _tmpScope, _tmpAuthor, _tmpContent, _tmpSource, _tmpActionJson, _tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          // Releasing here means finalize() must not touch index 7 again, and its list leaves 7
          // out.
          _statement.release();
        }
      }
      // Returns a single String from the first column of the first row, chosen by position rather
      // than name. Whatever that column is called in the query, only its position matters, so
      // reordering the select list changes the value returned.
      case 8: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Two situations both end in null: no row at all, and a first row whose first column is
          // NULL. A caller cannot tell them apart from the return value alone.
          if (__cursor.moveToFirst()) {
            final String _tmp;
            if (__cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = __cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          // Like the other single-row branches, this one releases its own statement after closing
          // the cursor.
          _statement.release();
        }
      }
      // Reads at most one ApplicationEntity, mapping the same thirteen columns as case 2, and
      // releases the statement in finally.
      case 9: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(__cursor, "reason");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(__cursor, "department");
          final int _cursorIndexOfApplicant = CursorUtil.getColumnIndexOrThrow(__cursor, "applicant");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "detailsJson");
          final int _cursorIndexOfTripsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "tripsJson");
          final int _cursorIndexOfTotalCents = CursorUtil.getColumnIndexOrThrow(__cursor, "totalCents");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final ApplicationEntity _result;
          // With no matching row, the method returns null rather than an empty entity.
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpNumber = __cursor.getString(_cursorIndexOfNumber);
            final String _tmpTitle = __cursor.getString(_cursorIndexOfTitle);
            final String _tmpReason = __cursor.getString(_cursorIndexOfReason);
            final String _tmpDepartment = __cursor.getString(_cursorIndexOfDepartment);
            final String _tmpApplicant = __cursor.getString(_cursorIndexOfApplicant);
            final String _tmpDetailsJson = __cursor.getString(_cursorIndexOfDetailsJson);
            final String _tmpTripsJson = __cursor.getString(_cursorIndexOfTripsJson);
            // Cent amounts stay whole longs, as in case 2.
            final long _tmpTotalCents = __cursor.getLong(_cursorIndexOfTotalCents);
            final String _tmpStatus = __cursor.getString(_cursorIndexOfStatus);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpFieldsJson = __cursor.getString(_cursorIndexOfFieldsJson);
            _result = new ApplicationEntity(_tmpId, _tmpNumber, _tmpTitle, _tmpReason, _tmpDepartment, _tmpApplicant, _tmpDetailsJson, _tmpTripsJson, _tmpTotalCents, _tmpStatus, _tmpVersion, _tmpCreatedAt, _tmpFieldsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Reads at most one InvoiceEntity with the same 23-column mapping as case 3 and releases the
      // statement at the end.
      case 10: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfInvoiceCode = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
          final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(__cursor, "typeCode");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(__cursor, "date");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(__cursor, "seller");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(__cursor, "buyer");
          final int _cursorIndexOfBuyerTaxNo = CursorUtil.getColumnIndexOrThrow(__cursor, "buyerTaxNo");
          final int _cursorIndexOfTaxCents = CursorUtil.getColumnIndexOrThrow(__cursor, "taxCents");
          final int _cursorIndexOfCheckCode = CursorUtil.getColumnIndexOrThrow(__cursor, "checkCode");
          final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceUri");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(__cursor, "fileHash");
          final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationCode");
          final int _cursorIndexOfVerificationMessage = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationMessage");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(__cursor, "requestCode");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "detailsJson");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final InvoiceEntity _result;
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            // expenseId is the only column checked for NULL, matching the list mapping of case 3.
            final String _tmpExpenseId = __cursor.isNull(_cursorIndexOfExpenseId) ? null : __cursor.getString(_cursorIndexOfExpenseId);
            final String _tmpNumber = __cursor.getString(_cursorIndexOfNumber);
            final String _tmpInvoiceCode = __cursor.getString(_cursorIndexOfInvoiceCode);
            final String _tmpType = __cursor.getString(_cursorIndexOfType);
            final String _tmpTypeCode = __cursor.getString(_cursorIndexOfTypeCode);
            final long _tmpAmountCents = __cursor.getLong(_cursorIndexOfAmountCents);
            final String _tmpDate = __cursor.getString(_cursorIndexOfDate);
            final String _tmpSeller = __cursor.getString(_cursorIndexOfSeller);
            final String _tmpBuyer = __cursor.getString(_cursorIndexOfBuyer);
            final String _tmpBuyerTaxNo = __cursor.getString(_cursorIndexOfBuyerTaxNo);
            final long _tmpTaxCents = __cursor.getLong(_cursorIndexOfTaxCents);
            final String _tmpCheckCode = __cursor.getString(_cursorIndexOfCheckCode);
            final String _tmpSourceUri = __cursor.getString(_cursorIndexOfSourceUri);
            final String _tmpFileHash = __cursor.getString(_cursorIndexOfFileHash);
            final String _tmpVerificationCode = __cursor.getString(_cursorIndexOfVerificationCode);
            final String _tmpVerificationMessage = __cursor.getString(_cursorIndexOfVerificationMessage);
            final String _tmpRequestCode = __cursor.getString(_cursorIndexOfRequestCode);
            final String _tmpSource = __cursor.getString(_cursorIndexOfSource);
            final String _tmpDetailsJson = __cursor.getString(_cursorIndexOfDetailsJson);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpFieldsJson = __cursor.getString(_cursorIndexOfFieldsJson);
            // Argument order matches case 3's constructor call exactly; if one of the two changes,
            // the other has to follow or the list and single-row results will disagree.
            _result = new InvoiceEntity(_tmpId, _tmpExpenseId, _tmpNumber, _tmpInvoiceCode, _tmpType, _tmpTypeCode, _tmpAmountCents, _tmpDate, _tmpSeller, _tmpBuyer, _tmpBuyerTaxNo, _tmpTaxCents, _tmpCheckCode, _tmpSourceUri, _tmpFileHash, _tmpVerificationCode, _tmpVerificationMessage, _tmpRequestCode, _tmpSource, _tmpDetailsJson, _tmpVersion, _tmpCreatedAt, _tmpFieldsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Three indexes share this body. Each returns a list of InvoiceEntity with case 3's mapping
      // but releases the statement in finally. Which rows come back is decided by the statement
      // passed in, not by anything in this branch.
      case 11:
      case 12:
      case 13: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfInvoiceCode = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
          final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(__cursor, "typeCode");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(__cursor, "date");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(__cursor, "seller");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(__cursor, "buyer");
          final int _cursorIndexOfBuyerTaxNo = CursorUtil.getColumnIndexOrThrow(__cursor, "buyerTaxNo");
          final int _cursorIndexOfTaxCents = CursorUtil.getColumnIndexOrThrow(__cursor, "taxCents");
          final int _cursorIndexOfCheckCode = CursorUtil.getColumnIndexOrThrow(__cursor, "checkCode");
          final int _cursorIndexOfSourceUri = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceUri");
          final int _cursorIndexOfFileHash = CursorUtil.getColumnIndexOrThrow(__cursor, "fileHash");
          final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationCode");
          final int _cursorIndexOfVerificationMessage = CursorUtil.getColumnIndexOrThrow(__cursor, "verificationMessage");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(__cursor, "requestCode");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "detailsJson");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          // An empty result gives an empty list, never null, as in the other list branches.
          final ArrayList<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            final InvoiceEntity _item = new InvoiceEntity(__cursor.getString(_cursorIndexOfId), __cursor.isNull(_cursorIndexOfExpenseId) ? null : __cursor.getString(_cursorIndexOfExpenseId), __cursor.getString(_cursorIndexOfNumber), __cursor.getString(_cursorIndexOfInvoiceCode), __cursor.getString(_cursorIndexOfType), __cursor.getString(_cursorIndexOfTypeCode), __cursor.getLong(_cursorIndexOfAmountCents), __cursor.getString(_cursorIndexOfDate), __cursor.getString(_cursorIndexOfSeller), __cursor.getString(_cursorIndexOfBuyer), __cursor.getString(_cursorIndexOfBuyerTaxNo), __cursor.getLong(_cursorIndexOfTaxCents), __cursor.getString(_cursorIndexOfCheckCode), __cursor.getString(_cursorIndexOfSourceUri), __cursor.getString(_cursorIndexOfFileHash), __cursor.getString(_cursorIndexOfVerificationCode), __cursor.getString(_cursorIndexOfVerificationMessage), __cursor.getString(_cursorIndexOfRequestCode), __cursor.getString(_cursorIndexOfSource), __cursor.getString(_cursorIndexOfDetailsJson), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.getString(_cursorIndexOfFieldsJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
          // Because all three labels pass through this finally, none of 11, 12 or 13 may appear in
          // finalize()'s list.
          _statement.release();
        }
      }
      // Lists AttachmentEntity rows with the same eight-column mapping as case 4, but releases the
      // statement itself.
      case 14: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(__cursor, "uri");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(__cursor, "mimeType");
          final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(__cursor, "sizeBytes");
          final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(__cursor, "sha256");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // Values are read without isNull checks, the same as case 4.
            final AttachmentEntity _item = new AttachmentEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfExpenseId), __cursor.getString(_cursorIndexOfName), __cursor.getString(_cursorIndexOfUri), __cursor.getString(_cursorIndexOfMimeType), __cursor.getLong(_cursorIndexOfSizeBytes), __cursor.getString(_cursorIndexOfSha256), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Lists BusinessRuleEntity rows with case 5's mapping, including the nonzero test for
      // enabled, and releases the statement in finally.
      case 15: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(__cursor, "scope");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(__cursor, "field");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(__cursor, "operator");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(__cursor, "value");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(__cursor, "severity");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "enabled");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceText");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<BusinessRuleEntity> _result = new ArrayList<BusinessRuleEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            final BusinessRuleEntity _item = new BusinessRuleEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfName), __cursor.getString(_cursorIndexOfScope), __cursor.getString(_cursorIndexOfField), __cursor.getString(_cursorIndexOfOperator), __cursor.getString(_cursorIndexOfValue), __cursor.getString(_cursorIndexOfCategory), __cursor.getString(_cursorIndexOfSeverity), __cursor.getInt(_cursorIndexOfEnabled) != 0, __cursor.getString(_cursorIndexOfSourceText), __cursor.getString(_cursorIndexOfSource), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Reads at most one BusinessRuleEntity and releases the statement after closing the cursor.
      // No matching row gives null.
      case 16: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(__cursor, "scope");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(__cursor, "field");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(__cursor, "operator");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(__cursor, "value");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(__cursor, "severity");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "enabled");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(__cursor, "sourceText");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(__cursor, "source");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final BusinessRuleEntity _result;
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpName = __cursor.getString(_cursorIndexOfName);
            final String _tmpScope = __cursor.getString(_cursorIndexOfScope);
            final String _tmpField = __cursor.getString(_cursorIndexOfField);
            final String _tmpOperator = __cursor.getString(_cursorIndexOfOperator);
            final String _tmpValue = __cursor.getString(_cursorIndexOfValue);
            final String _tmpCategory = __cursor.getString(_cursorIndexOfCategory);
            final String _tmpSeverity = __cursor.getString(_cursorIndexOfSeverity);
            // The same zero test as the list branches applies: a stored 0 gives false and any
            // other integer gives true.
            final boolean _tmpEnabled = __cursor.getInt(_cursorIndexOfEnabled) != 0;
            final String _tmpSourceText = __cursor.getString(_cursorIndexOfSourceText);
            final String _tmpSource = __cursor.getString(_cursorIndexOfSource);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new BusinessRuleEntity(_tmpId, _tmpName, _tmpScope, _tmpField, _tmpOperator, _tmpValue, _tmpCategory, _tmpSeverity, _tmpEnabled, _tmpSourceText, _tmpSource, _tmpVersion, _tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Both labels list ClaimEntity rows over fourteen columns and release the statement in
      // finally. The rows chosen depend only on the statement supplied.
      case 17:
      case 18: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
          final int _cursorIndexOfTotalCents = CursorUtil.getColumnIndexOrThrow(__cursor, "totalCents");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "submittedAt");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          // applicationId is looked up like the others but is one of the columns later given a
          // NULL check.
          final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(__cursor, "applicationId");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(__cursor, "purpose");
          final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(__cursor, "payee");
          final int _cursorIndexOfPaymentReference = CursorUtil.getColumnIndexOrThrow(__cursor, "paymentReference");
          final int _cursorIndexOfPaidAt = CursorUtil.getColumnIndexOrThrow(__cursor, "paidAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final ArrayList<ClaimEntity> _result = new ArrayList<ClaimEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // submittedAt and paidAt become boxed Longs that stay null when the column is NULL,
            // and applicationId is the only nullable String. totalCents, version and createdAt are
            // primitives read without a check.
            final ClaimEntity _item = new ClaimEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfNumber), __cursor.getString(_cursorIndexOfTitle), __cursor.getLong(_cursorIndexOfTotalCents), __cursor.getString(_cursorIndexOfStatus), __cursor.isNull(_cursorIndexOfSubmittedAt) ? null : __cursor.getLong(_cursorIndexOfSubmittedAt), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.isNull(_cursorIndexOfApplicationId) ? null : __cursor.getString(_cursorIndexOfApplicationId), __cursor.getString(_cursorIndexOfPurpose), __cursor.getString(_cursorIndexOfPayee), __cursor.getString(_cursorIndexOfPaymentReference), __cursor.isNull(_cursorIndexOfPaidAt) ? null : __cursor.getLong(_cursorIndexOfPaidAt), __cursor.getString(_cursorIndexOfFieldsJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Lists ExpenseEntity rows over fourteen columns and leaves release to finalize().
      case 19: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(__cursor, "merchant");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          final int _cursorIndexOfOccurredAt = CursorUtil.getColumnIndexOrThrow(__cursor, "occurredAt");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceNumber");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(__cursor, "note");
          final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(__cursor, "attachmentUri");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceType");
          // fieldsJson and currency are plain string reads; no parsing or currency handling
          // happens here.
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(__cursor, "currency");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final ArrayList<ExpenseEntity> _result = new ArrayList<ExpenseEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // invoiceNumber and attachmentUri are the only columns checked for NULL. amountCents,
            // occurredAt, createdAt and version are primitive longs read directly, and currency is
            // passed through as the stored string.
            final ExpenseEntity _item = new ExpenseEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfCategory), __cursor.getString(_cursorIndexOfMerchant), __cursor.getLong(_cursorIndexOfAmountCents), __cursor.getLong(_cursorIndexOfOccurredAt), __cursor.isNull(_cursorIndexOfInvoiceNumber) ? null : __cursor.getString(_cursorIndexOfInvoiceNumber), __cursor.getString(_cursorIndexOfNote), __cursor.isNull(_cursorIndexOfAttachmentUri) ? null : __cursor.getString(_cursorIndexOfAttachmentUri), __cursor.getString(_cursorIndexOfStatus), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.getString(_cursorIndexOfInvoiceType), __cursor.getString(_cursorIndexOfFieldsJson), __cursor.getString(_cursorIndexOfCurrency), __cursor.getLong(_cursorIndexOfVersion));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists ClaimEntity rows with the same mapping as cases 17 and 18, but leaves the statement
      // open for finalize() instead of releasing it here.
      case 20: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
          final int _cursorIndexOfTotalCents = CursorUtil.getColumnIndexOrThrow(__cursor, "totalCents");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "submittedAt");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(__cursor, "applicationId");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(__cursor, "purpose");
          final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(__cursor, "payee");
          final int _cursorIndexOfPaymentReference = CursorUtil.getColumnIndexOrThrow(__cursor, "paymentReference");
          final int _cursorIndexOfPaidAt = CursorUtil.getColumnIndexOrThrow(__cursor, "paidAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final ArrayList<ClaimEntity> _result = new ArrayList<ClaimEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // The nullable fields are the same as in cases 17 and 18: submittedAt, applicationId
            // and paidAt.
            final ClaimEntity _item = new ClaimEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfNumber), __cursor.getString(_cursorIndexOfTitle), __cursor.getLong(_cursorIndexOfTotalCents), __cursor.getString(_cursorIndexOfStatus), __cursor.isNull(_cursorIndexOfSubmittedAt) ? null : __cursor.getLong(_cursorIndexOfSubmittedAt), __cursor.getLong(_cursorIndexOfVersion), __cursor.getLong(_cursorIndexOfCreatedAt), __cursor.isNull(_cursorIndexOfApplicationId) ? null : __cursor.getString(_cursorIndexOfApplicationId), __cursor.getString(_cursorIndexOfPurpose), __cursor.getString(_cursorIndexOfPayee), __cursor.getString(_cursorIndexOfPaymentReference), __cursor.isNull(_cursorIndexOfPaidAt) ? null : __cursor.getLong(_cursorIndexOfPaidAt), __cursor.getString(_cursorIndexOfFieldsJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists ApprovalEntity rows over six columns, with no NULL checks. The statement is released
      // by finalize().
      case 21: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(__cursor, "claimId");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(__cursor, "action");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(__cursor, "comment");
          final int _cursorIndexOfActorRole = CursorUtil.getColumnIndexOrThrow(__cursor, "actorRole");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<ApprovalEntity> _result = new ArrayList<ApprovalEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpClaimId = __cursor.getString(_cursorIndexOfClaimId);
            final String _tmpAction = __cursor.getString(_cursorIndexOfAction);
            final String _tmpComment = __cursor.getString(_cursorIndexOfComment);
            final String _tmpActorRole = __cursor.getString(_cursorIndexOfActorRole);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            // ApprovalEntity takes createdAt as its first argument, ahead of the five strings,
            // unlike the lookup order above. The strings keep the order id, claimId, action,
            // comment, actorRole, and because they share a type, swapping any two would still
            // compile and silently mix fields.
            final ApprovalEntity _item = new ApprovalEntity(_tmpCreatedAt, _tmpId, _tmpClaimId, _tmpAction, _tmpComment, _tmpActorRole);
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists AuditLogEntity rows over seven columns and leaves the statement open for finalize().
      case 22: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(__cursor, "operationId");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(__cursor, "objectType");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(__cursor, "objectId");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(__cursor, "action");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(__cursor, "summary");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final ArrayList<AuditLogEntity> _result = new ArrayList<AuditLogEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // Every field except createdAt is a string read directly, so the entity gets each
            // value as the cursor reports it.
            final AuditLogEntity _item = new AuditLogEntity(__cursor.getString(_cursorIndexOfId), __cursor.getString(_cursorIndexOfOperationId), __cursor.getString(_cursorIndexOfObjectType), __cursor.getString(_cursorIndexOfObjectId), __cursor.getString(_cursorIndexOfAction), __cursor.getString(_cursorIndexOfSummary), __cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Lists ClaimItemEntity rows. Its result set has no id column; the five columns looked up
      // are the only ones required. Release happens in finalize().
      case 23: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(__cursor, "claimId");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfRequestedAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "requestedAmountCents");
          final int _cursorIndexOfDifferenceReason = CursorUtil.getColumnIndexOrThrow(__cursor, "differenceReason");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final ArrayList<ClaimItemEntity> _result = new ArrayList<ClaimItemEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // requestedAmountCents and version are longs. differenceReason is passed through as a
            // string without a NULL check.
            final ClaimItemEntity _item = new ClaimItemEntity(__cursor.getString(_cursorIndexOfClaimId), __cursor.getString(_cursorIndexOfExpenseId), __cursor.getLong(_cursorIndexOfRequestedAmountCents), __cursor.getString(_cursorIndexOfDifferenceReason), __cursor.getLong(_cursorIndexOfVersion));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Reads at most one row into an Action from nine columns. Unlike the other single-row
      // branches, it does not release the statement in finally, and index 24 is in finalize()'s
      // list instead.
      case 24: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final Cursor __cursor = DBUtil.query(__db, this.__statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfAttachmentThresholdCents = CursorUtil.getColumnIndexOrThrow(__cursor, "attachmentThresholdCents");
          final int _cursorIndexOfSingleExpenseLimitCents = CursorUtil.getColumnIndexOrThrow(__cursor, "singleExpenseLimitCents");
          final int _cursorIndexOfDuplicateInvoiceEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "duplicateInvoiceEnabled");
          final int _cursorIndexOfMerchantRequired = CursorUtil.getColumnIndexOrThrow(__cursor, "merchantRequired");
          final int _cursorIndexOfNoteRequired = CursorUtil.getColumnIndexOrThrow(__cursor, "noteRequired");
          final int _cursorIndexOfMinimumClaimItems = CursorUtil.getColumnIndexOrThrow(__cursor, "minimumClaimItems");
          final int _cursorIndexOfDigitalInvoiceOnly = CursorUtil.getColumnIndexOrThrow(__cursor, "digitalInvoiceOnly");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "updatedAt");
          // With an empty result, null is returned instead of an Action with defaults.
          final Action _result;
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final long _tmpAttachmentThresholdCents = __cursor.getLong(_cursorIndexOfAttachmentThresholdCents);
            final long _tmpSingleExpenseLimitCents = __cursor.getLong(_cursorIndexOfSingleExpenseLimitCents);
            // Each of the four flags uses the nonzero test: 0 gives false and any other stored
            // integer gives true.
            final boolean _tmpDuplicateInvoiceEnabled = __cursor.getInt(_cursorIndexOfDuplicateInvoiceEnabled) != 0;
            final boolean _tmpMerchantRequired = __cursor.getInt(_cursorIndexOfMerchantRequired) != 0;
            final boolean _tmpNoteRequired = __cursor.getInt(_cursorIndexOfNoteRequired) != 0;
            // minimumClaimItems is narrowed to int by getInt, while the two cent limits above are
            // kept as longs.
            final int _tmpMinimumClaimItems = __cursor.getInt(_cursorIndexOfMinimumClaimItems);
            final boolean _tmpDigitalInvoiceOnly = __cursor.getInt(_cursorIndexOfDigitalInvoiceOnly) != 0;
            final long _tmpUpdatedAt = __cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new Action(_tmpId, _tmpAttachmentThresholdCents, _tmpSingleExpenseLimitCents, _tmpDuplicateInvoiceEnabled, _tmpMerchantRequired, _tmpNoteRequired, _tmpMinimumClaimItems, _tmpDigitalInvoiceOnly, _tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
        }
      }
      // Reads at most one ExpenseEntity with case 19's mapping and releases the statement in
      // finally.
      case 25: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(__cursor, "merchant");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          final int _cursorIndexOfOccurredAt = CursorUtil.getColumnIndexOrThrow(__cursor, "occurredAt");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceNumber");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(__cursor, "note");
          final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(__cursor, "attachmentUri");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceType");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(__cursor, "currency");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final ExpenseEntity _result;
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpCategory = __cursor.getString(_cursorIndexOfCategory);
            final String _tmpMerchant = __cursor.getString(_cursorIndexOfMerchant);
            final long _tmpAmountCents = __cursor.getLong(_cursorIndexOfAmountCents);
            final long _tmpOccurredAt = __cursor.getLong(_cursorIndexOfOccurredAt);
            // As in the list mapping, only invoiceNumber and attachmentUri can come back as null.
            final String _tmpInvoiceNumber = __cursor.isNull(_cursorIndexOfInvoiceNumber) ? null : __cursor.getString(_cursorIndexOfInvoiceNumber);
            final String _tmpNote = __cursor.getString(_cursorIndexOfNote);
            final String _tmpAttachmentUri = __cursor.isNull(_cursorIndexOfAttachmentUri) ? null : __cursor.getString(_cursorIndexOfAttachmentUri);
            final String _tmpStatus = __cursor.getString(_cursorIndexOfStatus);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInvoiceType = __cursor.getString(_cursorIndexOfInvoiceType);
            final String _tmpFieldsJson = __cursor.getString(_cursorIndexOfFieldsJson);
            final String _tmpCurrency = __cursor.getString(_cursorIndexOfCurrency);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            _result = new ExpenseEntity(_tmpId, _tmpCategory, _tmpMerchant, _tmpAmountCents, _tmpOccurredAt, _tmpInvoiceNumber, _tmpNote, _tmpAttachmentUri, _tmpStatus, _tmpCreatedAt, _tmpInvoiceType, _tmpFieldsJson, _tmpCurrency, _tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Reads at most one ClaimEntity with the fourteen-column mapping of cases 17 and 18 and
      // releases the statement after closing the cursor.
      case 26: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
          final int _cursorIndexOfTotalCents = CursorUtil.getColumnIndexOrThrow(__cursor, "totalCents");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "submittedAt");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(__cursor, "applicationId");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(__cursor, "purpose");
          final int _cursorIndexOfPayee = CursorUtil.getColumnIndexOrThrow(__cursor, "payee");
          final int _cursorIndexOfPaymentReference = CursorUtil.getColumnIndexOrThrow(__cursor, "paymentReference");
          final int _cursorIndexOfPaidAt = CursorUtil.getColumnIndexOrThrow(__cursor, "paidAt");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final ClaimEntity _result;
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpNumber = __cursor.getString(_cursorIndexOfNumber);
            final String _tmpTitle = __cursor.getString(_cursorIndexOfTitle);
            final long _tmpTotalCents = __cursor.getLong(_cursorIndexOfTotalCents);
            final String _tmpStatus = __cursor.getString(_cursorIndexOfStatus);
            // A NULL submittedAt stays null instead of becoming a number; paidAt below is handled
            // the same way.
            final Long _tmpSubmittedAt = __cursor.isNull(_cursorIndexOfSubmittedAt) ? null : __cursor.getLong(_cursorIndexOfSubmittedAt);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpApplicationId = __cursor.isNull(_cursorIndexOfApplicationId) ? null : __cursor.getString(_cursorIndexOfApplicationId);
            final String _tmpPurpose = __cursor.getString(_cursorIndexOfPurpose);
            final String _tmpPayee = __cursor.getString(_cursorIndexOfPayee);
            final String _tmpPaymentReference = __cursor.getString(_cursorIndexOfPaymentReference);
            final Long _tmpPaidAt = __cursor.isNull(_cursorIndexOfPaidAt) ? null : __cursor.getLong(_cursorIndexOfPaidAt);
            final String _tmpFieldsJson = __cursor.getString(_cursorIndexOfFieldsJson);
            _result = new ClaimEntity(_tmpId, _tmpNumber, _tmpTitle, _tmpTotalCents, _tmpStatus, _tmpSubmittedAt, _tmpVersion, _tmpCreatedAt, _tmpApplicationId, _tmpPurpose, _tmpPayee, _tmpPaymentReference, _tmpPaidAt, _tmpFieldsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Both labels list ClaimItemEntity rows with case 23's five-column mapping but release the
      // statement in finally, so neither label may appear in finalize()'s list.
      case 27:
      case 28: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClaimId = CursorUtil.getColumnIndexOrThrow(__cursor, "claimId");
          final int _cursorIndexOfExpenseId = CursorUtil.getColumnIndexOrThrow(__cursor, "expenseId");
          final int _cursorIndexOfRequestedAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "requestedAmountCents");
          final int _cursorIndexOfDifferenceReason = CursorUtil.getColumnIndexOrThrow(__cursor, "differenceReason");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final ArrayList<ClaimItemEntity> _result = new ArrayList<ClaimItemEntity>(__cursor.getCount());
          while (__cursor.moveToNext()) {
            // Argument order is claimId, expenseId, requestedAmountCents, differenceReason,
            // version, matching case 23.
            final ClaimItemEntity _item = new ClaimItemEntity(__cursor.getString(_cursorIndexOfClaimId), __cursor.getString(_cursorIndexOfExpenseId), __cursor.getLong(_cursorIndexOfRequestedAmountCents), __cursor.getString(_cursorIndexOfDifferenceReason), __cursor.getLong(_cursorIndexOfVersion));
            _result.add(_item);
          }
          return _result;
        } finally {
          __cursor.close();
          _statement.release();
        }
      }
      // Reached by any index without its own label, for example 29 or -1. It maps the first row to
      // an ExpenseEntity exactly as case 25 does and releases the statement, and finalize() sends
      // such an index to super.finalize(), so nothing is released twice.
      default: {
        final ExpenseDatabase_Impl __db = this.dao.__db;
        final RoomSQLiteQuery _statement = this.__statement;
        final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
          final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(__cursor, "merchant");
          final int _cursorIndexOfAmountCents = CursorUtil.getColumnIndexOrThrow(__cursor, "amountCents");
          final int _cursorIndexOfOccurredAt = CursorUtil.getColumnIndexOrThrow(__cursor, "occurredAt");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceNumber");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(__cursor, "note");
          final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(__cursor, "attachmentUri");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
          final int _cursorIndexOfInvoiceType = CursorUtil.getColumnIndexOrThrow(__cursor, "invoiceType");
          final int _cursorIndexOfFieldsJson = CursorUtil.getColumnIndexOrThrow(__cursor, "fieldsJson");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(__cursor, "currency");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(__cursor, "version");
          final ExpenseEntity _result;
          // An empty result returns null, and extra rows after the first are ignored.
          if (__cursor.moveToFirst()) {
            final String _tmpId = __cursor.getString(_cursorIndexOfId);
            final String _tmpCategory = __cursor.getString(_cursorIndexOfCategory);
            final String _tmpMerchant = __cursor.getString(_cursorIndexOfMerchant);
            final long _tmpAmountCents = __cursor.getLong(_cursorIndexOfAmountCents);
            final long _tmpOccurredAt = __cursor.getLong(_cursorIndexOfOccurredAt);
            final String _tmpInvoiceNumber = __cursor.isNull(_cursorIndexOfInvoiceNumber) ? null : __cursor.getString(_cursorIndexOfInvoiceNumber);
            final String _tmpNote = __cursor.getString(_cursorIndexOfNote);
            final String _tmpAttachmentUri = __cursor.isNull(_cursorIndexOfAttachmentUri) ? null : __cursor.getString(_cursorIndexOfAttachmentUri);
            final String _tmpStatus = __cursor.getString(_cursorIndexOfStatus);
            final long _tmpCreatedAt = __cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpInvoiceType = __cursor.getString(_cursorIndexOfInvoiceType);
            final String _tmpFieldsJson = __cursor.getString(_cursorIndexOfFieldsJson);
            final String _tmpCurrency = __cursor.getString(_cursorIndexOfCurrency);
            final long _tmpVersion = __cursor.getLong(_cursorIndexOfVersion);
            _result = new ExpenseEntity(_tmpId, _tmpCategory, _tmpMerchant, _tmpAmountCents, _tmpOccurredAt, _tmpInvoiceNumber, _tmpNote, _tmpAttachmentUri, _tmpStatus, _tmpCreatedAt, _tmpInvoiceType, _tmpFieldsJson, _tmpCurrency, _tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          __cursor.close();
          // This release also covers indexes that fall through to default, since finalize() only
          // releases for its listed values.
          _statement.release();
        }
      }
    }
  }

  /** Queries that may run repeatedly keep their statement open in call() and release it here. */
  @Override
  public void finalize() throws Throwable {
    // The listed indexes are exactly the branches of call() that never release their statement, so
    // each statement is released in one place: at the end of call() for every other index, and
    // here for these. A new case has to go into exactly one of the two places; listing it in both
    // would release twice, and listing it in neither would never release.
    switch (queryIndex) {
      case 0: case 2: case 3: case 4: case 5: case 6: case 19: case 20: case 21: case 22: case 23: case 24:
        // finalize() runs only when the garbage collector reclaims this instance, so for these
        // indexes the statement stays bound until then, whether or not call() ever ran.
        this.__statement.release();
        // Returning here skips super.finalize(); Object.finalize() does nothing, so this has no
        // other effect.
        return;
      default:
        // For every other index, unmatched ones included, release belongs only to the end of
        // call(), so this path releases nothing.
        super.finalize();
    }
  }
}
