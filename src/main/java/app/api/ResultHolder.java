/*
 * Abstract holder typed by a Result, nesting an onConnected callback interface.
 */
package app.api;

public abstract class ResultHolder<R extends Result> {

    public interface ConnectionCallback {
        void onConnected();
    }
}
