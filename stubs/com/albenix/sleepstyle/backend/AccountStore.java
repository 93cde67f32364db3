package com.albenix.sleepstyle.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the vendor backend (see BackendServer): accounts, access tokens,
 * activation codes, and each user's linked device and mask, all in memory.
 */
class AccountStore {

    static class Device {
        String serialNumber;
        Instant startDate;
        String family;
        String model;
        String softwareVersion;
        String macAddress;
        Instant lastSessionTimestamp;
    }

    static class User {
        final String id = UUID.randomUUID().toString();
        String email;
        String password;
        String firstName;
        String lastName;
        String country;
        String dateOfBirth;
        String postCode;
        boolean optedInForMarketing;
        Device device;
        String maskCode;
        Instant maskStartDate;
    }

    private static final Set<String> COUNTRIES = new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** Issued activation codes, mapped to whether they were redeemed. */
    private final Map<String, Boolean> activationCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    void addActivationCode(String code) {
        activationCodes.put(code, false);
    }

    boolean isActivationCodeValid(String code) {
        return Boolean.FALSE.equals(activationCodes.get(code));
    }

    /** Body: {"Email","Password","ConfirmPassword","FirstName","LastName","Country","DateOfBirth", "PostCode","IsOptedInForMarketing","ActivationCode"}. */
    User register(JSONObject body) throws ApiError {
        String email = body.optString("Email").trim();
        String password = body.optString("Password");
        String confirmPassword = body.optString("ConfirmPassword");
        ApiError.Fields errors = new ApiError.Fields();
        checkEmail(email, errors);
        if (password.isEmpty()) {
            errors.add("Password", "PasswordRequired");
        } else if (!isPasswordFormatValid(password)) {
            errors.add("Password", "InvalidPasswordFormat");
        }
        if (confirmPassword.isEmpty()) {
            errors.add("ConfirmPassword", "ConfirmPasswordRequired");
        } else if (!confirmPassword.equals(password)) {
            errors.add("ConfirmPassword", "PasswordAndConfirmationPasswordNotMatch");
        }
        User user = new User();
        readDetails(body, user, true, errors);
        if (usersByEmail.containsKey(key(email))) {
            errors.add("Email", "UserNameAlreadyTaken");
        }
        errors.throwIfAny();

        String activationCode = body.optString("ActivationCode");
        if (!activationCode.isEmpty()) {
            if (!isActivationCodeValid(activationCode)) {
                throw ApiError.code(400, "ActivationCodeRedeemFail");
            }
            activationCodes.put(activationCode, true);
        }
        user.email = email;
        user.password = password;
        user.postCode = body.optString("PostCode");
        usersByEmail.put(key(email), user);
        return user;
    }

    /** Body: {"Email","Password"}; answers a new access token. */
    String login(JSONObject body) throws ApiError {
        User user = usersByEmail.get(key(body.optString("Email").trim()));
        if (user == null || !user.password.equals(body.optString("Password"))) {
            throw ApiError.code(401, "UnauthorizedUser");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        usersByToken.put(token.toString(), user);
        return token.toString();
    }

    /** The user the "Authorization: Bearer <token>" header value belongs to. */
    User authorise(String authorization) throws ApiError {
        User user = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            user = usersByToken.get(authorization.substring("Bearer ".length()).trim());
        }
        if (user == null) {
            throw ApiError.code(401, "UnauthorizedUser");
        }
        return user;
    }

    /** Body: {"Email","Language"}: the account must exist; the mail itself is not sent. */
    void forgotPassword(JSONObject body) throws ApiError {
        String email = body.optString("Email").trim();
        ApiError.Fields errors = new ApiError.Fields();
        checkEmail(email, errors);
        errors.throwIfAny();
        if (!usersByEmail.containsKey(key(email))) {
            throw ApiError.code(404, "UserNotExist");
        }
    }

