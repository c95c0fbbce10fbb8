/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.network.api;

public interface RefreshListener {
}
