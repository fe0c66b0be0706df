/*
 * String-result callback that adds no members to ResultCallback.
 */
package app.upload;

public abstract class TextResultCallback extends ResultCallback<String> {

}
