/*
 * Extends BaseListener without declaring any member of its own.
 */
package app.events;

public interface EventListener extends BaseListener {
}
