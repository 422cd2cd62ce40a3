/*
 * A single deferred action with no arguments, run by calling execute().
 */
package app.runner;

public interface DelayedTask {
    void execute();
}
