/*
 * Callback that reports failure with a message, integer progress, or a typed result.
 */
package app.download2;

public interface ProgressResultCallback<T>
{
    public void onFailure(Exception e, String info);

    public void inProgress(int progress);

    public void onSuccess(T result);
}
