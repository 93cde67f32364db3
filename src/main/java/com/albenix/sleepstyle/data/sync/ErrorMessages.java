/*
 * Maps error code strings to Android string resource ids and turns a code into localized text on
 * demand. The constructor fills the table once and nothing changes it afterwards, so every
 * instance holds the same entries, and lookup is the only reader. Codes are matched exactly,
 * including case.
 */
package com.albenix.sleepstyle.data.sync;

import android.content.res.Resources;
import android.util.ArrayMap;

import com.albenix.sleepstyle.R;
import com.google.common.base.Optional;

import java.util.Map;

public class ErrorMessages {

    /**
     * Key is the error code as it appears in an ApiErrorResponse, and the value is a resource id
     * from R.string.
     */
    private final Map<String, Integer> resourceIds = new ArrayMap<>();

    public ErrorMessages() {
        resourceIds.put("EmailRequired", R.string.STR_ERROR_EmailRequired);
        resourceIds.put("InvalidEmail", R.string.STR_ERROR_InvalidEmail);
        resourceIds.put("PasswordRequired", R.string.STR_ERROR_PasswordRequired);
        resourceIds.put("ConfirmPasswordRequired", R.string.STR_ERROR_ConfirmPasswordRequired);
        resourceIds.put("PasswordAndConfirmationPasswordNotMatch", R.string.STR_ERROR_PasswordAndConfirmationPasswordNotMatch);
        resourceIds.put("FirstNameRequired", R.string.STR_ERROR_FirstNameRequired);
        resourceIds.put("LastNameRequired", R.string.STR_ERROR_LastNameRequired);
        resourceIds.put("CountryRequired", R.string.STR_ERROR_CountryRequired);
        resourceIds.put("DateOfBirthRequired", R.string.STR_ERROR_DateOfBirthRequired);
        resourceIds.put("InvalidPasswordFormat", R.string.STR_ERROR_InvalidPasswordFormat);
        resourceIds.put("UserNameAlreadyTaken", R.string.STR_ERROR_UserNameAlreadyTaken);

        resourceIds.put("SerialNumberRequired", R.string.STR_ERROR_SerialNumberRequired);
        resourceIds.put("InvalidSerialNumber", R.string.STR_ERROR_InvalidSerialNumber);
        resourceIds.put("DeviceNotExist", R.string.STR_ERROR_DeviceNotExist);

        resourceIds.put("UserIdRequired", R.string.STR_ERROR_UserIdRequired);
        resourceIds.put("OldPasswordRequired", R.string.STR_ERROR_OldPasswordRequired);
        resourceIds.put("NewPasswordRequired", R.string.STR_ERROR_NewPasswordRequired);

        resourceIds.put("InvalidDeviceSecurityPin", R.string.STR_ERROR_InvalidDeviceSecurityPin);
        resourceIds.put("UserNotExist", R.string.STR_ERROR_UserNotExist);
        resourceIds.put("InvalidCountry", R.string.STR_ERROR_InvalidCountry);
        // CountryNotExist reuses the InvalidCountry string, so both codes show identical text.
        resourceIds.put("CountryNotExist", R.string.STR_ERROR_InvalidCountry);
        resourceIds.put("UnauthorizedUser",R.string.STR_ERROR_UNAUTHORIZED_USER);

        // This code's text comes from a registration string rather than an STR_ERROR entry; a put
        // with a key already present would replace the earlier id.
        resourceIds.put("ActivationCodeRedeemFail",R.string.registration_activation_invalid_error);
    }

    /**
     * Codes not in the table, including null, leave the result as Optional.absent() and never touch
     * resources. A listed code is read from resources on every call, so the current locale
     * applies.
     */
    public Optional<String> lookup(Resources resources, String code) {
        Optional<String> result = Optional.absent();

        Optional<Integer> foundId = Optional.fromNullable(resourceIds.get(code));

        if (foundId.isPresent()) {

            // For "InvalidEmail" the id R.string.STR_ERROR_InvalidEmail is found and its text is
            // wrapped. For a code with no entry, get returns null, fromNullable gives absent, and
            // this branch is skipped.
            result = Optional.of(resources.getString(foundId.get()));

        }

        return result;
    }
}
