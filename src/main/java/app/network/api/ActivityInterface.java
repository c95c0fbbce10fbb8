/*
 * Declares no members. The callbacks fetch a value of this type from the app state and cast it to
 * MainActivity.
 */
package app.network.api;

public interface ActivityInterface {
}
