package app.client;

/**
 * Only a field or parameter type so far: nothing in the app gives it members yet.
 */
public interface RemoteClientG {
}
