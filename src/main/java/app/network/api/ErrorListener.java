package app.network.api;

public interface ErrorListener {
}
