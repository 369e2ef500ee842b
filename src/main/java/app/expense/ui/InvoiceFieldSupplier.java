/*
 * Builds the starting value for one invoice field as s0.d_2.J applied to a string and s0.O_2.O,
 * with kind selecting the field. Text fields default to an empty string when the entity or its
 * value is null. The exceptions are field JSON, which defaults to {}, type, which defaults to
 * UNSPECIFIED, and tax, which defaults to 0. Amounts are turned from cents into two-decimal text.
 */
package app.expense.ui;

import app.expense.InvoiceEntity;
import java.math.BigDecimal;
import org.json.JSONObject;

public final class InvoiceFieldSupplier implements g4.a_2 {
    public final int kind;
    public final JSONObject json;
    public final InvoiceEntity entity;

    public InvoiceFieldSupplier(JSONObject a1, InvoiceEntity a2, int k) {
        this.kind = k; this.json = a1; this.entity = a2;
    }

    // Each kind creates editable state for one invoice field, taken from the JSON and falling back to the stored invoice.
    @Override
    public final Object invoke() {
        // Kinds 0 to 10 read the JSON keys buyer, buyerTax, check, fieldsJson, number, code, type,
        // typeCode, amount, tax and date, and any other kind reads seller. Several keys differ
        // from the entity field names, for example buyerTax versus buyerTaxNo.
        switch (kind) {
            case 0: {
                InvoiceEntity invoice = this.entity;
                String buyer = invoice != null ? invoice.buyer : null;
                // json must not be null, since optString is called on it directly. A null entity
                // is allowed and yields the empty-string default.
                return s0.d_2.J(this.json.optString("buyer", buyer == null ? "" : buyer), s0.O_2.O);
            }
            case 1: {
                InvoiceEntity invoice = this.entity;
                String taxNo = invoice != null ? invoice.buyerTaxNo : null;
                return s0.d_2.J(this.json.optString("buyerTax", taxNo == null ? "" : taxNo), s0.O_2.O);
            }
            case 2: {
                InvoiceEntity invoice = this.entity;
                String checkCode = invoice != null ? invoice.checkCode : null;
                return s0.d_2.J(this.json.optString("check", checkCode == null ? "" : checkCode), s0.O_2.O);
            }
            case 3: {
                InvoiceEntity invoice = this.entity;
                String fields;
                // With neither a JSON key nor a stored value, this field starts as the text {}
                // rather than an empty string.
                if (invoice == null || (fields = invoice.fieldsJson) == null) {
                    fields = "{}";
                }
                return s0.d_2.J(this.json.optString("fieldsJson", fields), s0.O_2.O);
            }
            case 4: {
                InvoiceEntity invoice = this.entity;
                String number = invoice != null ? invoice.invoiceNumber : null;
                return s0.d_2.J(this.json.optString("number", number == null ? "" : number), s0.O_2.O);
            }
            case 5: {
                InvoiceEntity invoice = this.entity;
                String code = invoice != null ? invoice.invoiceCode : null;
                return s0.d_2.J(this.json.optString("code", code == null ? "" : code), s0.O_2.O);
            }
            case 6: {
                InvoiceEntity invoice = this.entity;
                String type;
                if (invoice == null || (type = invoice.invoiceType) == null) {
                    type = "UNSPECIFIED";
                }
                return s0.d_2.J(this.json.optString("type", type), s0.O_2.O);
            }
            case 7: {
                InvoiceEntity invoice = this.entity;
                String typeCode = invoice != null ? invoice.invoiceTypeCode : null;
                return s0.d_2.J(this.json.optString("typeCode", typeCode == null ? "" : typeCode), s0.O_2.O);
            }
            case 8: {
                InvoiceEntity invoice = this.entity;
                String amount = null;
                // Only positive amounts are shown; cents become a two-decimal value
                if (invoice != null && invoice.amountCents > 0L) {
                    // Scale 2 moves the decimal point two places left, so 12345 cents becomes
                    // 123.45 and 5 cents becomes 0.05. toPlainString keeps the result out of
                    // exponent notation.
                    amount = BigDecimal.valueOf(invoice.amountCents, 2).toPlainString();
                }
                return s0.d_2.J(this.json.optString("amount", amount == null ? "" : amount), s0.O_2.O);
            }
            case 9: {
                InvoiceEntity invoice = this.entity;
                String tax;
                // Tax is formatted for any stored value, zero and negative included, so 0 cents
                // gives 0.00 and -150 gives -1.50. With no invoice, the default is the text 0.
                if (invoice == null || (tax = BigDecimal.valueOf(invoice.taxCents, 2).toPlainString()) == null) {
                    tax = "0";
                }
                return s0.d_2.J(this.json.optString("tax", tax), s0.O_2.O);
            }
            case 10: {
                InvoiceEntity invoice = this.entity;
                String date = invoice != null ? invoice.invoiceDate : null;
                return s0.d_2.J(this.json.optString("date", date == null ? "" : date), s0.O_2.O);
            }
            default: {
                InvoiceEntity invoice = this.entity;
                String seller = invoice != null ? invoice.seller : null;
                return s0.d_2.J(this.json.optString("seller", seller == null ? "" : seller), s0.O_2.O);
            }
        }
    }
}
