/*
 * Draws one of three bodies picked by caseId from a single invoke: case 0 builds the enterprise AI
 * service card from an AiServiceStatus, case 1 builds a full-width button, and any other value
 * builds one invoice row. The three fields model, offload and showVersion mean something different
 * in each case, so the caller must pair each caseId with values of the matching types or the casts
 * throw ClassCastException. Every layout node is opened with the same V / l-or-e0 / Q sequence and
 * closed by a later p(true), so the opens and closes must stay balanced when content is moved or
 * removed.
 */
package app.expense.ui

import s0.*
import p0.*
import R0.*

import components.Banners
import components.CloudQueueIcon
import components.Labels
import app.expense.sync.AiServiceStatus
import domain.StatusChipContent
import icons.LinkedIcon
import icons.WarningIcon
import invoices.Invoice
import notice.NoticeLevel

// Composable bodies: 0 = enterprise AI service card, 1 = action button, else = invoice row.
class AiConfigContent(
    val caseId: Int,
    val model: Any?,
    val offload: Any?,
    val showVersion: Boolean,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is cast to the composer and p2 to a Number in every branch. The function always returns
     * Unit, so callers use it only for the drawing it does.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // modifier is the base that every case-0 chain and the button chain start from. The
        // invoice branch reads the same value again as rowBase.
        val modifier = E0.l_2.a
        val unit = kotlin.Unit
        val offloadValue = offload
        val modelValue = model
        // caseId 0 and 1 are matched exactly, and every other value, negative ones included, falls
        // through to the invoice row.
        when (caseId) {
            0 -> {
                val composer = p1 as s0.o_2
                // Only bit pattern 2 in the low two bits, together with composer.y() returning
                // true, takes the M() path and skips building. For example, p2 = 2 gives 2 and 3
                // == 2, while p2 = 3 gives 3 and always builds.
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // The outer column has 16 padding and 10 spacing between children; it holds
                    // the header row, the optional banner, the three info rows and the note.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.h(modifier, 16f)
                    val columnSpacing = Z.j_2.g(10f)
                    val startAlignment = E0.b_2.V
                    val columnPolicy = Z.r_2.a(columnSpacing, startAlignment, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = E0.a_2.d(paddedModifier, composer)
                    val constructor = d1.j_2.b
                    // Each node opens in the same order: V(), then l(constructor) when composer.O
                    // is true, else e0(). After that the measure policy, the locals and the hash
                    // go through Q or A.f_2.s, and the modifier comes last. This order repeats
                    // below for every node.
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    val setMeasurePolicy = d1.j_2.f
                    s0.d_2.Q(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = d1.j_2.e
                    s0.d_2.Q(setLocals, columnLocals, composer)
                    val setHash = d1.j_2.g
                    // The hash is written only while O is true or when the stored value from H()
                    // differs from columnHash, so an unchanged hash is not rewritten.
                    if (composer.O || composer.H() != columnHash) {
                        A.f_2.s(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = d1.j_2.d
                    s0.d_2.Q(setModifier, columnModifier, composer)

                    val centerVertically = E0.b_2.T
                    // The header row uses 12 spacing and vertical centering. It closes at the
                    // p(true) after the badge chip, so the icon box, the text column and the chip
                    // all sit inside it.
                    val rowPolicy = Z.e0_2.b(Z.j_2.g(12f), centerVertically, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = E0.a_2.d(modifier, composer)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setMeasurePolicy, rowPolicy, composer)
                    s0.d_2.Q(setLocals, rowLocals, composer)
                    if (composer.O || composer.H() != rowHash) {
                        A.f_2.s(rowHash, composer, rowHash, setHash)
                    }
                    s0.d_2.Q(setModifier, rowModifier, composer)

                    // The 42-size icon box gets a background built from the theme colour a at 0.12
                    // alpha and a 13-radius shape. The same 0.12 tint is reused for the chip
                    // below.
                    val iconBoxBase = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.g(modifier, 42f),
                        L0.u_2.b(0.12f, p0.x0_2.k(composer).a),
                        e0.e_2.a(13f),
                    )
                    val boxPolicy = Z.n_2.e(E0.b_2.N, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = E0.a_2.d(iconBoxBase, composer)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setMeasurePolicy, boxPolicy, composer)
                    s0.d_2.Q(setLocals, boxLocals, composer)
                    if (composer.O || composer.H() != boxHash) {
                        A.f_2.s(boxHash, composer, boxHash, setHash)
                    }
                    s0.d_2.Q(setModifier, boxModifier, composer)

                    // The cloud icon is built once and cached.
                    var cloudIcon = CloudQueueIcon.cached
                    // The vector path below is built only when CloudQueueIcon.cached is null.
                    // Later renders reuse the stored object and skip every path call.
                    if (cloudIcon == null) {
                        val builder = R0.e_2("Outlined.CloudQueue", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = L0.T_2(L0.u_2.b)
                        val path = f0.O_2.b(19.35f, 10.04f)
                        path.c(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.c(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        path.c(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        path.d(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.g(13.0f)
                        path.d(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        path.d(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.a()
                        path.j(19.0f, 18.0f)
                        path.f(6.0f)
                        path.d(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        path.m(1.79f, -4.0f, 4.0f, -4.0f)
                        path.g(0.71f)
                        path.c(7.37f, 7.69f, 9.48f, 6.0f, 12.0f, 6.0f)
                        path.d(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                        path.p(0.5f)
                        path.f(19.0f)
                        path.d(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                        path.m(-1.34f, 3.0f, -3.0f, 3.0f)
                        path.a()
                        // The finished path and the fill go into the builder, and builder.b()
                        // produces the object that is both drawn and stored in the cache.
                        R0.e_2.a(builder, path.J, 0, fill)
                        cloudIcon = builder.b()
                        CloudQueueIcon.cached = cloudIcon
                    }
                    // The icon is drawn at size 21 with no content description, tinted with the
                    // same theme colour a that the box background uses.
                    p0.g0_2.a(
                        cloudIcon, null, androidx.compose.foundation.layout.c_2.g(modifier, 21f),
                        p0.x0_2.k(composer).a, composer, 432, 0,
                    )
                    // This p(true) closes only the icon box. The text column that follows is
                    // opened as a sibling inside the header row.
                    composer.p(true)

                    // Weight 1.0 lets the title column take the row's leftover width between the
                    // icon and the chip, with 2 spacing between its lines.
                    val textColumnBase = Z.g0_2.a(1.0f)
                    val textColumnPolicy = Z.r_2.a(Z.j_2.g(2f), startAlignment, composer, 6)
                    val textColumnHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnModifier = E0.a_2.d(textColumnBase, composer)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setMeasurePolicy, textColumnPolicy, composer)
                    s0.d_2.Q(setLocals, textColumnLocals, composer)
                    if (composer.O || composer.H() != textColumnHash) {
                        A.f_2.s(textColumnHash, composer, textColumnHash, setHash)
                    }
                    s0.d_2.Q(setModifier, textColumnModifier, composer)
                    p0.x2.b(
                        "企业 AI 服务", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, p0.x0_2.l(composer).h, composer, 6, 0, 65534,
                    )
                    // model must be an AiServiceStatus in case 0. The same status object then
                    // feeds the URL line, the banner and all three info rows.
                    val status = modelValue as AiServiceStatus
                    val serviceUrl = status.serviceUrl
                    // A blank URL, such as "" or "   ", shows the not-configured placeholder
                    // instead. The URL line is then drawn with the secondary colour s and the
                    // style l.
                    val urlText = if (serviceUrl.isBlank()) "尚未配置服务地址" else serviceUrl
                    val urlStyle = p0.x0_2.l(composer).l
                    p0.x2.b(
                        urlText, null, p0.x0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, urlStyle, composer, 0, 3120, 55290,
                    )
                    // This closes the title column, so the chip below becomes the last child of
                    // the header row.
                    composer.p(true)

                    val chipColor = L0.u_2.b(0.12f, p0.x0_2.k(composer).a)
                    // The chip uses a 999-radius shape and the 0.12 tint. Its content is a
                    // BadgeTextContent over offload, so offload must be a String in case 0.
                    p0.s2_2.a(
                        null, e0.e_2.a(999f), chipColor, 0L, 0.0f, 0.0f, null,
                        A0.i_2.b(1519076406, BadgeTextContent(offloadValue as String, 0), composer), composer, 12582912, 121,
                    )
                    // Closes the header row. Everything after this is a direct child of the outer
                    // column.
                    composer.p(true)

                    // The R(...) / p(false) pair wraps the conditional banner, so the group exists
                    // whether or not the banner is drawn.
                    composer.R(1141705828)
                    // The banner shows only when the service is unhealthy and has a non-blank
                    // message. For example, healthy = false with message "" shows nothing, and
                    // healthy = true never shows it.
                    if (!status.healthy && !status.message.isBlank()) {
                        val level = NoticeLevel.WARNING
                        val warningIcon = WarningIcon.get()
                        Banners.banner(status.message, level, warningIcon, null, null, null, composer, 48)
                    }
                    composer.p(false)
                    val modelName = status.model
                    // A blank model name falls back to the not-configured label; any other text is
                    // shown as it is.
                    ExpenseComponents.infoRow("模型", if (modelName.isBlank()) "未配置" else modelName, composer, 6)
                    // The version row depends on showVersion and not on status.version. With
                    // showVersion true and version 3 it reads "第 3 版"; with false it shows the
                    // not-configured text whatever the version is.
                    ExpenseComponents.infoRow(
                        "配置版本",
                        if (showVersion) "第 ${status.version} 版" else "尚未配置", composer, 6,
                    )
                    val verifiedAt = status.verifiedAt
                    val verifiedText: String
                    // Only a strictly positive timestamp is formatted. A value of 0 or below shows
                    // the unverified label.
                    if (verifiedAt > 0L) {
                        verifiedText = ExpenseComponents.formatTime(verifiedAt)
                    } else {
                        verifiedText = "未验证"
                    }
                    ExpenseComponents.infoRow("最近验证", verifiedText, composer, 6)
                    val noteStyle = p0.x0_2.l(composer).l
                    // The closing note is static text in the secondary colour and the style l. It
                    // does not depend on the status.
                    p0.x2.b(
                        "密钥由服务端加密托管并代理调用，不会下发到任何成员设备；成员无需也看不到企业 Key。",
                        null, p0.x0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        noteStyle, composer, 6, 0, 65530,
                    )
                    // Closes the outer column opened at the top of case 0, which balances the
                    // first V().
                    composer.p(true)
                }
                return unit
            }
            1 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // The chain starts at full width (1.0), passes through two Z.c_2 calls and 16
                    // padding, then gets 52 as the first size argument with NaN as the second.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.b_2.h(
                            Z.c_2.i(Z.c_2.g(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f))), 16f,
                        ),
                        52f, Float.NaN,
                    )
                    // The button label is a ButtonTextContent over offload, so offload must be a
                    // String in case 1.
                    val content = A0.i_2.b<Any>(139824705, ButtonTextContent(offloadValue as String, 6), composer)
                    // model must be a Function0 in case 1 and is passed as the button's click
                    // action. showVersion goes in as the third argument.
                    p0.x0_2.b(
                        modelValue as Function0<kotlin.Unit>, buttonModifier, showVersion, null, null, null, null, null, null,
                        content, composer, 805306368, 504,
                    )
                }
                return unit
            }
            else -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val rowBase = E0.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.b(rowBase, 1.0f)
                    val gap8 = 8f
                    // The invoice row spans full width with 8 padding on both axes and 4 spacing
                    // between children, aligned by E0.b_2.S.
                    val paddedRow = androidx.compose.foundation.layout.b_2.i(fullWidth, gap8, gap8)
                    val gap4 = 4f
                    val rowPolicy = Z.e0_2.b(Z.j_2.g(gap4), E0.b_2.S, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = E0.a_2.d(paddedRow, composer)
                    val constructor = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    val setMeasurePolicy = d1.j_2.f
                    s0.d_2.Q(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = d1.j_2.e
                    s0.d_2.Q(setLocals, rowLocals, composer)
                    val setHash = d1.j_2.g
                    if (composer.O || composer.H() != rowHash) {
                        A.f_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = d1.j_2.d
                    s0.d_2.Q(setModifier, rowModifier, composer)

                    // model must be an Invoice here. Whether linkedTo is null decides whether the
                    // leading slot is a checkbox or a linked-state icon.
                    val invoice = modelValue as Invoice
                    if (invoice.linkedTo == null) {
                        composer.R(93528673)
                        composer.R(-966812349)
                        // The toggle is rebuilt only when f(invoice) returns true or when the slot
                        // read by H() still holds the s0.l_2.a value. Otherwise the stored
                        // InvoiceSelectionToggle is reused across renders.
                        val toggleChanged = composer.f(invoice)
                        var rememberedToggle = composer.H()
                        val empty = s0.l_2.a
                        if (toggleChanged || rememberedToggle == empty) {
                            // The toggle captures both the invoice and offload, so offload must be
                            // an s0.U_2 in this branch.
                            rememberedToggle = InvoiceSelectionToggle(invoice, offloadValue as s0.U_2)
                            composer.b0(rememberedToggle)
                        }
                        val onCheckedChange = rememberedToggle as Function1<Any?, kotlin.Unit>
                        composer.p(false)
                        // The checkbox is nudged down by 6 on its top edge so it lines up with the
                        // first text line.
                        val checkboxBase = androidx.compose.foundation.layout.b_2.l(rowBase, 0.0f, 6f, 0.0f, 0.0f, 13)
                        composer.R(-966808687)
                        // The semantics block follows the same remember rule as the toggle, keyed
                        // on the same invoice.
                        val semanticsChanged = composer.f(invoice)
                        var rememberedSemantics = composer.H()
                        if (semanticsChanged || rememberedSemantics == empty) {
                            rememberedSemantics = InvoiceSemanticsBlock(1, invoice)
                            composer.b0(rememberedSemantics)
                        }
                        val semantics = rememberedSemantics as Function1<Any?, kotlin.Unit>
                        composer.p(false)
                        val checkboxModifier = k1.l_2.a(checkboxBase, false, semantics)
                        // showVersion is passed as the first argument together with the remembered
                        // toggle. For unlinked invoices, this flag is the only per-row value the
                        // caller controls besides the invoice itself.
                        p0.z_2.a(showVersion, onCheckedChange, checkboxModifier, false, null, null, composer, 0)
                        // Closes the outer group opened for the unlinked branch, so both branches
                        // leave the same group depth.
                        composer.p(false)
                    } else {
                        composer.R(93785570)
                        val linkedPadding = 12f
                        // The linked icon box gets 12 padding on its start and top edges, filling
                        // the space where the checkbox would otherwise be.
                        val linkedBoxBase = androidx.compose.foundation.layout.b_2.l(rowBase, linkedPadding, linkedPadding, 0.0f, 0.0f, 12)
                        val boxPolicy = Z.n_2.e(E0.b_2.N, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxModifier = E0.a_2.d(linkedBoxBase, composer)
                        composer.V()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.e0()
                        }
                        s0.d_2.Q(setMeasurePolicy, boxPolicy, composer)
                        s0.d_2.Q(setLocals, boxLocals, composer)
                        if (composer.O || composer.H() != boxHash) {
                            A.f_2.s(boxHash, composer, boxHash, setHash)
                        }
                        s0.d_2.Q(setModifier, boxModifier, composer)
                        // The icon is drawn at size 20 with a content description, tinted with
                        // colour s from the value that composer.k(p0.N_2.a) returns.
                        p0.g0_2.a(
                            LinkedIcon.get(), "已关联",
                            androidx.compose.foundation.layout.c_2.g(rowBase, 20f), (composer.k(p0.N_2.a) as p0.L_2).s, composer,
                            432, 0,
                        )
                        // p(true) closes the icon box and p(false) closes the branch group,
                        // matching the R(93785570) that opened it.
                        composer.p(true)
                        composer.p(false)
                    }

                    // The text column takes the remaining width with weight 1.0 and 10 horizontal
                    // padding. It holds the number, the seller and the meta row, with 4 spacing
                    // between them.
                    val textColumnBase = androidx.compose.foundation.layout.b_2.j(Z.g0_2.a(1.0f), 0.0f, 10f, 1)
                    val textColumnPolicy = Z.r_2.a(Z.j_2.g(gap4), E0.b_2.V, composer, 6)
                    val textColumnHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnModifier = E0.a_2.d(textColumnBase, composer)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setMeasurePolicy, textColumnPolicy, composer)
                    s0.d_2.Q(setLocals, textColumnLocals, composer)
                    if (composer.O || composer.H() != textColumnHash) {
                        A.f_2.s(textColumnHash, composer, textColumnHash, setHash)
                    }
                    s0.d_2.Q(setModifier, textColumnModifier, composer)
                    // A blank invoice number shows the pending-number placeholder. The number and
                    // the seller are each limited by the same values 2 and 1 that the URL line in
                    // case 0 uses.
                    val number = invoice.number
                    p0.x2.b(
                        if (number.isBlank()) "待确认票号" else number, null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 2, false, 1, 0, null, p0.x0_2.l(composer).h, composer, 0, 3120, 55294,
                    )
                    val seller = invoice.seller
                    val sellerText = if (seller.isBlank()) "销售方待补充" else seller
                    val sellerStyle = p0.x0_2.l(composer).l
                    p0.x2.b(
                        sellerText, null, p0.x0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, sellerStyle, composer, 0, 3120, 55290,
                    )

                    val centerVertically = E0.b_2.T
                    // The meta row places the status chip, the date and the type label side by
                    // side with 8 spacing, vertically centred.
                    val metaRowPolicy = Z.e0_2.b(Z.j_2.g(gap8), centerVertically, composer, 54)
                    val metaRowHash = composer.P
                    val metaRowLocals = composer.m()
                    val metaRowModifier = E0.a_2.d(rowBase, composer)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setMeasurePolicy, metaRowPolicy, composer)
                    s0.d_2.Q(setLocals, metaRowLocals, composer)
                    if (composer.O || composer.H() != metaRowHash) {
                        A.f_2.s(metaRowHash, composer, metaRowHash, setHash)
                    }
                    s0.d_2.Q(setModifier, metaRowModifier, composer)
                    val chipColor = L0.u_2.b(0.1f, p0.x0_2.k(composer).a)
                    // The status chip uses a 0.1 tint, slightly lighter than the card chip's 0.12,
                    // and StatusChipContent over this invoice.
                    p0.s2_2.a(
                        null, e0.e_2.a(999f), chipColor, 0L, 0.0f, 0.0f, null,
                        A0.i_2.b(-1709233020, StatusChipContent(5, invoice), composer), composer, 12582912, 121,
                    )
                    val date = invoice.date
                    // Like the number and the seller, a blank date falls back to a placeholder, so
                    // empty invoice fields never leave an empty text slot.
                    val dateText = if (date.isBlank()) "日期待补充" else date
                    val dateStyle = p0.x0_2.l(composer).l
                    p0.x2.b(
                        dateText, null, p0.x0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, dateStyle, composer, 0, 0, 65530,
                    )
                    // The type label comes from Labels.typeLabel and is drawn in the secondary
                    // colour and the style l, the same as the date.
                    val typeText = Labels.typeLabel(invoice.type)
                    val typeStyle = p0.x0_2.l(composer).l
                    p0.x2.b(
                        typeText, null, p0.x0_2.k(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, typeStyle, composer, 0, 0, 65530,
                    )
                    // The first p(true) closes the meta row and the second closes the text column,
                    // so the amount below sits directly in the invoice row.
                    composer.p(true)
                    composer.p(true)

                    val amountText = ExpenseComponents.money(invoice.amount)
                    // The amount goes last in the row, with 12 padding on one edge and 6 on
                    // another, in the amountStyle derived from style h.
                    p0.x2.b(
                        amountText, androidx.compose.foundation.layout.b_2.l(rowBase, 0.0f, 12f, 6f, 0.0f, 9), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ExpenseComponents.amountStyle(p0.x0_2.l(composer).h), composer, 48, 0, 65532,
                    )
                    // Closes the invoice row opened at the start of this branch.
                    composer.p(true)
                }
                return unit
            }
        }
    }
}
