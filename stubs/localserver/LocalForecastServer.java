// Stand-in for the forecast server named in api/ApiType.kt, which can't be reached from here.
// A small local HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every endpoint
// api/Api.kt calls (apiV9.php?method=... and /v10/...). Each answer is computed from the request:
// weather fields are a deterministic function of latitude, longitude and time (moving pressure
// systems, winds from their gradient, rain in the lows, waves from the wind), clusters of stations
// and marinas lie inside the requested bbox on a grid that follows the zoom, time periods start at
// the request time, model coverage polygons are the models' regions. Map data (mapDataPng and
// mapDataStat) is a real PNG followed by the float footer that overlay4/CreateFromBytesCoroutine
// reads (big-endian floats, the footer length in floats last). Purchases registered through
// subscribeAndroid/inAppAndroid are kept per userID and reported by the user-data and unsent-event
// endpoints; nothing becomes pro without a registered purchase.
//
// Start: LocalForecastServer.start(0) (any free port), then System.setProperty("api.Normal.url",
// server.baseUrl()) - startForApp() does both - or run main([port]) and pass
// -Dapi.Normal.url=http://127.0.0.1:PORT/ to the app's JVM. ApiType.baseUrl reads that property.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class LocalForecastServer {

    /** The system property ApiType.baseUrl reads for ApiType.Normal. */
    public static final String URL_PROPERTY = "api.Normal.url";

    private static final Gson GSON = new Gson();
    private static final int HOUR = 3600;

    private final HttpServer server;
    /** Registered purchases per userID: product id -> token. */
    private final Map<String, Map<String, String>> purchases = new ConcurrentHashMap<>();
    /** Traffic events of registered purchases per userID, until marked sent. */
    private final Map<String, Map<Long, JsonObject>> unsentEvents = new ConcurrentHashMap<>();
    private final AtomicLong eventIds = new AtomicLong(1);
    private final AtomicLong analyticsEvents = new AtomicLong();
    /** Each request's path and query, in arrival order. */
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private LocalForecastServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static LocalForecastServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalForecastServer s = new LocalForecastServer(http);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-forecast-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    /** Starts a server on a free port and points ApiType.Normal at it. */
    public static LocalForecastServer startForApp() throws IOException {
        LocalForecastServer s = start(Integer.getInteger("localserver.port", 0));
        System.setProperty(URL_PROPERTY, s.baseUrl());
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public long analyticsEventCount() {
        return analyticsEvents.get();
    }

    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalForecastServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            requests.add(uri.toString());
            Map<String, String> q = query(uri.getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String path = uri.getPath();
            if (path.endsWith("apiV9.php")) {
                String method = q.getOrDefault("method", "");
                switch (method) {
                    case "mapDataPng":
                        sendBytes(ex, mapDataPng(q));
                        return;
                    case "mapDataStat":
                        sendBytes(ex, mapDataStat(q));
                        return;
                    case "getTimePeriod":
                        ok(ex, timePeriod(q));
                        return;
                    case "getMilavio":
                        ok(ex, milavio(q));
                        return;
                    case "getFronts":
                        ok(ex, fronts(q));
                        return;
                    case "forecastConstructor":
                        ok(ex, pointForecast(q));
                        return;
                    case "getBeldeNo":
                    case "getwhbBeldeNo":
                        ok(ex, popupNotes(q, method));
                        return;
                    case "getMeteostationsClusters":
                        ok(ex, stationClusters(q.get("bbox"), intOf(q.get("zoom"), 3)));
                        return;
                    case "getMenulistByPosition":
                    case "whbGetMenuListByPosition":
                        ok(ex, menu(q));
                        return;
                    case "whbUserData":
                        ok(ex, userData(q));
                        return;
                    case "analyticsLogEvents":
                        logEvents(body);
                        ok(ex, null);
                        return;
                    case "analyticsSetUserIdentity":
                    case "analyticsSetArrayUserIdentities":
                        ok(ex, null);
                        return;
                    case "subscribeAndroid":
                    case "inAppAndroid":
                        registerPurchase(ex, q);
                        return;
                    case "inAppPriceAndroid":
                        ok(ex, prices(q));
                        return;
                    case "appConfigAndroid":
                        ok(ex, appConfig(q));
                        return;
                    default:
                        error(ex, 400, "unknown_method", "Unknown method " + method);
                        return;
                }
            }
            String[] parts = path.replaceAll("^/+", "").split("/");
            if (parts.length == 2 && parts[0].equals("places") && parts[1].equals("autocomplete")) {
                ok(ex, placePredictions(q.getOrDefault("query", "")));
                return;
            }
            if (parts.length == 2 && parts[0].equals("places") && parts[1].equals("details")) {
                ok(ex, placeDetails(q.getOrDefault("placeId", "")));
                return;
            }
            if (parts.length >= 1 && parts[0].equals("v10")) {
                if (parts.length == 6 && parts[1].equals("spots") && parts[2].equals("clusters") && parts[5].equals("marina")) {
                    ok(ex, marinaClusters(parts[3], intOf(parts[4], 3)));
                    return;
                }
                if (parts.length == 5 && parts[1].equals("spots") && parts[3].equals("info")) {
                    ok(ex, spotInfo(Long.parseLong(parts[2]), parts[4]));
                    return;
                }
                if (parts.length == 3 && parts[2].equals("appConfigAndroid")) {
                    ok(ex, appConfig(q));
                    return;
                }
                if (parts.length == 3 && parts[2].equals("inAppPriceAndroid")) {
                    ok(ex, prices(q));
                    return;
                }
                if (parts.length == 4 && parts[1].equals("subscriptions") && parts[3].equals("unsent")) {
                    ok(ex, unsent(q.get("userID")));
                    return;
                }
                if (parts.length == 4 && parts[1].equals("subscriptions") && parts[3].equals("sent")) {
                    markSent(q.get("userID"), q.get("events_ids"));
                    ok(ex, null);
                    return;
                }
                if (parts.length == 3 && parts[1].equals("forecasts") && parts[2].equals("getPolygons")) {
                    ok(ex, polygons());
                    return;
                }
            }
            error(ex, 404, "not_found", "No endpoint " + path);
        } catch (RuntimeException e) {
            error(ex, 400, "bad_request", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- weather fields

    private static double fract(double x) {
        return x - Math.floor(x);
    }

    /** A stable pseudo-random number in [0, 1) for an integer seed. */
    private static double hash(long seed) {
        long z = seed * 0x9E3779B97F4A7C15L + 0x632BE59BD9B4E5BBL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    private static final int SYSTEMS = 16;

    /** Center latitude of pressure system k at time t (seconds). */
    private static double systemLat(int k, long t) {
        double band = (k % 2 == 0 ? 1 : -1) * (25 + 35 * hash(k * 7L + 1));
        return band + 6 * Math.sin(t / 86400.0 * 0.7 + k);
    }

    /** Center longitude: systems drift east about 12 degrees a day. */
    private static double systemLon(int k, long t) {
        double lon = -180 + 360 * hash(k * 7L + 2) + t / 86400.0 * 12;
        return fract((lon + 180) / 360) * 360 - 180;
    }

    /** Systems alternate between lows and highs. */
    private static double systemAmp(int k) {
        return (k % 3 == 0 ? 1 : -1) * (10 + 18 * hash(k * 7L + 3));
    }

    /** Sea-level pressure in hPa. */
    static double pressure(double lat, double lon, long t) {
        double p = 1013 + 4 * Math.cos(Math.toRadians(lat) * 4);
        for (int k = 0; k < SYSTEMS; k++) {
            double dLat = lat - systemLat(k, t);
            double dLon = lon - systemLon(k, t);
            dLon -= 360 * Math.rint(dLon / 360);
            dLon *= Math.cos(Math.toRadians(lat));
            double r2 = dLat * dLat + dLon * dLon;
            p += systemAmp(k) * Math.exp(-r2 / (2 * 12 * 12));
        }
        return p;
    }

    /** Wind (u east, v north) in m/s, along the isobars as the pressure gradient sets it. */
    static double[] wind(double lat, double lon, long t) {
        double d = 0.5;
        double dpdLat = (pressure(lat + d, lon, t) - pressure(lat - d, lon, t)) / (2 * d);
        double cos = Math.max(0.2, Math.cos(Math.toRadians(lat)));
        double dpdLon = (pressure(lat, lon + d, t) - pressure(lat, lon - d, t)) / (2 * d) / cos;
        double f = Math.sin(Math.toRadians(lat));
        double s = Math.signum(f) * Math.min(1, Math.abs(f) * 4 + 0.25);
        double u = -6 * dpdLat * s;
        double v = 6 * dpdLon * s;
        // trade winds and westerlies
        u += -5 * Math.cos(Math.toRadians(lat) * 3);
        double speed = Math.hypot(u, v);
        if (speed > 38) {
            u *= 38 / speed;
            v *= 38 / speed;
        }
        return new double[] {u, v};
    }

    static double speed(double[] uv) {
        return Math.hypot(uv[0], uv[1]);
    }

    /** Meteorological direction the wind blows from, 0..360. */
    static double direction(double[] uv) {
        double deg = Math.toDegrees(Math.atan2(-uv[0], -uv[1]));
        return (deg + 360) % 360;
    }

    static double gust(double lat, double lon, long t) {
        return speed(wind(lat, lon, t)) * 1.4 + 1.5;
    }

    /** Precipitation rate in mm/h: rain falls in the lows, in bands. */
    static double rain(double lat, double lon, long t) {
        double deficit = 1008 - pressure(lat, lon, t);
        if (deficit <= 0) return 0;
        double bands = 0.5 + 0.5 * Math.sin(lat * 0.9 + lon * 0.6 + t / 21600.0);
        return Math.min(30, deficit * 0.35 * bands);
    }

    static double temperature(double lat, double lon, long t) {
        double solarHour = fract((t / 3600.0 + lon / 15.0) / 24.0) * 24;
        double season = Math.cos(2 * Math.PI * (t / 86400.0 - 172) / 365.25) * Math.signum(lat);
        return 29 - 0.5 * Math.abs(lat) + 8 * season * Math.abs(lat) / 90
                + 4 * Math.cos((solarHour - 15) / 24 * 2 * Math.PI);
    }

    static double waveHeight(double lat, double lon, long t) {
        double s = speed(wind(lat, lon, t));
        return Math.min(14, 0.3 + 0.021 * s * s);
    }

    static double cloud(double lat, double lon, long t) {
        return Math.max(0, Math.min(100, (1016 - pressure(lat, lon, t)) * 6));
    }

    // ---------------------------------------------------------------- models

    /** Regional models with their domains [south, west, north, east]; the others cover the globe. */
    private static final Map<String, double[]> REGIONS = new LinkedHashMap<>();

    static {
        REGIONS.put("nam", new double[] {12, -152, 62, -49});
        REGIONS.put("hrrr", new double[] {21, -135, 53, -60});
        REGIONS.put("iconeuro", new double[] {29.5, -23.5, 70.5, 62.5});
        REGIONS.put("icon_d2", new double[] {43, -4, 58, 21});
        REGIONS.put("arome", new double[] {37, -12, 55, 16});
        REGIONS.put("openskiron", new double[] {28, -10, 50, 40});
        REGIONS.put("openwrf", new double[] {33, -12, 62, 38});
        REGIONS.put("wwrf8", new double[] {35, -15, 60, 35});
    }

    private static final String[] GLOBAL_MODELS = {
        "gfs27", "gfs_plus", "iconglobal", "ecmwf", "ecmwf_ens", "rtofs", "myocean", "mfwam"
    };

    private static int modelShift(String model) {
        return model == null ? 0 : Math.floorMod(model.hashCode(), 7) * 900;
    }

    private static int horizonHours(String model) {
        if (model == null) return 240;
        if (REGIONS.containsKey(model)) return model.equals("hrrr") || model.equals("icon_d2") ? 48 : 72;
        if (model.equals("gfs27") || model.equals("gfs_plus")) return 384;
        return 240;
    }

    private JsonObject polygons() {
        JsonArray models = new JsonArray();
        for (Map.Entry<String, double[]> e : REGIONS.entrySet()) {
            models.add(model(e.getKey(), e.getValue()));
        }
        for (String m : GLOBAL_MODELS) {
            models.add(model(m, new double[] {-90, -180, 90, 180}));
        }
        JsonObject o = new JsonObject();
        o.add("models", models);
        return o;
    }

    private static JsonObject model(String id, double[] r) {
        JsonArray polygon = new JsonArray();
        double[][] corners = {{r[0], r[1]}, {r[2], r[1]}, {r[2], r[3]}, {r[0], r[3]}, {r[0], r[1]}};
        for (double[] c : corners) {
            polygon.add(c[0]);
            polygon.add(c[1]);
        }
        JsonArray bbox = new JsonArray();
        // [maxLng, minLat, minLng, maxLat], as app/marina/MarinaInfoMapper reads it
        bbox.add(r[3]);
        bbox.add(r[0]);
        bbox.add(r[1]);
        bbox.add(r[2]);
        JsonObject region = new JsonObject();
        region.add("polygon", polygon);
        region.add("bbox", bbox);
        JsonArray regions = new JsonArray();
        regions.add(region);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("regions", regions);
        return o;
    }

    // ---------------------------------------------------------------- map data

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject timePeriod(Map<String, String> q) {
        String model = q.get("model");
        boolean everyHour = "1".equals(q.get("everyHourForecast"));
        boolean past = "1".equals(q.get("includePast"));
        int step = everyHour ? HOUR : 3 * HOUR;
        long start = now() / step * step;
        long from = past ? start - 24L * HOUR : start;
        long to = start + horizonHours(model) * (long) HOUR;
        JsonArray periods = new JsonArray();
        for (long t = from; t <= to; t += step) periods.add(t);
        JsonObject o = new JsonObject();
        o.add("timePeriod", periods);
        return o;
    }

    private static double gridStep(String quality) {
        if ("high".equals(quality)) return 0.5;
        if ("mid".equals(quality)) return 1;
        return 2;
    }

    private byte[] mapDataPng(Map<String, String> q) throws IOException {
        String layer = q.getOrDefault("parameter", "wind");
        String model = q.get("model");
        long ts = q.get("ts") != null ? Long.parseLong(q.get("ts")) : longOf(q.get("period"), now());
        boolean everyHour = "1".equals(q.get("everyHourForecast"));
        return mapData(layer, model, ts, gridStep(q.get("type")), everyHour ? HOUR : 3 * HOUR);
    }

    /** Statistics: the month's mean wind, computed from the time of the middle of that month. */
    private byte[] mapDataStat(Map<String, String> q) throws IOException {
        long month = longOf(q.get("month"), now());
        return mapData("wind", "stats", month, gridStep(q.get("type")), 30 * 24 * HOUR);
    }

    private byte[] mapData(String layer, String model, long ts, double step, int span) throws IOException {
        double[] region = model == null ? null : REGIONS.get(model);
        double south = region != null ? region[0] : -85;
        double north = region != null ? region[2] : 85;
        double west = region != null ? region[1] : -180;
        double east = region != null ? region[3] : 180 - step;
        int w = (int) Math.round((east - west) / step) + 1;
        int h = (int) Math.round((north - south) / step) + 1;
        long t = ts + modelShift(model);
        int type;
        float rmax;
        float gmax;
        switch (layer) {
            case "gust":
                type = 4;
                rmax = 60;
                gmax = 360;
                break;
            case "prate":
                type = 1;
                rmax = 30;
                gmax = 0;
                break;
            case "prate-hour":
                type = 2;
                rmax = 30;
                gmax = 0;
                break;
            case "waves":
                type = 5;
                rmax = 15;
                gmax = 360;
                break;
            default:
                type = 0;
                rmax = 40;
                gmax = 360;
        }
        int[] rgb = new int[w * h];
        for (int row = 0; row < h; row++) {
            double lat = north - row * step;
            for (int col = 0; col < w; col++) {
                double lon = west + col * step;
                double red;
                double green = 0;
                switch (type) {
                    case 0:
                    case 4: {
                        double[] uv = wind(lat, lon, t);
                        red = type == 0 ? speed(uv) : gust(lat, lon, t);
                        green = direction(uv);
                        break;
                    }
                    case 5: {
                        red = waveHeight(lat, lon, t);
                        green = direction(wind(lat, lon, t));
                        break;
                    }
                    default:
                        red = rain(lat, lon, t);
                }
                int r = (int) Math.max(0, Math.min(255, Math.round(red / rmax * 255)));
                int g = gmax > 0 ? (int) Math.max(0, Math.min(255, Math.round(green / gmax * 255))) : 0;
                rgb[row * w + col] = (r << 16) | (g << 8);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(png(w, h, rgb));
        DataOutputStream footer = new DataOutputStream(out);
        float[] values = {
            (float) west, (float) east, (float) south, (float) north, (float) step, (float) step,
            rmax, gmax, 0, 0, type, ts, ts + span, now() % 256
        };
        for (float v : values) footer.writeFloat(v);
        footer.writeFloat(values.length);
        footer.flush();
        return out.toByteArray();
    }

    /** An 8-bit RGB PNG. */
    static byte[] png(int w, int h, int[] rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(h * (w * 3 + 1));
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int p = rgb[y * w + x];
                raw.write((p >> 16) & 0xff);
                raw.write((p >> 8) & 0xff);
                raw.write(p & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.writeByte(8);
        d.writeByte(2);
        d.writeByte(0);
        d.writeByte(0);
        d.writeByte(0);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
        d.flush();
    }

    // ---------------------------------------------------------------- isobars and fronts

    private JsonObject milavio(Map<String, String> q) {
        long ts = longOf(q.get("ts"), now()) + modelShift(q.get("model"));
        double step = 2;
        int w = (int) (360 / step) + 1;
        int h = (int) (160 / step) + 1;
        double[][] p = new double[h][w];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) p[r][c] = pressure(-80 + r * step, -180 + c * step, ts);
        }
        JsonArray isolines = new JsonArray();
        for (int level = 960; level <= 1060; level += 4) {
            for (List<double[]> line : contour(p, level, step)) {
                JsonArray points = new JsonArray();
                for (double[] pt : line) {
                    points.add(round(pt[0]));
                    points.add(round(pt[1]));
                }
                JsonObject iso = new JsonObject();
                iso.addProperty("value", level);
                iso.add("points", points);
                isolines.add(iso);
            }
        }
        JsonArray lowPts = new JsonArray();
        JsonArray lowVals = new JsonArray();
        JsonArray highPts = new JsonArray();
        JsonArray highVals = new JsonArray();
        for (int k = 0; k < SYSTEMS; k++) {
            double lat = systemLat(k, ts);
            double lon = systemLon(k, ts);
            if (Math.abs(lat) > 80) continue;
            int value = (int) Math.round(pressure(lat, lon, ts));
            boolean low = systemAmp(k) < 0;
            (low ? lowPts : highPts).add(round(lat));
            (low ? lowPts : highPts).add(round(lon));
            (low ? lowVals : highVals).add(value);
        }
        JsonObject o = new JsonObject();
        o.add("low", multiPoint(lowPts, lowVals));
        o.add("high", multiPoint(highPts, highVals));
        o.add("isoline", isolines);
        return o;
    }

    private static JsonObject multiPoint(JsonArray points, JsonArray values) {
        JsonObject o = new JsonObject();
        o.add("points", points);
        o.add("values", values);
        return o;
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    /**
     * Marching squares over a grid starting at lat -80, lon -180; segments that share a crossing
     * are joined into polylines of [lat, lon] points. A closed line repeats its first point.
     */
    static List<List<double[]>> contour(double[][] p, double level, double step) {
        int h = p.length;
        int w = p[0].length;
        // edge id -> crossing point; horizontal edges (r, c)-(r, c+1) and vertical (r, c)-(r+1, c)
        Map<Long, List<long[]>> byEdge = new HashMap<>();
        List<long[]> segments = new ArrayList<>();
        for (int r = 0; r < h - 1; r++) {
            for (int c = 0; c < w - 1; c++) {
                long[] edges = new long[4];
                int n = 0;
                if ((p[r][c] < level) != (p[r][c + 1] < level)) edges[n++] = edgeId(r, c, 0, w);
                if ((p[r][c + 1] < level) != (p[r + 1][c + 1] < level)) edges[n++] = edgeId(r, c + 1, 1, w);
                if ((p[r + 1][c] < level) != (p[r + 1][c + 1] < level)) edges[n++] = edgeId(r + 1, c, 0, w);
                if ((p[r][c] < level) != (p[r + 1][c] < level)) edges[n++] = edgeId(r, c, 1, w);
                for (int i = 0; i + 1 < n; i += 2) {
                    long[] seg = {edges[i], edges[i + 1], 0};
                    segments.add(seg);
                    byEdge.computeIfAbsent(seg[0], k -> new ArrayList<>()).add(seg);
                    byEdge.computeIfAbsent(seg[1], k -> new ArrayList<>()).add(seg);
                }
            }
        }
        List<List<double[]>> lines = new ArrayList<>();
        for (long[] seg : segments) {
            if (seg[2] != 0) continue;
            seg[2] = 1;
            java.util.LinkedList<Long> chain = new java.util.LinkedList<>();
            chain.add(seg[0]);
            chain.add(seg[1]);
            for (int dir = 0; dir < 2; dir++) {
                while (true) {
                    long end = dir == 0 ? chain.getLast() : chain.getFirst();
                    long[] next = null;
                    for (long[] s : byEdge.get(end)) {
                        if (s[2] == 0) {
                            next = s;
                            break;
                        }
                    }
                    if (next == null) break;
                    next[2] = 1;
                    long other = next[0] == end ? next[1] : next[0];
                    if (dir == 0) chain.addLast(other);
                    else chain.addFirst(other);
                }
            }
            if (chain.size() < 3) continue;
            List<double[]> line = new ArrayList<>();
            for (long e : chain) line.add(crossing(p, e, level, step, w));
            lines.add(line);
        }
        return lines;
    }

    private static long edgeId(int r, int c, int vertical, int w) {
        return ((long) r * w + c) * 2 + vertical;
    }

    private static double[] crossing(double[][] p, long id, double level, double step, int w) {
        int vertical = (int) (id % 2);
        long cell = id / 2;
        int r = (int) (cell / w);
        int c = (int) (cell % w);
        int r2 = vertical == 1 ? r + 1 : r;
        int c2 = vertical == 1 ? c : c + 1;
        double a = p[r][c];
        double b = p[r2][c2];
        double f = b == a ? 0.5 : (level - a) / (b - a);
        double lat = -80 + (r + f * (r2 - r)) * step;
        double lon = -180 + (c + f * (c2 - c)) * step;
        return new double[] {lat, lon};
    }

    /** A cold front trails south-west of each low, a warm front runs east of it, a trough north. */
    private JsonArray fronts(Map<String, String> q) {
        long ts = longOf(q.get("ts"), now());
        JsonArray list = new JsonArray();
        for (int k = 0; k < SYSTEMS; k++) {
            if (systemAmp(k) >= 0) continue;
            double lat = systemLat(k, ts);
            double lon = systemLon(k, ts);
            if (Math.abs(lat) > 70) continue;
            double ns = Math.signum(lat);
            double bend = 6 * Math.sin(ts / 43200.0 + k);
            list.add(front("COLD", lat, lon, -ns * 3.0, -1.5, 6, bend, 1));
            list.add(front("WARM", lat, lon, -ns * 1.0, 2.5, 5, -bend, 1));
            if (k % 2 == 1) list.add(front("OCFNT", lat, lon, ns * 1.5, -0.8, 3, bend / 2, -1));
            if (k % 4 == 3) list.add(front("TROF", lat, lon, ns * 2.5, 1.2, 3, 0, 1));
        }
        return list;
    }

    private static JsonObject front(String type, double lat, double lon, double dLat, double dLon, int n, double bend, int normal) {
        JsonArray points = new JsonArray();
        for (int i = 0; i <= n; i++) {
            double f = i / (double) n;
            points.add((float) round(lat + dLat * i));
            points.add((float) round(lon + dLon * i + bend * Math.sin(Math.PI * f)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("points", points);
        o.addProperty("normal", normal);
        return o;
    }

    // ---------------------------------------------------------------- point forecast

    private static final Map<String, String> MODEL_SUFFIX = new LinkedHashMap<>();

    static {
        MODEL_SUFFIX.put("gfs27", "");
        MODEL_SUFFIX.put("nam", "_NAM");
        MODEL_SUFFIX.put("openskiron", "_OS");
        MODEL_SUFFIX.put("openwrf", "_OWRF");
        MODEL_SUFFIX.put("iconglobal", "_ICOGLO");
        MODEL_SUFFIX.put("iconeuro", "_ICONEURO");
        MODEL_SUFFIX.put("wwrf8", "_WWRF8");
        MODEL_SUFFIX.put("arome", "_AROME");
        MODEL_SUFFIX.put("hrrr", "_HRRR");
        MODEL_SUFFIX.put("ecmwf", "_ECMWF");
    }

    private JsonObject pointForecast(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("lat"));
        double lon = Double.parseDouble(q.get("lon"));
        long now = now();
        String period = q.getOrDefault("period", "");
        int step = period.contains("1") && !period.contains("3") ? HOUR : (period.isEmpty() ? HOUR : 3 * HOUR);
        long from = longOf(q.get("from_ts"), now / HOUR * HOUR - 24L * HOUR) / step * step;
        long to = longOf(q.get("to_ts"), from + 10L * 24 * HOUR);
        List<String> models = new ArrayList<>();
        for (String m : q.getOrDefault("models", "gfs27").toLowerCase(Locale.ROOT).split("[^a-z0-9_]+")) {
            if (!m.isEmpty() && !models.contains(m)) models.add(m);
        }
        if (models.isEmpty()) models.add("gfs27");
        // "all_base" (sent when the app names no model) stands for every base model covering the point.
        if (models.remove("all_base")) {
            for (String m : MODEL_SUFFIX.keySet()) {
                double[] r = REGIONS.get(m);
                boolean covers = r == null || (lat >= r[0] && lat <= r[2] && lon >= r[1] && lon <= r[3]);
                if (covers && !models.contains(m)) models.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        for (long t = from; t <= to && rows.size() < 2000; t += step) {
            JsonObject row = new JsonObject();
            row.addProperty("timestamp", t);
            for (String m : models) addModelFields(row, m, lat, lon, t);
            rows.add(row);
        }
        JsonArray available = new JsonArray();
        for (String m : models) {
            double[] r = REGIONS.get(m);
            if (r == null || (lat >= r[0] && lat <= r[2] && lon >= r[1] && lon <= r[3])) available.add(m);
        }
        JsonObject updated = new JsonObject();
        long run = (now - 5 * HOUR) / (6 * HOUR) * (6 * HOUR);
        for (String key : new String[] {"ecmwf", "ecmwf_rain", "ecmwf_ens", "gfs27", "gwes", "hrrr",
                "iconglobal", "myocean", "nam", "uvi", "mfwam", "iconeuro", "openskiron"}) {
            updated.addProperty(key, run + modelShift(key));
        }
        JsonObject o = new JsonObject();
        o.add("forecast", rows);
        o.add("tides", tides(lat, lon, from, to));
        o.add("selmebexData", selmebex(lat, lon, from, to));
        o.addProperty("forecastTimestamp", run);
        o.addProperty("altitude", Math.max(0, (int) Math.round(300 * Math.sin(Math.toRadians(lat * 3)) * Math.cos(Math.toRadians(lon * 2)))));
        o.add("available_models", available);
        o.add("modelsUpdateTime", updated);
        return o;
    }

    private static void addModelFields(JsonObject row, String model, double lat, double lon, long t) {
        long mt = t + modelShift(model);
        double[] uv = wind(lat, lon, mt);
        float u = (float) round(uv[0]);
        float v = (float) round(uv[1]);
        float gust = (float) round(gust(lat, lon, mt));
        float tmp = (float) round(temperature(lat, lon, mt));
        float pres = (float) round(pressure(lat, lon, mt) * 100);
        // The app reads PRATE* as a rate per second (ForecastMapper multiplies by 3600 and the step).
        float prate = (float) (rain(lat, lon, mt) / 3600.0);
        float snow = tmp < 0.5f ? prate : 0f;
        float cloud = (float) round(cloud(lat, lon, mt));
        switch (model) {
            case "gfs_plus":
                row.addProperty("UGRD_GFSPLUS", u);
                row.addProperty("VGRD_GFSPLUS", v);
                return;
            case "ecmwf_ens":
                row.addProperty("UGRD_ECMWF_ENS_ORIG", u);
                row.addProperty("VGRD_ECMWF_ENS_ORIG", v);
                row.addProperty("TMP_ECMWF_ENS_ORIG", tmp);
                row.addProperty("PRMSL_ECMWF_ENS_ORIG", pres);
                row.addProperty("UGRD_ECMWF_ENS_10", u * 0.8f);
                row.addProperty("VGRD_ECMWF_ENS_10", v * 0.8f);
                row.addProperty("TMP_ECMWF_ENS_10", tmp - 1.5f);
                row.addProperty("PRMSL_ECMWF_ENS_10", pres - 150);
                row.addProperty("UGRD_ECMWF_ENS_90", u * 1.2f);
                row.addProperty("VGRD_ECMWF_ENS_90", v * 1.2f);
                row.addProperty("TMP_ECMWF_ENS_90", tmp + 1.5f);
                row.addProperty("PRMSL_ECMWF_ENS_90", pres + 150);
                row.addProperty("RELIABILITY_INDEX_ECMWF_ENS", (float) round(1 - Math.min(1, (t - now()) / (10.0 * 86400))));
                return;
            case "mfwam":
            case "gwes":
                row.addProperty("swellSize", (float) round(waveHeight(lat, lon, mt)));
                row.addProperty("swellDirection", (float) round(direction(uv)));
                row.addProperty("swellPeriod", (float) round(4 + 0.9 * waveHeight(lat, lon, mt)));
                return;
            case "myocean":
            case "rtofs":
                row.addProperty("CURRENTS_UGRD_MYOCEAN", u * 0.03f);
                row.addProperty("CURRENTS_VGRD_MYOCEAN", v * 0.03f);
                return;
            case "uvi":
                row.addProperty("UVI_UVI", (float) round(Math.max(0, 11 * Math.cos(Math.toRadians(lat)) * (1 - cloud / 150)
                        * Math.sin(Math.PI * fract((t / 3600.0 + lon / 15.0 - 6) / 24.0) * 2))));
                return;
            default:
        }
        String s = MODEL_SUFFIX.get(model);
        if (s == null) return;
        row.addProperty("UGRD" + s, u);
        row.addProperty("VGRD" + s, v);
        if (model.equals("ecmwf")) {
            row.addProperty("TEMP_ECMWF", tmp);
        } else {
            row.addProperty("TMP" + s, tmp);
        }
        if (!model.equals("openskiron")) row.addProperty("GUST" + s, gust);
        if (model.equals("arome")) {
            row.addProperty("PRES_AROME", pres);
            row.addProperty("RH_AROME", (float) round(40 + cloud * 0.55));
        } else if (model.equals("gfs27")) {
            row.addProperty("PRMSL", pres);
        } else if (!model.equals("wwrf8") && !model.equals("hrrr") && !model.equals("ecmwf")) {
            row.addProperty("PRMSL" + s, pres);
        }
        if (!model.equals("hrrr")) row.addProperty("PRATE" + s, prate);
        if (!model.equals("hrrr") && !model.equals("openskiron")) row.addProperty("SNOW_PRATE" + s, snow);
        if (model.equals("gfs27")) {
            row.addProperty("TCDC_LOW", cloud);
            row.addProperty("TCDC_MED", (float) round(cloud * 0.7));
            row.addProperty("TCDC_HIGH", (float) round(cloud * 0.4));
            row.addProperty("RH", (float) round(40 + cloud * 0.55));
            row.addProperty("DPT", (float) round(tmp - (100 - (40 + cloud * 0.55)) / 5));
            row.addProperty("CLOUD_BASE", (float) round(200 + (100 - cloud) * 20));
            row.addProperty("CWAT", (float) round(cloud * 0.3));
            row.addProperty("water_temp", (float) round(Math.max(-1.8, temperature(lat, lon, t - 30L * 86400) - 2)));
            row.addProperty("FEELS_LIKE_TMP", (float) round(tmp - 0.4 * speed(uv)));
            row.addProperty("FEELS_LIKE_TMP_WIND_TO_FACE", (float) round(tmp - 0.7 * speed(uv)));
            row.addProperty("CAPE", (float) round(Math.max(0, (tmp - 15) * 60)));
        } else if (model.equals("iconglobal") || model.equals("iconeuro") || model.equals("arome")) {
            row.addProperty("TCDC_LOW" + s, cloud);
            row.addProperty("TCDC_MED" + s, (float) round(cloud * 0.7));
            row.addProperty("TCDC_HIGH" + s, (float) round(cloud * 0.4));
        } else {
            row.addProperty("TCDC_TOTAL" + s, cloud);
        }
        if (model.equals("iconglobal")) {
            row.addProperty("HZEROC_ICOGLO", (float) Math.max(0, round(tmp * 160)));
            JsonArray levels = new JsonArray();
            for (int hpa : new int[] {1000, 850, 700, 500}) {
                double height = 44330 * (1 - Math.pow(hpa / 1013.25, 0.1903));
                JsonObject level = new JsonObject();
                level.addProperty("HEIGHT", (float) round(height));
                level.addProperty("PRES", hpa);
                level.addProperty("UGRD", (float) round(u * (1 + height / 4000)));
                level.addProperty("VGRD", (float) round(v * (1 + height / 4000)));
                level.addProperty("TMP", (float) round(tmp - 6.5 * height / 1000));
                level.addProperty("CLC", cloud);
                levels.add(level);
            }
            row.add("LEVELS_ICOGLO", levels);
        }
    }

    /** Semi-diurnal tide heights every 30 minutes; the amplitude grows toward high latitudes. */
    private static JsonElement tides(double lat, double lon, long from, long to) {
        double amp = 0.4 + 1.6 * Math.abs(Math.sin(Math.toRadians(lat))) * (0.5 + 0.5 * hash((long) Math.floor(lon)));
        double phase = hash((long) Math.floor(lat) * 1000 + (long) Math.floor(lon)) * 2 * Math.PI;
        long period = 1800;
        JsonArray heights = new JsonArray();
        for (long t = from; t <= to; t += period) {
            double m2 = Math.cos(2 * Math.PI * t / 44714.0 + phase);
            double s2 = 0.3 * Math.cos(2 * Math.PI * t / 43200.0 + phase / 2);
            heights.add((float) round(amp * (1 + m2 + s2)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("start_ts", from);
        o.addProperty("period", period);
        o.addProperty("delta_to_lat", (float) round(amp * 0.3));
        o.addProperty("delta_to_mllw", (float) round(amp * 0.1));
        o.add("heights", heights);
        return o;
    }

    /** Sun and moon by simple astronomy; fish activity peaks around sunrise, sunset and the moon. */
    private static JsonElement selmebex(double lat, double lon, long from, long to) {
        JsonArray forecast = new JsonArray();
        JsonArray moon = new JsonArray();
        JsonArray sun = new JsonArray();
        long day0 = Math.floorDiv(from, 86400L) * 86400;
        for (long day = day0; day <= to; day += 86400) {
            long[] rs = sunRiseSet(lat, lon, day);
            JsonObject s = new JsonObject();
            s.addProperty("rise", rs[0]);
            s.addProperty("set", rs[1]);
            sun.add(s);
            double age = fract((day + 43200 - 947182440L) / 86400.0 / 29.530588853);
            JsonObject m = new JsonObject();
            m.addProperty("phase", (float) round(age));
            m.addProperty("phaseName", moonPhase(age));
            long shift = (long) (age * 86400 * 1.0351);
            m.addProperty("rise", rs[0] + shift);
            m.addProperty("set", rs[1] + shift);
            moon.add(m);
            for (long t = Math.max(day, from / HOUR * HOUR); t < day + 86400 && t <= to; t += HOUR) {
                double near = Math.min(Math.abs(t - rs[0]), Math.abs(t - rs[1])) / 3600.0;
                double activity = Math.exp(-near * near / 4) * 0.7 + 0.3 * Math.abs(Math.cos(Math.PI * age));
                JsonObject f = new JsonObject();
                f.addProperty("activity", (float) round(activity * 10));
                f.addProperty("activity_pro", (float) round(Math.min(10, activity * 10 * (1 + 0.2 * Math.sin(t / 7200.0)))));
                f.addProperty("timestamp", t);
                forecast.add(f);
            }
        }
        JsonObject o = new JsonObject();
        o.add("forecast", forecast);
        o.add("moonData", moon);
        o.add("sunData", sun);
        return o;
    }

    private static String moonPhase(double age) {
        if (age < 0.03 || age >= 0.97) return "New";
        if (age < 0.22) return "WaxingCrescent";
        if (age < 0.28) return "FirstQuarter";
        if (age < 0.47) return "WaxingGibbous";
        if (age < 0.53) return "Full";
        if (age < 0.72) return "WaningGibbous";
        if (age < 0.78) return "LastQuarter";
        return "WaningCrescent";
    }

    private static long[] sunRiseSet(double lat, double lon, long dayStart) {
        double n = dayStart / 86400.0 - 10957.5;
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (n - 80) / 365.25);
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        cosH = Math.max(-1, Math.min(1, cosH));
        double halfDay = Math.toDegrees(Math.acos(cosH)) / 15 * 3600;
        double noon = dayStart + 43200 - lon / 15 * 3600;
        return new long[] {(long) (noon - halfDay), (long) (noon + halfDay)};
    }

    // ---------------------------------------------------------------- stations and marinas

    /** [south, west, north, east] of a bbox written as ScreenBounds.toString: bottom,right,top,left. */
    static double[] bbox(String text) {
        String[] p = text.split(",");
        double bottom = Double.parseDouble(p[0].trim());
        double right = Double.parseDouble(p[1].trim());
        double top = Double.parseDouble(p[2].trim());
        double left = Double.parseDouble(p[3].trim());
        return new double[] {Math.min(bottom, top), left, Math.max(bottom, top), right};
    }

    /** Grid cell size in degrees at a zoom: about four cells across a 256-pixel tile. */
    private static double cell(int zoom) {
        return 360.0 / (1L << Math.max(0, Math.min(zoom, 18))) / 4;
    }

    private interface SiteSink {
        void accept(long id, double lat, double lon);
    }

    /** One site per grid cell inside the bbox, at a stable place in the cell; at most limit sites. */
    private static void sites(double[] b, int zoom, long salt, double density, int limit, SiteSink sink) {
        double size = cell(zoom);
        double west = b[1];
        double east = b[3] < west ? b[3] + 360 : b[3];
        long r0 = (long) Math.floor(b[0] / size);
        long r1 = (long) Math.floor(b[2] / size);
        long c0 = (long) Math.floor(west / size);
        long c1 = (long) Math.floor(east / size);
        long cols = Math.round(360 / size);
        int count = 0;
        for (long r = r0; r <= r1; r++) {
            for (long c = c0; c <= c1; c++) {
                long wrapped = Math.floorMod(c + Math.round(180 / size), cols);
                long seed = (r * 1_000_003L + wrapped) * 31 + salt + zoom * 7_919L;
                if (hash(seed) > density) continue;
                double lat = (r + 0.15 + 0.7 * hash(seed + 1)) * size;
                double lon = (c + 0.15 + 0.7 * hash(seed + 2)) * size;
                if (lat < b[0] || lat > b[2] || lon < west || lon > east || Math.abs(lat) > 85) continue;
                lon = fract((lon + 180) / 360) * 360 - 180;
                long id = Math.abs((long) (hash(seed + 3) * 1e9)) + 1;
                sink.accept(id, lat, lon);
                if (++count >= limit) return;
            }
        }
    }

    private JsonObject stationClusters(String bbox, int zoom) {
        JsonArray clusters = new JsonArray();
        long now = now() / 600 * 600;
        sites(bbox(bbox), zoom, 17, 0.6, 300, (id, lat, lon) -> {
            JsonArray data = new JsonArray();
            for (int i = 5; i >= 0; i--) {
                long t = now - i * 600L;
                double[] uv = wind(lat, lon, t);
                JsonObject d = new JsonObject();
                d.addProperty("wind_avg", (float) round(speed(uv)));
                d.addProperty("wind_max", (float) round(gust(lat, lon, t)));
                d.addProperty("wind_dir", (float) round(direction(uv)));
                d.addProperty("timestamp", t);
                data.add(d);
            }
            JsonObject s = new JsonObject();
            s.addProperty("meteostationID", "ws" + id);
            s.addProperty("name", String.format(Locale.US, "Station %.2f, %.2f", lat, lon));
            s.addProperty("lat", (float) lat);
            s.addProperty("lon", (float) lon);
            s.add("data", data);
            clusters.add(s);
        });
        JsonObject o = new JsonObject();
        o.add("clusters", clusters);
        return o;
    }

    private JsonObject marinaClusters(String bbox, int zoom) {
        JsonArray clusters = new JsonArray();
        sites(bbox(bbox), zoom, 91, 0.45, 300, (id, lat, lon) -> {
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("name", String.format(Locale.US, "Marina %.2f, %.2f", lat, lon));
            m.addProperty("lat", (float) lat);
            m.addProperty("lon", (float) lon);
            clusters.add(m);
        });
        JsonObject o = new JsonObject();
        o.add("clusters", clusters);
        return o;
    }

    /** Spot details derived from the spot id; types lists the categories asked for. */
    private JsonObject spotInfo(long id, String types) {
        JsonObject attrs = new JsonObject();
        for (String type : types.split(",")) {
            // Only marinas have details here; other categories are left out, as for a spot without them.
            if (!type.trim().equals("marina")) continue;
            JsonObject marina = new JsonObject();
            marina.addProperty("vhf", String.valueOf(9 + (int) (hash(id) * 70)));
            marina.addProperty("phone", String.format(Locale.US, "+1%010d", (long) (hash(id + 1) * 1e10)));
            JsonArray emails = new JsonArray();
            emails.add("marina" + id + "@marinas.example");
            marina.add("emails", emails);
            marina.add("address", JsonNull.INSTANCE);
            marina.add("facebook", JsonNull.INSTANCE);
            marina.addProperty("web_site", "https://marinas.example/" + id);
            marina.addProperty("office_type_name_en", "Harbour office");
            marina.addProperty("division_name_en", "Marina " + id);
            marina.addProperty("has_crane", hash(id + 2) < 0.5 ? 1 : 0);
            marina.addProperty("has_water", 1);
            marina.addProperty("has_electricity", hash(id + 3) < 0.8 ? 1 : 0);
            marina.addProperty("has_fuelstation", hash(id + 4) < 0.6 ? 1 : 0);
            marina.addProperty("has_wifi_internet", hash(id + 5) < 0.7 ? 1 : 0);
            marina.addProperty("max_draft", 2 + (int) (hash(id + 6) * 6));
            marina.addProperty("max_length", 10 + (int) (hash(id + 7) * 60));
            marina.add("division_lat", JsonNull.INSTANCE);
            marina.add("division_lng", JsonNull.INSTANCE);
            marina.addProperty("operation_hours", String.format(Locale.US, "%02d:00-%02d:00",
                    6 + (int) (hash(id + 8) * 3), 18 + (int) (hash(id + 9) * 5)));
            JsonArray list = new JsonArray();
            list.add(marina);
            attrs.add("marina", list);
        }
        JsonObject o = new JsonObject();
        o.add("attrs", attrs);
        o.add("photos", new JsonArray());
        o.add("reviews", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- menus, notes, config

    private JsonObject menu(Map<String, String> q) {
        int lat = intOf(q.get("lat"), 0);
        int lon = intOf(q.get("lon"), 0);
        String lang = q.getOrDefault("lang", "en");
        // The one item the app reads: the education page ("lansavel_edu"), with a page per language.
        String page = "https://forecast-guide.example/about/";
        JsonObject item = new JsonObject();
        item.addProperty("id", Math.abs(lat * 360 + lon));
        item.addProperty("key", "lansavel_edu");
        item.addProperty("title", "About the forecasts");
        item.addProperty("url", page + "?lang=" + lang);
        for (String l : new String[] {"ru", "eng", "ja", "es", "fr", "de", "it", "zh"}) {
            item.addProperty("url_" + l, page + l + "/?lat=" + lat + "&lon=" + lon);
        }
        item.addProperty("icon", page + "icon.png");
        item.addProperty("forceBadge", false);
        item.addProperty("forceBrowser", false);
        item.addProperty("is_pinned", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.add("menuItems", items);
        return o;
    }

    private JsonArray popupNotes(Map<String, String> q, String method) {
        String lang = q.getOrDefault("lang", "en");
        JsonObject note = new JsonObject();
        note.addProperty("id", method + "_" + lang + "_" + now() / (7 * 86400));
        note.addProperty("target_event", "launch");
        note.addProperty("title", "Weather forecast models");
        note.addProperty("url", "https://models-help.example/weather-forecast-models/?lang=" + lang);
        note.addProperty("min_number_of_launch", 3);
        note.addProperty("forced_browser", false);
        note.addProperty("number_of_displays", 1);
        note.addProperty("display_period", 7 * 86400);
        JsonArray list = new JsonArray();
        list.add(note);
        return list;
    }

    /** Flat key/value pairs (AppConfigDataStore keeps only primitives): A/B groups split users by id. */
    private JsonObject appConfig(Map<String, String> q) {
        String user = q.getOrDefault("userID", "");
        JsonObject o = new JsonObject();
        o.addProperty("paywall_group", hash(user.hashCode()) < 0.5 ? "a" : "b");
        o.addProperty("build", intOf(q.get("build"), 0));
        if (q.get("version") != null) o.addProperty("version", q.get("version"));
        return o;
    }

    private JsonObject prices(Map<String, String> q) {
        JsonArray subs = new JsonArray();
        subs.add(subscription("sub_year_40_trial_7d", "year"));
        subs.add(subscription("sub_year_30", "year"));
        subs.add(subscription("pro_forever_100", "forever"));
        JsonArray onboarding = new JsonArray();
        onboarding.add(subscription("sub_year_40_trial_7d", "year"));
        JsonObject o = new JsonObject();
        o.add("subscriptions", subs);
        o.add("subscriptionsOnboarding", onboarding);
        o.addProperty("subscriptionsSale", 0);
        return o;
    }

    private static JsonObject subscription(String sku, String type) {
        JsonObject s = new JsonObject();
        s.addProperty("realInAppID", sku);
        s.addProperty("type", type);
        return s;
    }

    // ---------------------------------------------------------------- user data and purchases

    private JsonObject userData(Map<String, String> q) {
        String user = q.getOrDefault("userID", "");
        Map<String, String> owned = purchases.get(user);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user);
        data.addProperty("pro", owned != null && !owned.isEmpty() ? "PRO" : "basic");
        JsonObject o = new JsonObject();
        o.add("user_data", data);
        return o;
    }

    private void registerPurchase(HttpExchange ex, Map<String, String> q) throws IOException {
        String user = q.get("userID");
        String sku = q.get("subscriptionId");
        String token = q.get("token");
        if (user == null || sku == null || sku.isEmpty() || token == null || token.isEmpty()) {
            error(ex, 200, "invalid_purchase", "subscriptionId and token are required");
            return;
        }
        Map<String, String> owned = purchases.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
        if (owned.put(sku, token) == null) {
            long id = eventIds.getAndIncrement();
            JsonObject event = new JsonObject();
            event.addProperty("id", id);
            event.addProperty("product_id", sku);
            event.addProperty("order_id", "order-" + Integer.toHexString(token.hashCode()));
            unsentEvents.computeIfAbsent(user, k -> new ConcurrentHashMap<>()).put(id, event);
        }
        JsonObject status = new JsonObject();
        status.addProperty("windy_subscription_status", "PRO");
        ok(ex, status);
    }

    private JsonArray unsent(String user) {
        JsonArray list = new JsonArray();
        Map<Long, JsonObject> events = user == null ? null : unsentEvents.get(user);
        if (events != null) events.values().forEach(list::add);
        return list;
    }

    private void markSent(String user, String ids) {
        Map<Long, JsonObject> events = user == null ? null : unsentEvents.get(user);
        if (events == null || ids == null) return;
        for (String id : ids.split("[^0-9]+")) {
            if (!id.isEmpty()) events.remove(Long.parseLong(id));
        }
    }

    private void logEvents(byte[] body) {
        try {
            JsonObject bulk = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (bulk != null && bulk.has("events")) analyticsEvents.addAndGet(bulk.getAsJsonArray("events").size());
        } catch (RuntimeException ignored) {
            // a body that isn't a bulk event counts nothing
        }
    }

    // ---------------------------------------------------------------- places (address search)

    /** Kinds of coastal place; a query's predictions are its words followed by each kind. */
    private static final String[] PLACE_KINDS = {"Harbour", "Bay", "Marina", "Point", "Beach"};

    /**
     * Autocomplete for the Places stand-in: one prediction per place kind, named after the query
     * text, none for a blank query. The place id is the place's name, so details can recompute it.
     */
    private static JsonObject placePredictions(String query) {
        JsonArray predictions = new JsonArray();
        String words = query.trim().replaceAll("\\s+", " ");
        if (!words.isEmpty()) {
            String name = Character.toUpperCase(words.charAt(0)) + words.substring(1);
            for (String kind : PLACE_KINDS) {
                String placeName = name + " " + kind;
                JsonObject p = new JsonObject();
                p.addProperty("placeId", placeName);
                p.addProperty("primary", placeName);
                p.addProperty("secondary", placeAddress(placeName));
                predictions.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        return o;
    }

    /** Name, address and position of a place id that placePredictions gave. */
    private static JsonObject placeDetails(String placeId) {
        if (placeId.trim().isEmpty()) throw new IllegalArgumentException("placeId is required");
        double[] position = placePosition(placeId);
        JsonObject o = new JsonObject();
        o.addProperty("name", placeId);
        o.addProperty("address", placeAddress(placeId));
        o.addProperty("lat", position[0]);
        o.addProperty("lon", position[1]);
        return o;
    }

    /** A stable position for a place name, between 60 S and 70 N. */
    private static double[] placePosition(String name) {
        CRC32 crc = new CRC32();
        crc.update(name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        long seed = crc.getValue();
        return new double[]{round(-60 + 130 * hash(seed)), round(-180 + 360 * hash(seed + 1))};
    }

    private static String placeAddress(String name) {
        double[] position = placePosition(name);
        return String.format(Locale.US, "%.3f, %.3f", position[0], position[1]);
    }

    // ---------------------------------------------------------------- http helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long longOf(String s, long fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void ok(HttpExchange ex, JsonElement response) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        if (response != null) o.add("response", response);
        sendJson(ex, 200, o);
    }

    private static void error(HttpExchange ex, int code, String type, String description) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("errorType", type);
        o.addProperty("description", description);
        sendJson(ex, code, o);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        byte[] bytes = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, bytes);
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, bytes);
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
