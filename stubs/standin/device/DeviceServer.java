/*
 * Stand-in for a device on its own Wi-Fi access point (not the real device): a small HTTP server on
 * 127.0.0.1 that answers the app's local requests (a GET of the access point's URL prefix plus an
 * item) with JSON, from the values it holds in memory:
 *   get/ALL          all its values, as {"getKEY": value, ...}; get/KEY one of them
 *   get/WFL          the Wi-Fi networks it sees, {"getWFL": [{"ssid", "security", "rssi"}, ...]}
 *   set/WFK/<key>    the key of its home Wi-Fi;  set/WFC/<ssid>  the SSID of its home Wi-Fi
 *   get/WFS          its home Wi-Fi link: 0 without key and SSID, then 1 (connecting), then 2
 *                    (connected) if it sees that network and the key is the network's, else 0
 *   set/AB/1, set/AB/2  opens or closes the valve, reported as VLV 20 (opened) or 10 (closed)
 *   set/SLP          it sleeps (its access point goes off); set/ADM/(2)f and clr/ADM open and
 *                    close the admin mode; set/WAD/1 switches its access point off
 *   set/KEY/value    stores the value (percent-decoded), answered by get/ALL from then on
 * Every item it was asked for is kept in a log. Its access point's SSID is "Device-" + its serial
 * number (the prefix of the app's wifiAp config); AccessPoint puts that access point in range of the
 * phone while the device is awake and its access point on.
 *
 * Start: DeviceServer.start(port) (the app's access-point URL names port 18081), or run main
 * (port from -Dstandin.device.port, default 18081).
 */
package standin.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceServer {
    /** The values of a leak protection device fresh from the factory: no home Wi-Fi yet. */
    private static final String[][] FACTORY = {
            {"SRN", "ST30000103"}, {"VER", "V4.0.2"}, {"TYP", "3"}, {"CNO", "ST-103"}, {"MAC", "02:00:5e:10:01:03"},
            {"WIP", ""}, {"WGW", ""}, {"MQT", "1"}, {"WFC", ""}, {"VLV", "20"}, {"SRO", "0"}, {"FLO", "0"},
            {"BAR", "4500"}, {"CEL", "152"}, {"CND", "490"}, {"SLP", "0"}, {"PRF", "1"},
            {"PA1", "1"}, {"PN1", "Present"}, {"PV1", "300"}, {"PT1", "60"}, {"PF1", "10"},
            {"PA2", "1"}, {"PN2", "Absent"}, {"PV2", "100"}, {"PT2", "30"}, {"PF2", "5"}};

    /** The networks it sees: SSID, security, signal, key. */
    private static final String[][] SEEN = {{"HomeNet", "3", "-48", "home key 1"}, {"Workshop", "3", "-67", "workshop key"},
            {"HomeNet", "3", "-71", "home key 1"}};
    /** The devices started and not stopped. */
    private static final List<DeviceServer> running = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private int link;
    private boolean admin;
    private boolean asleep;
    private boolean accessPointOff;

    private DeviceServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "device-standin");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        running.add(this);
    }

    public static DeviceServer start(int port) throws IOException {
        return new DeviceServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The running device whose access point has this SSID, or null. */
    public static DeviceServer withSsid(String ssid) {
        for (DeviceServer d : running) if (d.ssid().equals(ssid)) return d;
        return null;
    }

    public void stop() {
        running.remove(this);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the factory values, awake, with an empty log. */
    public synchronized void reset() {
        values.clear();
        for (String[] v : FACTORY) values.put(v[0], v[1]);
        log.clear();
        link = 0;
        admin = false;
        asleep = false;
        accessPointOff = false;
    }

    public synchronized String serial() {
        return values.get("SRN");
    }

    /** The SSID of its own access point. */
    public synchronized String ssid() {
        return "Device-" + values.get("SRN");
    }

    public synchronized String value(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    /** The items asked for so far, in order, as they came (after the prefix). */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public synchronized boolean isAsleep() {
        return asleep;
    }

    /** Whether its access point is on: awake and not switched off. */
    public synchronized boolean isAccessPointOn() {
        return !asleep && !accessPointOff;
    }

    public synchronized boolean isAdmin() {
        return admin;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String item = exchange.getRequestURI().getRawPath().substring(1);
        String reply;
        synchronized (this) {
            log.add(item);
            reply = asleep ? null : answer(item.split("/", 3));
        }
        byte[] body = (reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String[] parts) {
        if (parts.length < 2 || parts[1].isEmpty()) return null;
        String op = parts[0], key = parts[1].toUpperCase();
        String value = parts.length > 2 ? URLDecoder.decode(parts[2].replace("+", "%2B"), StandardCharsets.UTF_8) : null;
        if (op.equals("get")) {
            if (key.equals("ALL")) {
                StringBuilder sb = new StringBuilder("{");
                for (Map.Entry<String, String> e : values.entrySet()) {
                    if (e.getKey().equals("WFK")) continue;
                    if (sb.length() > 1) sb.append(',');
                    sb.append(json("get" + e.getKey())).append(':').append(jsonValue(e.getValue()));
                }
                return sb.append('}').toString();
            } else if (key.equals("WFL")) {
                List<String> seen = new ArrayList<>();
                for (String[] n : SEEN) seen.add("{\"ssid\":" + json(n[0]) + ",\"security\":" + n[1] + ",\"rssi\":" + n[2] + "}");
                return "{\"getWFL\":[" + String.join(",", seen) + "]}";
            } else if (key.equals("WFS")) {
                int now = link;
                // once key and SSID are set it connects: the first look shows it connecting, the
                // next one connected if it sees that network and the key is the network's
                if (link == 1) link = joins(values.get("WFC"), values.get("WFK")) ? 2 : 0;
                return "{\"getWFS\":" + now + "}";
            } else if (values.containsKey(key) && !key.equals("WFK")) {
                return "{" + json("get" + key) + ":" + jsonValue(values.get(key)) + "}";
            }
            return null;
        } else if (op.equals("set")) {
            if (key.equals("SLP") && value == null) {
                asleep = true;
            } else if (key.equals("ADM")) {
                admin = true;
            } else if (value == null) {
                return null;
            } else if (key.equals("WAD")) {
                accessPointOff = value.equals("1");
            } else if (key.equals("AB")) {
                values.put("VLV", value.equals("1") ? "20" : value.equals("2") ? "10" : values.get("VLV"));
            } else {
                values.put(key, value);
                if (key.equals("WFK") || key.equals("WFC")) {
                    boolean both = !values.getOrDefault("WFK", "").isEmpty() && !values.getOrDefault("WFC", "").isEmpty();
                    link = both ? 1 : 0;
                }
            }
            return "{" + json("set" + key) + ":\"OK\"}";
        } else if (op.equals("clr")) {
            if (key.equals("ADM")) admin = false;
            else values.remove(key);
            return "{" + json("clr" + key) + ":\"OK\"}";
        }
        return null;
    }

    private static boolean joins(String ssid, String key) {
        for (String[] n : SEEN) if (n[0].equals(ssid) && n[3].equals(key)) return true;
        return false;
    }

    private static String jsonValue(String v) {
        return v.matches("-?[0-9]{1,9}") ? v : json(v);
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < ' ') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        DeviceServer server = start(Integer.getInteger("standin.device.port", 18081));
        System.out.println("Device stand-in " + server.ssid() + " listening on http://127.0.0.1:" + server.getPort() + "/");
    }
}
