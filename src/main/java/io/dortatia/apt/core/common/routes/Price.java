package io.dortatia.apt.core.common.routes;

/**
 * Price of a route. The amount is in hundredths of the currency unit, e.g. 250 with "EUR" is
 * 2.50 EUR. An empty or null currency means no price is shown.
 */
public class Price {

    private String currency;
    private int amount;
    private boolean estimated;

    public String getCurrency() {
        return currency;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isEstimated() {
        return estimated;
    }
}
