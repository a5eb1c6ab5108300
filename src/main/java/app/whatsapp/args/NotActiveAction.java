package app.whatsapp.args;

import com.solsato.zalsavio.plus.features.whatsAppMassage.fragment.whatsAppMassageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * OK action of the dialog telling that the chat service is not active for this customer: leaves
 * the chat screen, back to the screen that opened it. The dialog is already dismissed when this
 * runs.
 */
public final class NotActiveAction extends Lambda implements Function1 {
    public final whatsAppMassageFragment fragment;

    public NotActiveAction(whatsAppMassageFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object dialog) {
        fragment.onCloseAction.invoke();
        return Unit.INSTANCE;
    }
}
