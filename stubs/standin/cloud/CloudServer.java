/*
 * Stand-in for the cloud server that the app talks to (not the real service): a small HTTP server on
 * 127.0.0.1 that answers the app's cloud requests from an in-memory model. The model is read at start
 * from seed.xml beside this file (accounts, projects, areas, collections, devices with their values,
 * alarms and leakage profiles, free registration codes, QR products); everything the app writes
 * (registration, renames, added devices, collection status settings, pairings, QR bonus codes) changes
 * that model and later answers read from it. The paths, keys and vectors come from the app's own
 * configs in src/main/res/xml, so the stand-in answers exactly where the app sends. Statistics,
 * images and the downloadable files are made by CloudStats.
 *
 * Start: CloudServer.start(port), or run main (port from -Dstandin.cloud.port, default 18080; the
 * repository root from -Dstandin.cloud.root, default the working directory).
 */
package standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public final class CloudServer {
    /** Summary attributes of a device list entry, each taken from the device value of the same name. */
    private static final String[] SUMMARY = {"bar", "tpr", "prc", "ccl", "wtd", "hmd", "bat", "owh", "whu", "ss",
            "apn", "apv", "vlv", "wh", "le", "tmp", "ul"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, String[]> apiKeys = new HashMap<>();
    private final String[] sessionKey;
    private final Document model;
    private final Element cloud;
    private final CloudStats stats = new CloudStats();
    /** The last request document of each form request kind, as received */
    private final Map<String, String> received = new HashMap<>();
    private final String base;
    private int sequence = 500;

    private CloudServer(int port, File root) throws IOException {
        File res = new File(root, "src/main/res/xml");
        Element connect = (Element) parse(new File(res, "lib_connect_internal_config.xml")).getElementsByTagName("restApi").item(0);
        route(connect, "mAddAccount", "addAccount");
        route(connect, "mEditAccount", "password");
        route(connect, "mGetProjects", "login");
        for (Element api : new Element[] {first(connect, "device"), first(connect, "limex")}) {
            route(api, "mGetCollectionStatus", "status");
            route(api, "mSetCollectionStatus", "status");
            route(api, "mProjectDevicesOv", "devices");
            route(api, "mUpdateProject", "rename");
            route(api, "mCodeInfo", "code");
            route(api, "mAddDevice", "addDevice");
            route(api, "mStatisticDefault", "statDefault");
            route(api, "mStatisticHygiene", "statHygiene");
            route(api, "mStatisticHva", "statHva");
            route(api, "mStatisticSafeFloor", "statRange");
            route(api, "mStatisticAllInOnePlus", "statRange");
            route(api, "mStatistic", "statLimex");
        }
        apiKeys.put("sc", new String[] {connect.getAttribute("secureKey"), connect.getAttribute("secureVector")});
        Element app = parse(new File(res, "cfg_connect.xml")).getDocumentElement();
        sessionKey = new String[] {app.getAttribute("sessionKey"), app.getAttribute("sessionVector")};
        Element bonus = (Element) parse(new File(res, "lib_briterex_internal_config.xml")).getElementsByTagName("restApi").item(0);
        apiKeys.put("qr", new String[] {bonus.getAttribute("cryptKey"), bonus.getAttribute("cryptVector")});
        routes.put(path(bonus.getAttribute("root") + bonus.getAttribute("addAccount")), "member");
        routes.put(path(parse(new File(res, "config_briterex_xml_lib_config.xml")).getDocumentElement().getAttribute("urlGenerateQrCode")), "qrGenerate");
        routes.put(path(parse(new File(res, "cfg_qr_products_info.xml")).getDocumentElement().getAttribute("url")), "products");

        model = parse(new File(root, "stubs/standin/cloud/seed.xml"));
        cloud = model.getDocumentElement();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "cloud-standin");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port, new File(System.getProperty("standin.cloud.root", ".")));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last request document received for the job (the route's name, e.g. "statDefault"), or null. */
    public String received(String job) {
        synchronized (model) {
            return received.get(job);
        }
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(Integer.getInteger("standin.cloud.port", 18080));
        System.out.println("Cloud stand-in listening on " + server.base + " (demo@example.com / demo1234, craftsman@example.com / craft1234)");
    }

    private void route(Element api, String method, String job) {
        if (api != null && !api.getAttribute(method).isEmpty()) {
            routes.put(path(api.getAttribute("svcPath") + api.getAttribute(method)), job);
        }
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    //region HTTP

    private record Reply(int status, String type, byte[] body) {
        static Reply xml(Document doc) {
            return new Reply(200, "text/xml; charset=utf-8", text(doc.getDocumentElement()).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String job = routes.get(exchange.getRequestURI().getPath());
            synchronized (model) {
                if ("POST".equals(exchange.getRequestMethod()) && job != null) {
                    reply = post(job, body);
                } else {
                    reply = get(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
                }
            }
        } catch (Exception error) {
            reply = new Reply(500, "text/plain", String.valueOf(error).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply post(String job, byte[] body) throws Exception {
        switch (job) {
            case "addAccount":
            case "password":
            case "login":
            case "member":
            case "qrGenerate":
                return api(job, parse(new String(body, StandardCharsets.UTF_8)));
            default:
                break;
        }
        Map<String, String> form = query(new String(body, StandardCharsets.UTF_8));
        String plain = form.containsKey("p") ? sessionDecrypt(form.get("p")) : form.get("xml");
        received.put(job, plain);
        if (plain == null) {
            return new Reply(400, "text/plain", "no xml or p parameter".getBytes(StandardCharsets.UTF_8));
        }
        if (job.equals("addDevice")) {
            return addDevice(query(plain));
        }
        if (job.equals("products")) {
            return products(query(plain).get("qr"));
        }
        Element in = parse(plain).getDocumentElement();
        switch (job) {
            case "devices":
                return devices(in);
            case "status":
                return collectionStatus(in);
            case "rename":
                return rename(in);
            case "code":
                return code(in);
            case "statRange":
                return Reply.xml(stats.range(device(valueOf(in, "dclg")), valueOf(in, "t"), valueOf(in, "rtyp")));
            default:
                Element dcl = first(first(in, "col"), "dcl");
                return Reply.xml(stats.sheet(job, attr(dcl, "dclg"), device(attr(dcl, "dclg")), first(dcl, "sh")));
        }
    }

    private Reply get(String path, Map<String, String> args) throws Exception {
        for (Element b : descendants(cloud, "b")) {
            if (b.getAttribute("l").equals(path) && path.endsWith(".pdf")) {
                return new Reply(200, "application/pdf", stats.pdf(b.getAttribute("t")));
            }
        }
        if (path.equals("/files/intro.mp4")) {
            return new Reply(200, "video/mp4", stats.video());
        }
        String products = routes.entrySet().stream().filter(e -> e.getValue().equals("products")).map(Map.Entry::getKey).findFirst().orElse("/qr/");
        if (path.equals("/page") || (path.startsWith(products) && path.length() > products.length())) {
            String code = path.equals("/page") ? args.get("p") : path.substring(products.length());
            Element product = find(cloud, "product", "qr", code);
            if (product == null) {
                return new Reply(404, "text/html; charset=utf-8", "unknown product".getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder list = new StringBuilder("<ul>");
            for (Element b : children(product, "b")) {
                list.append("<li><a href=\"").append(escape(link(b.getAttribute("l")))).append("\">").append(escape(b.getAttribute("t"))).append("</a></li>");
            }
            return Reply.html(product.getAttribute("t"), list.append("</ul>").toString());
        }
        if (path.startsWith("/bonus/")) {
            return bonusPage(args);
        }
        if (path.equals("/")) {
            return Reply.html("Water installations", "<p>Products: <a href=\"/page?p=SAFETECH\">SafeTech</a>, <a href=\"/page?p=SAFEFLOOR\">SafeFloor</a></p>");
        }
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String text) {
        Map<String, String> result = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return result;
    }

    private String link(String url) {
        return url.startsWith("/") ? base + url : url;
    }

    //endregion

    //region crypto (as app/crypto/AesEncryptor: the key is the SHA-256 of the key text, the vector its Base64 bytes)

    private static byte[] key(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] vector(String text) throws GeneralSecurityException {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(text.trim());
            if (bytes.length == 16) {
                return bytes;
            }
        } catch (IllegalArgumentException error) {
            // not Base64: hashed below
        }
        return Arrays.copyOf(key(text), 16);
    }

    /** AES-256-CBC without padding of its own: encryption pads with zeros (or PKCS7), decryption strips them. */
    private static byte[] aes(boolean encrypt, byte[] data, String[] spec, byte[] iv, boolean pkcs7) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key(spec[0]), "AES"), new IvParameterSpec(iv));
        if (encrypt) {
            int pad = 16 - data.length % 16;
            byte[] padded = Arrays.copyOf(data, data.length + (pkcs7 ? pad : pad % 16));
            if (pkcs7) {
                Arrays.fill(padded, data.length, padded.length, (byte) pad);
            }
            return cipher.doFinal(padded);
        }
        byte[] plain = cipher.doFinal(Arrays.copyOf(data, data.length - data.length % 16));
        int end = plain.length;
        if (pkcs7 && end > 0) {
            end -= Math.min(plain[end - 1] & 0xFF, end);
        } else {
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
        }
        return Arrays.copyOf(plain, end);
    }

    /** The session cipher of the form requests: zero padding, hex text. */
    private String sessionDecrypt(String hex) throws GeneralSecurityException {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(aes(false, data, sessionKey, vector(sessionKey[1]), false), StandardCharsets.UTF_8);
    }

    private String sessionEncrypt(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : aes(true, text.getBytes(StandardCharsets.UTF_8), sessionKey, vector(sessionKey[1]), false)) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    /** The login API cipher: Base64 of the vector followed by the cipher text. */
    private static String apiEncrypt(String text, String[] spec, boolean pkcs7) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = aes(true, text.getBytes(StandardCharsets.UTF_8), spec, iv, pkcs7);
        byte[] all = Arrays.copyOf(iv, 16 + data.length);
        System.arraycopy(data, 0, all, 16, data.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static String apiDecrypt(String text, String[] spec, boolean pkcs7) throws GeneralSecurityException {
        byte[] all = Base64.getMimeDecoder().decode(text.trim());
        return new String(aes(false, Arrays.copyOfRange(all, 16, all.length), spec, Arrays.copyOf(all, 16), pkcs7), StandardCharsets.UTF_8);
    }

    //endregion

    //region login API: login, password reset, registration, QR bonus

    private Reply api(String job, Document request) throws Exception {
        String rootName = request.getDocumentElement().getTagName();
        String[] spec = apiKeys.get(rootName);
        Element in = parse("<xml>" + apiDecrypt(first(request.getDocumentElement(), "api").getTextContent(), spec, false) + "</xml>").getDocumentElement();
        Document answer = newDocument("xml");
        Element out = answer.getDocumentElement();
        add(out, "nfo", "v", "cloud", "version", "1.0", "ts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()), "tzo", "00:00:00");
        String failure;
        switch (job) {
            case "login":
                failure = login(first(in, "usr"), out);
                break;
            case "password":
                failure = password(attr(first(in, "cno"), "v"), out);
                break;
            case "addAccount":
                failure = register(in, out);
                break;
            case "member":
                failure = member(first(in, "usr"));
                break;
            default:
                failure = generate(in, out);
                break;
        }
        if (failure != null) {
            // the app shows a message as a toast when it has no headline
            add(out, "msg", "v", failure, "typ", "1");
        }
        StringBuilder plain = new StringBuilder();
        for (Node node = out.getFirstChild(); node != null; node = node.getNextSibling()) {
            plain.append(text(node));
        }
        Document reply = newDocument(rootName);
        add(reply.getDocumentElement(), "api", "version", "1.0").setTextContent(apiEncrypt(plain.toString(), spec, false));
        add(reply.getDocumentElement(), "suc", "v", String.valueOf(failure == null));
        return Reply.xml(reply);
    }

    private String login(Element usr, Element out) {
        Element account = find(cloud, "account", "n", attr(usr, "n"));
        if (account == null || !account.getAttribute("pw").equals(attr(usr, "v"))) {
            return "Login name or password is wrong.";
        }
        writeAccount(account, out);
        Element qru = first(account, "qru");
        if (qru != null) {
            out.appendChild(out.getOwnerDocument().importNode(qru, true));
        }
        return null;
    }

    private String password(String login, Element out) {
        Element account = find(cloud, "account", "n", login);
        if (account == null) {
            return "There is no account " + login + ".";
        }
        add(out, "msg", "v", "The instructions for a new password were sent to " + account.getAttribute("eml") + ".", "typ", "0");
        return null;
    }

    private void writeAccount(Element account, Element out) {
        Element usr = add(out, "usr", "id", account.getAttribute("id"), "n", account.getAttribute("n"), "eml", account.getAttribute("eml"),
                "rol", account.getAttribute("rol"), "t", account.getAttribute("t"), "alo", account.getAttribute("alo"));
        Element prf = first(account, "prf");
        if (prf != null) {
            usr.appendChild(out.getOwnerDocument().importNode(prf, false));
        }
        Element prs = add(out, "prs");
        for (Element ref : children(account, "project")) {
            Element project = find(cloud, "project", "id", ref.getAttribute("ref"));
            if (project != null) {
                Element pre = add(prs, "pre");
                NamedNodeMap attributes = project.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    pre.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
                }
            }
        }
    }

    /** Registration: a craftsman account (t 6), or a user (t 5) or a craftsman's sub-user (t 10) with a project holding the coded device. */
    private String register(Element in, Element out) {
        Element usr = first(in, "usr");
        String login = attr(usr, "n");
        if (login.isEmpty() || attr(usr, "v").isEmpty()) {
            return "Login name and password are required.";
        }
        if (find(cloud, "account", "n", login) != null) {
            return "The login name " + login + " is already taken.";
        }
        int type = Integer.parseInt(attr(usr, "t").isEmpty() ? "0" : attr(usr, "t"));
        Element code = null;
        Element craftsman = null;
        if (type != 6) {
            code = find(cloud, "code", "cn", normalize(attr(first(in, "cno"), "v")));
            if (code == null) {
                return "The registration code is unknown or already used.";
            }
            if (type == 10 && (craftsman = find(cloud, "account", "id", attr(usr, "eid"))) == null) {
                return "The craftsman account is unknown.";
            }
        }
        Element account = add(cloud, "account", "id", "U" + (++sequence), "n", login, "pw", attr(usr, "v"), "eml", attr(usr, "eml"),
                "rol", attr(usr, "rol"), "t", String.valueOf(type), "alo", "false");
        Element prf = first(usr, "prf");
        if (prf != null) {
            account.appendChild(model.importNode(prf, false));
        }
        if (Arrays.asList(attr(usr, "rol").split(",")).contains("Qr-Member")) {
            joinBonus(account);
        }
        if (code != null) {
            Element pre = first(first(in, "prs"), "pre");
            String name = attr(pre, "n").isEmpty() ? login : attr(pre, "n");
            Element project = add(cloud, "project", "id", "P" + (++sequence), "n", name, "typ", "1", "sms", attr(pre, "sms"), "tz", "Europe/Berlin", "tzo", "01:00:00");
            Element area = add(project, "a", "ag", "A" + (++sequence), "ali", name);
            install(project, code, area.getAttribute("ag"), attr(first(first(first(first(in, "dcs"), "dco"), "dvs"), "dvi"), "aid"));
            add(account, "project", "ref", project.getAttribute("id"));
            if (craftsman != null) {
                add(craftsman, "project", "ref", project.getAttribute("id"));
            }
            // a craftsman stays logged in: the answer is his account, now with the sub-user's project
            writeAccount(craftsman != null ? craftsman : account, out);
        }
        return null;
    }

    /** The QR bonus member request: the account gets the member role. */
    private String member(Element usr) {
        Element account = find(cloud, "account", "id", attr(usr, "id"));
        if (account == null) {
            return "Unknown account.";
        }
        if (!Arrays.asList(account.getAttribute("rol").split(",")).contains("Qr-Member")) {
            account.setAttribute("rol", account.getAttribute("rol") + ",Qr-Member");
        }
        joinBonus(account);
        return null;
    }

    /** A QR bonus member gets a bonus account (as head of its company) with no points yet. */
    private void joinBonus(Element account) {
        if (first(account, "qru") == null) {
            Element qru = add(account, "qru", "id", account.getAttribute("id"), "n", account.getAttribute("n"), "rol", "QrAdministrator", "t", account.getAttribute("t"));
            Element prf = first(account, "prf");
            if (prf != null) {
                qru.appendChild(prf.cloneNode(false));
            }
            add(add(qru, "acs"), "acc", "n", attr(prf, "com").isEmpty() ? account.getAttribute("n") : attr(prf, "com"), "sta", "active", "pts", "0",
                    "ptn", attr(prf, "rsd"), "ptns", attr(prf, "rsd"), "atid", "1");
        }
    }

    /** QR bonus codes (employee, company invite, coupon): each requested code is stored and answered with its link. */
    private String generate(Element in, Element out) {
        Element owner = find(cloud, "account", "id", attr(first(in, "usr"), "id"));
        if (owner == null || first(owner, "qru") == null) {
            return "This account takes no part in the QR bonus programme.";
        }
        Element cds = add(out, "cds");
        for (Element cod : children(first(in, "cds"), "cod")) {
            String id = "Q" + (++sequence);
            String scope = attr(cod, "sco").isEmpty() ? "S" + sequence : attr(cod, "sco");
            add(cloud, "bonus", "code", id, "qrt", attr(cod, "qrt"), "pts", attr(cod, "pts"), "sco", scope, "owner", owner.getAttribute("id"));
            add(cds, "cod", "w", attr(cod, "w"), "h", attr(cod, "h"), "typ", attr(cod, "typ"), "qrt", attr(cod, "qrt"), "sco", scope,
                    "pts", cod.hasAttribute("pts") ? attr(cod, "pts") : null, "v", enc(base + "/bonus/?a=" + id));
        }
        return null;
    }

    /** A scanned bonus link: a coupon is credited once to the user named by "u" (encrypted id). */
    private Reply bonusPage(Map<String, String> args) throws GeneralSecurityException {
        if (args.containsKey("q")) {
            return Reply.html("QR bonus", "<p>Short link " + escape(args.get("q")) + "</p>");
        }
        Element bonus = find(cloud, "bonus", "code", args.get("a"));
        if (bonus == null) {
            return Reply.html("QR bonus", "<p>The code " + escape(String.valueOf(args.get("a"))) + " is not valid.</p>");
        }
        StringBuilder body = new StringBuilder("<p>Code " + escape(bonus.getAttribute("code")) + " of type " + escape(bonus.getAttribute("qrt")) + "</p>");
        String user = args.containsKey("u") ? apiDecrypt(args.get("u").replace(' ', '+'), apiKeys.get("qr"), true) : null;
        Element account = user == null ? null : find(cloud, "account", "id", user);
        Element acc = account == null ? null : first(first(first(account, "qru"), "acs"), "acc");
        if (!bonus.getAttribute("pts").isEmpty() && acc != null && !bonus.hasAttribute("used")) {
            acc.setAttribute("pts", String.valueOf(Integer.parseInt(acc.getAttribute("pts")) + Integer.parseInt(bonus.getAttribute("pts"))));
            bonus.setAttribute("used", user);
            body.append("<p>").append(bonus.getAttribute("pts")).append(" points credited, balance ").append(acc.getAttribute("pts")).append(".</p>");
        } else if (bonus.hasAttribute("used")) {
            body.append("<p>The coupon was already redeemed.</p>");
        }
        return Reply.html("QR bonus", body.toString());
    }

    //endregion

    //region form requests: project devices, collection status, renames, codes, products

    private static String normalize(String code) {
        return code.toUpperCase(Locale.ROOT).replace('O', '0');
    }

    private Element account(Element in) {
        return find(cloud, "account", "id", attr(first(in, "us"), "ug"));
    }

    private boolean owns(Element account, Element project) {
        return account != null && project != null && find(account, "project", "ref", project.getAttribute("id")) != null;
    }

    /** The collection with the label, in any project. */
    private Element collection(String dclg) {
        for (Element project : children(cloud, "project")) {
            Element dcl = find(project, "dcl", "dclg", dclg);
            if (dcl != null) {
                return dcl;
            }
        }
        return null;
    }

    /** The first device of the collection, or the device itself when the id is a device group. */
    private Element device(String id) {
        Element dcl = collection(id);
        if (dcl != null) {
            return first(dcl, "d");
        }
        for (Element d : descendants(cloud, "d")) {
            if (d.getAttribute("dg").equals(id) && d.getParentNode() instanceof Element && ((Element) d.getParentNode()).getTagName().equals("dcl")) {
                return d;
            }
        }
        return null;
    }

    /** The value of a request's {@code <c n="name" v=".."/>} anywhere below the node, or its attribute of that name. */
    private static String valueOf(Element in, String name) {
        for (Element c : descendants(in, "c")) {
            if (c.getAttribute("n").equals(name)) {
                return c.getAttribute("v");
            }
        }
        for (Element e : descendants(in, "*")) {
            if (e.hasAttribute(name)) {
                return e.getAttribute(name);
            }
        }
        return "";
    }

    private Reply devices(Element in) {
        Element project = find(cloud, "project", "id", attr(first(first(in, "prs"), "pr"), "pg"));
        return Reply.xml(deviceList(project, owns(account(in), project) ? null : "You have no access to this project."));
    }

    private Document deviceList(Element project, String message) {
        Document doc = newDocument("sc");
        Element out = doc.getDocumentElement();
        if (message != null || project == null) {
            add(out, "msg", "v", enc(message == null ? "Unknown project." : message), "hl", enc("Project"));
            return doc;
        }
        Element pr = add(add(out, "prs"), "pr");
        Map<String, String> names = Map.of("id", "pg", "n", "pn", "typ", "pt", "reg", "rg");
        NamedNodeMap attributes = project.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            pr.setAttribute(names.getOrDefault(name, name), attributes.item(i).getNodeValue());
        }
        Element col = add(out, "col");
        Element ars = add(out, "ars");
        Element dvs = add(out, "dvs");
        for (Element a : children(project, "a")) {
            Element zone = add(ars, "a");
            NamedNodeMap at = a.getAttributes();
            for (int i = 0; i < at.getLength(); i++) {
                zone.setAttribute(at.item(i).getNodeName(), enc(at.item(i).getNodeValue()));
            }
        }
        for (Element dcl : children(project, "dcl")) {
            add(col, "dcl", "dclg", dcl.getAttribute("dclg"), "ali", enc(dcl.getAttribute("ali")), "dkv", dcl.getAttribute("dkv"),
                    "ag", dcl.getAttribute("ag"), "pg", project.getAttribute("id"), "sta", status(dcl), "clb", "1");
            for (Element d : children(dcl, "d")) {
                Element entry = add(dvs, "d", "dg", d.getAttribute("dg"), "dk", d.getAttribute("dk"), "sn", enc(d.getAttribute("sn")),
                        "so", d.getAttribute("so"), "sta", status(d), "dclg", dcl.getAttribute("dclg"), "aid", d.hasAttribute("aid") ? d.getAttribute("aid") : null);
                for (String name : SUMMARY) {
                    Element c = value(d, "get" + name.toUpperCase(Locale.ROOT));
                    if (c != null) {
                        entry.setAttribute(name, enc(c.getAttribute("v")));
                    }
                }
                Element tmp = value(d, "getTMP");
                if (tmp != null) {
                    entry.setAttribute("tm", tmp.getAttribute("v"));
                }
            }
        }
        pairs(project, null, out);
        return doc;
    }

    /** The pairings of the project (of one collection when dcl is set): the sensor collection's device and the controller's serial. */
    private void pairs(Element project, Element only, Element out) {
        Element pdvs = add(out, "pdvs");
        for (Element pair : children(project, "pair")) {
            Element source = find(project, "dcl", "dclg", pair.getAttribute("src"));
            Element parent = find(project, "dcl", "dclg", pair.getAttribute("dst"));
            if (only != null && only == parent) {
                // a collection's own answer names it first and its partner as the paired one
                parent = source;
                source = only;
            }
            if (source != null && parent != null && (only == null || only == source || only == parent)
                    && first(source, "d") != null && first(parent, "d") != null) {
                add(pdvs, "pdvi", "sdclg", source.getAttribute("dclg"), "dg", first(source, "d").getAttribute("dg"),
                        "pdclg", parent.getAttribute("dclg"), "pdsn", first(parent, "d").getAttribute("sn"));
            }
        }
    }

    /** Online (2), or warning (4) while an alarm is held; a collection shows its worst device. */
    private static String status(Element node) {
        if (node.getTagName().equals("dcl")) {
            for (Element d : children(node, "d")) {
                if (status(d).equals("4")) {
                    return "4";
                }
            }
            return "2";
        }
        return value(node, "getALA") != null || value(node, "getALM") != null ? "4" : "2";
    }

    private static Element value(Element device, String name) {
        for (Element c : children(device, "c")) {
            if (c.getAttribute("n").equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    /** Collection status get, or set: the written settings are applied first, then the status is answered. */
    private Reply collectionStatus(Element in) {
        Element dcl = first(first(in, "col"), "dcl");
        String dclg = dcl == null ? "" : (dcl.hasAttribute("dclg") ? dcl.getAttribute("dclg") : valueOf(dcl, "dclg"));
        Element collection = collection(dclg);
        Element project = collection == null ? null : (Element) collection.getParentNode();
        Document doc = newDocument("sc");
        Element out = doc.getDocumentElement();
        if (!owns(account(in), project)) {
            add(out, "msg", "v", enc("You have no access to this device."), "hl", enc("Device"));
            return Reply.xml(doc);
        }
        for (Element d : children(dcl, "d")) {
            Element device = find(collection, "d", "dg", d.getAttribute("dg"));
            if (device != null) {
                for (Element c : children(d, "c")) {
                    apply(device, c);
                }
                device.setAttribute("dt", date(new Date()));
            }
        }
        for (Element task : children(first(in, "pdvs"), "pdvi")) {
            Element other = find(project, "dcl", "dclg", task.getAttribute("dclg"));
            Element pair = null;
            for (Element p : children(project, "pair")) {
                if ((p.getAttribute("src").equals(task.getAttribute("dclg")) && p.getAttribute("dst").equals(dclg))
                        || (p.getAttribute("dst").equals(task.getAttribute("dclg")) && p.getAttribute("src").equals(dclg))) {
                    pair = p;
                }
            }
            if (task.getAttribute("task").equals("1") && pair == null && other != null) {
                add(project, "pair", "src", task.getAttribute("dclg"), "dst", dclg);
            } else if (task.getAttribute("task").equals("2") && pair != null) {
                project.removeChild(pair);
            }
        }
        add(add(out, "col"), "dcl", "dclg", dclg, "sta", status(collection), "clb", "1");
        Element dvs = add(out, "dvs");
        for (Element device : children(collection, "d")) {
            Element d = add(dvs, "d", "dg", device.getAttribute("dg"), "sta", status(device), "so", device.getAttribute("so"));
            add(d, "c", "n", "getSRN", "v", enc(device.getAttribute("sn")), "dt", device.hasAttribute("dt") ? device.getAttribute("dt") : date(new Date()));
            add(d, "c", "n", "getVER", "v", enc(device.getAttribute("ver")));
            for (Node node = device.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    Element copy = (Element) d.appendChild(doc.importNode(node, true));
                    for (String name : new String[] {"v", "m"}) {
                        if (copy.getTagName().equals("c") && copy.hasAttribute(name)) {
                            copy.setAttribute(name, enc(copy.getAttribute(name)));
                        }
                    }
                }
            }
        }
        pairs(project, collection, out);
        return Reply.xml(doc);
    }

    /** One written setting: setKEY stores getKEY (with its extra attributes), clrKEY clears it. */
    private void apply(Element device, Element c) {
        String name = c.getAttribute("n");
        String v = c.getAttribute("v");
        if (name.length() < 4) {
            return;
        }
        String key = name.substring(3).toUpperCase(Locale.ROOT);
        if (name.regionMatches(true, 0, "clr", 0, 3)) {
            for (String cleared : key.equals("SLD") ? new String[] {"SLV", "SLT", "SLF"} : new String[] {key}) {
                Element old = value(device, "get" + cleared);
                if (old != null && key.equals("SLD")) {
                    old.setAttribute("v", "0");
                } else if (old != null) {
                    device.removeChild(old);
                }
            }
            return;
        }
        if (!name.regionMatches(true, 0, "set", 0, 3)) {
            return;
        }
        if (key.equals("AB")) {
            // the valve is switched with 1 (open) and 2 (closed) and reported as 20 (opened) or 10 (closed)
            key = "VLV";
            v = v.equals("1") ? "20" : v.equals("2") ? "10" : v;
        } else if (key.matches("(DH|EH|FH|US)[MR]")) {
            // hardness per unit region, as the app pairs them: the M command with getRAW, the R command with getMIX
            String region = key.startsWith("DH") ? "D" : key.startsWith("EH") ? "GB" : key.startsWith("FH") ? "F" : "US";
            Element regions = value(device, key.endsWith("M") ? "getRAW" : "getMIX");
            if (regions == null) {
                regions = add(device, "c", "n", key.endsWith("M") ? "getRAW" : "getMIX", "v", "");
            }
            String text = (" " + regions.getAttribute("v")).replaceAll(" " + region + ":\\S*", "").trim();
            regions.setAttribute("v", (text + " " + region + ":" + v).trim());
            return;
        }
        Element target = value(device, "get" + key);
        if (target == null) {
            target = add(device, "c", "n", "get" + key);
        }
        NamedNodeMap attributes = c.getAttributes();
        // a setting that carries only attributes (a setUL with only its dates) keeps the value
        if (c.hasAttribute("v") || attributes.getLength() == 1) {
            target.setAttribute("v", v);
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            String attribute = attributes.item(i).getNodeName();
            if (!attribute.equals("n") && !attribute.equals("v")) {
                target.setAttribute(attribute, attributes.item(i).getNodeValue());
            }
        }
        if (key.equals("SLP")) {
            // self-learning for v days runs (m 1) from now until the days are over; 0 stops it (m 0)
            boolean start = v.matches("[1-9][0-9]*");
            target.setAttribute("m", start ? "1" : "0");
            if (start) {
                long now = System.currentTimeMillis();
                target.setAttribute("sd", date(new Date(now)));
                target.setAttribute("ed", date(new Date(now + 86400000L * Integer.parseInt(v))));
            }
        }
    }

    /** Renames of a project, area or collection; the answer is the session-encrypted message document. */
    private Reply rename(Element in) throws GeneralSecurityException {
        Element account = account(in);
        String failure = null;
        Element pr = first(first(in, "prs"), "pr");
        Element a = first(first(in, "ars"), "a");
        Element dcl = first(first(in, "col"), "dcl");
        Element project = pr != null ? find(cloud, "project", "id", pr.getAttribute("pg")) : null;
        if (pr != null && owns(account, project)) {
            project.setAttribute("n", pr.getAttribute("pn"));
        } else if (a != null) {
            Element area = null;
            for (Element p : children(cloud, "project")) {
                area = owns(account, p) && area == null ? find(p, "a", "ag", a.getAttribute("ag")) : area;
            }
            if (area != null) {
                area.setAttribute("ali", a.getAttribute("ali"));
            } else {
                failure = "Unknown area.";
            }
        } else if (dcl != null && collection(dcl.getAttribute("dclg")) != null && owns(account, (Element) collection(dcl.getAttribute("dclg")).getParentNode())) {
            collection(dcl.getAttribute("dclg")).setAttribute("ali", dcl.getAttribute("ali"));
        } else {
            failure = "The name could not be changed.";
        }
        Document message = newDocument("sc");
        if (failure != null) {
            add(message.getDocumentElement(), "msg", "v", enc(failure), "hl", enc("Rename"));
        }
        Document doc = newDocument("sc");
        add(doc.getDocumentElement(), "dat", "v", enc(sessionEncrypt(text(message.getDocumentElement()))));
        return Reply.xml(doc);
    }

    /** Code info: the serial and kind version of a free registration code, session-encrypted. */
    private Reply code(Element in) throws GeneralSecurityException {
        String cn = normalize(attr(first(in, "cn"), "v"));
        Element code = find(cloud, "code", "cn", cn);
        Document doc = newDocument("sc");
        if (code == null) {
            add(doc.getDocumentElement(), "msg", "v", enc("The code " + cn + " is unknown or already registered."), "hl", enc("Registration"));
        } else {
            add(doc.getDocumentElement(), "cn", "v", enc(sessionEncrypt("sn=" + enc(code.getAttribute("sn")) + "&dkv=" + code.getAttribute("dkv"))));
        }
        return Reply.xml(doc);
    }

    /** Add device: the coded device joins the project in the given area under the typed name (da); the answer is the project's device list. */
    private Reply addDevice(Map<String, String> query) {
        Element account = find(cloud, "account", "id", query.getOrDefault("ug", ""));
        Element project = find(cloud, "project", "id", query.getOrDefault("pg", ""));
        Element code = find(cloud, "code", "cn", normalize(query.getOrDefault("cn", "")));
        if (!owns(account, project)) {
            return Reply.xml(deviceList(project, "You have no access to this project."));
        }
        if (code == null) {
            Document doc = deviceList(project, null);
            add(doc.getDocumentElement(), "msg", "v", enc("The code is unknown or already registered."), "hl", enc("Registration"));
            return Reply.xml(doc);
        }
        String area = query.getOrDefault("ag", "");
        if (!query.getOrDefault("da", "").isEmpty()) {
            code.setAttribute("ali", query.get("da"));
        }
        install(project, code, find(project, "a", "ag", area) != null ? area : attr(first(project, "a"), "ag"), query.get("aid"));
        return Reply.xml(deviceList(project, null));
    }

    /** Moves the coded device (a copy of its template's values) into a new collection of the project. */
    private void install(Element project, Element code, String area, String aid) {
        Element dcl = add(project, "dcl", "dclg", "C" + (++sequence), "ali", code.getAttribute("ali"), "dkv", code.getAttribute("dkv"), "ag", area);
        Element template = null;
        for (Element d : descendants(cloud, "d")) {
            template = d.getAttribute("dg").equals(code.getAttribute("like")) ? d : template;
        }
        Element device = (Element) dcl.appendChild(template.cloneNode(true));
        device.setAttribute("dg", "D" + sequence);
        device.setAttribute("sn", code.getAttribute("sn"));
        device.setAttribute("so", "1");
        if (aid != null && !aid.isEmpty()) {
            device.setAttribute("aid", aid);
        }
        for (String alarm : new String[] {"getALA", "getALM"}) {
            if (value(device, alarm) != null) {
                device.removeChild(value(device, alarm));
            }
        }
        code.getParentNode().removeChild(code);
    }

    /** QR product info: the page title and its entries (PDF, video, web page). */
    private Reply products(String qr) {
        Element product = find(cloud, "product", "qr", qr == null ? "" : qr.toUpperCase(Locale.ROOT));
        Document doc = newDocument("sc");
        Element out = doc.getDocumentElement();
        if (product == null) {
            add(out, "pi", "t", "Unknown product " + qr, "an", "");
            return Reply.xml(doc);
        }
        add(out, "pi", "t", product.getAttribute("t"), "an", product.getAttribute("an"));
        Element lob = add(out, "lob");
        for (Element b : children(product, "b")) {
            add(lob, "b", "it", b.getAttribute("it"), "ft", b.getAttribute("ft"), "t", b.getAttribute("t"), "l", link(b.getAttribute("l")));
        }
        return Reply.xml(doc);
    }

    //endregion

    //region XML helpers

    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Percent-encoding of the values the app URL-decodes (a space is %20). */
    static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Document newDocument(String root) {
        try {
            Document doc = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement(root));
            return doc;
        } catch (Exception error) {
            throw new IllegalStateException(error);
        }
    }

    private static Document parse(File file) throws IOException {
        try {
            return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(file);
        } catch (Exception error) {
            throw new IOException("cannot read " + file + " (set -Dstandin.cloud.root to the repository root)", error);
        }
    }

    static Document parse(String text) throws Exception {
        return DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
    }

    static String text(Node node) {
        try {
            Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception error) {
            throw new IllegalStateException(error);
        }
    }

    /** Appends an element with the attributes given as name, value pairs; a null value is left out. */
    static Element add(Node parent, String name, String... attributes) {
        Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element element = doc.createElement(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                element.setAttribute(attributes[i], attributes[i + 1]);
            }
        }
        parent.appendChild(element);
        return element;
    }

    static Element first(Node parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    static List<Element> children(Node parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && ((Element) node).getTagName().equals(name)) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static List<Element> descendants(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        if (parent != null) {
            for (int i = 0; i < parent.getElementsByTagName(name).getLength(); i++) {
                list.add((Element) parent.getElementsByTagName(name).item(i));
            }
        }
        return list;
    }

    /** The child of that name whose attribute equals the value, ignoring case. */
    private static Element find(Node parent, String name, String attribute, String value) {
        for (Element e : children(parent, name)) {
            if (e.getAttribute(attribute).equalsIgnoreCase(value)) {
                return e;
            }
        }
        return null;
    }

    private static String attr(Element e, String name) {
        return e == null ? "" : e.getAttribute(name);
    }

    //endregion
}
