/*
 * Holds a name and a phone number, read through getters; no setters are declared.
 */
package io.dortatia.apt.core.common.routes;

public class TaxiCompany {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
