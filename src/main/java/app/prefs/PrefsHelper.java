package app.prefs;

/**
 * Only a field or parameter type so far: nothing in the app gives it members yet.
 */
public class PrefsHelper {
}
