package app.recharge.core;

/**
 * A recharge still waiting, as pending.php lists it: a history row with the same fields.
 */
public class PendingRequest extends HistoryItem {
}
