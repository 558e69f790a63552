/*
 * Immutable record of a taxi company's name, phone number and an Android Intent, all stored as
 * given without any validation.
 */
package io.dortatia.apt.core.routes.details.models;

import android.content.Intent;

public class TaxiCompanyModel {

    public final String name;
    public final String phoneNumber;
    public final Intent intent;

    public TaxiCompanyModel(String name, String phoneNumber, Intent intent) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.intent = intent;
    }
}
