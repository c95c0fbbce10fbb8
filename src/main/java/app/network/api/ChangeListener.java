/*
 * Declares no methods, so it serves only as a type that any class can implement.
 */
package app.network.api;

public interface ChangeListener {
}
