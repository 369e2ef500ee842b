/*
 * No-argument action whose two Object fields take their meaning from mode: mode 0 stores a claim
 * item into a MutableState, and every other mode calls viewModel.openAttachment with an
 * attachment's uri.
 */
package app.expense.ui;

import androidx.compose.runtime.MutableState;
import app.expense.AttachmentEntity;
import app.expense.ClaimItemEntity;
import app.expense.sync.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {

    public final int mode;

    public final Object first;

    public final Object second;

    public StateUpdater(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Here first must be a ClaimItemEntity and second a MutableState, or the casts
                // throw ClassCastException.
                MutableState holder = (MutableState) second;
                ClaimItemEntity item = (ClaimItemEntity) first;
                holder.setValue(item);
                return Unit.INSTANCE;
            default:
                // Here first must be an AssistantViewModel and second an AttachmentEntity, or the
                // casts throw.
                AttachmentEntity att = (AttachmentEntity) second;
                String uri = att.uri;
                AssistantViewModel viewModel = (AssistantViewModel) first;
                viewModel.openAttachment(uri);
                return Unit.INSTANCE;
        }
    }
}
