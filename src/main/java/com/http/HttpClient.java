/*
 * Collects url-encoded name=value pairs; execute then sends them as the body of one request with
 * 30-second connect and read timeouts. It returns the body of an HTTP 200 response as a string.
 * Any other status or I/O error gives null; a timeout also sets
 * StatusCheckActivity.requestTimeout. Parameters must all be added before execute, and each
 * execute sends the whole body built so far.
 */
package com.http;

import adsl.com.aadhaarcard.activity.StatusCheckActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Sends form-encoded parameters to one url and returns the response body, or null when the
 * request fails.
 */
public class HttpClient {

    /**
     * Applies to connecting and to reading separately; each limit is 30 seconds on its own.
     */
    private static final int TIMEOUT_MS = 30000;

    private final String mUrl;
    private final StringBuilder mParameters = new StringBuilder();
    private HttpMethod mMethod = HttpMethod.POST;

    public HttpClient(String url) {
        mUrl = url;
    }

    public void addParameter(String name, String value) {
        try {
            // "&" goes between pairs but not before the first, e.g. a=1 then b set to "x y" gives
            // "a=1&b=x+y".
            if (mParameters.length() > 0) {
                mParameters.append('&');
            }
            // A null name or value throws from URLEncoder.
            mParameters.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setMethod(HttpMethod method) {
        mMethod = method;
    }

    public String execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // The enum constant's name is the HTTP method sent, so POST goes out as "POST".
            connection.setRequestMethod(mMethod.name());
            // Output is enabled because the parameters travel in the body; the body is written
            // even when it is empty.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(mParameters.toString().getBytes("UTF-8"));
            }
            // Only 200 counts as success; any other code, such as 201 or 404, returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the scanner read the whole stream as one token; an empty
                // body has no token, so "" is returned rather than null.
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException extends IOException, so it must be caught first to be told
            // apart.
            StatusCheckActivity.requestTimeout = true;
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null return for a non-200 code.
                connection.disconnect();
            }
        }
    }
}
