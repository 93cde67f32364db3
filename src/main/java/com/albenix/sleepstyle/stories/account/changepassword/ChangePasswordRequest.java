package com.albenix.sleepstyle.stories.account.changepassword;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request to change a user's password.
 */
public class ChangePasswordRequest {

    private final String newPassword;
    private final String oldPassword;

    /**
     * Note the argument order: old password first, then new.
     */
    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    /**
     * Create a JSON string from the request fields.
     */
    public String toJson() {
        // The key names are what the server expects. A null password leaves its key out of the
        // output.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OldPassword", oldPassword);
            jsonObject.put("NewPassword", newPassword);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

}
