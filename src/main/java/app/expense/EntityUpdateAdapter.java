/*
 * Builds the UPDATE statement for one table and binds an entity into it, for Room's
 * EntityDeletionOrUpdateAdapter, whose handle runs the statement for each entity and reports how
 * many rows changed. tableId selects both the SQL and the entity type, numbered independently of
 * EntityInsertAdapter: 0 edit_sessions, 1 applications, 2 invoices, 3 business_rules, 4 expenses,
 * 5 claims, and any other value claim_items. Each statement rewrites every column, including the
 * key, and bind then binds the key a second time for the WHERE clause.
 */
package app.expense;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Final, so one instance updates one table; any value outside 0 to 5 selects claim_items. The
     * numbers differ from the insert adapter's, for example edit_sessions is 3 there and 0 here.
     */
    public final int tableId;

    public EntityUpdateAdapter(RoomDatabase database, int tableId) {
        super(database);
        this.tableId = tableId;
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, new values that break a constraint make the statement throw. A WHERE
        // clause that matches no row is not an error: the update simply changes zero rows.
        switch (tableId) {
            case 0:
                // There are 13 SET placeholders and one WHERE placeholder, so bind fills indices 1
                // to 14.
                return "UPDATE OR ABORT `edit_sessions` SET `id` = ?,`spaceId` = ?,`actorId` = ?,`objectType` = ?,`targetId` = ?,`baseVersion` = ?,`formSchemaVersion` = ?,`valuesJson` = ?,`parentSessionId` = ?,`localRevision` = ?,`writerToken` = ?,`state` = ?,`updatedAt` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `applications` SET `id` = ?,`number` = ?,`title` = ?,`reason` = ?,`department` = ?,`applicant` = ?,`detailsJson` = ?,`tripsJson` = ?,`totalCents` = ?,`status` = ?,`version` = ?,`createdAt` = ?,`fieldsJson` = ? WHERE `id` = ?";
            case 2:
                // There are 23 SET placeholders and one WHERE placeholder, so bind fills indices 1
                // to 24 and index 24 is the invoice key.
                return "UPDATE OR ABORT `invoices` SET `id` = ?,`expenseId` = ?,`number` = ?,`invoiceCode` = ?,`type` = ?,`typeCode` = ?,`amountCents` = ?,`date` = ?,`seller` = ?,`buyer` = ?,`buyerTaxNo` = ?,`taxCents` = ?,`checkCode` = ?,`sourceUri` = ?,`fileHash` = ?,`verificationCode` = ?,`verificationMessage` = ?,`requestCode` = ?,`source` = ?,`detailsJson` = ?,`version` = ?,`createdAt` = ?,`fieldsJson` = ? WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `business_rules` SET `id` = ?,`name` = ?,`scope` = ?,`field` = ?,`operator` = ?,`value` = ?,`category` = ?,`severity` = ?,`enabled` = ?,`sourceText` = ?,`source` = ?,`version` = ?,`createdAt` = ? WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `expenses` SET `id` = ?,`category` = ?,`merchant` = ?,`amountCents` = ?,`occurredAt` = ?,`invoiceNumber` = ?,`note` = ?,`attachmentUri` = ?,`status` = ?,`createdAt` = ?,`invoiceType` = ?,`fieldsJson` = ?,`currency` = ?,`version` = ? WHERE `id` = ?";
            case 5:
                // There are 14 SET placeholders and one WHERE placeholder; bind fills 15 indices.
                return "UPDATE OR ABORT `claims` SET `id` = ?,`number` = ?,`title` = ?,`totalCents` = ?,`status` = ?,`submittedAt` = ?,`version` = ?,`createdAt` = ?,`applicationId` = ?,`purpose` = ?,`payee` = ?,`paymentReference` = ?,`paidAt` = ?,`fieldsJson` = ? WHERE `id` = ?";
            default:
                // The key is the claimId and expenseId pair, so the WHERE clause needs two
                // placeholders after the five SET values, seven in all.
                return "UPDATE OR ABORT `claim_items` SET `claimId` = ?,`expenseId` = ?,`requestedAmountCents` = ?,`differenceReason` = ?,`version` = ? WHERE `claimId` = ? AND `expenseId` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Cast and index order must stay in step with createQuery for the same tableId. An object
        // of another type throws ClassCastException, and a shifted index would write a value into
        // the wrong column.
        switch (tableId) {
            case 0:
                // Edit-session rows are held in the Attachment type, just as in the insert
                // adapter.
                Attachment editSession = (Attachment) obj;
                supportSQLiteStatement.bindString(1, editSession.id);
                supportSQLiteStatement.bindString(2, editSession.spaceId);
                supportSQLiteStatement.bindString(3, editSession.actorId);
                supportSQLiteStatement.bindString(4, editSession.objectType);
                if (editSession.targetId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, editSession.targetId);
                }
                // baseVersion is boxed; the null check keeps bindLong from unboxing a null and
                // throwing NullPointerException.
                if (editSession.baseVersion == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, editSession.baseVersion);
                }
                supportSQLiteStatement.bindLong(7, editSession.formSchemaVersion);
                supportSQLiteStatement.bindString(8, editSession.valuesJson);
                if (editSession.parentSessionId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, editSession.parentSessionId);
                }
                supportSQLiteStatement.bindLong(10, editSession.localRevision);
                supportSQLiteStatement.bindString(11, editSession.writerToken);
                supportSQLiteStatement.bindString(12, editSession.state);
                supportSQLiteStatement.bindLong(13, editSession.updatedAt);
                // Index 14 is the WHERE id, taken from the same field as index 1. The SET
                // therefore writes the key back unchanged, and the row to change is found by it;
                // an id of "s1", for example, binds at both 1 and 14.
                supportSQLiteStatement.bindString(14, editSession.id);
                return;
            case 1:
                ApplicationEntity applicationEntity = (ApplicationEntity) obj;
                // applicationId fills the id column in the SET list and again in the WHERE clause
                // at index 14.
                supportSQLiteStatement.bindString(1, applicationEntity.applicationId);
                supportSQLiteStatement.bindString(2, applicationEntity.number);
                supportSQLiteStatement.bindString(3, applicationEntity.title);
                supportSQLiteStatement.bindString(4, applicationEntity.reason);
                supportSQLiteStatement.bindString(5, applicationEntity.department);
                supportSQLiteStatement.bindString(6, applicationEntity.applicant);
                supportSQLiteStatement.bindString(7, applicationEntity.detailsJson);
                supportSQLiteStatement.bindString(8, applicationEntity.tripsJson);
                supportSQLiteStatement.bindLong(9, applicationEntity.totalCents);
                supportSQLiteStatement.bindString(10, applicationEntity.status);
                supportSQLiteStatement.bindLong(11, applicationEntity.version);
                supportSQLiteStatement.bindLong(12, applicationEntity.createdAt);
                supportSQLiteStatement.bindString(13, applicationEntity.fieldsJson);
                supportSQLiteStatement.bindString(14, applicationEntity.applicationId);
                return;
            case 2:
                InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
                // invoiceId fills the id column in the SET list; expenseId below is the only field
                // with a NULL path.
                supportSQLiteStatement.bindString(1, invoiceEntity.invoiceId);
                if (invoiceEntity.expenseId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, invoiceEntity.expenseId);
                }
                supportSQLiteStatement.bindString(3, invoiceEntity.invoiceNumber);
                supportSQLiteStatement.bindString(4, invoiceEntity.invoiceCode);
                supportSQLiteStatement.bindString(5, invoiceEntity.invoiceType);
                supportSQLiteStatement.bindString(6, invoiceEntity.invoiceTypeCode);
                supportSQLiteStatement.bindLong(7, invoiceEntity.amountCents);
                supportSQLiteStatement.bindString(8, invoiceEntity.invoiceDate);
                supportSQLiteStatement.bindString(9, invoiceEntity.seller);
                supportSQLiteStatement.bindString(10, invoiceEntity.buyer);
                supportSQLiteStatement.bindString(11, invoiceEntity.buyerTaxNo);
                supportSQLiteStatement.bindLong(12, invoiceEntity.taxCents);
                supportSQLiteStatement.bindString(13, invoiceEntity.checkCode);
                supportSQLiteStatement.bindString(14, invoiceEntity.sourceUri);
                supportSQLiteStatement.bindString(15, invoiceEntity.fileHash);
                supportSQLiteStatement.bindString(16, invoiceEntity.verificationCode);
                supportSQLiteStatement.bindString(17, invoiceEntity.verificationMessage);
                supportSQLiteStatement.bindString(18, invoiceEntity.requestCode);
                supportSQLiteStatement.bindString(19, invoiceEntity.invoiceSource);
                supportSQLiteStatement.bindString(20, invoiceEntity.detailsJson);
                supportSQLiteStatement.bindLong(21, invoiceEntity.version);
                supportSQLiteStatement.bindLong(22, invoiceEntity.createdAt);
                supportSQLiteStatement.bindString(23, invoiceEntity.fieldsJson);
                // The invoice key is bound a second time for the WHERE clause.
                supportSQLiteStatement.bindString(24, invoiceEntity.invoiceId);
                return;
            case 3:
                BusinessRuleEntity businessRuleEntity = (BusinessRuleEntity) obj;
                supportSQLiteStatement.bindString(1, businessRuleEntity.id);
                supportSQLiteStatement.bindString(2, businessRuleEntity.name);
                supportSQLiteStatement.bindString(3, businessRuleEntity.scope);
                supportSQLiteStatement.bindString(4, businessRuleEntity.field);
                supportSQLiteStatement.bindString(5, businessRuleEntity.operator);
                supportSQLiteStatement.bindString(6, businessRuleEntity.value);
                supportSQLiteStatement.bindString(7, businessRuleEntity.category);
                supportSQLiteStatement.bindString(8, businessRuleEntity.severity);
                // A boolean is stored as an integer, so enabled = true binds 1 and false binds 0
                // at index 9.
                supportSQLiteStatement.bindLong(9, ((long) (businessRuleEntity.enabled ? 1 : 0)));
                supportSQLiteStatement.bindString(10, businessRuleEntity.sourceText);
                supportSQLiteStatement.bindString(11, businessRuleEntity.source);
                supportSQLiteStatement.bindLong(12, businessRuleEntity.version);
                supportSQLiteStatement.bindLong(13, businessRuleEntity.createdAt);
                // The rule's id is bound again at index 14 for the WHERE clause.
                supportSQLiteStatement.bindString(14, businessRuleEntity.id);
                return;
            case 4:
                ExpenseEntity expenseEntity = (ExpenseEntity) obj;
                supportSQLiteStatement.bindString(1, expenseEntity.id);
                supportSQLiteStatement.bindString(2, expenseEntity.category);
                supportSQLiteStatement.bindString(3, expenseEntity.merchant);
                supportSQLiteStatement.bindLong(4, expenseEntity.amountCents);
                supportSQLiteStatement.bindLong(5, expenseEntity.occurredAt);
                // A null invoiceNumber, and a null attachmentUri two binds later, are written as
                // NULL, clearing any value the row held.
                if (expenseEntity.invoiceNumber == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, expenseEntity.invoiceNumber);
                }
                supportSQLiteStatement.bindString(7, expenseEntity.note);
                if (expenseEntity.attachmentUri == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, expenseEntity.attachmentUri);
                }
                supportSQLiteStatement.bindString(9, expenseEntity.status);
                supportSQLiteStatement.bindLong(10, expenseEntity.createdAt);
                supportSQLiteStatement.bindString(11, expenseEntity.invoiceType);
                supportSQLiteStatement.bindString(12, expenseEntity.fieldsJson);
                supportSQLiteStatement.bindString(13, expenseEntity.currency);
                supportSQLiteStatement.bindLong(14, expenseEntity.version);
                // The expense id is bound again at index 15, after the 14 SET values.
                supportSQLiteStatement.bindString(15, expenseEntity.id);
                return;
            case 5:
                ClaimEntity claimEntity = (ClaimEntity) obj;
                supportSQLiteStatement.bindString(1, claimEntity.claimId);
                supportSQLiteStatement.bindString(2, claimEntity.claimNumber);
                supportSQLiteStatement.bindString(3, claimEntity.claimTitle);
                supportSQLiteStatement.bindLong(4, claimEntity.totalCents);
                supportSQLiteStatement.bindString(5, claimEntity.status);
                // submittedAt and paidAt are boxed, so nulls are bound with bindNull; updating a
                // claim with null here clears the stored value.
                if (claimEntity.submittedAt == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, claimEntity.submittedAt);
                }
                supportSQLiteStatement.bindLong(7, claimEntity.version);
                supportSQLiteStatement.bindLong(8, claimEntity.createdAt);
                // A null applicationId unlinks the claim by storing NULL at index 9.
                if (claimEntity.applicationId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, claimEntity.applicationId);
                }
                supportSQLiteStatement.bindString(10, claimEntity.purpose);
                supportSQLiteStatement.bindString(11, claimEntity.payee);
                supportSQLiteStatement.bindString(12, claimEntity.paymentReference);
                if (claimEntity.paidAt == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, claimEntity.paidAt);
                }
                supportSQLiteStatement.bindString(14, claimEntity.fieldsJson);
                // The claim's key is bound again at index 15 for the WHERE clause.
                supportSQLiteStatement.bindString(15, claimEntity.claimId);
                return;
            default:
                ClaimItemEntity claimItemEntity = (ClaimItemEntity) obj;
                supportSQLiteStatement.bindString(1, claimItemEntity.claimId);
                supportSQLiteStatement.bindString(2, claimItemEntity.expenseId);
                supportSQLiteStatement.bindLong(3, claimItemEntity.requestedAmountCents);
                supportSQLiteStatement.bindString(4, claimItemEntity.differenceReason);
                supportSQLiteStatement.bindLong(5, claimItemEntity.version);
                // Indices 6 and 7 repeat the pair bound at 1 and 2, so the key columns are
                // rewritten with the same values and only requestedAmountCents, differenceReason
                // and version can change.
                supportSQLiteStatement.bindString(6, claimItemEntity.claimId);
                supportSQLiteStatement.bindString(7, claimItemEntity.expenseId);
                return;
        }
    }
}
