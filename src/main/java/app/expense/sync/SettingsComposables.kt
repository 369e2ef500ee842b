/*
 * Selects one of eight Compose bodies by caseIndex, each reading its single input from arg. Case 0
 * is the settings entry. It loads the appearance SharedPreferences, restores saved theme and color
 * modes, reads the on-disk database's schema version and keeps a color-picker flag. It then hands
 * all of these to SettingsScreenContent inside AppTheme.applyTheme. The other cases each render
 * one element: a header text, a p0.g0_2 item for an expense or the theme mode, a column wrapper
 * for child content, an option label, an invoice usage tag and a titled item. Every case shares
 * the same p2 bit check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.expense.sync

import s0.*
import p0.*
import W2.A8
import W2.M7
import W2.o8
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import app.expense.InvoiceEntity
import app.expense.DatabaseState
import app.expense.ExpenseEntity
import app.expense.model.TitledItem
import app.expense.ui.AppTheme
import app.expense.ui.ColorMode
import app.expense.ui.OptionItem
import app.expense.ui.ThemeMode
import com.smd.aiexpense.MainActivity
import p0.A2_2
import p0.x2
import p0.z2_2

/**
 * arg must match its case. Cases 0 to 6 take MainActivity, HeaderItem, ExpenseEntity, A0.d_2,
 * OptionItem, InvoiceEntity and ThemeMode, and the else branch takes TitledItem.
 */
