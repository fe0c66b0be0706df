/*
 * Base callback for a request: subclasses must implement onError and onSuccess, while the start,
 * progress and message hooks do nothing by default.
 */
package app.upload;

public abstract class RequestCallback<T> {
    public void onStart() {

    }

    public void onProgress(long position, long length) {

    }

    public void onMessage(String message) {

    }

    public abstract void onError(Exception what);

    public abstract void onSuccess(T params);
}
