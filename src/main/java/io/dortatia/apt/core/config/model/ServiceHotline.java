/*
 * Mutable holder for the service hotline settings the contact presenter reads: a phone number, a
 * working-hours text and a key naming the string resource for the working days.
 */
package io.dortatia.apt.core.config.model;

public class ServiceHotline {

    private String phoneNumber;

    private String workingDaysKey;

    private String workingHours;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkingDaysKey() {
        return workingDaysKey;
    }

    public void setWorkingDaysKey(String workingDaysKey) {
        this.workingDaysKey = workingDaysKey;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

}
