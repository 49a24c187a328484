/*
 * Static logging hooks taking a tag and a message; callers can invoke them anywhere, since none of
 * them produces output.
 */
package tv.obs.ovp.android.AMXGEN.utils;

// All log methods are no-ops.
@SuppressWarnings("CanBeFinal")
public class LogUtils {
    public static void verbose(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

}
