/*
 * Runs one of several single-argument behaviours on the bound receiver, chosen by switchId. The
 * behaviours cover moving focus into, out of or across views, converting JSON objects through
 * JsonMapper, reading barcode text from a bitmap, forwarding text to a claim view model, starting
 * a guarded scan, registering a callback and turning key events into typed text or editing
 * commands. Every case casts arg, and most cast receiver, to the type it expects, so a mismatched
 * call throws ClassCastException. The focus cases return J0.p_2.b or J0.p_2.c, case 12 and the key
 * case return a Boolean, and the rest return mapped data or Unit.
 */
package app.bridge

import L0.L_2
import V.F0_2
import W2.W5
import android.graphics.Bitmap
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.claim.ClaimViewModel
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.InvoiceEntity
import app.invoice.BarcodeScanner
import app.invoice.InvoiceScanParser
import app.json.JsonMapper
import e1.x_2
import f0.l0
import j0.i0_2
import kotlin.jvm.internal.t_2
import kotlinx.coroutines.launch
import org.json.JSONObject
import s1.A_2

// Several function references share this class; switchId selects the one invoke runs.
@Suppress("UNCHECKED_CAST")
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {
    /**
     * Any switchId outside 0 to 12 falls into the else branch, which treats arg as a key event
     * wrapper.
     */
    override fun invoke(arg: Any?): Any? = when (switchId) {
        0 -> {
            val direction = (arg as J0.b_2).a
            val node = receiver as B1.q_2
            val view = B1.m_2.c(node)
            // A focus request in the mapped direction is made only when the view neither is
            // focused nor contains focus; success and an already focused view give b, and a
            // refused request gives c.
            if (!view.isFocused && !view.hasFocus()) {
                val focusOwner = (d1.f_2.w(node) as x_2).focusOwner
                val hostView = d1.f_2.w(node) as View
                if (J0.d_2.E(view, J0.d_2.J(direction), B1.m_2.b(focusOwner, hostView, view))) {
                    J0.p_2.b
                } else {
                    J0.p_2.c
                }
            } else {
                J0.p_2.b
            }
        }
        1 -> {
            val direction = (arg as J0.b_2).a
            val node = receiver as B1.q_2
            val view = B1.m_2.c(node)
            // When the view holds no focus there is nothing to move out of, so b is returned at
            // once.
            if (!view.hasFocus()) {
                J0.p_2.b
            } else {
                val focusOwner = (d1.f_2.w(node) as x_2).focusOwner
                val hostView = d1.f_2.w(node) as View
                if (view !is ViewGroup) {
                    // check throws IllegalStateException when the host refuses focus.
                    check(hostView.requestFocus()) { "host view did not take focus" }
                    J0.p_2.b
                } else {
                    val focusedRect = B1.m_2.b(focusOwner, hostView, view)
                    // A direction that J0.d_2.J cannot convert falls back to FOCUS_DOWN.
                    val androidDirection = J0.d_2.J(direction) ?: View.FOCUS_DOWN
                    val finder = FocusFinder.getInstance()
                    val focusedChild = node.W
                    // The search starts from node.W when it is set and otherwise from the focused
                    // rectangle.
                    val next = if (focusedChild != null) {
                        finder.findNextFocus(hostView as ViewGroup, focusedChild, androidDirection)
                    } else {
                        finder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, androidDirection)
                    }
                    // A found view is used only when B1.m_2.a accepts it, and then c is returned;
                    // otherwise focus returns to the host view and b is returned.
                    if (next != null && B1.m_2.a(view, next)) {
                        next.requestFocus(androidDirection, focusedRect)
                        J0.p_2.c
                    } else {
                        check(hostView.requestFocus()) { "host view did not take focus" }
                        J0.p_2.b
                    }
                }
            }
        }
        2 -> JsonMapper.toReport(arg as JSONObject)
        3 -> JsonMapper.invoice(arg as JSONObject)
        4 -> JsonMapper.rule(arg as JSONObject)
        5 -> JsonMapper.claim(arg as JSONObject)
        6 -> JsonMapper.toExpense(arg as JSONObject)
        7 -> {
            val image = arg as Bitmap
            val barcode = receiver as BarcodeScanner
            // A reader exception or a null reader yields an empty list, and results with an error
            // or a null or blank text are dropped; for example, results with an error, text "  "
            // and text "ABC" give ["ABC"].
            runCatching {
                barcode.reader.value
                    ?.read(image)
                    .orEmpty()
                    .filter { it.error == null }
                    .mapNotNull { it.text?.takeIf(String::isNotBlank) }
            }.getOrDefault(emptyList())
        }
        // Ids 8 and 9 behave the same.
        8, 9 -> {
            (receiver as ClaimViewModel).setInputMessage(arg as String)
            Unit
        }
        10 -> {
            val value = arg as String
            val parser = receiver as InvoiceScanParser
            val state = parser._state
            // A value that arrives while a scan is busy is dropped.
            if (!state.value.busy) {
                val token = parser.token + 1
                parser.token = token
                // The busy flag is set before the coroutine launches, so a second call made before
                // runScan starts is ignored; each accepted value gets the next token, for example
                // 3 becomes 4.
                state.value = state.value.copy(busy = true, error = null, results = emptyList())
                parser.viewModelScope.launch {
                    parser.runScan(value, token)
                }
            }
            Unit
        }
        11 -> {
            val callback = arg as () -> Unit
            val listeners = (receiver as x_2).Z0
            if (!listeners.i(callback)) listeners.c(callback)
            Unit
        }
        12 -> {
            val direction = (arg as J0.b_2).a
            val owner = receiver as x_2
            var moved = false
            // Direction values 7 and 8 skip the search, and the case returns false.
            if (!J0.b_2.a(direction, 7) && !J0.b_2.a(direction, 8)) {
                val androidDirection = J0.d_2.J(direction)
                    ?: throw IllegalStateException("Invalid focus direction")
                val focusRect = owner.t()?.let { L_2.B(it) }
                val finder = FocusFinder.getInstance()
                // Without a rectangle from owner.t(), the search starts from the currently focused
                // view.
                val next = if (focusRect == null) {
                    finder.findNextFocus(owner, owner.findFocus(), androidDirection)
                } else {
                    finder.findNextFocusFromRect(owner, focusRect, androidDirection)
                }
                if (next != null) {
                    // moved turns true only when J0.d_2.E reports success for the found view.
                    moved = J0.d_2.E(next, androidDirection, focusRect)
                }
            }
            moved
        }
        else -> {
            val event = (arg as V0.b_2).a
            val input = receiver as l0
            // Only key-down events with a printable character can produce typed text; all other
            // events go on to the command lookup.
            val typedCommand = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                val deadKeyCombiner = input.i
                val unicodeChar = event.unicodeChar
                // A dead key is held back and combined with the next character
                val codePoint = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    // A dead key yields no code point, so its event also falls through to the
                    // command lookup below.
                    deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    null
                } else {
                    val pendingAccent = deadKeyCombiner.a
                    if (pendingAccent != null) {
                        deadKeyCombiner.a = null
                        // getDeadChar returns 0 when the accent does not combine with the
                        // character; the plain character is then typed and the accent is lost.
                        KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                    } else {
                        unicodeChar
                    }
                }
                codePoint?.let { s1.a_2(StringBuilder().appendCodePoint(it).toString(), 1) }
            } else {
                null
            }
            val selectionState = input.f
            val editable = input.d
            var handled = false
            if (typedCommand != null) {
                // On a read-only input the typed text is dropped and handled stays false.
                if (editable) {
                    input.a(listOf(typedCommand))
                    selectionState.a = null
                    handled = true
                }
            } else if (W5.a(V0.c_2.c(event), 2)) {
                val command = input.j.x(event)
                if (command != 0) {
                    // Codes 1-17 and 26-43 are treated as non-editing, and 18-25 and 44-48 as
                    // editing; any other non-zero code throws NullPointerException. For example,
                    // code 20 on a read-only input is skipped and the key is reported unhandled.
                    val editsText = when (command) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    if (!editsText || editable) {
                        val consumed = t_2()
                        // consumed starts as true and the command block may change it, so handled
                        // takes whatever value it ends with.
                        consumed.J = true
                        val commandBlock = F0_2(command, input, consumed)
                        val layout = input.a.d()
                        val currentValue = input.c
                        val selection = i0_2(currentValue, input.g, layout, selectionState)
                        commandBlock.invoke(selection)
                        // The change callback fires only when the selection or the text differs
                        // from the current value.
                        if (!m1.H_2.a(selection.f, currentValue.b) || selection.g != currentValue.a) {
                            input.k.invoke(A_2.a(currentValue, selection.g, selection.f, 4))
                        }
                        input.h?.f = true
                        handled = consumed.J
                    }
                }
            }
            handled
        }
    }
}
