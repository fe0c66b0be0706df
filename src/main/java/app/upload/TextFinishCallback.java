/*
 * String-result callback that adds an onFinish hook, which does nothing unless overridden.
 */
package app.upload;

public abstract class TextFinishCallback extends ResultCallback<String> {
    public void onFinish() {

    }
}
