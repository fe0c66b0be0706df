/*
 * String-result callback whose start and progress hooks are overridden to do nothing.
 */
package app.upload;

public abstract class TextCallback extends ResultCallback<String> {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long position, long length) {

    }
}
