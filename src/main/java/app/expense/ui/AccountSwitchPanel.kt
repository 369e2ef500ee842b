/*
 * Renders an account entry switch. Inside a laid-out container it shows an AccountPicker bound to
 * accountName, then status tags for the deduplicated notices and for the pending error and notice,
 * then a ModeSwitchPanel whose content is an AccountSwitchContent built from the other states and
 * both view models. Callbacks for the picker and the mode switch are read back from composer.H()
 * and rebuilt only when their key checks report a change, so their identity stays stable between
 * invocations. accountName feeds both the picker and the entry type, so it must hold an
 * AccountEntryType name.
 */
package app.expense.ui

import app.expense.components.ModeSwitchPanel
import app.expense.data.Notice
import app.expense.sync.AppState
import app.expense.sync.AssistantViewModel
import androidx.compose.runtime.MutableState
import s0.*

class AccountSwitchPanel(
    val accountName: MutableState<String>,
    val viewModel: AssistantViewModel,
    val accountData: AppState,
    val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") extraState: MutableState<String>,
    val profileState: MutableState<String>,
    val pendingState: MutableState<AccountStatus>,
    val errorState: MutableState<String>,
    val listState: MutableState<String>,
    val callbacks: MutableState<String>,
    val titleState: MutableState<String>,
    val authViewModel: AuthViewModel,
    val roleState: MutableState<String>,
) : (s0.o_2, Int) -> Unit {

    override fun invoke(composer: s0.o_2, changed: Int) {
        // Skipping needs the two low bits of changed to equal 2 and composer.y() to return true.
        // changed = 2 qualifies (2 and 3 = 2), while changed = 3 or 0 always renders.
        if ((changed and 3) == 2 && composer.y()) {
            composer.M()
        } else {
            val modifier = androidx.compose.foundation.layout.b_2.h(E0.l_2.a, 20)
            val measurePolicy = Z.r_2.a(Z.j_2.g(16), E0.b_2.V, composer, 6)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = E0.a_2.d(modifier, composer)
            val constructor = d1.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.e0()
            }
            s0.d_2.Q(d1.j_2.f, measurePolicy, composer)
            s0.d_2.Q(d1.j_2.e, localMap, composer)
            val setCompositeKeyHash = d1.j_2.g
            // The setter runs when composer.O is set, or when the value from composer.H() differs
            // from the compositeKeyHash captured above.
            if (composer.O || composer.H() != compositeKeyHash) {
                A.f_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            s0.d_2.Q(d1.j_2.d, materialized, composer)

            val nameState = accountName
            val name = nameState.value
            composer.R(-1356792386)
            val model = viewModel
            // The picker callback is keyed on both the name state and the view model. A change in
            // either, or a cached value equal to s0.l_2.a, builds an AccountEntryCallback with
            // kind 1 and stores it through composer.b0.
            val accountChanged = composer.f(nameState) or composer.h(model)
            var onAccountChange = composer.H()
            val empty = s0.l_2.a
            val profile = profileState
            if (accountChanged || onAccountChange == empty) {
                onAccountChange = AccountEntryCallback(model, nameState, profile, 1)
                composer.b0(onAccountChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onAccountSelected = onAccountChange as (String) -> Unit
            composer.p(false)
            AccountPicker(name, onAccountSelected, composer, 0)

            // Each notice text is shown only once.
            composer.R(-1356789060)
            val data = accountData
            // Deduplication keys on text alone and keeps the first notice for each text, in
            // original order. Notices with texts A, B, A produce tags A then B.
            val seen = HashSet<Any?>()
            val distinctNotices = ArrayList<Notice>()
            for (item in data.notices) {
                if (seen.add(item.text)) {
                    distinctNotices.add(item)
                }
            }
            for (notice in distinctNotices) {
                StatusTag(notice.text, true, composer, 48, 0)
            }
            composer.p(false)

            val statusState = pendingState
            // Error and notice come from the same pendingState value. The error tag gets true and
            // flags 48, the notice tag gets false, and each is skipped when null, so zero to two
            // tags appear.
            val error = statusState.value.error
            composer.R(-1356786512)
            if (error != null) {
                StatusTag(error, true, composer, 48, 0)
            }
            composer.p(false)
            val notice = statusState.value.notice
            composer.R(-1356784286)
            if (notice != null) {
                // Second argument falls back to its default value.
                StatusTag(notice, false, composer, 0, 2)
            }
            composer.p(false)

            // valueOf throws IllegalArgumentException unless the current name matches an
            // AccountEntryType constant exactly, case included.
            val entryType = AccountEntryType.valueOf(nameState.value)
            composer.R(-1356778793)
            val isEnabled = enabled
            // This callback depends only on enabled. It is a ToggleCallback with kind 3 that
            // captures the flag and is rebuilt when enabled changes.
            val enabledChanged = composer.g(isEnabled)
            var onTypeChange = composer.H()
            if (enabledChanged || onTypeChange == empty) {
                onTypeChange = ToggleCallback(3, isEnabled)
                composer.b0(onTypeChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onTypeSelected = onTypeChange as (AccountEntryType) -> Unit
            composer.p(false)
            ModeSwitchPanel(
                entryType,
                null,
                onTypeSelected,
                null,
                "账号入口切换",
                null,
                A0.i_2.b(
                    -839952620,
                    AccountSwitchContent(
                        errorState,
                        model,
                        listState,
                        data,
                        callbacks,
                        titleState,
                        authViewModel,
                        profile,
                        statusState,
                        roleState
                    ),
                    composer
                ),
                composer,
                1597440
            )
            composer.R(-1356672823)
            composer.p(false)
            composer.p(true)
        }
    }
}