    /** Body: {"OldPassword","NewPassword"}; the old one must be the current password. */
    void changePassword(User user, JSONObject body) throws ApiError {
        String oldPassword = body.optString("OldPassword");
        String newPassword = body.optString("NewPassword");
        ApiError.Fields errors = new ApiError.Fields();
        if (oldPassword.isEmpty()) {
            errors.add("OldPassword", "OldPasswordRequired");
        }
        if (newPassword.isEmpty()) {
            errors.add("NewPassword", "NewPasswordRequired");
        } else if (!isPasswordFormatValid(newPassword)) {
            errors.add("NewPassword", "InvalidPasswordFormat");
        }
        errors.throwIfAny();
        if (!user.password.equals(oldPassword)) {
            throw ApiError.code(403, "UnauthorizedUser");
        }
        user.password = newPassword;
    }

    /** Body: {"FirstName","LastName","Country","DateOfBirth","IsOptedInForMarketing"}; absent keys stay as they are. */
    void updateUser(User user, JSONObject body) throws ApiError {
        ApiError.Fields errors = new ApiError.Fields();
        User changed = new User();
        readDetails(body, changed, false, errors);
        errors.throwIfAny();
        if (body.has("FirstName")) user.firstName = changed.firstName;
        if (body.has("LastName")) user.lastName = changed.lastName;
        if (body.has("Country")) user.country = changed.country;
        if (body.has("DateOfBirth")) user.dateOfBirth = changed.dateOfBirth;
        if (body.has("IsOptedInForMarketing")) user.optedInForMarketing = changed.optedInForMarketing;
    }

    /** Body: {"SerialNumber","StartDate", optional "Family","SoftwareVersion","Model","SecurityPin","MacAddress"}; replaces the linked device. */
    Device linkDevice(User user, JSONObject body) throws ApiError {
        Device device = new Device();
        device.serialNumber = body.optString("SerialNumber").trim();
        ApiError.Fields errors = new ApiError.Fields();
        checkSerialNumber(device.serialNumber, errors);
        device.startDate = Formats.parseInstant(body.optString("StartDate"));
        if (device.startDate == null) {
            errors.add("StartDate", "InvalidStartDate");
        }
        errors.throwIfAny();
        device.family = body.optString("Family", null);
        device.model = body.optString("Model", null);
        device.softwareVersion = body.optString("SoftwareVersion", null);
        device.macAddress = body.optString("MacAddress", null);
        user.device = device;
        return device;
    }

    /** Body: {"SerialNumber","Timestamp"}; the serial number must be the linked device's. */
    void setLastSession(User user, JSONObject body) throws ApiError {
        String serialNumber = body.optString("SerialNumber").trim();
        ApiError.Fields errors = new ApiError.Fields();
        checkSerialNumber(serialNumber, errors);
        Instant timestamp = Formats.parseInstant(body.optString("Timestamp"));
        if (timestamp == null) {
            errors.add("Timestamp", "InvalidTimestamp");
        }
        errors.throwIfAny();
        linkedDevice(user, serialNumber).lastSessionTimestamp = timestamp;
    }

    /** Body: {"Name": mask code}; the mask is worn from now on. */
    void setMask(User user, JSONObject body) throws ApiError {
        String code = body.optString("Name").trim();
        if (code.isEmpty()) {
            new ApiError.Fields().add("Name", "NameRequired").throwIfAny();
        }
        user.maskCode = code;
        user.maskStartDate = Instant.now();
    }

    /** The user's linked device, when it has this serial number. */
    static Device linkedDevice(User user, String serialNumber) throws ApiError {
        if (user.device == null || !user.device.serialNumber.equals(serialNumber)) {
            throw ApiError.code(404, "DeviceNotExist");
        }
        return user.device;
    }

    /** Letters and digits only: the app's upload cache (CacheFileResolver) lists no other serials. */
    static void checkSerialNumber(String serialNumber, ApiError.Fields errors) {
        if (serialNumber.isEmpty()) {
            errors.add("SerialNumber", "SerialNumberRequired");
        } else if (!serialNumber.matches("[A-Za-z0-9]+")) {
            errors.add("SerialNumber", "InvalidSerialNumber");
        }
    }

