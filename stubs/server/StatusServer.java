/*
 * Stand-in for the Aadhaar status server that R.string.api_url names; the real one can't be had here.
 * A POST with access_token and aadhaarno is checked against the token that
 * StatusCheckActivity.getAccessToken makes, then answered with <records>/<aadhaarno>.json, or with
 * bank "NA" and no companies for an unknown number. A GET serves that file of the records folder
 * (the status images that the records' urls name).
 * Run: java stubs/server/StatusServer.java 8765 stubs/server/records
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StatusServer {

    static final String KEY = "INDAADHAARSECURESTATUS";

    public static HttpServer start(int port, File records) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            int code = 200;
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                }
                String number = form.getOrDefault("aadhaarno", "").replaceAll("\\D", "");
                File record = new File(records, number + ".json");
                if (!token().equals(form.get("access_token"))) {
                    code = 403;
                    body = "{\"error\":\"invalid access_token\"}".getBytes(StandardCharsets.UTF_8);
                } else if (record.isFile()) {
                    body = Files.readAllBytes(record.toPath());
                } else {
                    body = ("{\"bank_data\":{\"aadhaar_data\":\"" + number + "\",\"bank_name\":\"NA\"},\"company_data\":[]}")
                            .getBytes(StandardCharsets.UTF_8);
                }
            } else {
                File file = new File(records, exchange.getRequestURI().getPath());
                if (file.isFile() && !exchange.getRequestURI().getPath().contains("..")) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    code = 404;
                    body = new byte[0];
                }
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The same digest of the key and today's date as StatusCheckActivity.getAccessToken. */
    static String token() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (KEY + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Status server on http://localhost:" + args[0] + "/status");
    }
}
