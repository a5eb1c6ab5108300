/*
 * Models support-chat outcomes as an abstract base with three final nested subclasses, each
 * holding one non-null payload in a public final data field. The start and send results carry an
 * untyped Object, while the active-chat result carries a List of SupportChatMessage. Each
 * constructor rejects null, and equals, hashCode and toString are computed from the payload within
 * the exact subclass.
 */
package api.response;

import app.util.AppUtils;
import app.support.chat.models.SupportChatMessage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SupportChatAction {

    public SupportChatAction() {
    }

    public SupportChatAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class StartSupportChat extends SupportChatAction {

        /**
         * Typed as Object, so any value may be stored; equality and hashing then depend on that
         * value's own equals and hashCode.
         */
        public final Object data;

        public StartSupportChat(Object obj) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(obj, "data");
            this.data = obj;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartSupportChat)) {
                return false;
            }
            StartSupportChat startSupportChat = (StartSupportChat) obj;
            return Intrinsics.areEqual(this.data, startSupportChat.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            // Builds the text by hand from the StringBuilder that AppUtils.newBuilder returns,
            // giving startSupportChat(data=...) with a lowercase first letter, unlike the class
            // name.
            StringBuilder builder = AppUtils.newBuilder("startSupportChat(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class SendSupportChat extends SupportChatAction {

        public final Object data;

        public SendSupportChat(Object obj) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(obj, "data");
            this.data = obj;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendSupportChat)) {
                return false;
            }
            SendSupportChat sendSupportChat = (SendSupportChat) obj;
            return Intrinsics.areEqual(this.data, sendSupportChat.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            StringBuilder builder = AppUtils.newBuilder("sendSupportChat(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class GetActiveChatByAgentId extends SupportChatAction {

        /**
         * Stored by reference, not copied, so later changes to the caller's list show up here and
         * change hashCode. Avoid mutating the list while this object sits in a hash set or map.
         */
        public final List<SupportChatMessage> data;

        public GetActiveChatByAgentId(List<SupportChatMessage> list) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(list, "data");
            this.data = list;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetActiveChatByAgentId)) {
                return false;
            }
            GetActiveChatByAgentId getActiveChatByAgentId = (GetActiveChatByAgentId) obj;
            // List equality is element by element and order-sensitive, so two lists with the same
            // messages in a different order make the objects unequal.
            return Intrinsics.areEqual(this.data, getActiveChatByAgentId.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            StringBuilder builder = AppUtils.newBuilder("getActiveChatByAgentId(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }
}
