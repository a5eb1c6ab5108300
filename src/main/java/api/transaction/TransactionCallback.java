/*
 * Declares one failure hook that takes a state string and a message.
 */
package api.transaction;

public interface TransactionCallback {

    void onFailed(String state, String message);
}
