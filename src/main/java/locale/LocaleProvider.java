package locale;

import java.util.List;

/**
 * The user's locales, and a locale for a language tag.
 */
public interface LocaleProvider {
    List localeList();

    LocaleInfo localeForTag(String languageTag);
}
