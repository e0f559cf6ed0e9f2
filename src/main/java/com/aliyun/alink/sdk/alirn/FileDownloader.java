/*
 * Downloads one URL into one local file on the calling thread and reports each state change to a
 * listener, plus byte counts when the listener is a ProgressListener. download runs a fixed series
 * of checks: non-empty URL, http or https scheme, non-empty path, a file that exists or can be
 * created, and a connected network. Each failed check sets errorCode and errorMessage, moves state
 * to Failed, notifies the listener and returns. The transfer then streams the response in 1 KB
 * chunks, decoding gzip when needed, and stops early once state becomes Cancelled.
 */
package com.aliyun.alink.sdk.alirn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class FileDownloader {
    /**
     * volatile so the copy loop, which checks state before every chunk, sees a Cancelled value
     * written by another thread.
     */
    volatile DownloadState state = DownloadState.Waiting;

    String url;

    String path;

    /**
     * Codes set by download: 1 empty URL or bad scheme, 2 empty path, 3 file not created, 4
     * offline, 5 non-200 response, 6 any exception during the transfer; 0 until a failure occurs.
     */
    int errorCode;

    String errorMessage;

    /**
     * Set when createNewFile throws or when the transfer throws.
     */
    Exception exception;

    DownloadListener listener;

    public FileDownloader(String url, String path, DownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public void download(Context context) {
        // Downloading is reported before any validation, so a listener sees Downloading followed
        // by Failed even for an empty URL.
        state = DownloadState.Downloading;
        notifyState(state, listener);

        if (TextUtils.isEmpty(url)) {
            errorCode = 1;
            errorMessage = "url is empty";
            state = DownloadState.Failed;
            notifyState(state, listener);
            return;
        }

        String urlScheme = Uri.parse(url).getScheme();
        if (!"https".equalsIgnoreCase(urlScheme) && !"http".equalsIgnoreCase(urlScheme)) {
            errorCode = 1;
            errorMessage = "unsupported scheme";
            state = DownloadState.Failed;
            notifyState(state, listener);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            errorCode = 2;
            errorMessage = "path is empty";
            state = DownloadState.Failed;
            notifyState(state, listener);
            return;
        }



        // An existing file is reused; the FileOutputStream opened later truncates it before
        // writing.
        File newFile = new File(path);
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
            }
            // Existence is checked again instead of trusting createNewFile's return value or
            // exception, so only a file that is still missing fails with code 3.
            if (!newFile.exists()) {
                errorCode = 3;
                errorMessage = "failed to create file";
                state = DownloadState.Failed;
                notifyState(state, listener);
                return;
            }
        }

        if (!isNetworkAvailable(context)) {
            errorCode = 4;
            errorMessage = "device if offline";
            state = DownloadState.Failed;
            notifyState(state, listener);
            return;
        }

        InputStream inputStream  = null;
        OutputStream outputStream = null;
        try {
            // Replaces the process-wide default cookie handler with one that accepts all cookies,
            // which affects every later URLConnection in the app.
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
            URLConnection urlConnection = new URL(url).openConnection();
            // Connect timeout is 3 s and each read may block for at most 1 s; a stalled read
            // throws and ends in code 6.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(1000);
            // Requests gzip explicitly, so the body has to be decoded by hand below when the
            // server answers with that encoding.
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            urlConnection.connect();

            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection httpURLConnection = (HttpURLConnection)urlConnection;
                if (HttpURLConnection.HTTP_OK != httpURLConnection.getResponseCode()) {
                    errorCode = 5;
                    errorMessage = "response code error";
                    state = DownloadState.Failed;
                    notifyState(state, listener);
                    return;
                }
            }
            // HttpsURLConnection extends HttpURLConnection, so an https response passes through
            // both status checks.
            if (urlConnection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection)urlConnection;
                if (HttpURLConnection.HTTP_OK != httpsURLConnection.getResponseCode()) {
                    errorCode = 5;
                    errorMessage = "response code error";
                    state = DownloadState.Failed;
                    notifyState(state, listener);
                    return;
                }
            }

            inputStream = urlConnection.getInputStream();
            if ("gzip".equalsIgnoreCase(urlConnection.getContentEncoding())) {
                inputStream = new GZIPInputStream(inputStream);
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(path));
            // With gzip, Content-Length counts compressed bytes, so the total is set to -1 and the
            // read-until-end loop is used. getContentLength also returns -1 when the server sends
            // no length.
            int totalLen = inputStream instanceof GZIPInputStream ? -1 : urlConnection.getContentLength();
            byte[] buffer = new byte[1024];
            boolean isProgress = listener instanceof ProgressListener;
            // Known length: reads until count reaches totalLen. For example, a 2500-byte body read
            // in full 1024-byte chunks reports 1024/2500, 2048/2500 and then 2500/2500.
            if (totalLen > 0) {
                int count = 0;
                while (count < totalLen && state != DownloadState.Cancelled) {
                    int len = inputStream.read(buffer);
                    outputStream.write(buffer, 0, len);
                    count += len;
                    if (isProgress) {
                        notifyProgress(count, totalLen, (ProgressListener)listener);
                    }
                }
            } else {
                // Unknown length: reads until end of stream, and each progress report passes -1 as
                // the total.
                int count = 0;
                int len = inputStream.read(buffer);
                while (len != -1 && state != DownloadState.Cancelled) {
                    outputStream.write(buffer, 0, len);
                    count += len;
                    len = inputStream.read(buffer);
                    if (isProgress) {
                        notifyProgress(count, totalLen, (ProgressListener)listener);
                    }
                }
            }

            // Success is reported only if no cancellation arrived during the loop; a Cancelled
            // state is announced here from the downloading thread.
            if (state == DownloadState.Downloading) {
                state = DownloadState.Success;
                notifyState(state, listener);
            } else if (state == DownloadState.Cancelled) {
                notifyState(state, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 6;
            errorMessage = e.getMessage();
            exception = e;
            state = DownloadState.Failed;
            notifyState(state, listener);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only when an active network exists and is both available and connected.
     */
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    /**
     * Listener exceptions are printed and swallowed so a failing callback cannot abort or fail the
     * download.
     */
    static void notifyState(DownloadState state, DownloadListener listener) {
        if (listener == null) {
            return;
        }

        try {
            listener.onStateChanged(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as notifyState: a null listener is ignored and callback exceptions are swallowed.
     */
    static void notifyProgress(int downloadBytes, int totalBytes, ProgressListener listener) {
        if (listener == null) {
            return;
        }

        try {
            listener.onProgress(downloadBytes, totalBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
