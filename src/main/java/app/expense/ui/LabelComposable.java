/*
 * One Function2 class serves as the content lambda for many small label slots, choosing what to
 * emit by the variant number fixed at construction. Each branch casts the first argument to a
 * Composer and checks the changed flags to decide whether it may skip. Otherwise it passes the
 * stored label, sometimes reformatted or prefixed, to p0.x2.b or p0.g0_2.a, with a style read from
 * the composition. Variant 13 also builds a calendar ImageVector on first use and keeps it in q8.a
 * for later calls. Every path returns Unit.
 */
package app.expense.ui;

import W2.q8;
import W2.v8;

/**
 * Implements Function2 so one object can be handed to Compose as a slot lambda; its two fields are
 * set once in the constructor and never reassigned.
 */
public final class LabelComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 23 have their own case, and any other value,
     * negative ones included, falls to the default styled label.
     */
    public final int variant;
    /**
     * Variants 5 and 13 build their strings with +, so a null label there becomes the text null.
     * Variants 9 and 17 use String.concat, which needs a non-null label.
     */
    public final String label;

    public LabelComposable(String str, int i) {
        this.variant = i;
        this.label = str;
    }

    /**
     * Called by Compose with the Composer and the changed-flags int; each branch casts the second
     * argument to Number on its own.
     */
    @Override // g4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Base modifier, used only by variants 0, 9 and 17 and the default branch.
        androidx.compose.ui.Modifier.Companion companion = E0.l_2.a;
        String str = this.label;
        kotlin.Unit unit = T3.Unit.INSTANCE;
        // Cases 0 to 23 are explicit, so any unknown value lands in default; a new label kind
        // needs its own case as well as a new number.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // This skip rule is repeated in every branch. The body runs unless the two low
                // bits of the flags equal 2 and the composer reports skipping: flags 6 give 6 & 3
                // = 2 and may skip, while flags 7 give 3 and always render.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Variant 0 builds its modifier from the companion with arguments 10 and 4;
                    // the default branch uses 9 and 3.
                    androidx.compose.ui.Modifier modifierPadding = androidx.compose.foundation.layout.b_2.i(companion, 10, 4);
                    // Style and color are read from the composition locals p0.A2_2.a and p0.N_2.a
                    // on each run, so the values follow whatever the composition currently
                    // provides.
                    androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composer.consume(p0.A2_2.a)).getLabelMedium();
                    // Variant 0 and the default branch take their text color from p0.L_2Kt.getA of
                    // the scheme, while the plain branches leave color at 0L.
                    long textColor = p0.L_2Kt.getA((androidx.compose.material3.ColorScheme) composer.consume(p0.N_2.a));
                    // Unlike the plain branches, which pass nulls and 131070, this call passes
                    // modifier, color and style together with 48 and 65528.
                    p0.x2.b(str, modifierPadding, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    break;
                } else {
                    // When skipping, the previously emitted group is kept as it is.
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Variant 1 maps the label through MemberScreens.roleLabel on every run, so
                    // the mapped text is recomputed on each recomposition.
                    p0.x2.b(MemberScreens.roleLabel(str), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // Plain branch: the raw label goes to p0.x2.b with every optional argument
                    // left null or zero. Variants 3, 10 to 12, 14 to 16 and 18 to 23 repeat this
                    // exact call, so changing one does not change the others.
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    // The label is passed through ReimbursementUi.formatLabel before display.
                    p0.x2.b(ReimbursementUi.formatLabel(str), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    int initFlag = ReimbursementUi.initFlag;
                    String str2 = null;
                    // Maps the period key to its display text by hash, then confirms with equals,
                    // so a string with a colliding hash is not taken for a key. Only "year",
                    // "month" and "quarter" match, and each yields a different phrase.
                    if (str != null) {
                        int iHashCode = str.hashCode();
                        if (iHashCode != 3704893) {
                            if (iHashCode != 104080000) {
                                if (iHashCode == 651403948 && str.equals("quarter")) {
                                    str2 = "近三个月";
                                }
                            } else if (str.equals("month")) {
                                str2 = "本月";
                            }
                        } else if (str.equals("year")) {
                            str2 = "今年";
                        }
                    }
                    // An unmatched or null key leaves str2 null, and Java concatenation then shows
                    // the literal text null after the prefix, e.g. "week" yields "期间 · null".
                    p0.x2.b("期间 · " + str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // Variants 6 and 7 make the same call: the label in the bodyLarge style, with
                    // every other argument at its default.
                    androidx.compose.ui.text.TextStyle textStyle2 = ((androidx.compose.material3.Typography) composer7.consume(p0.A2_2.a)).getBodyLarge();
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer7, 0, 0, 65534);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    androidx.compose.ui.text.TextStyle textStyle3 = ((androidx.compose.material3.Typography) composer8.consume(p0.A2_2.a)).getBodyLarge();
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer8, 0, 0, 65534);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    androidx.compose.ui.text.TextStyle textStyle4 = ((androidx.compose.material3.Typography) composer9.consume(p0.A2_2.a)).getBodySmall();
                    // Variant 8 shows the label in bodySmall with the color returned by
                    // p0.L_2Kt.getS for the current scheme.
                    long secondaryColor = p0.L_2Kt.getS((androidx.compose.material3.ColorScheme) composer9.consume(p0.N_2.a));
                    p0.x2.b(str, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle4, composer9, 0, 0, 65530);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    // Variant 9, like variant 17, passes v8.a(), a description made of "清空"
                    // followed by the label, and a modifier built from the companion with 18.
                    p0.g0_2.a(v8.a(), "清空".concat(str), androidx.compose.foundation.layout.c_2.g(companion, 18), 0L, composer10, 384, 8);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.getSkipping()) {
                    // q8.a is a static cache. The first composition that finds it null builds the
                    // vector and stores it, and later calls reuse that object.
                    androidx.compose.ui.graphics.vector.ImageVector calendarMonth = q8.a;
                    if (calendarMonth == null) {
                        // Build the calendar icon once and cache it
                        R0.e_2 imageVectorBuilder = new R0.e_2("Outlined.CalendarMonth", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = R0.I_2.a;
                        // The brush is built from L0.u_2.b and passed along with the finished path
                        // data when the path is added.
                        L0.T_2 brush = new L0.T_2(L0.u_2.b);
                        // R0.g_2 collects the path commands issued below; its field J is then read
                        // and handed to R0.e_2.a.
                        R0.g_2 pathBuilder = new R0.g_2(0);
                        pathBuilder.j(19.0f, 4.0f);
                        pathBuilder.g(-1.0f);
                        pathBuilder.o(2.0f);
                        pathBuilder.g(-2.0f);
                        pathBuilder.p(2.0f);
                        pathBuilder.f(8.0f);
                        pathBuilder.o(2.0f);
                        pathBuilder.f(6.0f);
                        pathBuilder.p(2.0f);
                        pathBuilder.f(5.0f);
                        pathBuilder.c(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f);
                        pathBuilder.h(3.0f, 20.0f);
                        pathBuilder.d(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.g(14.0f);
                        pathBuilder.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.o(6.0f);
                        pathBuilder.c(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f);
                        pathBuilder.a();
                        pathBuilder.j(19.0f, 20.0f);
                        pathBuilder.f(5.0f);
                        pathBuilder.o(10.0f);
                        pathBuilder.g(14.0f);
                        pathBuilder.o(20.0f);
                        pathBuilder.a();
                        pathBuilder.j(19.0f, 8.0f);
                        pathBuilder.f(5.0f);
                        pathBuilder.o(6.0f);
                        pathBuilder.g(14.0f);
                        pathBuilder.o(8.0f);
                        pathBuilder.a();
                        pathBuilder.j(9.0f, 14.0f);
                        pathBuilder.f(7.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(14.0f);
                        pathBuilder.a();
                        pathBuilder.j(13.0f, 14.0f);
                        pathBuilder.g(-2.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(14.0f);
                        pathBuilder.a();
                        pathBuilder.j(17.0f, 14.0f);
                        pathBuilder.g(-2.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(14.0f);
                        pathBuilder.a();
                        pathBuilder.j(9.0f, 18.0f);
                        pathBuilder.f(7.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(18.0f);
                        pathBuilder.a();
                        pathBuilder.j(13.0f, 18.0f);
                        pathBuilder.g(-2.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(18.0f);
                        pathBuilder.a();
                        pathBuilder.j(17.0f, 18.0f);
                        pathBuilder.g(-2.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.g(2.0f);
                        pathBuilder.o(18.0f);
                        pathBuilder.a();
                        // Adds pathBuilder.J with the brush to the image builder before
                        // imageVectorBuilder.b() produces the ImageVector.
                        R0.e_2.a(imageVectorBuilder, pathBuilder.J, 0, brush);
                        androidx.compose.ui.graphics.vector.ImageVector builtIcon = imageVectorBuilder.b();
                        // The cache is written before use, so no later composition rebuilds the
                        // icon while q8.a stays set.
                        q8.a = builtIcon;
                        calendarMonth = builtIcon;
                    }
                    // The description is "选择" plus the label; with +, a null label yields "选择null"
                    // rather than failing.
                    p0.g0_2.a(calendarMonth, "选择" + str, null, 0L, composer14, 0, 12);
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.getSkipping()) {
                    // Plain branches 14 to 16 and 18 to 23 differ only by variant number, so
                    // callers choose among them only by the number they construct with.
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                    break;
                } else {
                    composer16.skipToGroupEnd();
                    break;
                }
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.getSkipping()) {
                    // Repeats the variant 9 clear-icon call with the same 384 and 8 arguments.
                    p0.g0_2.a(v8.a(), "清空".concat(str), androidx.compose.foundation.layout.c_2.g(companion, 18), 0L, composer18, 384, 8);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                    break;
                } else {
                    composer19.skipToGroupEnd();
                    break;
                }
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer22.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                    break;
                } else {
                    composer22.skipToGroupEnd();
                    break;
                }
            case 22:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer23.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                    break;
                } else {
                    composer23.skipToGroupEnd();
                    break;
                }
            case 23:
                androidx.compose.runtime.Composer composer24 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer24.getSkipping()) {
                    p0.x2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                    break;
                } else {
                    composer24.skipToGroupEnd();
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer25 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer25.getSkipping()) {
                    // The default branch mirrors variant 0, but with modifier arguments 9 and 3
                    // and the labelSmall style.
                    androidx.compose.ui.Modifier modifierPadding2 = androidx.compose.foundation.layout.b_2.i(companion, 9, 3);
                    androidx.compose.ui.text.TextStyle textStyle5 = ((androidx.compose.material3.Typography) composer25.consume(p0.A2_2.a)).getLabelSmall();
                    long textColor2 = p0.L_2Kt.getA((androidx.compose.material3.ColorScheme) composer25.consume(p0.N_2.a));
                    // Uses the same 48 and 65528 as variant 0.
                    p0.x2.b(str, modifierPadding2, textColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle5, composer25, 48, 0, 65528);
                    break;
                } else {
                    composer25.skipToGroupEnd();
                    break;
                }
        }
        // Every branch breaks to this single return, whether it emitted content or skipped.
        return unit;
    }
}
