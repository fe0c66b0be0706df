/*
 * Listener with two outcomes: an exception with an info message, or a typed result.
 */
package app.download2;

public interface ResultListener<T>
{
    public void onFailure(Exception e, String info);
    public void onSuccess(T result);
}
