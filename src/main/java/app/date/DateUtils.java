package app.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's timestamps ("2026-12-10 18:20:11") and writes them the way the screens show
 * them ("10 Dec 2026, 06:20 PM").
 */
public class DateUtils {

    public static Date parse(String timestamp) throws ParseException {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. English keeps
        // month names the same on every device, and text that does not match throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(timestamp);
    }

    public static String format(Date date) {
        // hh with a gives a 12-hour clock, so 18:20 becomes "06:20 PM".
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date);
    }
}
