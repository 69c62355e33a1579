/* Stand-in for the native player library's version query (the library is not served here). */
package xyz.doikki.vzplayer;

public final class export {
    private export() {
    }

    /** The player library's version. */
    public static String GetVersion() {
        return "stub-1.0";
    }
}
