/*
 * Carries chat results as five variants, each built from exactly one non-null payload. Two carry
 * an untyped payload for starting a chat and sending a message, two carry lists of ChatUpdate or
 * ChatDetails, and one carries a single ChatSummary. Each variant derives equals, hashCode and
 * toString from its payload, so instances behave as values keyed by variant type plus payload.
 */
package api.response;

import app.whatsapp.chat.ChatDetails;
import app.whatsapp.chat.ChatSummary;
import app.whatsapp.chat.ChatUpdate;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChatAction {
    /**
     * Ignores its argument. Each variant passes null to reach this constructor.
     */
    public ChatAction(DefaultConstructorMarker marker) {}

    public ChatAction() {}
    public static final class StartChat extends ChatAction {
        /**
         * Declared as Object, so the payload's runtime class decides equals and hashCode.
         * Consumers must check or cast its type before use.
         */
        public final Object data;
        public StartChat(Object data) {
            super((DefaultConstructorMarker)null);
            // A null payload fails here, so hashCode below never dereferences null.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Checks for the exact variant, so a SendMessage holding the same payload object
                // is not equal to this StartChat.
                if (!(other instanceof ChatAction.StartChat)) {
                    return false;
                } else {
                    ChatAction.StartChat that = (ChatAction.StartChat)other;
                    // Because data is an Object, this uses the payload's own equals. If that class
                    // does not override equals, this is identity.
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("StartChat(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class SendMessage extends ChatAction {
        /**
         * Untyped like StartChat, with the same casting duty for consumers.
         */
        public final Object data;
        public SendMessage(Object data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // A StartChat with an equal payload still compares unequal here.
                if (!(other instanceof ChatAction.SendMessage)) {
                    return false;
                } else {
                    ChatAction.SendMessage that = (ChatAction.SendMessage)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("SendMessage(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class GetChat extends ChatAction {
        /**
         * With List.equals, two GetChat values are equal when their lists hold equal updates in
         * the same order.
         */
        public final List<ChatUpdate> data;
        public GetChat(List<ChatUpdate> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChatAction.GetChat)) {
                    return false;
                } else {
                    ChatAction.GetChat that = (ChatAction.GetChat)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("GetChat(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class GetAgentChats extends ChatAction {
        /**
         * An empty list is accepted; only null is rejected.
         */
        public final List<ChatDetails> data;
        public GetAgentChats(List<ChatDetails> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChatAction.GetAgentChats)) {
                    return false;
                } else {
                    ChatAction.GetAgentChats that = (ChatAction.GetAgentChats)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Follows the List hashCode contract, so it changes whenever an element or the order
            // changes.
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("GetAgentChats(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class GetActiveChat extends ChatAction {
        /**
         * A single ChatSummary, so equality and hashing follow ChatSummary's own methods.
         */
        public final ChatSummary data;
        public GetActiveChat(ChatSummary data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ChatAction.GetActiveChat)) {
                    return false;
                } else {
                    ChatAction.GetActiveChat that = (ChatAction.GetActiveChat)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("GetActiveChat(data=");
            // Produces GetActiveChat(data=...) with the summary's own text form inside the
            // parentheses.
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }
}
