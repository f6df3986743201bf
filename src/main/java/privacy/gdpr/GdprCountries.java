/*
 * Holds shared static privacy data: a nullable PrivacyEntity slot and a list of country codes that
 * is filled once when the class is initialised and then read through the public field.
 */
package privacy.gdpr;

import com.minovex.bussiness.common.privacy.PrivacyEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GdprCountries {
    /**
     * Null until other code assigns it; because the field is public, static and non-final, the
     * last assignment is what every reader sees.
     */
    @Nullable
    public static PrivacyEntity privacyEntity;

    // ISO 3166-1 alpha-2 country codes
    @NotNull
    public static final ArrayList countryCodes = new ArrayList();

    static {
        // Adds 33 codes in a fixed order with no duplicate check; the raw, mutable ArrayList lets
        // any caller change it later, and an equals-based contains lookup would match "DE" but not
        // "de".
        countryCodes.add("AT");
        countryCodes.add("BE");
        countryCodes.add("BG");
        countryCodes.add("HR");
        countryCodes.add("DK");
        countryCodes.add("PT");
        countryCodes.add("DE");
        countryCodes.add("FI");
        countryCodes.add("SE");
        countryCodes.add("LV");
        countryCodes.add("GR");
        countryCodes.add("SK");
        countryCodes.add("SI");
        countryCodes.add("LT");
        countryCodes.add("LU");
        countryCodes.add("IE");
        countryCodes.add("ES");
        countryCodes.add("EE");
        countryCodes.add("FR");
        countryCodes.add("PL");
        countryCodes.add("HU");
        countryCodes.add("NL");
        countryCodes.add("IT");
        countryCodes.add("RO");
        countryCodes.add("CZ");
        countryCodes.add("CY");
        countryCodes.add("MT");
        countryCodes.add("LI");
        countryCodes.add("IS");
        countryCodes.add("NO");
        countryCodes.add("GB");
        countryCodes.add("BR");
        countryCodes.add("US");
    }
}
