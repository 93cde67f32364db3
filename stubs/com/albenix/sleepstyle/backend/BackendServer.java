package com.albenix.sleepstyle.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the vendor's backend (the REST API under api/v2, the cloud function that checks
 * activation codes, and the terms page), which can't be had. A small HTTP server on 127.0.0.1 at
 * a free port, keeping accounts, linked devices, masks and therapy data in memory. The paths and
 * JSON shapes are those the app's Retrofit interfaces and converters use; the README lists them,
 * with the ones chosen here (login, registration, activation check, device link, terms page).
 * Calls for a user need "Authorization: Bearer <token>" from the login call. Errors come back as
 * the app's ApiErrorResponse JSON (see ApiError).
 */
public class BackendServer {
    static final String TERMS_PATH = "legal/terms.html";

    private final AccountStore accounts = new AccountStore();
    private final TherapyStore therapy = new TherapyStore();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of the API, ending in '/': the app's api_base_uri (and the functions host). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an account as the registration call does (country from the default locale); answers its id. */
    public synchronized String addUser(String email, String password, String firstName, String lastName) {
        try {
            return accounts.register(new JSONObject()
                    .put("Email", email).put("Password", password).put("ConfirmPassword", password)
                    .put("FirstName", firstName).put("LastName", lastName)
                    .put("Country", Locale.getDefault().getCountry())).id;
        } catch (JSONException | ApiError e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Issues an activation code that one registration may redeem. */
    public synchronized void addActivationCode(String code) {
        accounts.addActivationCode(code);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            body = route(exchange.getRequestMethod(), path, exchange);
            if (body == null) {
                status = 204;
            } else if (path.equals(TERMS_PATH)) {
                type = "text/html; charset=utf-8";
            }
        } catch (ApiError e) {
            status = e.status;
            body = e.body;
        } catch (JSONException | DateTimeException | NumberFormatException | NullPointerException e) {
            status = 400;
            body = ApiError.code(400, "InvalidRequest").body;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Answers the body to send, or null for 204 No Content. */
    private String route(String method, String path, HttpExchange exchange) throws ApiError, JSONException, IOException {
        String call = method + " " + path;
        switch (call) {
            case "POST api/v2/account/register":
                return new JSONObject().put("UserId", accounts.register(json(exchange)).id).toString();
            case "POST api/v2/account/login":
                return new JSONObject().put("AccessToken", accounts.login(json(exchange))).put("TokenType", "Bearer").toString();
            case "POST api/v2/account/forgotpassword":
                accounts.forgotPassword(json(exchange));
                return null;
            case "POST checkActivationCode": {
                JSONObject data = json(exchange).optJSONObject("data");
                boolean valid = data != null && accounts.isActivationCodeValid(data.optString("activationCode"));
                return new JSONObject().put("result", new JSONObject().put("isValid", valid)).toString();
            }
            case "GET " + TERMS_PATH:
                return TERMS_PAGE;
            default:
                break;
        }
        AccountStore.User user = accounts.authorise(exchange.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        switch (call) {
            case "GET api/v2/user":
                return AccountStore.toJson(user).toString();
            case "PUT api/v2/user":
                accounts.updateUser(user, json(exchange));
                return null;
            case "POST api/v2/account/changepassword":
                accounts.changePassword(user, json(exchange));
                return null;
            case "POST api/v2/user/device":
                return AccountStore.deviceJson(accounts.linkDevice(user, json(exchange))).toString();
            case "POST api/v2/user/device/lastSessionTimestamp":
                accounts.setLastSession(user, json(exchange));
                return null;
            case "POST api/v2/user/mask":
                accounts.setMask(user, json(exchange));
                return null;
            case "GET api/v2/data/metric":
                AccountStore.linkedDevice(user, query.get("serialNumber"));
                return therapy.metrics(query.get("serialNumber"), LocalDate.parse(query.get("since")),
                        LocalDate.parse(query.get("endDate")), offset(query)).toString();
            case "GET api/v2/data/leak":
                AccountStore.linkedDevice(user, query.get("serialNumber"));
                return therapy.leak(query.get("serialNumber"), LocalDate.parse(query.get("date")), offset(query)).toString();
            default:
                break;
        }
        if (method.equals("POST") && path.startsWith("api/v2/data/frame/")) {
            String serialNumber = URLDecoder.decode(path.substring("api/v2/data/frame/".length()), "UTF-8");
            AccountStore.linkedDevice(user, serialNumber);
            therapy.addFrame(serialNumber, bytes(exchange));
            return null;
        }
        throw ApiError.code(404, "NotFound");
    }

    /** The utcOffset query value, in whole hours; 0 when absent. */
    private static ZoneOffset offset(Map<String, String> query) {
        String hours = query.get("utcOffset");
        return ZoneOffset.ofHours(hours == null ? 0 : Integer.parseInt(hours));
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static JSONObject json(HttpExchange exchange) throws IOException, JSONException {
        return new JSONObject(new String(bytes(exchange), StandardCharsets.UTF_8));
    }

    private static byte[] bytes(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static final String TERMS_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<title>Terms and Conditions</title></head><body>\n"
            + "<h1>Terms and Conditions</h1>\n"
            + "<p>These terms govern the use of the SleepStyle app and its online service.</p>\n"
            + "<h2>1. The service</h2>\n"
            + "<p>The app shows the therapy data your CPAP device records. It does not give medical advice;"
            + " talk to your care provider about your therapy.</p>\n"
            + "<h2>2. Your account</h2>\n"
            + "<p>Keep your password to yourself. You are responsible for what is done with your account.</p>\n"
            + "<h2>3. Your data</h2>\n"
            + "<p>The data your device records is stored to show it to you. It is not shared without your consent."
            + " Marketing messages are sent only if you opt in.</p>\n"
            + "</body></html>\n";
}
