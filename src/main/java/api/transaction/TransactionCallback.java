package api.transaction;

public interface TransactionCallback {
}
