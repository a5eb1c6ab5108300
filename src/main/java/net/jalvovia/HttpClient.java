/*
 * Performs one blocking HTTP or HTTPS request and turns every outcome into a TransactionResult
 * instead of throwing. doRequest opens the connection, applies the headers map through
 * applyHeaders, writes the body, then reads the success or error stream line by line. The
 * connection and stream it used remain in the public fields afterwards. Status 200 or 201 gives
 * code 0 with the body as data. Any other status gives the HTTP code, reason phrase and error
 * body, and exceptions are mapped by class name to fixed codes and messages.
 */
package net.jalvovia;

import android.text.TextUtils;
import android.util.Log;

import api.result.TransactionResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpClient implements Serializable {

    public HttpURLConnection connection = null;
    public InputStream responseStream = null;

    public HashMap<String, String> headers = new HashMap<String, String>();

    public final TransactionResult doRequest(String url, HttpMethod method, ContentType contentType, String request) {
        Log.v("mPOS_API", "request length : " + (request == null ? 0 : request.length()));
        Log.v("mPOS_API", "URL : " + url);
        TransactionResult result;

        try {
            try {
                connection = (HttpsURLConnection) new URL(url).openConnection();
            } catch (Exception e) {
                // plain HTTP URLs fail the HTTPS cast and are opened as a regular connection
                connection = (HttpURLConnection) new URL(url).openConnection();
            }

            // Both timeouts are 10 seconds; exceeding either raises SocketTimeoutException, which
            // the catch below reports as code 2000.
            connection.setConnectTimeout(10000);

            connection.setReadTimeout(10000);


            // DELETE requests go out without the entries of the headers map; Content-Type is still
            // set below.
            if (HttpMethod.DELETE != method) {
                applyHeaders(connection);
            }

            if (contentType != null)
                connection.setRequestProperty("Content-Type", contentType.mimeType);


            connection.setRequestMethod(method.name());

            connection.setUseCaches(false);

            connection.setDoInput(true);

            // Only GET leaves output off; POST, PUT and DELETE are opened for writing even when
            // request is null.
            if (HttpMethod.GET == method)
                connection.setDoOutput(false);

            else
                connection.setDoOutput(true);


            if (request != null) {
                // The length counts bytes from the same default-charset getBytes() that writes the
                // body, so under a UTF-8 default "é" counts as 2.
                String contentLength = Integer
                        .toString(request.getBytes().length);

                connection.setRequestProperty("Content-Length",
                        contentLength);

                DataOutputStream dataStream = new DataOutputStream(connection.getOutputStream());

                dataStream.write(request.getBytes());
                dataStream.flush();
                dataStream.close();
            }


            String line = "";
            // getResponseCode sends the request if it has not gone yet and blocks until the status
            // line arrives.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_CREATED) {
                ArrayList<String> list = null;
                try {
                    list = new ArrayList<String>();
                    Log.i("mPOS_API", "200 : Got Response From Webserver");
                    responseStream = connection.getInputStream();

                    BufferedReader txtReader = new BufferedReader(
                            new InputStreamReader(responseStream));

                    try {
                        while ((line = txtReader.readLine()) != null) {

                            // A "\r" entry follows each line, so a body "a\nb" joins to "a\rb\r"
                            // and the original line endings are lost.
                            list.add(line);
                            list.add("\r");

                        }
                    } catch (OutOfMemoryError e) {
                        // Out-of-memory while reading is rethrown as IOException, so the outer
                        // catch returns code -1 with "java.io.IOException : Unknown Exception."
                        // instead of the error escaping.
                        e.printStackTrace();
                        throw new IOException(e);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    txtReader.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }

                String res = "";
                try {
                    res = TextUtils.join("", list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                result = TransactionResult.create(0, "Success",
                        res);
            } else {
                // getErrorStream can return null, for example when no error body was sent; an
                // empty stream then lets the reading code below run without null checks.
                responseStream = connection.getErrorStream();
                if (responseStream == null)
                    responseStream = new ByteArrayInputStream(new byte[0]);

                BufferedReader txtReader = new BufferedReader(
                        new InputStreamReader(responseStream));

                StringBuffer data = new StringBuffer();
                // Unlike the success path, read failures here do not abort: the catches keep what
                // was read and the HTTP status is still returned.
                try {

                    while ((line = txtReader.readLine()) != null) {
                        data.append(line);
                        data.append('\r');

                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    data.append('\r');
                } catch (Exception e) {
                    e.printStackTrace();
                    data.append(line);
                    data.append('\r');
                }
                txtReader.close();

                result = TransactionResult.create(responseCode, connection.getResponseMessage(), data.toString());

            }

            responseStream.close();

        } catch (Exception e) {
            e.printStackTrace();

            int errCode;
            String errMessage;
            if (e.getClass() == null) {
                errCode = 900;
                errMessage = "NULL Pointer Exception";
            } else {
                // Exceptions are matched by exact class name, so any other type falls to the -1
                // branch; for instance an SSLHandshakeException yields
                // "javax.net.ssl.SSLHandshakeException : Unknown Exception.".
                String msg = e.getClass().getName();

                System.err.println(e.toString());

                if (msg.equals(UnknownHostException.class.getName())) {

                    errCode = 404;
                    errMessage = "Please check your internet/wifi connection and try again.";

                } else if (msg.equals(SocketTimeoutException.class.getName())) {

                    errCode = 2000;
                    errMessage = "There was an issue with your connection. Please try the operation again or contact support if the issue persists";

                } else if (msg.equals(ConnectException.class.getName())) {

                    errCode = -1;
                    errMessage = "Not able to communicate. Please check your connection";

                } else if (msg.equals("org.apache.http.client.ClientProtocolException")) {

                    errCode = 1007;
                    errMessage = "Server Not Available";

                } else if (msg.equals(UnsupportedEncodingException.class
                        .getName())) {

                    errCode = -1;
                    errMessage = "Unsupported Encoding. Please contact support with details of the issue";
                } else {

                    errCode = -1;
                    errMessage = msg + " : Unknown Exception.";
                }
            }

            result = TransactionResult.create(errCode, errMessage, null);
        }
        Log.v("mPOS_API", "Response : " + result.data);
        return result;

    }

    /**
     * Copies every entry of the headers map onto the connection; this must run before the
     * connection connects, since request properties cannot be set afterwards.
     */
    public final void applyHeaders(HttpURLConnection conn) {
        Iterator<String> iterator = headers.keySet().iterator();
        String key = null;
        String value = null;

        while (iterator.hasNext()) {

            key = iterator.next();
            value = headers.get(key);

            conn.setRequestProperty(key, value);
            Log.d("mPOS_API", "Header : " + key);
        }
    }

    /**
     * Built once per client from the platform's default trust store, because a null KeyStore makes
     * the factory use the system trust anchors; a missing algorithm surfaces as
     * IllegalStateException during construction.
     */
    public TrustManager[] trustManagers = defaultTrustManagers();

    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
