/*
 * Holds a fixed set of lambda values that draw pieces of the receipt, invoice, attachment and scan
 * screens. Each lambda takes a scope, a composer of type o_2 and an Int of change bits. Almost
 * every one first tests those bits together with composer.y(); when the test passes it only calls
 * composer.M(), and otherwise it emits its content. Most emit one fixed Chinese label through
 * x2.b, three emit three items in order, and three go through ReimbursementUi.EmptyHint or
 * EmptyState. No lambda captures state; each reads only its arguments and the objects it calls.
 */
package app.expense.ui

import W2.c8
import X2.F2_2
import X2.G2_2
import X2.x_2
import Z.g0_2
import Z.u_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.a
import app.invoice.InvoiceParser
import app.assistant.ui.ButtonStyleTokens
import p0.L_2
import p0.N_2
import p0.x2
import s0.o_2
import s0.*
import p0.*

object ReceiptActionContent {
    // @JvmField exposes the property to Java as a plain static field. The guard below passes only
    // when bit 0x10 is set and bit 0x01 is clear. For example, changed = 16 gives 16 and 17 = 16,
    // so composer.y() decides; changed = 17 or 0 fails the test and the label is emitted.
    @JvmField
    val ADD_INVOICE: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            // When the guard holds, this call is the only work done, and no label is emitted on
            // that pass.
            composer.M()
        } else {
            // The same argument shape recurs in every single-label lambda: the label, nulls and
            // zeros for the unused slots, the composer, then 6, 0 and the mask 131070.
            x2.b("添加发票", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val EMPTY_INVOICE_HINT: (LazyItemScope, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // Unlike the button labels, the empty-list message goes through
            // ReimbursementUi.EmptyHint, passing false and the trailing values 6 and 2.
            ReimbursementUi.EmptyHint("尚未添加发票。可以拍摄、上传识别，或按票面手工录入。", false, composer, 6, 2)
        }
    }
    @JvmField
    val ADD_ATTACHMENT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("添加附件", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val EMPTY_ATTACHMENT_HINT: (LazyItemScope, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The attachment message reuses the same EmptyHint call shape as the invoice hint;
            // only the text differs.
            ReimbursementUi.EmptyHint("暂无附件。达到企业票据政策要求时，请先添加发票原件或附件。", false, composer, 6, 2)
        }
    }
    @JvmField
    val EDIT_INVOICE_FIELDS: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("补充或修改票面", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val VIEW_LINKED_EXPENSES: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("查看关联费用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val UNLINK: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("解除关联", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    // This property has no @JvmField, so Java reaches it through a generated getter instead of a
    // field. The same holds for the later properties declared without the annotation.
    val REMOVE_RECEIPT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // This is the only label that passes a third argument, the w field of the value read
            // through composer.k(N_2.a). Its last mask is 131066, which differs from 131070 only
            // by the value 4, the bit in the same position as that extra argument. The cast throws
            // ClassCastException if the value read is not an L_2.
            x2.b("移除票据", null, (composer.k(N_2.a) as L_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066)
        }
    }
    @JvmField
    val ADD_RECEIPT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // ADD_RECEIPT emits three items in a fixed order: p0.g0_2.a with c8.a(), then Z.c_2.a
            // with c_2.j(8), then the text. Reordering the calls reorders what is emitted.
            p0.g0_2.a(c8.a(), null, null, 0L, composer, 48, 12)
            Z.c_2.a(c_2.j(8), composer)
            x2.b("添加票据", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    // This lambda reads its scope, so it folds the scope's bits into dirty instead of testing
    // changed directly. When bits 6 are empty, it adds 4 if composer.f(scope) is true and 2 if it
    // is false.
    @JvmField
    val EMPTY_RECEIPT_HINT: (LazyItemScope, o_2, Int) -> Unit = { scope, composer, changed ->
        var dirty: Int = changed
        if ((changed and 6) == 0) dirty = changed or if (composer.f(scope)) 4 else 2
        if ((dirty and 19) != 18 || !composer.y()) {
            // Rendering happens unless dirty and 19 equals 18 and composer.y() is true. Example:
            // changed = 0 with f false gives dirty = 2, and 2 and 19 = 2, so it renders. changed =
            // 16 with f false gives 18, so y() decides. changed = 20 keeps dirty = 20, and 20 and
            // 19 = 16, so it renders.
            ReimbursementUi.EmptyState(
                "暂无票据",
                "上传或拍摄票据后，识别结果会先进入这里。",
                null,
                G2_2.a(),
                ButtonStyleTokens.CALM,
                scope.a(0.7f),
                null,
                composer,
                24630,
                68,
            )
        } else {
            // This branch is reached only in the case 18 plus y() described above, the reverse of
            // the branch order in the other lambdas.
            composer.M()
        }
    }
    @JvmField
    val LINK_TO_CURRENT_EXPENSE: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("关联到当前费用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val CREATE_EXPENSE_FROM_SELECTED: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("用选中票据新建费用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val VIEW_ORIGINAL_RECEIPT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("查看票据原件", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    @JvmField
    val CREATE_EXPENSE_FROM_THIS: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("用此票据新建费用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val ALLOW_CAMERA: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("允许使用相机", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val CAMERA_PERMISSION_HINT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("在系统设置中开启相机权限", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val PICK_FROM_GALLERY: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("从相册选择", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val CLOSE_CAMERA: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("关闭相机", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val SCAN_AUTO_OPEN: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // SCAN_AUTO_OPEN follows the same three-call order as ADD_RECEIPT, using F2_2.a() as
            // the first argument.
            p0.g0_2.a(F2_2.a(), null, null, 0L, composer, 48, 12)
            Z.c_2.a(c_2.j(8), composer)
            x2.b("扫一扫，自动打开", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val CONFIRM_FILL: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("确认填充，不提交", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val RESCAN: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("重新扫描", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val SCAN_QR_FROM_GALLERY: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // This is the third three-item lambda; only x_2.a() and the label differ from
            // ADD_RECEIPT.
            p0.g0_2.a(x_2.a(), null, null, 0L, composer, 48, 12)
            Z.c_2.a(c_2.j(8), composer)
            x2.b("从相册识别二维码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val SHOW_COMPANY_INFO: (u_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // One row is drawn per entry of InvoiceParser.invoiceFieldLabels, in that map's
            // iteration order. An empty map draws nothing.
            for ((key, value) in InvoiceParser.invoiceFieldLabels) {
                // The row title comes from the key and the row value is the entry's value. Only
                // "COMPANY" and "TAX_ID" get their own titles; every other key, including an
                // unexpected one, is titled 接收邮箱. Two unknown keys would therefore produce two
                // rows with the same title.
                ReimbursementUi.InfoRow(
                    when (key) {
                        "COMPANY" -> "公司名称"
                        "TAX_ID" -> "税号"
                        else -> "接收邮箱"
                    },
                    value,
                    composer,
                    0,
                )
            }
        }
    }
    val PARSE_LINK: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("解析链接", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val PARSE_CURRENT_PAGE: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("解析当前页", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val SUBMIT_AS_SELF: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // The rest of the single-label lambdas below keep the same guard and argument shape;
            // only the text changes.
            x2.b("本人接管提交", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val RESCAN_SHORT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("重扫", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val GOT_IT: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val CANCEL: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            x2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    val EXIT_APP: (g0_2, o_2, Int) -> Unit = { _, composer, changed ->
        if ((changed and 0x11) == 16 && composer.y()) {
            composer.M()
        } else {
            // EXIT_APP is the last single-label lambda.
            x2.b("退出应用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }
    /** The invoice pool's scan slot (FadeSpecs); its body was not recovered and nothing shows it, so it draws nothing. */
    @JvmField
    val RECEIPT_SCAN: (g0_2, o_2, Int) -> Unit = { _, _, _ -> }
}
