/*
 * Orders SupportChatMessage objects by their createdAt strings using Kotlin compareValues, so the
 * ordering is lexical and null dates sort first.
 */
package app.chat.support2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.support.chat.models.SupportChatMessage;

public final class MessageDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((SupportChatMessage) obj).getCreatedAt(), ((SupportChatMessage) obj2).getCreatedAt());
    }
}
