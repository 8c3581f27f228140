/*
 * Streams a multipart/form-data POST. The constructor opens the connection and the request body
 * stream, each add call appends one part bounded by the boundary line, and finish writes the
 * closing delimiter and then reads the reply. Calls must come in that order, because finish closes
 * the writer and the stream beneath it, so no part can follow it. Text goes through a PrintWriter
 * in the given charset, while JPEG bytes go straight to the underlying stream.
 */
package com.ixmetec.utils;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST over HttpURLConnection. Each part is written as it is added; finish()
 * ends the body and returns the reply's lines.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";

    private final String mBoundary;
    private final String mCharset;
    private final HttpURLConnection mConnection;
    private final OutputStream mOutputStream;
    private final PrintWriter mWriter;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        mCharset = charset;
        // Built from the current time; the boundary must not occur inside any part's content.
        mBoundary = "===" + System.currentTimeMillis() + "===";
        mConnection = (HttpURLConnection) new URL(requestURL).openConnection();
        mConnection.setUseCaches(false);
        mConnection.setDoOutput(true);
        // Must be set before getOutputStream, because obtaining the stream connects, and request
        // properties cannot be changed after that.
        mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + mBoundary);
        mOutputStream = mConnection.getOutputStream();
        // Auto-flush acts only on println, so each append sequence below is flushed explicitly.
        mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        mWriter.append("--").append(mBoundary).append(LINE_FEED);
        mWriter.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        mWriter.append("Content-Type: text/plain; charset=").append(mCharset).append(LINE_FEED);
        mWriter.append(LINE_FEED).append(value).append(LINE_FEED);
        mWriter.flush();
    }

    /**
     * Sends the bitmap as a JPEG file part.
     */
    public void addBitmap(String fieldName, Bitmap bitmap) throws IOException {
        mWriter.append("--").append(mBoundary).append(LINE_FEED);
        mWriter.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fieldName).append(".jpg\"").append(LINE_FEED);
        mWriter.append("Content-Type: image/jpeg").append(LINE_FEED);
        mWriter.append(LINE_FEED);
        // The header text must leave the writer's buffer before the raw bytes go to the shared
        // stream, or it would land after the image data.
        mWriter.flush();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, mOutputStream);
        mOutputStream.flush();
        // The CRLF after the data ends the part before the next boundary line.
        mWriter.append(LINE_FEED);
        mWriter.flush();
    }

    /**
     * Throws IOException when the server answers with an error status.
     */
    public List<String> finish() throws IOException {
        // The closing delimiter is the boundary with a trailing "--". Closing the writer also
        // closes the stream and completes the body.
        mWriter.append("--").append(mBoundary).append("--").append(LINE_FEED);
        mWriter.close();

        // Blocks until the server has answered.
        int status = mConnection.getResponseCode();
        // Any status other than 200, including other 2xx codes, is treated as a failure.
        if (status != HttpURLConnection.HTTP_OK) {
            mConnection.disconnect();
            throw new IOException("Server returned status " + status);
        }

        List<String> response = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(mConnection.getInputStream(), mCharset));
        String line;
        // readLine strips line terminators, so the returned lines have none.
        while ((line = reader.readLine()) != null) {
            response.add(line);
        }
        reader.close();
        mConnection.disconnect();
        return response;
    }
}
