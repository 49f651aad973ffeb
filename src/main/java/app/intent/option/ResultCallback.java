package app.intent.option;

/**
 * Callback receiving the result of an operation, or null when there is none.
 */
public interface ResultCallback<T> {

    void onResult(T result);

}
