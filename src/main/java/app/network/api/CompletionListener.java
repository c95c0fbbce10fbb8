/*
 * A single-method callback; implementers put follow-up work in onComplete, which receives no
 * result.
 */
package app.network.api;

public interface CompletionListener {
    void onComplete();
}
