/*
 * Formats a price held in hundredths as a currency string.
 */
package io.dortatia.apt.core.routes;

import java.text.NumberFormat;
import java.util.Currency;

public class RouteUtils {

    public static String getFormattedPrice(String currencyCode, int price, boolean isEstimated) {

        if (currencyCode != null && !currencyCode.isEmpty()) {
            // Throws IllegalArgumentException for an unknown currency code.
            Currency currency = Currency.getInstance(currencyCode);
            // Uses the default locale. For example, "USD", 1250 and true give "≈$12.50" under a US
            // locale.
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(currency);
            // price is given in hundredths of the currency unit
            return (isEstimated ? "\u2248" : "") + formatter.format(price / 100.0);
        } else {
            return "";
        }
    }
}
