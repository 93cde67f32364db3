/*
 * Turns a failed call's Throwable into a message string. An HTTP error body is parsed as JSON and
 * resolved by MessageResolver; every other case returns getFallback().
 */
package com.albenix.sleepstyle.stories.base;

import java.io.IOException;

import org.json.JSONObject;

import com.albenix.sleepstyle.data.api.ApiErrorResponse;
import com.albenix.sleepstyle.data.sync.MessageResolver;

import retrofit2.HttpException;

public class ErrorMapper {

  private final MessageResolver client;

  public ErrorMapper(MessageResolver client) {
    this.client = client;
  }

  private String fallbackMessage() {
    return client.getFallback();
  }

  private String parseErrorBody(String body) {
    try {
      JSONObject json = new JSONObject(body);
      ApiErrorResponse response = new ApiErrorResponse(json);
      return client.resolve(response);
    } catch (Exception e) {
      return client.getFallback();
    }
  }

  public String errorMessage(Throwable t) {
    try {
      HttpException failure = (HttpException) t;
      // A non-HttpException throws ClassCastException, while a null t or missing error body throws
      // NullPointerException; both return the fallback.
      return parseErrorBody(failure.response().errorBody().string());
    } catch (NullPointerException | IOException | ClassCastException e) {
      return fallbackMessage();
    }
  }

}
