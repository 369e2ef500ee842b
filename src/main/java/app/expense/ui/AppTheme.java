/*
 * Picks the Material 3 color scheme, shapes and typography for the app's Compose content, then
 * passes them with the content to p0.v0_2.a. The static initializer builds one light scheme, one
 * dark scheme, one Typography and one Shapes set when the class loads, and every applyTheme call
 * reuses them. applyTheme first turns the ThemeMode into a dark-or-light flag. It then uses the
 * ColorMode and the API level to choose between the built-in schemes and the system dynamic
 * colors. createTextStyle is the single builder behind all fifteen text styles.
 */
package app.expense.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * 应用主题
 *
 * `applyTheme` 根据 [ActionResult] 主题模式（跟随系统 / 浅色 / 深色）和 [AuthState] 配色来源，
 * 在内置的浅色、深色配色与系统动态取色之间选择配色方案，再连同形状 `Shapes` 和排版
 * `Typography` 一并交给 `p0.v0_2.a` 注入。
 *
 * ActionResult.SYSTEM 时通过 `AndroidCompositionLocals_androidKt.a` 提供的 Configuration.uiMode
 * 自动跟随系统深浅色。
 */
public abstract class AppTheme {

    /**
     * Built-in schemes are used whenever dynamic color is not selected or the device is below API
     * 31. They are built once and shared, not rebuilt on each recomposition.
     */
    public static final ColorScheme LightColorScheme;
    public static final ColorScheme DarkColorScheme;
    public static final Typography Typography;
    public static final Shapes Shapes;

    static {
        // accent is used only as the first light-scheme argument, but color is passed at four
        // positions below, so changing it changes all four at once.
        long accent = L0.L_2.d(4279786203L);
        long color = L0.u_2.c;
        // The light scheme goes through p0.N_2.e, the same factory the dynamic light branches
        // call; the 0L entries are passed through as written.
        LightColorScheme = p0.N_2.e(
                accent, color, L0.L_2.d(4293456127L),
                L0.L_2.d(4279383659L), 0L,
                L0.L_2.d(4281621381L), color,
                L0.L_2.d(4293587448L), L0.L_2.d(4279384690L),
                L0.L_2.d(4280710501L), color,
                L0.L_2.d(4293129199L), L0.L_2.d(4279586887L),
                L0.L_2.d(4294244347L), 0L,
                color, L0.L_2.d(4279509043L),
                L0.L_2.d(4293784312L), L0.L_2.d(4284444549L), 0L,
                L0.L_2.d(4279968817L),
                L0.L_2.d(4293981434L),
                L0.L_2.d(4289995544L),
                L0.L_2.d(4294961639L),
                L0.L_2.d(4287437587L),
                L0.L_2.d(4292469484L),
                L0.L_2.d(4293455347L),
                0L, L0.L_2.d(4294967295L),
                L0.L_2.d(4294375932L),
                L0.L_2.d(4293981434L),
                L0.L_2.d(4293587191L),
                L0.L_2.d(4294638846L),
                L0.L_2.d(4294967295L),
                L0.L_2.d(4292666606L),
                277364752, 0
        );
        // The dark counterpart goes through p0.N_2.b, the factory the dynamic dark branches also
        // call.
        DarkColorScheme = p0.N_2.b(
                L0.L_2.d(4289709823L),
                L0.L_2.d(4278791790L),
                L0.L_2.d(4280568455L),
                L0.L_2.d(4292470271L),
                0L,
                L0.L_2.d(4290234594L),
                L0.L_2.d(4279971914L),
                L0.L_2.d(4281354082L),
                L0.L_2.d(4292667903L),
                L0.L_2.d(4287617224L),
                L0.L_2.d(4278204463L),
                L0.L_2.d(4279521863L),
                L0.L_2.d(4289327584L),
                L0.L_2.d(4279244061L),
                0L,
                L0.L_2.d(4279704870L),
                L0.L_2.d(4293257971L),
                L0.L_2.d(4280890177L),
                L0.L_2.d(4290298578L),
                0L,
                L0.L_2.d(4293257971L),
                L0.L_2.d(4279968817L),
                L0.L_2.d(4294948011L),
                L0.L_2.d(4285071365L),
                L0.L_2.d(4294957782L),
                L0.L_2.d(4287206824L),
                L0.L_2.d(4282271832L),
                0L,
                L0.L_2.d(4281614414L),
                L0.L_2.d(4279902507L),
                L0.L_2.d(4280429366L),
                L0.L_2.d(4280956225L),
                L0.L_2.d(4279441698L),
                L0.L_2.d(4278915095L),
                L0.L_2.d(4279112474L),
                277364752
        );
        // Arguments follow the Material 3 constructor order: display, headline, title, body,
        // label, with Large, Medium and Small for each. Every pair is size then line height, so
        // displayLarge gets 50 with line height 58. The six display and headline styles share
        // weight r1.l_2.O, the titles and labelLarge use N, the bodies use L, and labelMedium and
        // labelSmall use M.
        Typography = new Typography(
                createTextStyle(50, 58, r1.l_2.O),
                createTextStyle(42, 50, r1.l_2.O),
                createTextStyle(34, 40, r1.l_2.O),
                createTextStyle(30, 37, r1.l_2.O),
                createTextStyle(28, 34, r1.l_2.O),
                createTextStyle(26, 32, r1.l_2.O),
                createTextStyle(20, 27, r1.l_2.N),
                createTextStyle(17, 24, r1.l_2.N),
                createTextStyle(15, 21, r1.l_2.N),
                createTextStyle(16, 24, r1.l_2.L),
                createTextStyle(14, 21, r1.l_2.L),
                createTextStyle(13, 19, r1.l_2.L),
                createTextStyle(14, 20, r1.l_2.N),
                createTextStyle(12, 17, r1.l_2.M),
                createTextStyle(11, 16, r1.l_2.M)
        );
        // Shapes takes extraSmall, small, medium, large and extraLarge in that order, so 6 goes to
        // extraSmall and 28 to extraLarge.
        Shapes = new Shapes(
                e0.e_2.a(6),
                e0.e_2.a(10),
                e0.e_2.a(14),
                e0.e_2.a(20),
                e0.e_2.a(28)
        );
    }

