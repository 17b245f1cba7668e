/*
 * Argument-free callback; CancellationSignal runs it when cancellation happens.
 */
package app.util;

public interface Action
{
	public abstract void run();
}
