package com.appnext.appnextsdk;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads a clicked ad's APK (extras url and location, isApk "1") with progress reports to the
 * extra receiver, then opens the installer. For an ad installed from the store (isApk "0") there is
 * nothing to download and it reports done at once.
 */
public class DownloadService extends Service {

    static final int RESULT_PROGRESS = 1;
    static final int RESULT_DONE = 2;
    static final int RESULT_FAILED = 3;

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResultReceiver receiver = intent.getParcelableExtra("receiver");
                Bundle result = new Bundle();
                result.putString("package", intent.getStringExtra("package"));
                int code = RESULT_DONE;
                if ("1".equals(intent.getStringExtra("isApk"))) {
                    File apk = new File(intent.getStringExtra("location"));
                    if (download(intent.getStringExtra("url"), apk, receiver)) {
                        Intent install = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                    } else {
                        code = RESULT_FAILED;
                    }
                }
                if (receiver != null) {
                    receiver.send(code, result);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File apk, ResultReceiver receiver) {
        apk.getParentFile().mkdirs();
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() != 200) {
                return false;
            }
            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = entity.getContent(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0 && receiver != null) {
                        Bundle progress = new Bundle();
                        progress.putInt("progress", (int) (done * 100 / length));
                        receiver.send(RESULT_PROGRESS, progress);
                    }
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            apk.delete();
            return false;
        }
    }
}
