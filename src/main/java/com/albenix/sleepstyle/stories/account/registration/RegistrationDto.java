/*
 * Carries one registration form between a JSONObject and typed fields. The constructor reads each
 * value by a fixed key, and toJson writes the same keys back. Fields are assigned only in the
 * constructor and have no setters. Date of birth is the only converted value: parseDate turns the
 * text into a LocalDate, and formatDate turns it back.
 */
package com.albenix.sleepstyle.stories.account.registration;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationDto {

    // Stands for an unknown date of birth; written out as an empty string.
    public static final LocalDate MIN_DATE = new LocalDate(1800, 1, 1);

    private String email;

    private String password;

    private String confirmPassword;

    private String firstName;

    private String lastName;

    private String country;

    private String postCode;

    private LocalDate dateOfBirth;

    private boolean optedInForMarketing;

    private String activationCode;

    /**
     * optString returns an empty string for a missing key, and a missing marketing flag becomes
     * false. So an empty JSONObject still builds a form, with MIN_DATE as its date of birth.
     */
    public RegistrationDto(JSONObject json) {
        try {
            email = json.optString("Email");
            password = json.optString("Password");
            confirmPassword = json.optString("ConfirmPassword");
            firstName = json.optString("FirstName");
            lastName = json.optString("LastName");
            country = json.optString("Country");
            postCode = json.optString("PostCode");
            optedInForMarketing = json.optBoolean("IsOptedInForMarketing", false);
            activationCode = json.optString("ActivationCode");
            dateOfBirth = parseDate(json.optString("DateOfBirth"));
        } catch (Exception ex) {
            throw new IllegalStateException("Unable to deserialize RegistrationDTO", ex);
        }
    }

    /**
     * The literal UNKNOWN and an empty value map to MIN_DATE. Every other value goes to the shared
     * date format.
     */
    private LocalDate parseDate(String date) {
        if (date.equals("UNKNOWN") || date.isEmpty()) {
            return MIN_DATE;
        } else {
            return DateFormats.dateFormat().parseLocalDate(date);
        }
    }

    /**
     * MIN_DATE is written as an empty string, not as UNKNOWN. The constructor reads the empty
     * string back as MIN_DATE.
     */
    private String formatDate(LocalDate date) {
        // isEqual compares by value, so any equal LocalDate built elsewhere also prints as empty,
        // not only the MIN_DATE constant.
        if (date.isEqual(MIN_DATE)) {
            return "";
        } else {
            return DateFormats.dateFormat().print(date);
        }
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getCountry() {
        return country;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isOptedInForMarketing() {
        return optedInForMarketing;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getPostCode() {
        return postCode;
    }

    /**
     * Marked deprecated, but toString still calls it.
     */
    @Deprecated
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        // JSONObject.put declares the checked JSONException, which is rewrapped as
        // IllegalStateException so callers need no try block.
        try {
            result.put("Email", email);
            result.put("Password", password);
            result.put("ConfirmPassword", confirmPassword);
            result.put("FirstName", firstName);
            result.put("LastName", lastName);
            result.put("Country", country);
            // Uses the same shared date format as parsing, with MIN_DATE handled by formatDate.
            result.put("DateOfBirth", formatDate(dateOfBirth));
            result.put("PostCode", postCode);
            result.put("IsOptedInForMarketing", optedInForMarketing);
            result.put("ActivationCode", activationCode);
            return result;
        } catch (JSONException ex) {
            throw new IllegalStateException("Error serializing RegistrationDTO", ex);
        }
    }

    @Override
    public String toString() {
        // Returns the same text as toJson, so every field and the date rules appear in it.
        return toJson().toString();
    }


}