class SettingsComposables(
    val caseIndex: Int,
    val arg: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(1316554350)
                    // Each slot is compared with the s0.l_2.a sentinel, and the value is computed
                    // and passed to composer.b0 only then. Otherwise the returned object is used
                    // as-is, so preferences and disk are not re-read on those runs.
                    var remembered = composer.H()
                    val empty = s0.l_2.a
                    val context: Context = arg as MainActivity
                    if (remembered === empty) {
                        remembered = context.getSharedPreferences("appearance", Context.MODE_PRIVATE)
                        composer.b0(remembered)
                    }
                    val prefs = remembered as SharedPreferences
                    var themeMode = f0.O_2.c(composer, false, 1316557444)
                    val policy = s0.O_2.O
                    if (themeMode === empty) {
                        // A missing key, or a name that is not a ThemeMode constant, makes valueOf
                        // throw, and runCatching turns that into ThemeMode.LIGHT.
                        val savedThemeMode = runCatching {
                            ThemeMode.valueOf(prefs.getString("theme_mode", null) ?: "")
                        }.getOrDefault(ThemeMode.LIGHT)
                        themeMode = s0.d_2.J(savedThemeMode, policy)
                        composer.b0(themeMode)
                    }
                    val themeState = themeMode as s0.U_2
                    var colorMode = f0.O_2.c(composer, false, 1316566189)
                    if (colorMode === empty) {
                        // This follows the same rule as the theme mode: an absent or unknown
                        // color_mode name restores ColorMode.BRAND_FALLBACK.
                        val savedColorMode = runCatching {
                            ColorMode.valueOf(prefs.getString("color_mode", null) ?: "")
                        }.getOrDefault(ColorMode.BRAND_FALLBACK)
                        colorMode = s0.d_2.J(savedColorMode, policy)
                        composer.b0(colorMode)
                    }
                    val colorState = colorMode as s0.U_2
                    var databaseState = f0.O_2.c(composer, false, 1316578120)
                    if (databaseState === empty) {
                        // The found version is always paired with 11. A missing file yields
                        // DatabaseState(0, 11) and is never opened.
                        val databasePath = context.applicationContext.getDatabasePath("ai-expense.db")
                        databaseState = if (!databasePath.exists()) {
                            DatabaseState(0, 11)
                        } else {
                            // Reads the stored schema version; 0 when the database cannot be opened.
                            val version = runCatching {
                                // use closes the handle even when reading version throws. So an
                                // existing file that fails to open or read reports the same
                                // DatabaseState(0, 11) as a missing one.
                                SQLiteDatabase.openDatabase(databasePath.path, null, SQLiteDatabase.OPEN_READWRITE)
                                    .use { database -> database.version }
                            }.getOrDefault(0)
                            DatabaseState(version, 11)
                        }
                        composer.b0(databaseState)
                    }
                    val schemaVersion = databaseState as DatabaseState
                    var picker = f0.O_2.c(composer, false, 1316580915)
                    if (picker === empty) {
                        // The color-picker flag always starts as false on the first run of this
                        // slot.
                        picker = s0.d_2.J(false, policy)
                        composer.b0(picker)
                    }
                    val showColorPicker = picker as s0.U_2
                    // This p(false) matches composer.R(1316554350), after all four slots are
                    // resolved.
                    composer.p(false)
                    // applyTheme receives the current values of the two states.
                    // SettingsScreenContent, wrapped by A0.i_2.b with key -1304135495, receives
                    // the state holders themselves, so it can change theme and color.
                    AppTheme.applyTheme(
                        themeState.value as ThemeMode,
                        colorState.value as ColorMode,
                        A0.i_2.b(
                            -1304135495,
                            SettingsScreenContent(
                                schemaVersion,
                                arg as MainActivity,
                                prefs,
                                showColorPicker,
                                themeState,
                                colorState,
                                0,
                            ),
                            composer,
                        ),
                        composer,
                        384,
                    )
                }
            }

            1 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val header = arg as HeaderItem
                    val modifier = androidx.compose.foundation.layout.b_2.h(E0.l_2.a, 16f)
                    val style = (composer.k(A2_2.a) as z2_2).j
                    x2.b(
                        header.text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65532
                    )
                }
            }

            2 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    p0.g0_2.a(
                        M7.a(),
                        "\u8865\u7968 " + (arg as ExpenseEntity).merchant,
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                }
            }

            3 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val companion = E0.l_2.a
                    // There is no title and no R group here, only the node setup and the A0.d_2
                    // content invoked with ColumnScopeInstance. That is why composer.p(true) is
                    // the only closing call.
                    val measurePolicy = Z.r_2.a(Z.j_2.c, E0.b_2.V, composer, 0)
                    val compositeKeyHash = composer.P
                    val componentModifiers = composer.m()
                    val materializeModifier = E0.a_2.d(companion, composer)
                    val constructor = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(d1.j_2.f, measurePolicy, composer)
                    s0.d_2.Q(d1.j_2.e, componentModifiers, composer)
                    val setCompositeKeyHash = d1.j_2.g
                    if (composer.O || composer.H() != compositeKeyHash) {
                        A.f_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, materializeModifier, composer)
                    val scope = androidx.compose.foundation.layout.ColumnScopeInstance
                    (arg as A0.d_2).invoke(scope, composer, 6)
                    composer.p(true)
                }
            }

            4 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    x2.b(
                        (arg as OptionItem).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }

            5 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // A null expenseId picks the first escaped literal, and any non-null id picks
                    // the second. The text takes the a color of p0.L_2 and the o style of z2_2.
                    val activeAccount =
                        if ((arg as InvoiceEntity).expenseId == null) "\u672a\u4f7f\u7528" else "\u5df2\u5173\u8054"
                    val modifier = androidx.compose.foundation.layout.b_2.i(E0.l_2.a, 8f, 3f)
                    val style = (composer.k(A2_2.a) as z2_2).o
                    x2.b(
                        activeAccount, modifier, (composer.k(p0.N_2.a) as p0.L_2).a, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
                    )
                }
            }

            6 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val themeMode = arg as ThemeMode
                    // Only ordinals 0, 1 and 2 map to a value for p0.g0_2.a, and any other ordinal
                    // throws NoWhenBranchMatchedException.
                    val icon = when (themeMode.ordinal) {
                        0 -> o8.a()
                        1 -> X2.B_2.a()
                        2 -> A8.a()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The text joins an escaped prefix with themeMode.label, so it follows the
                    // mode passed in arg.
                    p0.g0_2.a(
                        icon,
                        "\u5207\u6362\u5916\u89c2\uff0c\u5f53\u524d${themeMode.label}",
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                }
            }

            else -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // Any caseIndex above 6 or below 0 lands here, and arg must then be a
                    // TitledItem.
                    val item = arg as TitledItem
                    val style = (composer.k(A2_2.a) as z2_2).h
                    x2.b(
                        item.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65534
                    )
                }
            }
        }
        // Every branch returns Unit; the result carries no data.
        return Unit
    }
}
