/*
 * Runs one of thirty slot bodies, chosen by an integer kind, through a single Function3 class that
 * takes a scope, an s0.o_2 value r and an integer flag word. Each body casts its three arguments
 * to fixed types and tests the flag bits together with r.y(). If the test passes it calls r.M();
 * otherwise it emits one item: a p0.x2.b text call, a SmallLabel, a NoticeText, an ActionCard, an
 * InfoCallout or an inline layout node. The companion builds one shared instance per kind up
 * front, and a second set of names points at the same objects for kinds 0 to 16. Kind 11 also
 * reads and fills the static icon cache X2.z_2.a, so only its first successful run pays the build
 * cost.
 */
package app.expense.ui

import app.assistant.ui.BrandTokens
import app.assistant.ui.ButtonStyleTokens
import app.expense.widgets.InfoCallout
import R0.*
import s0.*
import p0.*
import androidx.compose.foundation.lazy.a

/**
 * The kind given here never changes after construction and alone selects the when branch in
 * invoke. Values 0 to 28 each have their own branch, while 29 and any other number, negatives
 * included, run the else branch.
 */
class ExpenseSlotLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Argument order is fixed: p1 is the scope, p2 must be an s0.o_2 and p3 must be a Number. A
     * value of another type, or null in p2 or p3, makes the matching cast throw before anything is
     * emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Kind 0 passes its text as the only leading value to p0.x2.b; every other position
            // carries null, 0L, 0 or false, and then come r, 6, 0 and the mask 131070 that every
            // plain text call here shares.
            0 -> {
                // Kind 0 expects a Z.g0_2 scope, whereas other kinds cast to
                // androidx.compose.foundation.lazy.a_2 or Z.u_2, so each instance only works with
                // a caller that supplies that scope type.
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                // p3 is narrowed with toInt, so only the low 32 bits of a wider number survive;
                // the tests below read only the lowest few bits.
                val nc = (p3 as Number).toInt()
                // Only the values 0x01 and 0x10 matter here. With nc = 16 the masked result is 16,
                // so r.y() is consulted and, if it returns true, r.M() runs and nothing is
                // emitted. With nc = 17 or nc = 0 the result is 17 or 0, and the text call always
                // runs. Kinds 1–4, 7–10, 12–28 and the else branch repeat this exact test.
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u4e8b\u524d\u7533\u8bf7",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kinds 1, 2, 4, 8 and 9 share one shape: an androidx.compose.foundation.lazy.a_2
            // scope and a SmallLabel call given only its text, r and 6.
            1 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else SmallLabel("\u5e38\u7528", r, 6)
            }

            // Kind 2 differs from kind 1 only in the label text it passes.
            2 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else SmallLabel("\u6211\u7684\u5355\u636e", r, 6)
            }

            // Kind 3 casts to Z.u_2 and calls NoticeText with its text, false, r, 6 and 2; kinds
            // 7, 18, 27 and 28 make the same call with other text.
            3 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else NoticeText(
                    "\u6b64\u529f\u80fd\u4ec5\u8d85\u7ea7\u7ba1\u7406\u5458\u53ef\u7528\u3002",
                    false,
                    r,
                    6,
                    2
                )
            }

            // Kind 4 is another SmallLabel entry with the same arguments apart from the text.
            4 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else SmallLabel("\u6570\u636e", r, 6)
            }

            // Kind 5 calls ActionCard with a title, a body, null, an icon from X2.q_2.a(), the
            // CALM style and scope.a(1f), then null, r, 24630 and 68. The 68 is 64 + 4, which
            // lines up with its two null positions, the third and seventh; kind 16, whose sixth
            // position is also null, passes 100 = 68 + 32 instead.
            5 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                // Because this body reads its scope, the scope bits are folded in first. When nc
                // holds neither 2 nor 4, the code ORs in 4 if r.f(scope) returns true and 2
                // otherwise, then masks with 0x13 and compares the result with 18. Example: nc =
                // 16 with r.f false gives 18, so r.y() decides; with r.f true it gives 20, which
                // masks to 16, so the card always emits. nc = 19 already holds 2, stays 19 and
                // also always emits.
                if (((if ((nc and 6) == 0) nc or (if (r.f(scope)) 4 else 2) else nc) and 0x13) == 18 && r.y()) r.M()
                else ActionCard(
                    "\u5f53\u524d\u6ca1\u6709\u5f85\u5ba1\u6279\u5355\u636e",
                    "\u65b0\u7684\u7533\u8bf7\u548c\u62a5\u9500\u63d0\u4ea4\u540e\u4f1a\u663e\u793a\u5728\u8fd9\u91cc\u3002",
                    null,
                    X2.q_2.a(),
                    ButtonStyleTokens.CALM,
                    scope.a(1f),
                    null,
                    r,
                    24630,
                    68
                )
            }

            // Kind 6 repeats kind 5's flag test and card shape, but takes its icon from X2.I_2.a()
            // and passes 0.8f to scope.a in place of 1f.
            6 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if (((if ((nc and 6) == 0) nc or (if (r.f(scope)) 4 else 2) else nc) and 0x13) == 18 && r.y()) r.M()
                else ActionCard(
                    "\u6682\u65e0\u5f85\u4ed8\u6b3e\u62a5\u9500",
                    "\u5ba1\u6279\u901a\u8fc7\u7684\u62a5\u9500\u5355\u5c06\u8fdb\u5165\u8fd9\u91cc\u3002",
                    null,
                    X2.I_2.a(),
                    ButtonStyleTokens.CALM,
                    scope.a(0.8f),
                    null,
                    r,
                    24630,
                    68,
                )
            }

            // Kind 7 is kind 3 with different notice text, still cast from a Z.u_2 scope.
            7 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else NoticeText(
                    "\u6b64\u529f\u80fd\u4ec5\u7ba1\u7406\u5458\u53ef\u7528\u3002",
                    false,
                    r,
                    6,
                    2,
                )
            }

            // Kind 8 is a SmallLabel entry like kind 1.
            8 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else SmallLabel("\u62a5\u9500\u5355\u72b6\u6001", r, 6)
            }

            // Kind 9 is also a SmallLabel entry, differing only in text.
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else SmallLabel("\u6309\u8d39\u7528\u7c7b\u578b", r, 6)
            }

            // Kind 10 is the one text call that fills two more positions besides the text.
            10 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else {
                    // r.k with key p0.A2_2.a must return a p0.z2_2, whose l field becomes the
                    // seventeenth argument. The third argument comes the same way: from p0.N_2.a
                    // cast to p0.L_2, taking its s field. Any other returned type makes the cast
                    // throw.
                    val style = (r.k(p0.A2_2.a) as p0.z2_2).l
                    // The mask 65530 equals 131070 minus 4 and minus 65536. Those two values line
                    // up with the third and seventeenth positions, which here carry values instead
                    // of 0L and null.
                    p0.x2.b(
                        "\u70b9\u4efb\u610f\u7c7b\u578b\u53ef\u4e0b\u94bb\u5230\u5bf9\u5e94\u8d39\u7528\u660e\u7ec6",
                        null,
                        (r.k(p0.N_2.a) as p0.L_2).s,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        r,
                        6,
                        0,
                        65530,
                    )
                }
            }

            // Kind 11 uses kind 5's scope-aware flag test, adds a lazily built icon, and passes
            // 0.62f to scope.a.
            11 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if (((if ((nc and 6) == 0) nc or (if (r.f(scope)) 4 else 2) else nc) and 0x13) == 18 && r.y()) r.M()
                else {
                    // Builds the Outlined.Insights vector on first use and caches it
                    var icon = X2.z_2.a
                    // The vector is built only while X2.z_2.a is null. Once the result is stored,
                    // every later call from any kind-11 instance skips straight to the card. If
                    // building throws, nothing is stored and the next call starts over.
                    if (icon == null) {
                        // The builder gets the name "Outlined.Insights", 24.0f four times, 0L, 0,
                        // false and 96; the three sub-paths below are then added to it.
                        val builder = R0.e_2("Outlined.Insights", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = R0.I_2.a
                        // All three fills wrap this same L0.u_2.b value, each in its own L0.T_2
                        // instance.
                        val black = L0.u_2.b
                        val fill = L0.T_2(black)
                        // The first sub-path starts from f0.O_2.b(21.0f, 8.0f). The other two
                        // start from R0.g_2(0) followed by a j call with a coordinate pair, and
                        // each path is ended with a() before its J list is added.
                        val path = f0.O_2.b(21.0f, 8.0f)
                        path.d(-1.45f, 0.0f, -2.26f, 1.44f, -1.93f, 2.51f)
                        path.i(-3.55f, 3.56f)
                        path.d(-0.3f, -0.09f, -0.74f, -0.09f, -1.04f, 0.0f)
                        path.i(-2.55f, -2.55f)
                        path.c(12.27f, 10.45f, 11.46f, 9.0f, 10.0f, 9.0f)
                        path.d(-1.45f, 0.0f, -2.27f, 1.44f, -1.93f, 2.52f)
                        path.i(-4.56f, 4.55f)
                        path.c(2.44f, 15.74f, 1.0f, 16.55f, 1.0f, 18.0f)
                        path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.d(1.45f, 0.0f, 2.26f, -1.44f, 1.93f, -2.51f)
                        path.i(4.55f, -4.56f)
                        path.d(0.3f, 0.09f, 0.74f, 0.09f, 1.04f, 0.0f)
                        path.i(2.55f, 2.55f)
                        path.c(12.73f, 16.55f, 13.54f, 18.0f, 15.0f, 18.0f)
                        path.d(1.45f, 0.0f, 2.27f, -1.44f, 1.93f, -2.52f)
                        path.i(3.56f, -3.55f)
                        path.c(21.56f, 12.26f, 23.0f, 11.45f, 23.0f, 10.0f)
                        path.c(23.0f, 8.9f, 22.1f, 8.0f, 21.0f, 8.0f)
                        path.a()
                        // Each R0.e_2.a call appends one path's J list with 0 and its fill. The
                        // main shape goes first, then the group starting at 15,9, then the group
                        // starting at 3.5,11, which is the order the builder receives them.
                        R0.e_2.a(builder, path.J, 0, fill)
                        val fill1 = L0.T_2(black)
                        val path1 = R0.g_2(0)
                        // The second and third groups each follow their start point with seven i
                        // calls of small offsets before a() closes them.
                        path1.j(15.0f, 9.0f)
                        path1.i(0.94f, -2.07f)
                        path1.i(2.06f, -0.93f)
                        path1.i(-2.06f, -0.93f)
                        path1.i(-0.94f, -2.07f)
                        path1.i(-0.92f, 2.07f)
                        path1.i(-2.08f, 0.93f)
                        path1.i(2.08f, 0.93f)
                        path1.a()
                        R0.e_2.a(builder, path1.J, 0, fill1)
                        val fill2 = L0.T_2(black)
                        val path2 = R0.g_2(0)
                        path2.j(3.5f, 11.0f)
                        path2.i(0.5f, -2.0f)
                        path2.i(2.0f, -0.5f)
                        path2.i(-2.0f, -0.5f)
                        path2.i(-0.5f, -2.0f)
                        path2.i(-0.5f, 2.0f)
                        path2.i(-2.0f, 0.5f)
                        path2.i(2.0f, 0.5f)
                        path2.a()
                        R0.e_2.a(builder, path2.J, 0, fill2)
                        // The value from builder.b() is stored in the cache and also used for this
                        // call, so the first call shows the same icon object as later calls.
                        icon = builder.b()
                        X2.z_2.a = icon
                    }
                    // Unlike kinds 5 and 6, this card uses the THINK style with the cached icon;
                    // the trailing 24630 and 68 stay the same because the same positions are null.
                    ActionCard(
                        "\u672c\u671f\u95f4\u6682\u65e0\u8d39\u7528",
                        "\u8bb0\u5f55\u652f\u51fa\u540e\u4f1a\u81ea\u52a8\u6c47\u603b\uff0c\u53ef\u6253\u5f00\u6bcf\u7b14\u8d39\u7528\u6838\u5bf9\u3002",
                        null,
                        icon,
                        ButtonStyleTokens.THINK,
                        scope.a(0.62f),
                        null,
                        r,
                        24630,
                        68,
                    )
                }
            }

            // Kind 12 is a plain text call identical in shape to kind 0, from a Z.g0_2 scope.
            12 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u7ee7\u7eed\u4fee\u6539",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 13 calls InfoCallout with its text, BrandTokens.BRAND, an icon from
            // X2.N2_2.a(), three nulls, r and 54, from a Z.u_2 scope.
            13 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else InfoCallout(
                    "\u5347\u7ea7\u4f1a\u4fdd\u7559\u672c\u673a\u6570\u636e\uff1b\u5b89\u88c5\u786e\u8ba4\u7531\u7cfb\u7edf\u5f39\u51fa\uff0cApp \u4e0d\u4f1a\u9759\u9ed8\u5b89\u88c5\u3002",
                    BrandTokens.BRAND,
                    X2.N2_2.a(),
                    null,
                    null,
                    null,
                    r,
                    54,
                )
            }

            // Kind 14 is another plain text call with mask 131070.
            14 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u7a0d\u540e",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 15 matches kind 14 apart from the text.
            15 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u7acb\u5373\u66f4\u65b0",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 16 is the only ActionCard here that passes null in the sixth position and uses
            // the OOPS style. Its trailing value is therefore 100 rather than 68.
            16 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else ActionCard(
                    "\u627e\u4e0d\u5230\u8fd9\u6761\u8bb0\u5f55",
                    "\u5b83\u53ef\u80fd\u5df2\u53d8\u5316\uff0c\u8fd4\u56de\u5217\u8868\u5237\u65b0\u540e\u91cd\u8bd5\u3002",
                    null,
                    X2.M2_2.a(),
                    ButtonStyleTokens.OOPS,
                    null,
                    null,
                    r,
                    24630,
                    100
                )
            }

            // Kind 17 builds an inline layout node from a Z.u_2 scope; kind 19 repeats it line for
            // line.
            17 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else {
                    // Inline layout node: measure policy, composition locals, key hash and modifier
                    val fill = androidx.compose.foundation.layout.c_2.c
                    // The measure policy comes from Z.n_2.e(E0.b_2.N, false), and the modifier
                    // from E0.a_2.d applied to layout.c_2.c and r.
                    val measurePolicy = Z.n_2.e(E0.b_2.N, false)
                    val keyHash = r.P
                    val locals = r.m()
                    val modifier = E0.a_2.d(fill, r)
                    val factory = d1.j_2.b
                    // r.V() runs before r.O is checked. When r.O is true, the factory d1.j_2.b
                    // goes to r.l; otherwise r.e0() runs. The setters follow, and r.p(true) closes
                    // the sequence at the end.
                    r.V()
                    if (r.O) {
                        r.l(factory)
                    } else {
                        r.e0()
                    }
                    // Values are written through s0.d_2.Q in a fixed order: measure policy to
                    // d1.j_2.f, then locals to d1.j_2.e, then the conditional key hash, and
                    // finally the modifier to d1.j_2.d.
                    s0.d_2.Q(d1.j_2.f, measurePolicy, r)
                    s0.d_2.Q(d1.j_2.e, locals, r)
                    val setKeyHash = d1.j_2.g
                    // The key hash is written only when r.O is true or when r.H() differs from the
                    // keyHash read from r.P. When r.O is false and r.H() equals keyHash, A.f_2.s
                    // is skipped.
                    if (r.O || r.H() != keyHash) {
                        A.f_2.s(keyHash, r, keyHash, setKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, modifier, r)
                    // Inside the node, p0.x1_2.a is called with null, 0L, 0.0f, 0L, 0, r, 0 and 31
                    // before r.p(true) ends it.
                    p0.x1_2.a(null, 0L, 0.0f, 0L, 0, r, 0, 31)
                    r.p(true)
                }
            }

            // Kind 18 makes the NoticeText call with false, r, 6 and 2, but from an
            // androidx.compose.foundation.lazy.a_2 scope rather than Z.u_2.
            18 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else NoticeText(
                    "\u5df2\u63d0\u4ea4\u8d39\u7528\u5df2\u9501\u5b9a\u3002\u9700\u8981\u4fee\u6539\u65f6\uff0c\u8bf7\u5148\u64a4\u56de\u6216\u7531\u5ba1\u6279\u4eba\u9000\u56de\u3002",
                    false,
                    r,
                    6,
                    2,
                )
            }

            // Kind 19 repeats kind 17's layout-node sequence exactly, including the conditional
            // key-hash write and the closing r.p(true).
            19 -> {
                val scope = p1 as Z.u_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else {
                    // Inline layout node: measure policy, composition locals, key hash and modifier
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy = Z.n_2.e(E0.b_2.N, false)
                    val keyHash = r.P
                    val locals = r.m()
                    val modifier = E0.a_2.d(fill, r)
                    val factory = d1.j_2.b
                    r.V()
                    if (r.O) {
                        r.l(factory)
                    } else {
                        r.e0()
                    }
                    s0.d_2.Q(d1.j_2.f, measurePolicy, r)
                    s0.d_2.Q(d1.j_2.e, locals, r)
                    val setKeyHash = d1.j_2.g
                    if (r.O || r.H() != keyHash) {
                        A.f_2.s(keyHash, r, keyHash, setKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, modifier, r)
                    p0.x1_2.a(null, 0L, 0.0f, 0L, 0, r, 0, 31)
                    r.p(true)
                }
            }

            // Kind 20 is a plain text call from a Z.g0_2 scope with mask 131070.
            20 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u6253\u5f00\u53d1\u7968\u539f\u4ef6",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 21 matches kind 20 apart from the text.
            21 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u67e5\u770b\u53d1\u7968\u539f\u4ef6",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 22 is another plain text call of the same shape.
            22 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u4fee\u6539\u7968\u9762",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 23 also uses the plain text shape and mask.
            23 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u91cd\u65b0\u9a8c\u771f",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 24 fills the third position from (r.k(p0.N_2.a) as p0.L_2).w, where kind 10
            // used the s field. Its mask is 131066, which is 131070 − 4, because only that one
            // extra position carries a value.
            24 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u79fb\u9664\u53d1\u7968",
                    null,
                    (r.k(p0.N_2.a) as p0.L_2).w,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131066,
                )
            }

            // Kind 25 is a plain text call with mask 131070.
            25 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u67e5\u770b\u6240\u5c5e\u8d39\u7528",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 26 matches kind 25 apart from the text.
            26 -> {
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u89e3\u9664\u5173\u8054",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }

            // Kind 27 makes the NoticeText call from an a_2 scope, with the same trailing false,
            // r, 6 and 2.
            27 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else NoticeText(
                    "\u91d1\u989d\u4ee5\u4eba\u6c11\u5e01\u7ed3\u7b97\u3002\u53d1\u7968\u4e0e\u9644\u4ef6\u5728\u4fdd\u5b58\u540e\u7684\u8d39\u7528\u8be6\u60c5\u4e2d\u6dfb\u52a0\uff0c\u63d0\u4ea4\u524d\u7edf\u4e00\u68c0\u67e5\u3002",
                    false,
                    r,
                    6,
                    2,
                )
            }

            // Kind 28 matches kind 27 in shape.
            28 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else NoticeText(
                    "\u4f01\u4e1a\u4e91\u7aef\u4f1a\u518d\u6b21\u6821\u9a8c\u6210\u5458\u6743\u9650\u548c\u5355\u636e\u72b6\u6001\uff0c\u786e\u8ba4\u4fee\u6539\u3001\u4e0a\u4f20\u4e0e\u5220\u9664\u662f\u5426\u53ef\u7528\u3002",
                    false,
                    r,
                    6,
                    2,
                )
            }

            else -> {
                // The else branch handles kind 29 and any kind with no listed branch, always as a
                // plain text call from a Z.g0_2 scope.
                val scope = p1 as Z.g0_2
                val r = p2 as s0.o_2
                        val nc = (p3 as Number).toInt()
                if ((nc and 0x11) == 16 && r.y()) r.M()
                else p0.x2.b(
                    "\u4ece\u7968\u6c60\u9009\u62e9",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    r,
                    6,
                    0,
                    131070,
                )
            }
        }
    }

    /**
     * Each field is created once when the companion is initialised and reused for every
     * invocation. The kinds run 0 to 29 in field order, so each branch of invoke has exactly one
     * named instance, plus the aliases below.
     */
    companion object {
        @JvmField val preApplyButton = ExpenseSlotLambda(0)
        @JvmField val commonItem = ExpenseSlotLambda(1)
        @JvmField val myReceiptsItem = ExpenseSlotLambda(2)
        @JvmField val superAdminOnlyPage = ExpenseSlotLambda(3)
        @JvmField val dataItem = ExpenseSlotLambda(4)
        @JvmField val pendingEmptyItem = ExpenseSlotLambda(5)
        @JvmField val unpaidEmptyItem = ExpenseSlotLambda(6)
        @JvmField val adminOnlyPage = ExpenseSlotLambda(7)
        @JvmField val expenseStatusItem = ExpenseSlotLambda(8)
        @JvmField val expenseTypeItem = ExpenseSlotLambda(9)
        @JvmField val pointExpenseItem = ExpenseSlotLambda(10)
        @JvmField val expenseInsightsItem = ExpenseSlotLambda(11)
        @JvmField val continueEditButton = ExpenseSlotLambda(12)
        @JvmField val upgradeDialog = ExpenseSlotLambda(13)
        @JvmField val laterButton = ExpenseSlotLambda(14)
        @JvmField val updateNowButton = ExpenseSlotLambda(15)
        @JvmField val notFoundPage = ExpenseSlotLambda(16)
        @JvmField val fillerPage = ExpenseSlotLambda(17)
        @JvmField val lockedExpenseItem = ExpenseSlotLambda(18)
        @JvmField val layoutPage = ExpenseSlotLambda(19)
        @JvmField val openInvoiceButton = ExpenseSlotLambda(20)
        @JvmField val viewInvoiceButton = ExpenseSlotLambda(21)
        @JvmField val editInvoiceButton = ExpenseSlotLambda(22)
        @JvmField val reverifyButton = ExpenseSlotLambda(23)
        @JvmField val removeInvoiceButton = ExpenseSlotLambda(24)
        @JvmField val viewExpenseButton = ExpenseSlotLambda(25)
        @JvmField val unlinkButton = ExpenseSlotLambda(26)
        @JvmField val amountCnyItem = ExpenseSlotLambda(27)
        @JvmField val enterpriseNoticeItem = ExpenseSlotLambda(28)
        /**
         * Kind 29 has no branch of its own, so this instance runs the else body.
         */
        @JvmField val pickFromPoolButton = ExpenseSlotLambda(29)

        // MaterialTypography reads kinds 0–16 under these names. Kinds were handed out holder by holder
        // (MaterialTypography, then TransitionSpecs with 17–29), each holder's lambdas in the text order of their
        // numbers; AppRouteContent's super-admin and admin-only pages (headlineBold, titleBold) bear it out.
        @JvmField val materialAccentBold = preApplyButton
        @JvmField val materialStrongBold = commonItem
        @JvmField val materialSubtleBold = myReceiptsItem
        @JvmField val materialHeadlineBold = superAdminOnlyPage
        @JvmField val materialQuoteBold = dataItem
        @JvmField val materialCaptionItalic = pendingEmptyItem
        @JvmField val materialOverlineItalic = unpaidEmptyItem
        @JvmField val materialTitleBold = adminOnlyPage
        @JvmField val materialCodeItalic = expenseStatusItem
        @JvmField val materialMonoItalic = expenseTypeItem
        @JvmField val materialLinkItalic = pointExpenseItem
        @JvmField val materialHintItalic = expenseInsightsItem
        @JvmField val materialBodyBold = continueEditButton
        @JvmField val materialLabelBold = upgradeDialog
        @JvmField val materialCaptionBold = laterButton
        @JvmField val materialOverlineBold = updateNowButton
        @JvmField val materialMonoBold = notFoundPage
    }
}
