/*
 * Turns a failure into an error AlertDialog. For an HttpException, the error body is parsed as
 * JSON into an ApiErrorResponse and resolved to text by the MessageResolver. Any other failure,
 * and any exception while parsing or resolving, uses messages.getFallback(). Each dialog is built
 * on a fresh builder with the error title and an OK button that only dismisses it.
 */
package com.albenix.sleepstyle.ui.dialog;

import android.app.AlertDialog;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.api.ApiErrorResponse;
import com.albenix.sleepstyle.data.sync.MessageResolver;

import java.io.IOException;

import retrofit2.HttpException;

import org.json.JSONObject;

@Deprecated public class ErrorDialogFactory {
  private final AlertDialogBuilderProvider factory;
  private final MessageResolver messages;

  public ErrorDialogFactory(AlertDialogBuilderProvider factory, MessageResolver messages) {
    this.factory = factory;
    this.messages = messages;
  }

  public AlertDialog createErrorDialog(Throwable throwable) {
    try {
      // A throwable that is not HttpException, a null anywhere in response().errorBody().string(), or a failed read all drop to
      // the fallback message.
      String errorMessage = parseMessage(((HttpException) throwable).response().errorBody().string());

      return buildDialog(errorMessage);
    } catch (NullPointerException | IOException | ClassCastException exception) {

      return buildDialog(defaultMessage());
    }
  }

  private String defaultMessage() {
    return messages.getFallback();
  }

  private String parseMessage(String source) {
    try {
      JSONObject response = new JSONObject(source);
      ApiErrorResponse parser = new ApiErrorResponse(response);
      return messages.resolve(parser);
    } catch (Exception exception) {
      return messages.getFallback();
    }
  }

  AlertDialog buildDialog(String message) {
    return factory.get().setTitle(R.string.STR_ERROR_TITLE)
                  .setMessage(message)
                  .setPositiveButton(R.string.action_ok, null)
                  .create();
  }
}
