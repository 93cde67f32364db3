/*
 * Serializes AccountDetails into a JSON request body with five named fields, printing the birth
 * date through the shared date format.
 */
package com.albenix.sleepstyle.stories.account.profile;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.albenix.sleepstyle.util.DateFormats;

public class AccountRequestConverter implements retrofit2.Converter<AccountDetails, RequestBody> {

  @Override
  public RequestBody convert(AccountDetails value) throws IOException {
    JSONObject json = new JSONObject();
    try {
      json.put("FirstName", value.getFirstName());
      json.put("LastName", value.getLastName());
      json.put("Country", value.getCountry());
      json.put("DateOfBirth", DateFormats.dateFormat().print(value.getDateOfBirth()));
      // org.json removes a key whose value is null, so a null opt-in flag or name is simply absent
      // from the body.
      json.put("IsOptedInForMarketing", value.getOptedIn());
    }
    catch(JSONException e) {
      // the body is sent with the fields added so far
    }

    return RequestBody.create(MediaType.parse("application/json"), json.toString());
  }
}
