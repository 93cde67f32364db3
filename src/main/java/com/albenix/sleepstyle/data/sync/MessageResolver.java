/*
 * Turns an ApiErrorResponse into one user-facing message. resolve takes the validation-error path
 * when a validation map is present and the single-code path otherwise. Both paths use
 * ErrorMessages.lookup and fall back to a fixed string when nothing matches.
 */
package com.albenix.sleepstyle.data.sync;

import android.content.res.Resources;

import com.albenix.sleepstyle.data.api.ApiErrorResponse;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public class MessageResolver {
    private final Resources resources;
    private final ErrorMessages messages;
    private final String fallback;

    public MessageResolver(Resources resources, ErrorMessages messages, int fallbackResId) {
        Preconditions.checkNotNull(resources);
        this.resources = resources;

        Preconditions.checkNotNull(messages);
        this.messages = messages;

        // The fallback text is read once here, so a later locale change affects looked-up messages
        // but not the fallback.
        this.fallback = resources.getString(fallbackResId);
    }

    private String resolveSingle(ApiErrorResponse apiErrorResponse) {
        String result = fallback;

        if (!apiErrorResponse.getErrorCode().isPresent()) {
            return result;
        }
        Optional<String> lookup = messages.lookup(resources, apiErrorResponse.getErrorCode().get());

        // An unknown code gives absent, and or() keeps the fallback.
        result = lookup.or(result);

        return result;
    }

    private String resolveList(ApiErrorResponse apiErrorResponse) {
        // toErrorMap stores entries in a HashMap, so messages come out in hash order rather than
        // in the order of the response's fields.
        ErrorMap errorMap = ResponseMapper.toErrorMap(apiErrorResponse);

        StringBuilder builder = new StringBuilder();

        for (ErrorKey key : errorMap.keys()) {
            ErrorItemList errorItemList = errorMap.get(key);

            for (ErrorItem errorItem : errorItemList.getItems()) {

                Optional<String> maybeError = messages.lookup(resources, errorItem.getCode());

                if (maybeError.isPresent()) {

                    builder.append(maybeError.get());
                    // Each known message is followed by a newline, so two matches give A, newline,
                    // B, newline, and the result ends in a newline. Codes without a table entry
                    // are skipped.
                    builder.append("\n");

                }
            }
        }

        String aggregate = builder.toString();

        if (aggregate.equals("")) {
            aggregate = fallback;
        }
        return aggregate;
    }

    public String getFallback() {
        return fallback;
    }

    public String resolve(ApiErrorResponse apiErrorResponse) {
        String result = fallback;

        if (apiErrorResponse.getValidationErrors().isPresent()) {
            result = resolveList(apiErrorResponse);

        } else {
            result = resolveSingle(apiErrorResponse);
        }
        return result;
    }

}
