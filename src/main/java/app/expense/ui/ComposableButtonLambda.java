package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposerEmpty;
import s0.o_2;
import widgets.ButtonHost;

public final class ComposableButtonLambda implements Function2 {
    public final Function1 onClick;


    public ComposableButtonLambda(int kind, Function1 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    // Kind 0 shows a button that opens the AI settings, any other kind one that opens the settings
    public Unit invoke(o_2 composer, int flags) {
        // Kind 0 navigates with index 0 and any other kind with index 9. Each branch passes its
        // own int to R.
        switch (this.kind) {
            case 0:
                o_2 aiComposer = composer;
                // The body is skipped only when the low two bits of flags equal 2 and y() returns
                // true, and then only M() is called.
                if ((flags & 3) != 2 || !aiComposer.y()) {
                    aiComposer.R(211718929);
                    Function1 aiHandler = this.onClick;
                    boolean aiChanged = aiComposer.f(aiHandler);
                    Object aiSlot = aiComposer.H();
                    // A new action is created only when f reports the handler changed or the slot
                    // still holds ComposerEmpty.INSTANCE. Otherwise the stored action is reused.
                    if (aiChanged || aiSlot == ComposerEmpty.INSTANCE) {
                        aiSlot = new NavigateToScreenAction(0, aiHandler);
                        aiComposer.b0(aiSlot);
                    }
                    Function0 aiAction = (Function0) aiSlot;
                    aiComposer.p(false);
                    ButtonHost.Button(aiAction, null, false, null, null, ComposableSingletons.iconButtonContent, aiComposer, 196608, 30);
                    return Unit.INSTANCE;
                }
                aiComposer.M();
                return Unit.INSTANCE;
            default:
                o_2 settingsComposer = composer;
                if ((flags & 3) != 2 || !settingsComposer.y()) {
                    settingsComposer.R(-2048226555);
                    Function1 settingsHandler = this.onClick;
                    boolean settingsChanged = settingsComposer.f(settingsHandler);
                    Object settingsSlot = settingsComposer.H();
                    if (settingsChanged || settingsSlot == ComposerEmpty.INSTANCE) {
                        settingsSlot = new NavigateToScreenAction(9, settingsHandler);
                        settingsComposer.b0(settingsSlot);
                    }
                    Function0 settingsAction = (Function0) settingsSlot;
                    settingsComposer.p(false);
                    ButtonHost.Button(settingsAction, null, false, null, null, MaterialTypography.warningBold, settingsComposer, 196608, 30);
                    return Unit.INSTANCE;
                }
                settingsComposer.M();
                return Unit.INSTANCE;
        }
    }


    public final int kind;

    /**
     * The composer argument must be an o_2 and flags a Number, or the casts throw.
     */
    public Object invoke(Object composerObject, Object flagsObject) {
        return invoke((o_2) composerObject, ((Number) flagsObject).intValue());
    }


}
