/*
 * ViewModel that exposes its NotificationsCase's state as a field and forwards the SoftPOS deposit
 * call to it. No other use-case method is reached through this class.
 */
package app.ui.notifications;

import androidx.lifecycle.ViewModel;

import api.response.PaymentAction;
import api.response.Result;
import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsViewModel extends ViewModel {
   public final SingleLiveEvent<Result<PaymentAction>> state;
   public final NotificationsCase useCase;

   public NotificationsViewModel(NotificationsCase notificationsCase) {
      Intrinsics.checkNotNullParameter(notificationsCase, "notificationsCase");
      this.useCase = notificationsCase;
      // The cast keeps the use case's own state object, so anything the use case posts is visible
      // here. A getState result that is not a SingleLiveEvent fails this cast with
      // ClassCastException.
      this.state = (SingleLiveEvent<Result<PaymentAction>>) (SingleLiveEvent) notificationsCase.getState();
   }

   public final void depositAgentDueBySoftPos(String ordernum, String agentId, String posResponse, String comment) {
      // Each argument is checked, so a null throws NullPointerException before the use case is
      // called.
      Intrinsics.checkNotNullParameter(ordernum, "ordernum");
      Intrinsics.checkNotNullParameter(agentId, "agentId");
      Intrinsics.checkNotNullParameter(posResponse, "posResponse");
      Intrinsics.checkNotNullParameter(comment, "comment");
      this.useCase.depositAgentDueBySoftPos(ordernum, agentId, posResponse, comment);
   }
}
