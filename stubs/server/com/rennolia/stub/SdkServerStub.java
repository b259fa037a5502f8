/*
 * Stand-in for the game's servers (debug login, login check, order, version check and the update
 * download). It listens on 127.0.0.1 as the HTTP/HTTPS proxy named by http(s).proxyHost/Port, so
 * the SDK's own addresses stay as they are and nothing leaves this machine. Plain requests come
 * in absolute form; HTTPS comes as CONNECT, after which it serves TLS itself with
 * stubs/server/server.p12, whose certificate is in stubs/server/truststore.p12.
 *
 * Alone: java stubs/server/com/rennolia/stub/SdkServerStub.java PORT [VERSION_CODE]
 */
package com.rennolia.stub;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class SdkServerStub {
    static final String PASSWORD = "changeit";
    static final Set<String> ACCOUNTS = Set.of("demo1", "demo2");
    public static final byte[] UPDATE_FILE = "kaiser update package".getBytes(StandardCharsets.UTF_8);

    /** version_code that the version check answers; above the app's, the SDK offers an update. */
    public volatile int versionCode;
    /** When set, the version check answers with an empty body, as a server in trouble may. */
    public volatile boolean emptyVersionReply;

    private final ServerSocket server;
    private final String keyStore;
    /** The last form posted to each path, for the tests that check the SDK's signs. */
    public final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();
    /** The scheme (http or https) that each path was last asked over. */
    public final Map<String, String> lastSchemes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicLong orders = new AtomicLong();

    public SdkServerStub(int port, String keyStore) throws IOException {
        this.keyStore = keyStore;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "sdk-server-stub");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Points this JVM's HTTP and HTTPS requests at the stand-in. */
    public void useAsProxy() {
        String port = String.valueOf(getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyPort", port);
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> handle(s), "sdk-server-stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] head = readHead(in);
            if (head == null) {
                return;
            }
            String[] line = head[0].split(" ");
            if (line[0].equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = line[1].split(":")[0];
                try (SSLSocket tls = (SSLSocket) sslContext().getSocketFactory()
                        .createSocket(s, host, s.getPort(), true)) {
                    tls.setUseClientMode(false);
                    InputStream tin = tls.getInputStream();
                    String[] inner = readHead(tin);
                    if (inner != null) {
                        serve(inner, tin, tls.getOutputStream(), "https://" + host);
                    }
                }
            } else {
                serve(head, in, s.getOutputStream(), null);
            }
        } catch (Exception e) {
            System.err.println("sdk server stub: " + e);
        }
    }

    /** The SSLContext is taken per connection: under Robolectric, Conscrypt is first by then. */
    private SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream f = new FileInputStream(keyStore)) {
            ks.load(f, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Request line and headers, one string each; the last element is Content-Length. */
    private static String[] readHead(InputStream in) throws IOException {
        StringBuilder all = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            all.append((char) c);
            if (all.length() >= 4 && all.substring(all.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        if (all.length() == 0 || c == -1) {
            return null;
        }
        String[] lines = all.toString().trim().split("\r\n");
        String length = "0";
        for (String l : lines) {
            if (l.toLowerCase().startsWith("content-length:")) {
                length = l.substring(15).trim();
            }
        }
        return new String[] { lines[0], length };
    }

    private void serve(String[] head, InputStream in, OutputStream out, String origin) throws IOException {
        String[] line = head[0].split(" ");
        URI uri = URI.create(origin == null ? line[1] : origin + line[1]);
        byte[] body = in.readNBytes(Integer.parseInt(head[1]));
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        String path = uri.getPath();
        lastForms.put(path, form);
        lastSchemes.put(path, uri.getScheme());
        System.out.println("sdk server stub: " + line[0] + " " + uri);

        if (path.startsWith("/download/")) {
            respond(out, 200, "application/octet-stream", UPDATE_FILE, line[0].equals("HEAD"));
            return;
        }
        String json;
        switch (path) {
            case "/user/login" -> json = debugLogin(form);
            case "/login/login" -> json = checkLogin(form);
            case "/trade/gen-order-no" -> json = order(form);
            case "/get/version/sdk" -> json = emptyVersionReply ? "" : obj("code", 10000, "msg", obj("version_code",
                    String.valueOf(versionCode), "url", "https://" + uri.getHost() + "/download/kaiser_update.apk"));
            default -> {
                respond(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
                return;
            }
        }
        respond(out, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8), false);
    }

    private String debugLogin(Map<String, String> form) {
        String user = form.getOrDefault("username", "");
        if (!ACCOUNTS.contains(user) || !md5("123456").equals(form.get("password"))) {
            return obj("code", 10001, "msg", "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        String userId = "10" + user.substring(4);
        tokens.put(token, userId);
        return obj("code", 10000, "msg", "ok", "user_id", userId, "username", user, "token", token);
    }

    private String checkLogin(Map<String, String> form) {
        Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"").matcher(form.getOrDefault("content", ""));
        String userId = m.find() ? tokens.get(m.group(1)) : null;
        if (userId == null) {
            return obj("code", 10002, "msg", "token无效");
        }
        return obj("code", 10000, "msg", "ok", "uid", "ks" + userId, "openId", "open" + userId,
                "ext", obj("sdk_uid", "sdk" + userId));
    }

    private String order(Map<String, String> form) {
        String price = form.getOrDefault("price", "");
        if (form.getOrDefault("cp_orderno", "").isEmpty() || !price.matches("\\d+") || Long.parseLong(price) <= 0) {
            return obj("code", 10003, "msg", "订单参数错误");
        }
        return obj("code", 10000, "msg", "ok", "orderno", "KS" + System.currentTimeMillis() + orders.incrementAndGet(),
                "other_param", "");
    }

    private static void respond(OutputStream out, int code, String type, byte[] body, boolean headOnly)
            throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!headOnly) {
            out.write(body);
        }
        out.flush();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A JSON object of string and number values, given as name, value pairs. */
    private static String obj(Object... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i > 0 ? "," : "").append(quote(kv[i].toString())).append(':');
            sb.append(kv[i + 1] instanceof Number ? kv[i + 1].toString() : quote(kv[i + 1].toString()));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        SdkServerStub stub = new SdkServerStub(Integer.parseInt(args[0]), "stubs/server/server.p12");
        if (args.length > 1) {
            stub.versionCode = Integer.parseInt(args[1]);
        }
        System.out.println("sdk server stub on 127.0.0.1:" + stub.getPort());
        Thread.currentThread().join();
    }
}
