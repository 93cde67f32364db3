/*
 * Serializes a RegistrationDto into a JSON request body with fixed field names. A date of birth
 * equal to the EMPTY_DATE marker is written as an empty string, and any other date is formatted
 * with DateFormats.dateFormat.
 */
package com.albenix.sleepstyle.network.converter;

import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.sleepstyle.stories.account.registration.RegistrationDto;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationRequestBodyConverter implements Converter<RegistrationDto, RequestBody> {
    /**
     * Marker date that is sent as an empty date of birth.
     */
    public static final LocalDate EMPTY_DATE = new LocalDate(1800, 1, 1);

    /**
     * Dates are compared by calendar day, so only exactly 1800-01-01 becomes the empty string,
     * while 1800-01-02 is formatted normally. The date must be non-null, because isEqual is called
     * on it.
     */
    private String formatDate(LocalDate model) {
        if (model.isEqual(EMPTY_DATE)) {
            return "";
        }

        return DateFormats.dateFormat().print(model);
    }

    @Override
    public RequestBody convert(RegistrationDto dto) throws IOException {
        JSONObject json = new JSONObject();

        try {
            json.put("Email", dto.getEmail());
            json.put("Password", dto.getPassword());
            json.put("ConfirmPassword", dto.getConfirmPassword());
            json.put("FirstName", dto.getFirstName());
            json.put("LastName", dto.getLastName());
            json.put("Country", dto.getCountry());
            json.put("DateOfBirth", formatDate(dto.getDateOfBirth()));
            json.put("PostCode", dto.getPostCode());
            json.put("IsOptedInForMarketing", dto.isOptedInForMarketing());
            json.put("ActivationCode", dto.getActivationCode());
        } catch (JSONException e) {
            // Unlike the other request converters here, a JSON failure becomes an unchecked
            // IllegalStateException instead of an IOException.
            throw new IllegalStateException("Error serializing RegistrationDTO", e);
        }

        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
