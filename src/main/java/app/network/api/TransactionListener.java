/*
 * Callback pair for a transaction fetch: either the loaded list or a failure message.
 */
package app.network.api;

import app.recharge.core.TransactionRecord;

import java.util.List;

public interface TransactionListener {
    void onTransactionsLoaded(List<TransactionRecord> items);
    void onFailure(String message);
}
