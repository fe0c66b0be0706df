/*
 * Groups request callbacks that deliver a result; adds no members to RequestCallback.
 */
package app.upload;

public abstract class ResultCallback<T> extends RequestCallback<T> {

}
