package com.evvitec.signingsdk;

import com.evvitec.signingsdk.exceptions.SdkHttpException;
import com.evvitec.signingsdk.exceptions.SdkJsonException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends JSON over HttpURLConnection to paths resolved against one base URI. Any response code
 * other than 200 raises SdkHttpException. Connect and read are each limited to 30 seconds.
 */
public class SdkHttpClient
{
    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final URI baseUrl;

    private URL getUrl(String url) throws MalformedURLException
    {
        // A path starting with '/' replaces the base path. A relative path resolves after the
        // base's last '/'. For example, base path /api/ plus "bio/enrol" gives /api/bio/enrol,
        // while "/bio/enrol" gives /bio/enrol.
        // A base without scheme and host, as create(Context) gives, is not a URL.
        URI resolved = this.baseUrl.resolve(url);
        if (!resolved.isAbsolute()) throw new MalformedURLException("URI is not absolute: " + resolved);
        return resolved.toURL();
    }

    public SdkHttpClient(URI baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    private String getUtf8(String url, Map<String, String> headers)
            throws SdkHttpException, IOException
    {
        HttpURLConnection connection = setupConnection(url, "GET", headers);

        try
        {
            // The status is checked before reading the body because getInputStream throws for
            // error responses.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            if (responseCode != HttpURLConnection.HTTP_OK)
            {
                throw new SdkHttpException(responseCode, responseMessage);
            }

            try (InputStream inputStream = connection.getInputStream())
            {
                return readStringUtf8(inputStream);
            }
        }
        finally
        {
            // disconnect runs on every path out of the try, including the non-200 throw.
            try
            {
                connection.disconnect();
            }
            catch(Exception ie){
                // ignore
            }
        }
    }

    private HttpURLConnection openHttpConnection(String url) throws IOException
    {
        URL u = getUrl(url);
        return (HttpURLConnection)u.openConnection();
    }

    private String postUtf8(String url, Map<String, String> headers, String body)
            throws SdkHttpException, IOException
    {
        HttpURLConnection connection = setupConnection(url, "POST", headers);

        try
        {
            // Must be set before getOutputStream is called.
            connection.setDoOutput(true);
            if (body != null)
            {
                try (OutputStream outputStream = connection.getOutputStream())
                {
                    writeStringUtf8(body, outputStream);
                }
            }

            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            if (responseCode != HttpURLConnection.HTTP_OK)
            {
                throw new SdkHttpException(responseCode, responseMessage);
            }

            try (InputStream inputStream = connection.getInputStream())
            {
                return readStringUtf8(inputStream);
            }
        }
        finally
        {
            // disconnect runs on every path out of the try, including the non-200 throw.
            try
            {
                connection.disconnect();
            }
            catch(Exception ie){
                // ignore
            }
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks and decodes only once at the end. That way a
     * multi-byte UTF-8 character split across two chunks stays intact.
     */
    private String readStringUtf8(InputStream is) throws IOException
    {
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] data = new byte[1024];
            for (int nRead = -1;(nRead = is.read(data)) != -1;) {
                buffer.write(data, 0, nRead);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void setConnectionParameters(HttpURLConnection connection, String method)
            throws ProtocolException
    {
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod(method);
    }

    private static void setHeaders(HttpURLConnection connection, Map<String, String> headers)
    {
        for (Map.Entry<String, String> header : headers.entrySet())
        {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    private HttpURLConnection setupConnection(String url, String method, Map<String, String> headers)
            throws IOException
    {
        HttpURLConnection connection = openHttpConnection(url);
        setConnectionParameters(connection, method);
        setHeaders(connection, headers);
        return connection;
    }

    private String transformBody(Object bodyObject)
    {
        return new Json().create(bodyObject);
    }

    private <T> T transformResponse(String responseString, Class<T> classOfT)
            throws SdkJsonException
    {
        return new Json().parse(responseString, classOfT);
    }

    /**
     * The body is sent as UTF-8 bytes, matching the decoding used for responses.
     */
    private void writeStringUtf8(String body, OutputStream to) throws IOException
    {
        to.write(body.getBytes(StandardCharsets.UTF_8));
        to.flush();
    }

    /**
     * Executes a GET request to the requested URL and returns the output in the
     * form of the {@code classOfT} requested.
     * The parameter {@code headers} are placed into the HTTP request header.
     * If any fatal error occurs (for example, connection issues) or the HTTP
     * response code is not 200, then an exception is thrown.
     */
    public <T> T getJson(
            String url, Map<String, String> headers, Class<T> classOfT)
            throws SdkHttpException, SdkJsonException, IOException
    {
        // Copied so the caller's map is not changed, and a null map throws here. Accept overwrites
        // any caller entry with the same key string.
        Map<String, String> mergedHeaders = new HashMap<>(headers);
        mergedHeaders.put("Accept", "application/json");

        String responseString = getUtf8(url, mergedHeaders);
        return transformResponse(responseString, classOfT);
    }

    /**
     * Executes a POST request to the requested URL and returns the output in the
     * form of the {@code classOfT} requested.
     * The parameter {@code headers} are placed into the HTTP request header.
     * The {@code body} is *converted* from its object form into JSON
     * before transmission.
     * If any fatal error occurs (for example, connection issues) or the HTTP
     * response code is not 200, then an exception is thrown.
     */
    public <T> T postJson(
            String url, Map<String, String> headers, Object body, Class<T> classOfT)
            throws SdkHttpException, SdkJsonException, IOException
    {
        Map<String, String> mergedHeaders = new HashMap<>(headers);
        // Content-Type and Accept overwrite caller entries with the same key strings.
        mergedHeaders.put("Content-Type", "application/json");
        mergedHeaders.put("Accept", "application/json");

        String encodedRequest = transformBody(body);
        String responseString = postUtf8(url, mergedHeaders, encodedRequest);
        return transformResponse(responseString, classOfT);
    }
}
