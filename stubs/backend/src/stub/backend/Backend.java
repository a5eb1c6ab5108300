// Stand-in of the app's backend for this machine (not the real service). One MockWebServer on
// one loopback port serves everything the app talks to:
//   /v1/...                               main API (form posts, JSON envelope, User-Token auth)
//   /chat/..., /supportChat/...           chat REST (JSON bodies, unwrapped replies)
//   /chat-ws                              STOMP over WebSocket (see Stomp)
//   /challenge/...                        gamification (unwrapped replies)
//   /maps/api/directions/json             directions: straight lines between the given points
//   /files/<name> (and /<name>)           attachments held by the store (files sent in support chats too)
//   /TrpWebservice.asmx/SaveTransaction   card-terminal digital receipt
//   /__admin/...                          hooks for tests and the start command
// Start: Backend.start(0) (free port) or `java stub.backend.Backend [port]` (default 8080).
package stub.backend;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Backend {
    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store();
    private final Stomp stomp = new Stomp();

    private Backend() {
        store.publisher = stomp::publish;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                drainRecorded();
                try {
                    return route(request);
                } catch (Store.Fail e) {
                    return error(e);
                } catch (RuntimeException e) {
                    return json(500, Json.obj("code", 500, "message", String.valueOf(e)));
                }
            }
        });
    }

    /** Starts on 127.0.0.1 at the port given (0 = a free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server.start(InetAddress.getByName("127.0.0.1"), port);
        b.store.setConstant("softpos", b.url() + "/softpos"); // the link to get the SoftPOS app, on this host
        return b;
    }

    /** e.g. "http://127.0.0.1:41234" (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public Store store() {
        return store;
    }

    public void shutdown() {
        stomp.closeAll();
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already down
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(b::shutdown));
        System.out.println("Backend stand-in listening on " + b.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** MockWebServer keeps every request it saw; the store is the record here, so drop them. */
    private void drainRecorded() {
        try {
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) { /* drop */ }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private MockResponse route(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        byte[] raw = r.getBody().readByteArray();
        String body = new String(raw, StandardCharsets.UTF_8);
        if (path.startsWith("/v1/")) return main(r, url, path.substring(4), body);
        if (path.equals("/chat-ws")) return new MockResponse().withWebSocketUpgrade(stomp.newSession());
        if (path.startsWith("/chat/") || path.startsWith("/supportChat/")) return chat(r.getMethod(), segments(path), Json.parseObject(body));
        if (path.startsWith("/challenge/")) return challenge(segments(path), Json.parseObject(body));
        if (path.equals("/maps/api/directions/json")) return json(200, directions(url));
        if (path.startsWith("/files/")) return file(decode(path.substring(7)));
        if (path.equals("/TrpWebservice.asmx/SaveTransaction")) return receipt(body);
        if (path.startsWith("/__admin/")) return admin(r.getMethod(), segments(path), url, raw, body);
        // the app's file literals keep their path under the host setting: /<name> as well as /files/<name>
        if (r.getMethod().equals("GET") && store.file(decode(path.substring(1))) != null) return file(decode(path.substring(1)));
        throw new Store.Fail(404, "No route for " + r.getMethod() + " " + path);
    }

    // ---- main API ----

    private MockResponse main(RecordedRequest r, HttpUrl url, String api, String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) form.put(name, url.queryParameter(name));
        String type = String.valueOf(r.getHeader("Content-Type")).toLowerCase(Locale.ROOT);
        Map<String, Object> json = new LinkedHashMap<>();
        if (type.contains("json")) json = Json.parseObject(body);
        else Json.form(body, form);
        try {
            String version = r.getHeader("App-Version");
            if (version != null && compareVersions(version, store.minAppVersion()) < 0)
                throw new Store.Fail(Store.E_UPDATE, "A newer version of the app is required. Please update it from the store.");
            String token = r.getHeader("User-Token");
            Store.Agent me = store.agentForToken(token);
            if (me == null && !Store.PUBLIC.contains(api))
                throw new Store.Fail(Store.E_TOKEN, "Your session has ended. Please sign in again.");
            return json(200, Json.obj("is_successful", true, "error_code", 0, "error_msg", "", "response", store.api(api, me, token, form, json)));
        } catch (Store.Fail e) {
            return json(200, Json.obj("is_successful", false, "error_code", e.code, "error_msg", e.getMessage(), "response", List.of()));
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- chat, gamification ----

    private MockResponse chat(String method, List<String> p, Map<String, Object> body) {
        String route = p.get(0) + "/" + (p.size() > 1 ? p.get(1) : "");
        Object out = switch (method + " " + route) {
            case "POST chat/start" -> store.chatStart(body);
            case "POST chat/send" -> store.chatSend(body);
            case "GET chat/get-agent-chats" -> store.agentChats(arg(p, 2));
            case "GET chat/get-chat-messages" -> store.chatMessages(arg(p, 2));
            case "GET chat/get-active-chat" -> store.activeChat(arg(p, 2), arg(p, 3));
            case "POST supportChat/start" -> store.supportStart(body);
            case "POST supportChat/reply" -> store.supportReply(body);
            case "GET supportChat/get-active-chat-by-agent-id" -> store.supportMessages(arg(p, 2));
            default -> throw new Store.Fail(404, "No route for " + method + " /" + String.join("/", p));
        };
        return json(200, out);
    }

    private MockResponse challenge(List<String> p, Map<String, Object> body) {
        Object out = switch (p.size() > 1 ? p.get(1) : "") {
            case "get-active-challenges" -> store.activeChallenges();
            case "get-agent-challenges" -> store.agentChallenges(arg(p, 2), false);
            case "get-all-agent-challenges" -> store.agentChallenges(arg(p, 2), true);
            case "get-agent-challenge-by-code" -> store.agentChallenge(arg(p, 2), arg(p, 3));
            case "get-expected-challenges-by-shipment-id" -> store.expectedChallenges(body);
            default -> throw new Store.Fail(404, "No route for /" + String.join("/", p));
        };
        return json(200, out);
    }

    // ---- directions ----

    private Map<String, Object> directions(HttpUrl url) {
        String key = url.queryParameter("key");
        if (key == null || key.isBlank()) return Json.obj("status", "REQUEST_DENIED", "error_message", "The key parameter is missing", "routes", List.of());
        double[] origin = point(url.queryParameter("origin")), destination = point(url.queryParameter("destination"));
        List<double[]> stops = new ArrayList<>();
        boolean optimize = false;
        String wp = url.queryParameter("waypoints");
        if (wp != null && !wp.isBlank()) {
            for (String part : wp.split("\\|")) {
                if (part.trim().equals("optimize:true")) { optimize = true; continue; }
                stops.add(point(part.replace("via:", "")));
            }
        }
        if (origin == null || destination == null || stops.contains(null))
            return Json.obj("status", "INVALID_REQUEST", "error_message", "Points must be given as lat,lng", "routes", List.of());
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < stops.size(); k++) order.add(k);
        if (optimize) { // nearest neighbour from the origin
            order.clear();
            double[] at = origin;
            List<Integer> left = new ArrayList<>();
            for (int k = 0; k < stops.size(); k++) left.add(k);
            while (!left.isEmpty()) {
                final double[] from = at;
                int best = left.stream().min((u, v) -> Double.compare(dist(from, stops.get(u)), dist(from, stops.get(v)))).orElseThrow();
                order.add(best);
                left.remove(Integer.valueOf(best));
                at = stops.get(best);
            }
        }
        List<double[]> path = new ArrayList<>();
        path.add(origin);
        for (int k : order) path.add(stops.get(k));
        path.add(destination);
        List<Object> legs = new ArrayList<>(), geocoded = new ArrayList<>();
        double minLat = 90, minLng = 180, maxLat = -90, maxLng = -180;
        for (int k = 0; k < path.size(); k++) {
            double[] a = path.get(k);
            minLat = Math.min(minLat, a[0]); maxLat = Math.max(maxLat, a[0]);
            minLng = Math.min(minLng, a[1]); maxLng = Math.max(maxLng, a[1]);
            geocoded.add(Json.obj("geocoder_status", "OK", "place_id", "", "types", List.of("street_address")));
            if (k == 0) continue;
            double[] from = path.get(k - 1);
            long metres = Math.round(dist(from, a)), seconds = Math.round(metres / (30 / 3.6)); // 30 km/h
            Map<String, Object> distance = Json.obj("text", String.format(Locale.ROOT, "%.1f km", metres / 1000.0), "value", metres);
            Map<String, Object> duration = Json.obj("text", Math.max(1, Math.round(seconds / 60.0)) + " mins", "value", seconds);
            Map<String, Object> start = latLng(from), end = latLng(a);
            legs.add(Json.obj("distance", distance, "duration", duration, "start_address", text(from), "end_address", text(a),
                    "start_location", start, "end_location", end, "via_waypoint", List.of(), "traffic_speed_entry", List.of(),
                    "steps", List.of(Json.obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                            "polyline", Json.obj("points", Json.polyline(List.of(from, a))), "travel_mode", "DRIVING",
                            "html_instructions", "Head straight to the next stop"))));
        }
        Map<String, Object> route = Json.obj("summary", "Straight line", "warnings", List.of(), "copyrights", "Backend stand-in",
                "bounds", Json.obj("northeast", Json.obj("lat", maxLat, "lng", maxLng), "southwest", Json.obj("lat", minLat, "lng", minLng)),
                "legs", legs, "overview_polyline", Json.obj("points", Json.polyline(path)), "waypoint_order", order);
        return Json.obj("geocoded_waypoints", geocoded, "routes", List.of(route), "status", "OK");
    }

    private static double[] point(String s) {
        if (s == null) return null;
        String[] p = s.trim().split(",");
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double dist(double[] a, double[] b) {
        return Json.haversine(a[0], a[1], b[0], b[1]);
    }

    private static Map<String, Object> latLng(double[] p) {
        return Json.obj("lat", p[0], "lng", p[1]);
    }

    private static String text(double[] p) {
        return String.format(Locale.ROOT, "%.5f,%.5f", p[0], p[1]);
    }

    // ---- files, receipt ----

    private MockResponse file(String name) {
        byte[] bytes = store.file(name);
        if (bytes == null) throw new Store.Fail(404, "No file " + name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "mp4" -> "video/mp4";
            case "pdf" -> "application/pdf";
            case "mp3" -> "audio/mpeg";
            case "m4a", "aac" -> "audio/aac";
            default -> "application/octet-stream";
        };
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private MockResponse receipt(String body) {
        String xml = null;
        for (String pair : body.split("&")) {
            if (pair.startsWith("XmlTransaction=")) xml = URLDecoder.decode(pair.substring(15), Charset.forName("windows-1256"));
        }
        boolean ok = xml != null && xml.contains("madaTransactionResult");
        if (ok) store.saveReceipt(xml);
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8")
                .setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<boolean xmlns=\"http://tempuri.org/\">" + ok + "</boolean>");
    }

    // ---- admin hooks ----

    private MockResponse admin(String method, List<String> p, HttpUrl url, byte[] raw, String body) {
        String what = p.size() > 1 ? p.get(1) : "";
        Map<String, String> q = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) q.put(name, url.queryParameter(name));
        Map<String, Object> jb = Json.parseObject(body);
        String message = jb.containsKey("message") ? Json.text(jb.get("message")) : q.getOrDefault("message", body);
        switch (method + " " + what) {
            case "GET otp": {
                String to = q.get("to");
                String code = to == null ? null : store.lastOtpSentTo(to);
                if (code == null) throw new Store.Fail(404, "Nothing was sent to " + to);
                return json(200, Json.obj("to", to, "code", code));
            }
            case "GET outbox": return json(200, store.outbox());
            case "GET receipts": return json(200, store.receipts());
            case "GET shipment": {
                Map<String, Object> s = store.shipment(Integer.parseInt(arg(p, 2)));
                if (s == null) throw new Store.Fail(404, "No shipment " + arg(p, 2));
                return json(200, s);
            }
            case "POST shipment": {
                int id = store.addPublicShipment(Integer.parseInt(q.getOrDefault("organization_id", "2")), q.getOrDefault("payment", "cash"),
                        Double.parseDouble(q.getOrDefault("collect_amount", "50")), Double.parseDouble(q.getOrDefault("lat", "24.72")),
                        Double.parseDouble(q.getOrDefault("lng", "46.68")));
                return json(200, Json.obj("shipment_id", String.valueOf(id)));
            }
            case "POST chat": {
                if ("end".equals(arg(p, 3))) store.endChat(arg(p, 2));
                else if ("customer".equals(arg(p, 3))) return json(200, store.addCustomerChatReply(arg(p, 2), message));
                else break;
                return json(200, Json.obj("ok", true));
            }
            case "POST support": {
                if ("end".equals(arg(p, 3))) store.endSupportChat(arg(p, 2));
                else if ("reply".equals(arg(p, 3))) return json(200, store.addSupportReply(arg(p, 2), message));
                else break;
                return json(200, Json.obj("ok", true));
            }
            case "POST dues": {
                store.payDuesByLink(Integer.parseInt(arg(p, 2)));
                return json(200, Json.obj("ok", true));
            }
            case "POST files", "PUT files": {
                store.putFile(arg(p, 2), raw);
                return json(200, Json.obj("ok", true, "url", url() + "/files/" + arg(p, 2)));
            }
            case "POST min-version": {
                store.setMinAppVersion(q.getOrDefault("v", message).trim());
                return json(200, Json.obj("min_version", store.minAppVersion()));
            }
            case "POST notification": {
                store.addNotification(Integer.parseInt(q.getOrDefault("user_id", "1")), q.getOrDefault("title", "Notice"), message);
                return json(200, Json.obj("ok", true));
            }
            case "GET stomp": return json(200, Json.obj("destination", q.get("destination"), "subscribers", stomp.subscribers(q.getOrDefault("destination", ""))));
            default: break;
        }
        throw new Store.Fail(404, "No admin hook " + method + " /" + String.join("/", p));
    }

    // ---- helpers ----

    private static List<String> segments(String encodedPath) {
        List<String> out = new ArrayList<>();
        for (String s : encodedPath.substring(1).split("/", -1)) out.add(decode(s));
        return out;
    }

    private static String arg(List<String> p, int k) {
        return k < p.size() ? p.get(k) : "";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body));
    }

    /** Unwrapped hosts and admin: an HTTP error with the ApiError body {code, message}. */
    private static MockResponse error(Store.Fail e) {
        int http = e.code >= 400 && e.code < 600 ? e.code : 400;
        return json(http, Json.obj("code", e.code, "message", e.getMessage()));
    }
}