    /**
     * changed carries the caller's change bits, with bit 0 as the force flag and one slot per
     * parameter above it. A null theme matches none of the three tests and ends in
     * NoWhenBranchMatchedException.
     */
    public static final void applyTheme(ThemeMode theme, ColorMode contrast, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        composer = composer.startRestartGroup(179907794);
        // Each parameter gets its own slot: 2/4 for theme, 16/32 for contrast and 128/256 for
        // content, where the lower value means unchanged and the higher means changed. The
        // composer is asked only when the caller left that slot zero.
        int flags = (changed & 6) == 0 ? changed | (composer.changed(theme) ? 4 : 2) : changed;
        if ((changed & 48) == 0) {
            flags |= composer.changed(contrast) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.changedInstance(content) ? 256 : 128;
        }
        // The mask 147 tests bit 0 plus the three unchanged bits. If all three are unchanged,
        // flags is 2|16|128 = 146 and the call skips. A new theme gives 148, and 148 & 147 = 144,
        // so it recomposes; a forced call gives 147 and also recomposes.
        if ((flags & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The configuration is consumed only in the SYSTEM branch, so this choice sits in its
            // own replace group, which keeps the group layout consistent when theme moves between
            // modes.
            composer.startReplaceGroup(-1780207094);
            boolean isDark;
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES.
            // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both fall through to light.
            if (theme == ThemeMode.SYSTEM) {
                // uiMode 的夜间模式位
                isDark = (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 0x30) == 32;
            } else if (theme == ThemeMode.LIGHT) {
                isDark = false;
            } else if (theme == ThemeMode.DARK) {
                isDark = true;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceGroup();
            // The context is read on every path, but only the dynamic branches below use it.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ColorScheme colorScheme;
            // Dynamic colors need API 31. With SYSTEM_DYNAMIC on API 30, control falls to the
            // built-in scheme chosen by isDark.
            if (contrast == ColorMode.SYSTEM_DYNAMIC && Build.VERSION.SDK_INT >= 31) {
                if (isDark) {
                    // The system surface-container, outline and related color resources exist from
                    // API 34, so each role is read from its own resource through p0.K_2.a.a.
                    if (Build.VERSION.SDK_INT >= 34) {
                        colorScheme = p0.N_2.b(
                                p0.K_2.a.a(context, android.R.color.system_primary_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_primary_dark),
                                p0.K_2.a.a(context, android.R.color.system_primary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_primary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_primary_light),
                                p0.K_2.a.a(context, android.R.color.system_secondary_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_secondary_dark),
                                p0.K_2.a.a(context, android.R.color.system_secondary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_secondary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_tertiary_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_tertiary_dark),
                                p0.K_2.a.a(context, android.R.color.system_tertiary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_tertiary_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_background_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_background_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_surface_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_variant_dark),
                                p0.K_2.a.a(context, android.R.color.system_on_surface_variant_dark),
                                p0.K_2.a.a(context, android.R.color.system_primary_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_light),
                                p0.K_2.a.a(context, android.R.color.system_on_surface_light),
                                0L, 0L, 0L,
                                p0.K_2.a.a(context, android.R.color.system_outline_dark),
                                p0.K_2.a.a(context, android.R.color.system_outline_variant_dark),
                                0L,
                                p0.K_2.a.a(context, android.R.color.system_surface_bright_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_container_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_container_high_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_container_highest_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_container_low_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_container_lowest_dark),
                                p0.K_2.a.a(context, android.R.color.system_surface_dim_dark),
                                331350016);
                    } else {
                        // On API 31 to 33 the dark scheme is filled from the fields of the object
                        // that p0.x0_2.j returns for this context.
                        p0.y2_2 palette = p0.x0_2.j(context);
                        colorScheme = p0.N_2.b(palette.x, palette.A, palette.z, palette.w, palette.y, palette.E,
                                palette.H, palette.G, palette.D, palette.L, palette.O, palette.N, palette.K, palette.s,
                                palette.g, palette.s, palette.g, palette.l, palette.i, palette.x, palette.g, palette.o,
                                0L, 0L, 0L, palette.j, palette.l, palette.u, palette.m, palette.q, palette.p, palette.n,
                                palette.r, palette.t, palette.s, 62914560);
                    }
                } else if (Build.VERSION.SDK_INT >= 34) {
                    // API 34 light path, reading each role from its own system_*_light resource.
                    colorScheme = p0.N_2.e(
                            p0.K_2.a.a(context, android.R.color.system_primary_light),
                            p0.K_2.a.a(context, android.R.color.system_on_primary_light),
                            p0.K_2.a.a(context, android.R.color.system_primary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_on_primary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_primary_dark),
                            p0.K_2.a.a(context, android.R.color.system_secondary_light),
                            p0.K_2.a.a(context, android.R.color.system_on_secondary_light),
                            p0.K_2.a.a(context, android.R.color.system_secondary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_on_secondary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_tertiary_light),
                            p0.K_2.a.a(context, android.R.color.system_on_tertiary_light),
                            p0.K_2.a.a(context, android.R.color.system_tertiary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_on_tertiary_container_light),
                            p0.K_2.a.a(context, android.R.color.system_background_light),
                            p0.K_2.a.a(context, android.R.color.system_on_background_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_light),
                            p0.K_2.a.a(context, android.R.color.system_on_surface_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_variant_light),
                            p0.K_2.a.a(context, android.R.color.system_on_surface_variant_light),
                            p0.K_2.a.a(context, android.R.color.system_primary_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_dark),
                            p0.K_2.a.a(context, android.R.color.system_on_surface_dark),
                            0L, 0L, 0L,
                            p0.K_2.a.a(context, android.R.color.system_outline_light),
                            p0.K_2.a.a(context, android.R.color.system_outline_variant_light),
                            0L,
                            p0.K_2.a.a(context, android.R.color.system_surface_bright_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_container_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_container_high_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_container_highest_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_container_low_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_container_lowest_light),
                            p0.K_2.a.a(context, android.R.color.system_surface_dim_light),
                            331350016, 0);
                } else {
                    // On API 31 to 33 the light scheme also takes its values from the fields of
                    // p0.x0_2.j's result.
                    p0.y2_2 palette = p0.x0_2.j(context);
                    colorScheme = p0.N_2.e(palette.y, palette.v, palette.w, palette.B, palette.x, palette.F,
                            palette.C, palette.D, palette.I, palette.M, palette.J, palette.K, palette.P, palette.b,
                            palette.r, palette.b, palette.r, palette.g, palette.l, palette.y, palette.o, palette.d,
                            0L, 0L, 0L, palette.k, palette.i, palette.u, palette.b, palette.e, palette.f, palette.g,
                            palette.c, palette.a, palette.h, 62914560, 0);
                }
            } else {
                // This branch handles any ColorMode other than SYSTEM_DYNAMIC, and also
                // SYSTEM_DYNAMIC below API 31.
                colorScheme = isDark
                        ? DarkColorScheme
                        : LightColorScheme;
            }
            Shapes shapes = Shapes;
            Typography typography = Typography;
            // Content's bits at 128/256 shift left three places into the 1024/2048 slot for the
            // callee's fourth argument, where content is passed. 432 = 48 | 384 sets both low bits
            // of the second and third slots, marking shapes and typography, read from static
            // finals, as static. Example: a changed content gives 256 << 3 = 2048, so childFlags =
            // 2480.
            int childFlags = ((flags << 3) & 7168) | 432;
            p0.v0_2.a(
                    colorScheme, shapes, typography, content, composer,
                    childFlags);
        }
        // When there is a scope, its lambda re-enters applyTheme with the same arguments. It
        // passes bit 0 through updateChangedFlags(changed | 1), which stops the skip test above
        // from skipping.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> { applyTheme(theme, contrast, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Every style in Typography is built here: size, line height and weight go to
     * AppTextStylesKt.textStyle together with r1.u_2.b, so all styles share that fourth argument.
     */
    public static final TextStyle createTextStyle(int size, int lineHeight, FontWeight weight) {
        return AppTextStylesKt.textStyle(size, lineHeight, weight, r1.u_2.b);
    }
}
