/*
 * Draws a picker over HttpAuthKind values. The non-zero variant wraps a variant-0 panel in
 * Sections.section under a fixed title. Variant 0 emits one p0.s2_2.a card per enum entry, in
 * declaration order. The card matching kind gets the color scheme's c color and a ripple value
 * built from field a at 0.35f; every other card gets field r at 0.55f and a null ripple. Each
 * card's content is a SourceOptionContent given the current kind, the entry and onSelect.
 */
package app.expense.ui

import s0.*
import p0.*

class SourceSelectorPanel(
   @JvmField val kind: HttpAuthKind,
   @JvmField val onSelect: Function1<HttpAuthKind, Unit>,
   @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
   override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      when (variant) {
         0 -> {
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            if (changed and 0x11 == 16 && composer.y()) {
               composer.M()
            } else {
               // One card per option; the current one is highlighted and outlined
               for (selected in HttpAuthKind.entries) {
                  val tone = (composer.k(p0.O1_2.a) as p0.N1_2).c
                  val current: HttpAuthKind = this.kind
                  val accent: Long
                  // The two branches pass different keys to composer.R. Because === on enum
                  // entries compares their single instances, exactly one entry matches kind on
                  // each pass.
                  if (current === selected) {
                     composer.R(-1133717979)
                     accent = (composer.k(p0.N_2.a) as p0.L_2).c
                  } else {
                     composer.R(-1133715963)
                     accent = L0.u_2.b(0.55f, (composer.k(p0.N_2.a) as p0.L_2).r)
                  }
                  composer.p(false)
                  composer.R(-881463208)
                  val ripple = if (current === selected)
                     W2.M5.a(1f, L0.u_2.b(0.35f, (composer.k(p0.N_2.a) as p0.L_2).a))
                  else
                     null
                  composer.p(false)
                  p0.s2_2.a(
                     null,
                     tone,
                     accent,
                     0L,
                     0.0f,
                     0.0f,
                     ripple,
                     A0.i_2.b(1238217537, SourceOptionContent(current, selected, this.onSelect, 1), composer),
                     composer,
                     12582912,
                     57
                  )
               }
            }
            return Unit
         }
         else -> {
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            if (changed and 0x11 == 16 && composer.y()) {
               composer.M()
            } else {
               Sections.section(
                  "\u989c\u8272\u6765\u6e90",
                  A0.i_2.b(-2075833686, SourceSelectorPanel(this.kind, this.onSelect, 0), composer),
                  composer,
                  54,
                  0
               )
            }
            return Unit
         }
      }
   }
}