    /** Reads the profile fields into target; with required set, absent names and country are errors too. */
    private static void readDetails(JSONObject body, User target, boolean required, ApiError.Fields errors) {
        target.firstName = body.optString("FirstName").trim();
        if ((required || body.has("FirstName")) && target.firstName.isEmpty()) {
            errors.add("FirstName", "FirstNameRequired");
        }
        target.lastName = body.optString("LastName").trim();
        if ((required || body.has("LastName")) && target.lastName.isEmpty()) {
            errors.add("LastName", "LastNameRequired");
        }
        target.country = body.optString("Country").trim();
        if ((required || body.has("Country")) && target.country.isEmpty()) {
            errors.add("Country", "CountryRequired");
        } else if (body.has("Country") && !COUNTRIES.contains(target.country)) {
            errors.add("Country", "CountryNotExist");
        }
        // "" is the app's marker for an unknown date of birth.
        target.dateOfBirth = body.optString("DateOfBirth").trim();
        if (!target.dateOfBirth.isEmpty()) {
            try {
                if (LocalDate.parse(target.dateOfBirth).isAfter(LocalDate.now())) {
                    errors.add("DateOfBirth", "InvalidDateOfBirth");
                }
            } catch (DateTimeParseException e) {
                errors.add("DateOfBirth", "InvalidDateOfBirth");
            }
        }
        target.optedInForMarketing = body.optBoolean("IsOptedInForMarketing");
    }

    private static void checkEmail(String email, ApiError.Fields errors) {
        if (email.isEmpty()) {
            errors.add("Email", "EmailRequired");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("Email", "InvalidEmail");
        }
    }

    /** At least 8 characters, with a letter and a digit among them. */
    private static boolean isPasswordFormatValid(String password) {
        return password.length() >= 8 && password.matches(".*\\p{L}.*") && password.matches(".*\\d.*");
    }

    private static String key(String email) {
        return email.toLowerCase(Locale.ROOT);
    }

    /**
     * The GET api/v2/user body, the app's session JSON: {"User":{..},"Device":{..},"Mask":{..}};
     * Device and Mask are left out while the user has none. An unknown date of birth is the app's
     * marker for it, 1800-01-01.
     */
    static JSONObject toJson(User user) throws JSONException {
        JSONObject json = new JSONObject().put("User", new JSONObject()
                .put("UserId", user.id)
                .put("Email", user.email)
                .put("FirstName", user.firstName)
                .put("LastName", user.lastName)
                .put("Country", user.country)
                .put("DateOfBirth", user.dateOfBirth.isEmpty() ? "1800-01-01" : user.dateOfBirth)
                .put("PostCode", user.postCode)
                .put("IsActive", true)
                .put("IsOptedInForMarketing", user.optedInForMarketing));
        if (user.device != null) {
            JSONObject device = deviceJson(user.device)
                    .put("MacAddress", user.device.macAddress);
            if (user.device.lastSessionTimestamp != null) {
                device.put("LastSessionTimestamp", Formats.noMillis(user.device.lastSessionTimestamp));
            }
            json.put("Device", device);
        }
        if (user.maskCode != null) {
            // The request carries only the mask code, so it stands as both name and type.
            json.put("Mask", new JSONObject()
                    .put("Info", new JSONObject()
                            .put("Name", user.maskCode)
                            .put("Type", user.maskCode)
                            .put("Size", "UNKNOWN"))
                    .put("StartDate", Formats.noMillis(user.maskStartDate)));
        }
        return json;
    }

    /** {"SerialNumber","StartDate","Family","Model","SoftwareVersion"}, unknown values left out: the device link answer. */
    static JSONObject deviceJson(Device device) throws JSONException {
        return new JSONObject()
                .put("SerialNumber", device.serialNumber)
                .put("StartDate", Formats.millis(device.startDate))
                .put("Family", device.family)
                .put("Model", device.model)
                .put("SoftwareVersion", device.softwareVersion);
    }
}
