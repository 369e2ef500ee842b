/*
 * Supplies three composable bodies chosen by variant, each casting the four untyped fields to what
 * it needs. Variant 0 lays out a settings list with 20f padding on all sides and 14f spacing
 * around a cached SettingsListContent. Variant 1 builds nested nodes that hold BrandLogo, a
 * clickable title, a tagline and two more fixed texts. Any other variant draws a sheet header with
 * a title, an optional subtitle and a dismiss button, then one clickable row per SheetOption.
 * Cached callbacks follow one pattern: the value from composer.H() is replaced and passed to
 * composer.b0 when a composer.f check reports true or when that value equals s0.l_2.a.
 */
package app.expense.ui

import options.SheetIcons
import app.assistant.ui.SheetOption
import state.LabelContent
import s0.*
import p0.*
import U.*

class ContentBlocks(
   @JvmField val first: Any?,
   @JvmField val second: Any?,
   @JvmField val third: Any?,
   @JvmField val fourth: Any?,
   @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

   // Stores settings, onChange, onSelect and kind in first, second, third and fourth with variant
   // 0, so the parameter order differs from the field order. Variant 0 casts third to a callback
   // and fourth to HttpAuthKind, and any other layout throws ClassCastException.
   constructor(
      settings: SettingsState,
      onChange: (Any?) -> Unit,
      kind: HttpAuthKind,
      onSelect: (Any?) -> Unit
   ) : this(settings, onChange, onSelect, kind, 0)

   // scope is never read and the result is always Unit. composerArg must be an s0.o_2, and every
   // variant except 1 also requires changedArg to be a Number.
   override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val unit = Unit
      // This sentinel is compared with each composer.H() result below; a match forces the cached
      // object to be built even when no composer.f check reported a change.
      val empty = s0.l_2.a
      when (variant) {
         0 -> {
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            // Only bits 0x01 and 0x10 of changed are kept. Values of 16 or 48 give 16, and when
            // composer.y() is also true the body is bypassed for composer.M(); values of 0, 1 or
            // 17 always run the body.
            if (changed and 0x11 == 16 && composer.y()) {
               composer.M()
            } else {
               val padding = 20f
               val contentPadding = Z.a0_2(padding, padding, padding, padding)
               val spacing = Z.j_2.g(14f)
               composer.R(1310268402)
               val settings = first as SettingsState
               val settingsChanged = composer.f(settings)
               @Suppress("UNCHECKED_CAST")
               val onChange = second as (Any?) -> Unit
               // Boolean or evaluates both sides, so composer.f is called on all four inputs in
               // the same order on every pass, and a change in any one of them rebuilds the
               // content.
               val changedA = settingsChanged or composer.f(onChange)
               val kind = fourth as HttpAuthKind
               val changedB = changedA or composer.f(kind)
               @Suppress("UNCHECKED_CAST")
               val onSelect = third as (Any?) -> Unit
               val changedC = changedB or composer.f(onSelect)
               var remembered = composer.H()
               // Rebuild the list content only when one of its inputs changed
               if (changedC || remembered == empty) {
                  // The arguments follow the secondary constructor's order (settings, onChange,
                  // kind, onSelect) rather than the field order.
                  remembered = SettingsListContent(settings, onChange, kind, onSelect)
                  composer.b0(remembered)
               }
               @Suppress("UNCHECKED_CAST")
               val listContent = remembered as (Any?) -> Unit
               composer.p(false)
               W2.R6.a(null, null, contentPadding, false, spacing, null, null, false, listContent, composer, 24960, 235)
            }
            return unit
         }
         // Expects first as a U.d_2 whose d() yields a Number, second as a Y.k_2, and third and
         // fourth as s0.U_2. This variant has no bypass test on changedArg, so the whole body runs
         // on every call.
         1 -> {
            val composer = composerArg as s0.o_2
            val modifier = E0.l_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.k(modifier, 0.0f, 480f, 1)
            val columnSpacing = Z.j_2.g(10f)
            val start = E0.b_2.V
            val columnPolicy = Z.r_2.a(columnSpacing, start, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = E0.a_2.d(columnModifier, composer)
            val constructor = d1.j_2.b
            // Each nested node repeats one sequence. It reads the policy, composer.P, composer.m()
            // and the materialized modifier, then calls composer.l(constructor) when composer.O is
            // true or composer.e0() otherwise, then applies the setters. The hash setter runs only
            // when composer.O is true or when composer.H() differs from the stored hash. Each
            // composer.V() is matched by a later composer.p(true), innermost first.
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
            if (composer.O || composer.H() != columnHash) {
               A.f_2.s(columnHash, composer, columnHash, setHash)
            }
            val setModifier = d1.j_2.d
            s0.d_2.Q(setModifier, columnMaterialized, composer)
            val centerVertically = E0.b_2.T
            // This row is opened while the outer column is still open, so it nests inside that
            // column and holds the logo box and the text column.
            val rowPolicy = Z.e0_2.b(Z.j_2.g(14f), centerVertically, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = E0.a_2.d(modifier, composer)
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
            s0.d_2.Q(setModifier, rowMaterialized, composer)
            // scale is read on every call. Exactly 1.0f keeps modifier unwrapped, while a value
            // such as 0.9 passes 0.9 for both axes to androidx.compose.ui.graphics.a_2.b.
            val scale = ((first as U.d_2).d() as Number).toFloat()
            val logoModifier = if (scale == 1.0f && scale == 1.0f) modifier
            else androidx.compose.ui.graphics.a_2.b(modifier, scale, scale, 0.0f, 0.0f, 0.0f, null, false, 131068)
            val boxPolicy = Z.n_2.e(E0.b_2.J, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = E0.a_2.d(logoModifier, composer)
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
            s0.d_2.Q(setModifier, boxMaterialized, composer)
            BrandLogo.content(0, composer)
            // This close matches the logo box's composer.V(), so the text column opened next is a
            // sibling of the box inside the row.
            composer.p(true)
            val textPolicy = Z.r_2.a(Z.j_2.g(3f), start, composer, 6)
            val textHash = composer.P
            val textLocals = composer.m()
            val textMaterialized = E0.a_2.d(modifier, composer)
            composer.V()
            if (composer.O) {
               composer.l(constructor)
            } else {
               composer.e0()
            }
            s0.d_2.Q(setMeasurePolicy, textPolicy, composer)
            s0.d_2.Q(setLocals, textLocals, composer)
            if (composer.O || composer.H() != textHash) {
               A.f_2.s(textHash, composer, textHash, setHash)
            }
            s0.d_2.Q(setModifier, textMaterialized, composer)
            val typography = p0.A2_2.a
            val titleStyle = (composer.k(typography) as p0.z2_2).e
            val bold = r1.l_2.O
            val titleSpacing = X2.i4_2.a(-0.4)
            composer.R(-108782910)
            // Only composer.f on third decides a rebuild, so a new fourth with an unchanged third
            // keeps the StateActions built from the earlier fourth. StateActions receives fourth
            // first, then third, then 4.
            val toggleState = third as s0.U_2
            val toggleChanged = composer.f(toggleState)
            var remembered = composer.H()
            if (toggleChanged || remembered == empty) {
               remembered = StateActions(fourth as s0.U_2, toggleState, 4)
               composer.b0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onTitleClick = remembered as () -> Unit
            composer.p(false)
            // The title's click handler is the cached onTitleClick, passed alongside second as a
            // Y.k_2. The title is drawn with the bold weight, titleSpacing from -0.4 and
            // typography style e.
            p0.x2.b(
               "AI\u62a5\u9500",
               androidx.compose.foundation.a_2.d(modifier, second as Y.k_2, null, false, null, onTitleClick, 28), 0L, 0L, null,
               bold, null, titleSpacing, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65372
            )
            val taglineStyle = (composer.k(typography) as p0.z2_2).k
            val colorScheme = p0.N_2.a
            // The tagline and, later, the hint text take field s of the color scheme, while the
            // title and welcome texts pass 0L as their color.
            p0.x2.b(
               "\u8d39\u7528\u6e05\u695a\uff0c\u6d41\u7a0b\u653e\u5fc3", null, (composer.k(colorScheme) as p0.L_2).s, 0L,
               null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, taglineStyle, composer, 6, 0, 65530
            )
            // These two closes end the text column and then the row, innermost first. As a result,
            // the 8f spacer and the welcome and hint texts below sit directly in the outer column.
            composer.p(true)
            composer.p(true)
            Z.c_2.a(androidx.compose.foundation.layout.c_2.c(modifier, 8f), composer)
            val welcomeStyle = (composer.k(typography) as p0.z2_2).c
            p0.x2.b(
               "\u6b22\u8fce\u56de\u6765", null, 0L, 0L, null, bold, null, X2.i4_2.a(-0.6), null, null, 0L,
               0, false, 0, 0, null, welcomeStyle, composer, 196614, 0, 65374
            )
            val hintStyle = (composer.k(typography) as p0.z2_2).j
            p0.x2.b(
               "\u767b\u5f55\u540e\u8fdb\u5165\u4f60\u7684\u4f01\u4e1a\u7a7a\u95f4\uff1b\u6210\u5458\u8d26\u53f7\u7531\u4f01\u4e1a\u7ba1\u7406\u5458\u5ba1\u6838\u5f00\u901a\u3002",
               null, (composer.k(colorScheme) as p0.L_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
               hintStyle, composer, 6, 0, 65530
            )
            composer.p(true)
            return unit
         }
         else -> {
            // Expects first as a List<SheetOption>, second as a no-argument callback, third as the
            // title String and fourth as a nullable subtitle String.
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            if (changed and 0x11 == 16 && composer.y()) {
               composer.M()
            } else {
               val modifier = E0.l_2.a
               val padding = 20f
               val columnModifier = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, 0.0f, 0.0f, padding, 7)
               val top = Z.j_2.c
               val start = E0.b_2.V
               val columnPolicy = Z.r_2.a(top, start, composer, 0)
               val columnHash = composer.P
               val columnLocals = composer.m()
               val columnMaterialized = E0.a_2.d(columnModifier, composer)
               val constructor = d1.j_2.b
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
               if (composer.O || composer.H() != columnHash) {
                  A.f_2.s(columnHash, composer, columnHash, setHash)
               }
               val setModifier = d1.j_2.d
               s0.d_2.Q(setModifier, columnMaterialized, composer)
               // The header row starts from fraction 1.0f and reuses padding as its first inset,
               // followed by 2f, 8f and 0f. Its title column comes first, and the dismiss button
               // follows it.
               val headerModifier = androidx.compose.foundation.layout.b_2.l(
                  androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), padding, 2f, 8f, 0.0f, 8
               )
               val centerVertically = E0.b_2.T
               val rowPolicy = Z.e0_2.b(Z.j_2.a, centerVertically, composer, 48)
               val rowHash = composer.P
               val rowLocals = composer.m()
               val rowMaterialized = E0.a_2.d(headerModifier, composer)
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
               s0.d_2.Q(setModifier, rowMaterialized, composer)
               val titleModifier = Z.g0_2.a(1.0f)
               val titlePolicy = Z.r_2.a(top, start, composer, 0)
               val titleHash = composer.P
               val titleLocals = composer.m()
               val titleMaterialized = E0.a_2.d(titleModifier, composer)
               composer.V()
               if (composer.O) {
                  composer.l(constructor)
               } else {
                  composer.e0()
               }
               s0.d_2.Q(setMeasurePolicy, titlePolicy, composer)
               s0.d_2.Q(setLocals, titleLocals, composer)
               if (composer.O || composer.H() != titleHash) {
                  A.f_2.s(titleHash, composer, titleHash, setHash)
               }
               s0.d_2.Q(setModifier, titleMaterialized, composer)
               val typography = p0.A2_2.a
               val titleStyle = (composer.k(typography) as p0.z2_2).g
               p0.x2.b(
                  third as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                  titleStyle, composer, 0, 0, 65534
               )
               composer.R(1143590854)
               // Null, empty and whitespace-only subtitles draw nothing. Any other subtitle is
               // drawn with 4f as its second inset, in style l and the color scheme's s color.
               val subtitle = fourth as String?
               if (subtitle != null && !subtitle.isBlank()) {
                  val subtitleStyle = (composer.k(typography) as p0.z2_2).l
                  val subtitleColor = (composer.k(p0.N_2.a) as p0.L_2).s
                  p0.x2.b(
                     subtitle, androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), subtitleColor, 0L,
                     null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528
                  )
               }
               // composer.p(false) pairs with composer.R(1143590854) around the optional subtitle.
               // composer.p(true) then ends the title column, so the dismiss button becomes its
               // sibling in the row.
               composer.p(false)
               composer.p(true)
               val dismissIcon = SheetIcons.dismissIcon
               @Suppress("UNCHECKED_CAST")
               p0.x0_2.e(second as () -> Unit, null, false, null, null, dismissIcon, composer, 196608, 30)
               // This close ends the header row, so the 6f spacer and all option rows go straight
               // into the outer column.
               composer.p(true)
               val gap = 6f
               Z.c_2.a(androidx.compose.foundation.layout.c_2.c(modifier, gap), composer)
               composer.R(-575266674)
               @Suppress("UNCHECKED_CAST")
               for (option in first as List<SheetOption>) {
                  val color = W2.w5.d(option.color, composer)
                  val subtitleText = option.subtitle
                  // Blank subtitles get no supporting line
                  val supporting: String? = if (subtitleText.isBlank()) null else subtitleText
                  composer.R(-575258511)
                  // A null supporting value creates no lambda, and null is passed in that slot.
                  // Otherwise TextContent receives the text and 8.
                  val supportingContent = if (supporting == null) null else A0.i_2.b<Any>(-234281481, TextContent(supporting, 8), composer)
                  composer.p(false)
                  val elevation = p0.k0.a
                  val colors = p0.k0.a(L0.u_2.f, composer, 510)
                  // Each row is built from fraction 1.0f, then 64f paired with Float.NaN, then the
                  // 6f gap as its first inset.
                  val itemModifier = androidx.compose.foundation.layout.b_2.j(
                     androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 64f, Float.NaN
                     ), gap, 0.0f, 2
                  )
                  composer.R(1230538278)
                  var semantics = composer.H()
                  // PropertyBlocks(10) has no change check, so it is built once for the slot and
                  // reused on every later pass.
                  if (semantics == empty) {
                     semantics = PropertyBlocks(10)
                     composer.b0(semantics)
                  }
                  @Suppress("UNCHECKED_CAST")
                  val semanticsBlock = semantics as (Any?) -> Unit
                  composer.p(false)
                  val semanticModifier = k1.l_2.a(itemModifier, false, semanticsBlock)
                  composer.R(1230540132)
                  val optionChanged = composer.f(option)
                  var click = composer.H()
                  // ClickActions(3, option) is rebuilt only when composer.f reports that option
                  // changed, which keeps each row's click tied to the option drawn in that row.
                  if (optionChanged || click == empty) {
                     click = ClickActions(3, option)
                     composer.b0(click)
                  }
                  @Suppress("UNCHECKED_CAST")
                  val onClick = click as () -> Unit
                  composer.p(false)
                  val clickableModifier = androidx.compose.foundation.a_2.e(semanticModifier, false, null, onClick, 7)
                  // The first slot is LabelContent(7, option), the fourth is supportingContent,
                  // and the fifth is SwatchContent with the color resolved from option.color by
                  // W2.w5.d. Every row shares the same colors value.
                  p0.p0_2.a(
                     A0.i_2.b(-1771830033, LabelContent(7, option), composer), clickableModifier, null, supportingContent,
                     A0.i_2.b(1908045043, SwatchContent(color, option, 3), composer), null, colors, 0.0f, 0.0f, composer, 24582,
                     420
                  )
               }
               // composer.p(false) pairs with composer.R(-575266674) around the loop, and
               // composer.p(true) ends the outer column.
               composer.p(false)
               composer.p(true)
            }
            return unit
         }
      }
   }
}
