/*
 * Builds the INSERT statement for one table and binds an entity's fields into it, for Room's
 * EntityInsertionAdapter, which compiles createQuery's SQL and calls bind for each entity
 * inserted. tableId selects both the SQL and the entity type that bind casts to, so the two
 * switches must keep the same numbering: 0 approvals, 1 audit_logs, 2 validation_rules, 3
 * edit_sessions, 4 applications, 5 invoices, 6 attachments, 7 business_rules, 8 chat_messages, 9
 * expenses, 10 claims, and any other value claim_items. Each bind index is the 1-based position of
 * its column in that query's column list.
 */
package app.expense;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Final, so an instance writes to one table for its whole life; a value outside 0 to 10
     * selects claim_items.
     */
    public final int tableId;

    public EntityInsertAdapter(RoomDatabase database, int tableId) {
        super(database);
        this.tableId = tableId;
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate primary key makes the statement
        // throw, and the row is not written.
        switch (tableId) {
            case 0:
                // Six columns and six placeholders; bind fills indices 1 to 6 in this order.
                return "INSERT OR ABORT INTO `approvals` (`id`,`claimId`,`action`,`comment`,`actorRole`,`createdAt`) VALUES (?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `audit_logs` (`id`,`operationId`,`objectType`,`objectId`,`action`,`summary`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                // validation_rules and edit_sessions use OR REPLACE, so inserting a row whose key
                // already exists deletes that row and stores the new one instead of failing.
                return "INSERT OR REPLACE INTO `validation_rules` (`id`,`attachmentThresholdCents`,`singleExpenseLimitCents`,`duplicateInvoiceEnabled`,`merchantRequired`,`noteRequired`,`minimumClaimItems`,`digitalInvoiceOnly`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `edit_sessions` (`id`,`spaceId`,`actorId`,`objectType`,`targetId`,`baseVersion`,`formSchemaVersion`,`valuesJson`,`parentSessionId`,`localRevision`,`writerToken`,`state`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // The id column is filled from the entity's applicationId field, as the bind case
                // for 4 shows.
                return "INSERT OR ABORT INTO `applications` (`id`,`number`,`title`,`reason`,`department`,`applicant`,`detailsJson`,`tripsJson`,`totalCents`,`status`,`version`,`createdAt`,`fieldsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Twenty-three columns and placeholders. The columns id, number, type, typeCode,
                // date and source are filled from the fields invoiceId, invoiceNumber,
                // invoiceType, invoiceTypeCode, invoiceDate and invoiceSource.
                return "INSERT OR ABORT INTO `invoices` (`id`,`expenseId`,`number`,`invoiceCode`,`type`,`typeCode`,`amountCents`,`date`,`seller`,`buyer`,`buyerTaxNo`,`taxCents`,`checkCode`,`sourceUri`,`fileHash`,`verificationCode`,`verificationMessage`,`requestCode`,`source`,`detailsJson`,`version`,`createdAt`,`fieldsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `attachments` (`id`,`expenseId`,`name`,`uri`,`mimeType`,`sizeBytes`,`sha256`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `business_rules` (`id`,`name`,`scope`,`field`,`operator`,`value`,`category`,`severity`,`enabled`,`sourceText`,`source`,`version`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `chat_messages` (`id`,`scope`,`author`,`content`,`source`,`actionJson`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `expenses` (`id`,`category`,`merchant`,`amountCents`,`occurredAt`,`invoiceNumber`,`note`,`attachmentUri`,`status`,`createdAt`,`invoiceType`,`fieldsJson`,`currency`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR ABORT INTO `claims` (`id`,`number`,`title`,`totalCents`,`status`,`submittedAt`,`version`,`createdAt`,`applicationId`,`purpose`,`payee`,`paymentReference`,`paidAt`,`fieldsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // There is no id column here; a row is identified by the claimId and expenseId
                // pair, which is also the pair the claim_items update matches on.
                return "INSERT OR ABORT INTO `claim_items` (`claimId`,`expenseId`,`requestedAmountCents`,`differenceReason`,`version`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Room calls this after compiling createQuery's SQL. The cast to the entity type for
        // tableId throws ClassCastException if obj is of another type, so each caller must pass
        // entities that match the adapter's table.
        switch (tableId) {
            case 0:
                ApprovalEntity approvalEntity = (ApprovalEntity) obj;
                supportSQLiteStatement.bindString(1, approvalEntity.id);
                supportSQLiteStatement.bindString(2, approvalEntity.claimId);
                supportSQLiteStatement.bindString(3, approvalEntity.action);
                supportSQLiteStatement.bindString(4, approvalEntity.comment);
                supportSQLiteStatement.bindString(5, approvalEntity.actorRole);
                // createdAt is bound as a long, while the other five columns are strings.
                supportSQLiteStatement.bindLong(6, approvalEntity.createdAt);
                return;
            case 1:
                AuditLogEntity auditLogEntity = (AuditLogEntity) obj;
                supportSQLiteStatement.bindString(1, auditLogEntity.id);
                supportSQLiteStatement.bindString(2, auditLogEntity.operationId);
                supportSQLiteStatement.bindString(3, auditLogEntity.objectType);
                supportSQLiteStatement.bindString(4, auditLogEntity.objectId);
                supportSQLiteStatement.bindString(5, auditLogEntity.action);
                supportSQLiteStatement.bindString(6, auditLogEntity.summary);
                supportSQLiteStatement.bindLong(7, auditLogEntity.createdAt);
                return;
            case 2:
                // validation_rules rows arrive as Action objects. Each boolean is stored as an
                // integer: true binds 1 and false binds 0, so for example merchantRequired = true
                // puts 1 at index 5.
                Action validationRule = (Action) obj;
                supportSQLiteStatement.bindString(1, validationRule.id);
                supportSQLiteStatement.bindLong(2, validationRule.attachmentThresholdCents);
                supportSQLiteStatement.bindLong(3, validationRule.singleExpenseLimitCents);
                supportSQLiteStatement.bindLong(4, ((long) (validationRule.duplicateInvoiceEnabled ? 1 : 0)));
                supportSQLiteStatement.bindLong(5, ((long) (validationRule.merchantRequired ? 1 : 0)));
                supportSQLiteStatement.bindLong(6, ((long) (validationRule.noteRequired ? 1 : 0)));
                // minimumClaimItems and the two cents limits are bound as plain integers with
                // bindLong.
                supportSQLiteStatement.bindLong(7, validationRule.minimumClaimItems);
                supportSQLiteStatement.bindLong(8, ((long) (validationRule.digitalInvoiceOnly ? 1 : 0)));
                supportSQLiteStatement.bindLong(9, validationRule.updatedAt);
                return;
            case 3:
                // Edit-session rows are held in the Attachment type. Its string fields other than
                // targetId and parentSessionId are bound without a null check.
                Attachment editSession = (Attachment) obj;
                supportSQLiteStatement.bindString(1, editSession.id);
                supportSQLiteStatement.bindString(2, editSession.spaceId);
                supportSQLiteStatement.bindString(3, editSession.actorId);
                supportSQLiteStatement.bindString(4, editSession.objectType);
                // A null targetId is stored as SQL NULL through bindNull rather than being passed
                // to bindString.
                if (editSession.targetId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, editSession.targetId);
                }
                // baseVersion is compared with null, so it is a boxed value. Passing it to
                // bindLong unboxes it, so without this check a null would throw
                // NullPointerException instead of storing NULL.
                if (editSession.baseVersion == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, editSession.baseVersion);
                }
                // formSchemaVersion and, further down, localRevision are always bound as numbers
                // and have no null branch.
                supportSQLiteStatement.bindLong(7, editSession.formSchemaVersion);
                supportSQLiteStatement.bindString(8, editSession.valuesJson);
                // A null parentSessionId is stored as NULL, the same way as targetId.
                if (editSession.parentSessionId == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, editSession.parentSessionId);
                }
                supportSQLiteStatement.bindLong(10, editSession.localRevision);
                supportSQLiteStatement.bindString(11, editSession.writerToken);
                supportSQLiteStatement.bindString(12, editSession.state);
                supportSQLiteStatement.bindLong(13, editSession.updatedAt);
                return;
            case 4:
                ApplicationEntity applicationEntity = (ApplicationEntity) obj;
                // The entity's applicationId supplies the id column; the order of the 13 binds
                // follows the column list for case 4.
                supportSQLiteStatement.bindString(1, applicationEntity.applicationId);
                supportSQLiteStatement.bindString(2, applicationEntity.number);
                supportSQLiteStatement.bindString(3, applicationEntity.title);
                supportSQLiteStatement.bindString(4, applicationEntity.reason);
                supportSQLiteStatement.bindString(5, applicationEntity.department);
                supportSQLiteStatement.bindString(6, applicationEntity.applicant);
                supportSQLiteStatement.bindString(7, applicationEntity.detailsJson);
                supportSQLiteStatement.bindString(8, applicationEntity.tripsJson);
                // totalCents is bound as an integer count of cents, so no fractional value is
                // stored.
                supportSQLiteStatement.bindLong(9, applicationEntity.totalCents);
                supportSQLiteStatement.bindString(10, applicationEntity.status);
                supportSQLiteStatement.bindLong(11, applicationEntity.version);
                supportSQLiteStatement.bindLong(12, applicationEntity.createdAt);
                supportSQLiteStatement.bindString(13, applicationEntity.fieldsJson);
                return;
            case 5:
                InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
                // invoiceId fills the id column at index 1.
                supportSQLiteStatement.bindString(1, invoiceEntity.invoiceId);
                // An invoice with a null expenseId is stored with a NULL expenseId column instead
                // of failing the bind.
                if (invoiceEntity.expenseId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, invoiceEntity.expenseId);
                }
                supportSQLiteStatement.bindString(3, invoiceEntity.invoiceNumber);
                supportSQLiteStatement.bindString(4, invoiceEntity.invoiceCode);
                supportSQLiteStatement.bindString(5, invoiceEntity.invoiceType);
                supportSQLiteStatement.bindString(6, invoiceEntity.invoiceTypeCode);
                // amountCents at index 7 and taxCents at index 12 are both bound as integer cents.
                supportSQLiteStatement.bindLong(7, invoiceEntity.amountCents);
                // invoiceDate is bound as a string, unlike createdAt at index 22, which is a long.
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
                // invoiceSource fills the source column, which comes 19th in the list.
                supportSQLiteStatement.bindString(19, invoiceEntity.invoiceSource);
                supportSQLiteStatement.bindString(20, invoiceEntity.detailsJson);
                supportSQLiteStatement.bindLong(21, invoiceEntity.version);
                supportSQLiteStatement.bindLong(22, invoiceEntity.createdAt);
                supportSQLiteStatement.bindString(23, invoiceEntity.fieldsJson);
                return;
            case 6:
                AttachmentEntity attachmentEntity = (AttachmentEntity) obj;
                // attachmentId fills id and fileName fills name; every column here is bound
                // without a null check.
                supportSQLiteStatement.bindString(1, attachmentEntity.attachmentId);
                supportSQLiteStatement.bindString(2, attachmentEntity.expenseId);
                supportSQLiteStatement.bindString(3, attachmentEntity.fileName);
                supportSQLiteStatement.bindString(4, attachmentEntity.uri);
                supportSQLiteStatement.bindString(5, attachmentEntity.mimeType);
                // sizeBytes is bound as a long, so sizes beyond the int range still fit.
                supportSQLiteStatement.bindLong(6, attachmentEntity.sizeBytes);
                supportSQLiteStatement.bindString(7, attachmentEntity.sha256);
                supportSQLiteStatement.bindLong(8, attachmentEntity.createdAt);
                return;
            case 7:
                // business_rules rows carry no nullable column in this bind, so every string field
                // must be present.
                BusinessRuleEntity businessRuleEntity = (BusinessRuleEntity) obj;
                supportSQLiteStatement.bindString(1, businessRuleEntity.id);
                supportSQLiteStatement.bindString(2, businessRuleEntity.name);
                supportSQLiteStatement.bindString(3, businessRuleEntity.scope);
                supportSQLiteStatement.bindString(4, businessRuleEntity.field);
                supportSQLiteStatement.bindString(5, businessRuleEntity.operator);
                supportSQLiteStatement.bindString(6, businessRuleEntity.value);
                supportSQLiteStatement.bindString(7, businessRuleEntity.category);
                supportSQLiteStatement.bindString(8, businessRuleEntity.severity);
                // enabled is stored as 1 or 0; for example a disabled rule binds 0 at index 9.
                supportSQLiteStatement.bindLong(9, ((long) (businessRuleEntity.enabled ? 1 : 0)));
                supportSQLiteStatement.bindString(10, businessRuleEntity.sourceText);
                supportSQLiteStatement.bindString(11, businessRuleEntity.source);
                supportSQLiteStatement.bindLong(12, businessRuleEntity.version);
                supportSQLiteStatement.bindLong(13, businessRuleEntity.createdAt);
                return;
            case 8:
                ChatEntity chatEntity = (ChatEntity) obj;
                // The chat fields map to columns by position: chatId to id, chatScope to scope,
                // and so on, with chatCreatedAt last at index 7.
                supportSQLiteStatement.bindString(1, chatEntity.chatId);
                supportSQLiteStatement.bindString(2, chatEntity.chatScope);
                supportSQLiteStatement.bindString(3, chatEntity.chatAuthor);
                supportSQLiteStatement.bindString(4, chatEntity.chatContent);
                supportSQLiteStatement.bindString(5, chatEntity.chatSource);
                supportSQLiteStatement.bindString(6, chatEntity.chatActionJson);
                supportSQLiteStatement.bindLong(7, chatEntity.chatCreatedAt);
                return;
            case 9:
                // Expense rows bind 14 values; only invoiceNumber and attachmentUri have a NULL
                // path.
                ExpenseEntity expenseEntity = (ExpenseEntity) obj;
                supportSQLiteStatement.bindString(1, expenseEntity.id);
                supportSQLiteStatement.bindString(2, expenseEntity.category);
                supportSQLiteStatement.bindString(3, expenseEntity.merchant);
                // amountCents and occurredAt are bound as longs at indices 4 and 5.
                supportSQLiteStatement.bindLong(4, expenseEntity.amountCents);
                supportSQLiteStatement.bindLong(5, expenseEntity.occurredAt);
                // An expense without an invoice number stores NULL at index 6.
                if (expenseEntity.invoiceNumber == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, expenseEntity.invoiceNumber);
                }
                supportSQLiteStatement.bindString(7, expenseEntity.note);
                // A null attachmentUri stores NULL at index 8, in the same way.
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
                return;
            case 10:
                ClaimEntity claimEntity = (ClaimEntity) obj;
                // claimId, claimNumber and claimTitle fill id, number and title at indices 1 to 3.
                supportSQLiteStatement.bindString(1, claimEntity.claimId);
                supportSQLiteStatement.bindString(2, claimEntity.claimNumber);
                supportSQLiteStatement.bindString(3, claimEntity.claimTitle);
                supportSQLiteStatement.bindLong(4, claimEntity.totalCents);
                supportSQLiteStatement.bindString(5, claimEntity.status);
                // submittedAt and paidAt are boxed, so they are checked for null before bindLong
                // unboxes them; a null is stored as NULL.
                if (claimEntity.submittedAt == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, claimEntity.submittedAt);
                }
                supportSQLiteStatement.bindLong(7, claimEntity.version);
                supportSQLiteStatement.bindLong(8, claimEntity.createdAt);
                // A claim with no applicationId stores NULL at index 9.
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
                return;
            default:
                // Claim items have five columns, starting with the claimId and expenseId pair that
                // identifies the row.
                ClaimItemEntity claimItemEntity = (ClaimItemEntity) obj;
                supportSQLiteStatement.bindString(1, claimItemEntity.claimId);
                supportSQLiteStatement.bindString(2, claimItemEntity.expenseId);
                // requestedAmountCents is bound as an integer number of cents.
                supportSQLiteStatement.bindLong(3, claimItemEntity.requestedAmountCents);
                supportSQLiteStatement.bindString(4, claimItemEntity.differenceReason);
                supportSQLiteStatement.bindLong(5, claimItemEntity.version);
                return;
        }
    }
}
