/*
 * Parses language tags and decides whether two locales match by checking, in order, equality,
 * language, and then likely script or country.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
  public static final Locale[] PSEUDO_LOCALES = new Locale[] {new Locale("en", "XA"), new Locale("ar", "XB")};

  public static Locale parseLocale(String localeString) {
    return Locale.forLanguageTag(localeString);
  }

  public static boolean localesMatch(Locale a, Locale b) {
    if (a.equals(b)) {
      return true;
    }

    if (!a.getLanguage().equals(b.getLanguage())) {
      return false;
    }

    // A pseudo-locale matches only itself: en-XA against en-US shares the language, but this
    // returns false.
    for (Locale pseudoLocale : PSEUDO_LOCALES) {
      if (pseudoLocale.equals(a)) {
        return false;
      }
    }

    for (Locale pseudoLocale : PSEUDO_LOCALES) {
      if (pseudoLocale.equals(b)) {
        return false;
      }
    }

    String aScript = IcuLocales.getScript(IcuLocales.addLikelySubtags(IcuLocales.forLocale(a)));
    // When a has no script even after likely subtags are added, country decides instead, and an a
    // without a country matches any b of the same language.
    if (aScript.isEmpty()) {
      String aCountry = a.getCountry();
      if (aCountry.isEmpty()) {
        return true;
      }

      return aCountry.equals(b.getCountry());
    }

    String bScript = IcuLocales.getScript(IcuLocales.addLikelySubtags(IcuLocales.forLocale(b)));
    return aScript.equals(bScript);
  }
}
