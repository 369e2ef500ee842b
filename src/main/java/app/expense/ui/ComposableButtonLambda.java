/*
 * Draws one button for the Compose runtime, and its click goes through a NavigateToScreenAction
 * that wraps the onClick handler. The action is kept in the composer's remembered slot. It is
 * replaced only when the handler differs from the last composition or nothing has been stored yet.
 * The Object-typed invoke unboxes its arguments and forwards them to the typed invoke.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposerEmpty;
import androidx.compose.runtime.Composer;
import widgets.ButtonHost;

/**
 * Generic two-argument function, so the runtime can call it with a Composer and an int flags
 * value.
 */
public final class ComposableButtonLambda implements Function2 {
    public final Function1 onClick;


    public ComposableButtonLambda(int kind, Function1 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    // Kind 0 shows a button that opens the AI settings, any other kind one that opens the settings
    public Unit invoke(Composer composer, int flags) {
        switch (this.kind) {
            case 0:
                Composer aiComposer = composer;
                // The body runs unless the two low flag bits equal 2 and the composer reports it
                // is skipping. For example, flags 2 with skipping true jumps to skipToGroupEnd,
                // while flags 0 always draws.
                if ((flags & 3) != 2 || !aiComposer.getSkipping()) {
                    // The replace group brackets the remembered slot, and each branch uses its own
                    // key so the slots of the two kinds are kept apart.
                    aiComposer.startReplaceGroup(211718929);
                    Function1 aiHandler = this.onClick;
                    boolean aiChanged = aiComposer.changed(aiHandler);
                    Object aiSlot = aiComposer.rememberedValue();
                    // ComposerEmpty.INSTANCE marks a slot that was never written, so the first
                    // composition always creates the action.
                    if (aiChanged || aiSlot == ComposerEmpty.INSTANCE) {
                        aiSlot = new NavigateToScreenAction(0, aiHandler);
                        aiComposer.updateRememberedValue(aiSlot);
                    }
                    Function0 aiAction = (Function0) aiSlot;
                    aiComposer.endReplaceGroup();
                    // NavigateToScreenAction index 0 forwards "ai_settings" to the handler; the
                    // button's content is the icon lambda from ComposableSingletons.
                    ButtonHost.Button(aiAction, null, false, null, null, ComposableSingletons.iconButtonContent, aiComposer, 196608, 30);
                    return Unit.INSTANCE;
                }
                // Skipping leaves the previously emitted button in place without reading or
                // updating the slot.
                aiComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer settingsComposer = composer;
                if ((flags & 3) != 2 || !settingsComposer.getSkipping()) {
                    settingsComposer.startReplaceGroup(-2048226555);
                    Function1 settingsHandler = this.onClick;
                    boolean settingsChanged = settingsComposer.changed(settingsHandler);
                    Object settingsSlot = settingsComposer.rememberedValue();
                    if (settingsChanged || settingsSlot == ComposerEmpty.INSTANCE) {
                        // Index 9 makes the remembered action forward "settings"; apart from this
                        // index, the group key and the content, the branch matches kind 0.
                        settingsSlot = new NavigateToScreenAction(9, settingsHandler);
                        settingsComposer.updateRememberedValue(settingsSlot);
                    }
                    Function0 settingsAction = (Function0) settingsSlot;
                    settingsComposer.endReplaceGroup();
                    ButtonHost.Button(settingsAction, null, false, null, null, MaterialTypography.warningBold, settingsComposer, 196608, 30);
                    return Unit.INSTANCE;
                }
                settingsComposer.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }


    /**
     * Fixed at construction; 0 selects the AI settings branch and every other value selects the
     * settings branch.
     */
    public final int kind;

    /**
     * The second argument must be a Number, or the cast throws.
     */
    public Object invoke(Object composerObject, Object flagsObject) {
        return invoke((Composer) composerObject, ((Number) flagsObject).intValue());
    }


}
