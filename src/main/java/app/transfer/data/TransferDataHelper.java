package app.transfer.data;

/**
 * Only a field or parameter type so far: nothing in the app gives it members yet.
 */
public class TransferDataHelper {
}
