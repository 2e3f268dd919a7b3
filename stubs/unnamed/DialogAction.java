// A small stand-in for the dialog library's button kinds, written from its callers.
package unnamed;

public enum DialogAction { POSITIVE, NEGATIVE, NEUTRAL }
