/*
 * Callback that receives either a typed result or an exception with a message.
 */
package app.download2;

public interface ResultCallback<T>
{
    public void onFailure(Exception e, String info);

    public void onSuccess(T result);
}
