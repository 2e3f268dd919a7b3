// A small stand-in for the fragment navigator library's transaction options, written from its callers.
package unnamed;

/** Options passed along with a tab change; the callers use none. */
public class TransactionOptions {
}
