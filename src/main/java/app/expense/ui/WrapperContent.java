/*
 * Deferred call to one of two composables that share a label, an enabled flag, a click callback, a
 * content function and two one-argument callbacks. The (String, String, ...) constructor sets mode
 * 0, and invoke then calls SettingsScreens.SettingsCard with the string value. The (String, List,
 * ...) constructor sets mode 1, and invoke then calls MemberScreens.memberSection with the list.
 * The payload and content fields have loose types and are cast back in invoke, so their runtime
 * types depend on which constructor built the object.
 */
package app.expense.ui;

import app.expense3.SettingsScreens;

import java.util.List;

public final class WrapperContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onFocusChange;
    public final int flags;
    public final int mode;
    public final Object payload;
    public final String text;
    public final kotlin.Function content;

    /**
     * Parameters here come in a different order from the mode 1 constructor: onValueChange
     * precedes onClick, and content is a Function0 rather than a Function2.
     */
    public WrapperContent(String text, String value, boolean enabled, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function1 onFocusChange, int flags) {
        this.mode = 0;
        this.text = text;
        this.payload = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.content = content;
        this.onFocusChange = onFocusChange;
        this.flags = flags;
    }

    public WrapperContent(String text, List items, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onFocusChange, int flags) {
        this.mode = 1;
        this.text = text;
        this.payload = items;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changed = s0.d_2.U(flags | 1);
                // Both casts succeed for objects built by the first constructor, since it accepts
                // only a String value and a Function0 content.
                SettingsScreens.SettingsCard(text, (String) payload, enabled, onValueChange, onClick, (kotlin.jvm.functions.Function0) content, onFocusChange, composer, changed);
                return T3.n_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changed = s0.d_2.U(flags | 1);
                // The List and Function2 casts hold for objects from the second constructor;
                // payload may still be null if null was passed in.
                MemberScreens.memberSection(text, (List) payload, enabled, onClick, (kotlin.jvm.functions.Function2) content, onValueChange, onFocusChange, composer, changed);
                return T3.n_2.a;
            }
        }
    }
}
