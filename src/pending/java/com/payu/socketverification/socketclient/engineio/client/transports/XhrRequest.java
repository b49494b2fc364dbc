/*
 * Performs one HTTP request over HttpURLConnection and reports its progress as named events
 * through the inherited e method. The constructor takes the method, URL, body and TLS settings
 * from RequestOptions. open creates and configures the connection, then starts a new thread
 * running RequestRunnable. readResponse reads the reply as bytes or text, depending on its content
 * type, and emits data then success, or error on an IOException. Its finally block always
 * disconnects and clears connection, so connection holds a value only between open and the end of
 * readResponse.
 */
package com.payu.socketverification.socketclient.engineio.client.transports;

import com.airbnb.lottie.model.animatable.m;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class XhrRequest extends m {
    public final String method;
    public final byte[] body;
    public final String url;
    public final SSLContext sslContext;
    public final HostnameVerifier hostnameVerifier;
    public HttpURLConnection connection;

    public XhrRequest(RequestOptions options) {
        super(3);
        // When the options give no method, GET is used.
        this.method = options.method != null ? options.method : "GET";

        this.url = options.uri;
        this.body = options.data;

        this.sslContext = options.sslContext;
        this.hostnameVerifier = options.hostnameVerifier;
    }

    public final void open() {
        String url = this.url;
        String method = this.method;
        try {
            XhrTransport.logger.fine("xhr open " + method + ": " + url);
            // openConnection and setRequestMethod can both throw. On failure an error event is
            // emitted and open returns before any other setup, so no request thread is started.
            this.connection = (HttpURLConnection) new URL(url).openConnection();
            this.connection.setRequestMethod(method);
        } catch (IOException ex) {
            e("error", ex);
            return;
        }

        // Only the connect timeout is set here, to 10 000 ms.
        this.connection.setConnectTimeout(10 * 1000);

        // TLS overrides apply only to HTTPS connections, and only for the settings that were
        // supplied. Any other setting keeps the connection's default.
        if (this.connection instanceof HttpsURLConnection) {
            if (this.sslContext != null) {
                SSLSocketFactory sslSocketFactory = this.sslContext.getSocketFactory();
                ((HttpsURLConnection) this.connection).setSSLSocketFactory(sslSocketFactory);
            }
            if (this.hostnameVerifier != null) {
                ((HttpsURLConnection) this.connection).setHostnameVerifier(this.hostnameVerifier);
            }
        }

        // Header names are compared without regard to case, so names that differ only in case
        // share one entry.
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // Only POST turns on the output stream and labels the body as application/octet-stream.
        if ("POST".equals(method)) {
            this.connection.setDoOutput(true);
            headers.put("Content-type", new LinkedList<>(Arrays.asList("application/octet-stream")));
        }
        e("requestHeaders", headers);

        // Each value is added as its own request property, so a header with several values is sent
        // repeatedly.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (String value : entry.getValue()) {
                this.connection.addRequestProperty(entry.getKey(), value);
            }
        }

        // The request then runs on a new thread through RequestRunnable, so open returns before
        // any response arrives.
        XhrTransport.logger.fine(String.format("sending xhr with url %s | data %s", url, this.body));
        (new Thread(new RequestRunnable(this, this))).start();
    }

    /**
     * Reads the whole response body of a request whose connection open has already set. As an
     * example, a 2500-byte octet-stream reply could arrive in reads of 1024, 1024 and 452 bytes,
     * which are joined into one 2500-byte array.
     */
    public static void readResponse(XhrRequest request) {
        String contentType = request.connection.getContentType();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;

        try {
            // Only a content type equal to application/octet-stream, ignoring case, is read as
            // bytes. Any other type, including one with parameters or a missing type, is read as
            // text.
            if ("application/octet-stream".equalsIgnoreCase(contentType)) {
                //handle binary data
                inputStream = new BufferedInputStream(request.connection.getInputStream());
                List<byte[]> buffers = new ArrayList<>();
                int size;
                int total = 0;
                byte[] buf = new byte[1024];
                // Each read is copied into an array of its exact size, because buf is overwritten
                // by the next read.
                while ((size = inputStream.read(buf)) > 0) {
                    byte[] realBuf = new byte[size];
                    System.arraycopy(buf, 0, realBuf, 0, size);
                    buffers.add(realBuf);
                    total += size;
                }
                // The chunks are joined in arrival order into one array whose length is exactly
                // the total number of bytes read.
                ByteBuffer byteBuffer = ByteBuffer.allocate(total);
                for (byte[] b : buffers) {
                    byteBuffer.put(b);
                }

                // data is emitted before success, so listeners see the payload first.
                request.e("data", byteBuffer.array());
                request.e("success");
            } else {
                StringBuilder builder = new StringBuilder();
                String line;
                // The text is decoded with the platform default charset.
                bufferedReader = new BufferedReader(new InputStreamReader(request.connection.getInputStream()));
                // readLine drops line terminators, so a multi-line body is joined with no
                // newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                request.e("data", builder.toString());
                request.e("success");
            }
        } catch (IOException e) {
            request.e("error", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            // After a disconnect the field is null, so the same request cannot be read a second
            // time.
            if (request.connection != null) {
                request.connection.disconnect();
                request.connection = null;
            }
        }
    }
}
