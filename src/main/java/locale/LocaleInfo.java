/*
 * Wraps one Locale in a holder whose field cannot be reassigned.
 */
package locale;

import java.util.Locale;

/**
 * One platform locale.
 */
public final class LocaleInfo {
    public final Locale locale;

    public LocaleInfo(Locale locale) {
        this.locale = locale;
    }
}
