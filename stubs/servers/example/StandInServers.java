// Stand-in for the servers the launcher calls, which cannot be had here: one HTTP server on a free
// localhost port, started by the tests (InstalledApps.pressHome) and the README's start command. The
// servers setting (system property launcher.servers, read by app.di.ServersSetting) sends every
// *.example host to it; the host a request was meant for comes in its Host header. It answers from
// the request and the data files in the directory the run gives start(), read at each request:
// - reports.example/api/usage-report (UsageReportUploadWorker): keeps each posted report.
// - launcher.example/api/request-takeout/<usage id> (UsageAnalyticsManager.requestTakeout): keeps the
//   asked id; a takeoutUrl where the reports kept under that id are served; MISSING_TOKEN or
//   NO_SUCH_REPORT else.
// - icons.example/api/custom-icon-selections (CustomIconUploadWorker): keeps what is posted.
// - service.example/api/app-info?pkg= (AppInfoFetcher): keeps the asked package; the package's tags
//   from app-info.json ({package: {"tags": [...], "tagLabels": [...]}}) for a request with a token
//   (401 without); 404 for a package it does not hold.
// - app.example/api/weather2?lat=&long=&lang= (WeatherRepository): the forecast of the place in
//   weather.json ({"places": [{"lat", "long", "forecast"}]}) nearest to the asked location, its
//   times (epochSeconds, sunrise, sunset) counted in seconds from the moment it is asked, for a
//   request with the access token remote-config.json hands out (401 else).
// - service.example/api/v2/account/* (AccountManager): a sign-in service, not rebuilt: it takes the
//   e-mail step (verify-email) and signs nobody in: it mailed no code, so every code sent to
//   sign-in/email is INVALID_VERIFICATION_CODE (400; INVALID_EMAIL_FORMAT for an address without
//   '@'), and with no session it knows, email and refresh answer 401.
// - store.example/api/check-sku (PurchaseViewModel) takes a request naming a sku and a version code;
//   purchases.example/api/purchase-info takes a request naming a sku and a purchase token and knows no
//   purchase (404): nobody becomes Pro through them.
// - launcher.example/api/login (the licence token, fetchPurchaseToken): takes a request naming the product,
//   the purchase token and the device id, and always refuses it (401).
// - remoteconfig.example (stubs/java/app/di/RemoteConfigProvider, Firebase Remote Config): the values
//   in remote-config.json.
package example;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServers {
    private static StandInServers running;

    private final HttpServer server;
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private volatile File data;

    private record Answer(int code, String body) {
    }

    private StandInServers() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the servers once, answering from the files in [data], and points the servers setting at them. */
    public static synchronized StandInServers start(File data) throws IOException {
        if (running == null) {
            running = new StandInServers();
        }
        running.data = data;
        System.setProperty("launcher.servers", running.address());
        return running;
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /**
     * The bodies posted to [hostAndPath] (for example reports.example/api/usage-report), oldest first;
     * for launcher.example/api/request-takeout and service.example/api/app-info, the usage ids and
     * packages asked for.
     */
    public List<String> posted(String hostAndPath) {
        return posted.getOrDefault(hostAndPath, List.of());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Answer answer;
        try {
            answer = answer(exchange.getRequestHeaders().getFirst("Host") + path, path, exchange.getRequestHeaders(), query, body);
        } catch (JSONException | RuntimeException e) {
            answer = new Answer(400, "");
        }
        byte[] bytes = answer.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.code(), bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Answer answer(String at, String path, Headers headers, Map<String, String> query, String body)
            throws IOException, JSONException {
        switch (at) {
            case "reports.example/api/usage-report":
                new JSONObject(body).getString("usageId");
                return keep(at, body);
            case "icons.example/api/custom-icon-selections":
                new JSONArray(body);
                return keep(at, body);
            case "service.example/api/app-info": {
                posted.computeIfAbsent(at, key -> new CopyOnWriteArrayList<>()).add(String.valueOf(query.get("pkg")));
                if (!headers.containsKey("Authorization")) {
                    return new Answer(401, "");
                }
                JSONObject app = read("app-info.json").optJSONObject(query.get("pkg"));
                if (app == null) {
                    return new Answer(404, "");
                }
                return new Answer(200, new JSONObject().put("tags", tags(app, "tags")).put("tagLabels", tags(app, "tagLabels")).toString());
            }
            case "app.example/api/weather2": {
                // The access token is the one Remote Config hands out (remote-config.json).
                if (!("Bearer " + read("remote-config.json").optString("access_token")).equals(headers.getFirst("Authorization"))) {
                    return new Answer(401, "");
                }
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("long"));
                JSONArray places = read("weather.json").optJSONArray("places");
                JSONObject nearest = null;
                double best = Double.MAX_VALUE;
                for (int i = 0; places != null && i < places.length(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    double east = (place.getDouble("long") - lon) * Math.cos(Math.toRadians(lat));
                    double distance = Math.hypot(place.getDouble("lat") - lat, east);
                    if (distance < best) {
                        best = distance;
                        nearest = place;
                    }
                }
                if (nearest == null) {
                    return new Answer(404, "");
                }
                // The forecast's times count in seconds from the moment it is asked.
                JSONObject forecast = new JSONObject(nearest.getJSONObject("forecast").toString());
                shiftTimes(forecast, System.currentTimeMillis() / 1000);
                return new Answer(200, new JSONObject().put("forecast", forecast).toString());
            }
            case "service.example/api/v2/account/verify-email":
                new JSONObject(body).getString("email");
                return new Answer(200, "");
            case "service.example/api/v2/account/sign-in/email": {
                JSONObject signIn = new JSONObject(body);
                signIn.getString("verification_code");
                String error = signIn.getString("email").contains("@") ? "INVALID_VERIFICATION_CODE" : "INVALID_EMAIL_FORMAT";
                return new Answer(400, new JSONObject().put("code", error).toString());
            }
            case "store.example/api/check-sku": {
                JSONObject check = new JSONObject(body);
                check.getString("sku");
                Integer.parseInt(check.getString("version"));
                return new Answer(200, "");
            }
            case "purchases.example/api/purchase-info": {
                JSONObject purchase = new JSONObject(body);
                purchase.getString("sku");
                purchase.getString("purchaseToken");
                return new Answer(404, "");
            }
            case "launcher.example/api/login": {
                JSONObject login = new JSONObject(body);
                login.getString("productId");
                login.getString("purchaseToken");
                login.getString("deviceId");
                return new Answer(401, "");
            }
            case "remoteconfig.example/values":
                return new Answer(200, read("remote-config.json").toString());
            default:
                break;
        }
        if (at.startsWith("service.example/api/v2/account/")) {
            return new Answer(401, "");
        }
        if (at.startsWith("launcher.example/api/request-takeout/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            posted.computeIfAbsent("launcher.example/api/request-takeout", key -> new CopyOnWriteArrayList<>()).add(id);
            if (!headers.containsKey("X-Launcher-APIToken")) {
                return new Answer(401, new JSONObject().put("error", "MISSING_TOKEN").toString());
            }
            if (reports(id).length() == 0) {
                return new Answer(404, new JSONObject().put("error", "NO_SUCH_REPORT").toString());
            }
            return new Answer(200, new JSONObject().put("takeoutUrl", address() + "/takeout/" + id).toString());
        }
        if (path.startsWith("/takeout/")) {
            return new Answer(200, reports(path.substring("/takeout/".length())).toString());
        }
        return new Answer(404, "");
    }

    private Answer keep(String at, String body) {
        posted.computeIfAbsent(at, key -> new CopyOnWriteArrayList<>()).add(body);
        return new Answer(200, "");
    }

    /** The reports kept under the usage id [id]. */
    private JSONArray reports(String id) throws JSONException {
        JSONArray found = new JSONArray();
        for (String report : posted("reports.example/api/usage-report")) {
            JSONObject parsed = new JSONObject(report);
            if (id.equals(parsed.getString("usageId"))) {
                found.put(parsed);
            }
        }
        return found;
    }

    /** Adds [now] to every time (epochSeconds, sunrise, sunset) in [value]. */
    private static void shiftTimes(Object value, long now) throws JSONException {
        if (value instanceof JSONArray array) {
            for (int i = 0; i < array.length(); i++) {
                shiftTimes(array.get(i), now);
            }
        } else if (value instanceof JSONObject object) {
            for (String key : List.copyOf(object.keySet())) {
                if (key.equals("epochSeconds") || key.equals("sunrise") || key.equals("sunset")) {
                    object.put(key, object.getLong(key) + now);
                } else {
                    shiftTimes(object.get(key), now);
                }
            }
        }
    }

    private static JSONArray tags(JSONObject app, String key) {
        JSONArray list = app.optJSONArray(key);
        return list != null ? list : new JSONArray();
    }

    /** The data file [name] the run gives; none is read as empty. */
    private JSONObject read(String name) throws IOException, JSONException {
        File file = new File(data, name);
        return new JSONObject(file.isFile() ? Files.readString(file.toPath()) : "{}");
    }
}
