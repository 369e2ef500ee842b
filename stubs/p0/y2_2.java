// Adapter: material3's TonalPalette (internal; its Color getters have '-' JVM names) under its R8 name p0.y2_2: the
// 42 tones the dynamic colour schemes read, as packed colours in the fields R8 lettered in declaration order
// (a = neutralVariant100 ... u = neutralVariant0, v..B = primary100..10, C..I = secondary100..10,
// J..P = tertiary100..10).
package p0;

import androidx.compose.material3.TonalPalette;

/**
 * Holds 42 tones of a material3 TonalPalette as packed colour longs, each read once in the
 * constructor; of(context) builds one from dynamicTonalPalette.
 */
public final class y2_2 {
    public final long a;
    public final long b;
    public final long c;
    public final long d;
    public final long e;
    public final long f;
    public final long g;
    public final long h;
    public final long i;
    public final long j;
    public final long k;
    public final long l;
    public final long m;
    public final long n;
    public final long o;
    public final long p;
    public final long q;
    public final long r;
    public final long s;
    public final long t;
    public final long u;
    public final long v;
    public final long w;
    public final long x;
    public final long y;
    public final long z;
    public final long A;
    public final long B;
    public final long C;
    public final long D;
    public final long E;
    public final long F;
    public final long G;
    public final long H;
    public final long I;
    public final long J;
    public final long K;
    public final long L;
    public final long M;
    public final long N;
    public final long O;
    public final long P;

    /** dynamicTonalPalette(context) (internal: callable from Java only), for p0.x0_2.j. */
    public static y2_2 of(android.content.Context context) {
        return new y2_2(androidx.compose.material3.DynamicTonalPaletteKt.dynamicTonalPalette(context));
    }

    public y2_2(TonalPalette palette) {
        a = tone(palette, "getNeutralVariant100-0d7_KjU");
        b = tone(palette, "getNeutralVariant98-0d7_KjU");
        c = tone(palette, "getNeutralVariant96-0d7_KjU");
        d = tone(palette, "getNeutralVariant95-0d7_KjU");
        e = tone(palette, "getNeutralVariant94-0d7_KjU");
        f = tone(palette, "getNeutralVariant92-0d7_KjU");
        g = tone(palette, "getNeutralVariant90-0d7_KjU");
        h = tone(palette, "getNeutralVariant87-0d7_KjU");
        i = tone(palette, "getNeutralVariant80-0d7_KjU");
        j = tone(palette, "getNeutralVariant60-0d7_KjU");
        k = tone(palette, "getNeutralVariant50-0d7_KjU");
        l = tone(palette, "getNeutralVariant30-0d7_KjU");
        m = tone(palette, "getNeutralVariant24-0d7_KjU");
        n = tone(palette, "getNeutralVariant22-0d7_KjU");
        o = tone(palette, "getNeutralVariant20-0d7_KjU");
        p = tone(palette, "getNeutralVariant17-0d7_KjU");
        q = tone(palette, "getNeutralVariant12-0d7_KjU");
        r = tone(palette, "getNeutralVariant10-0d7_KjU");
        s = tone(palette, "getNeutralVariant6-0d7_KjU");
        t = tone(palette, "getNeutralVariant4-0d7_KjU");
        u = tone(palette, "getNeutralVariant0-0d7_KjU");
        v = tone(palette, "getPrimary100-0d7_KjU");
        w = tone(palette, "getPrimary90-0d7_KjU");
        x = tone(palette, "getPrimary80-0d7_KjU");
        y = tone(palette, "getPrimary40-0d7_KjU");
        z = tone(palette, "getPrimary30-0d7_KjU");
        A = tone(palette, "getPrimary20-0d7_KjU");
        B = tone(palette, "getPrimary10-0d7_KjU");
        C = tone(palette, "getSecondary100-0d7_KjU");
        D = tone(palette, "getSecondary90-0d7_KjU");
        E = tone(palette, "getSecondary80-0d7_KjU");
        F = tone(palette, "getSecondary40-0d7_KjU");
        G = tone(palette, "getSecondary30-0d7_KjU");
        H = tone(palette, "getSecondary20-0d7_KjU");
        I = tone(palette, "getSecondary10-0d7_KjU");
        J = tone(palette, "getTertiary100-0d7_KjU");
        K = tone(palette, "getTertiary90-0d7_KjU");
        L = tone(palette, "getTertiary80-0d7_KjU");
        M = tone(palette, "getTertiary40-0d7_KjU");
        N = tone(palette, "getTertiary30-0d7_KjU");
        O = tone(palette, "getTertiary20-0d7_KjU");
        P = tone(palette, "getTertiary10-0d7_KjU");
    }

    /**
     * Java cannot name getters whose JVM names contain '-', so each getter is invoked by
     * reflection. The boxed long result is unboxed by the cast, and any reflective failure becomes
     * an IllegalStateException that carries the getter name.
     */
    private static long tone(TonalPalette palette, String getter) {
        try {
            return (Long) TonalPalette.class.getMethod(getter).invoke(palette);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getter, e);
        }
    }
}
