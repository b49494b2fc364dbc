/*
 * Downloads an APK from the URL passed in the launching intent into the external "download"
 * folder, shows percentage progress, and then hands the finished file to the system package
 * installer. On devices before Android M, onCreate starts the download at once. On newer devices
 * it first asks for the storage permissions with request code 17, and onRequestPermissionsResult
 * starts the download only when every permission is granted. startDownload prepares the target
 * file and launches DownloadTask, whose UI-thread callbacks update the progress bar and text.
 * deleteApk cancels the task and removes the file on back press and on destroy.
 */
package com.valmerix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadApkActivity extends BaseActivity {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Bytes read so far; written by the background thread and reset to zero at the start of each
     * download.
     */
    public long downloadedBytes = 0L;
    public String apkUrl;
    /**
     * Server-reported content length, which is -1 when the length is unknown; in that case no
     * progress is published.
     */
    public int fileSize;
    public final String fileName = "bcom557.apk";
    public File downloadDirFile;
    /**
     * Set by startDownload before the task runs; the task writes into it and the install intent
     * points at it.
     */
    public File apkFile;
    public ProgressBar progressBar;
    public TextView progressText;
    public String downloadDir;
    /**
     * Kept so deleteApk can cancel a download that is still running.
     */
    public AsyncTask downloadTask;

    /**
     * doInBackground returns null on success or an error message on failure, and onPostExecute
     * branches on that value: it either shows the message or launches the installer.
     */
    public final class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        public final String doInBackground(String... sUrl) {
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns an int, so a missing length arrives as -1 rather than
                // throwing.
                fileSize = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(connection.getInputStream());
                     OutputStream output = new FileOutputStream(apkFile)) {

                byte data[] = new byte[1024];
                int count;

                downloadedBytes = 0;

                // Reads up to 1024 bytes per pass; read returns -1 only at end of stream, while a
                // short read just yields a smaller count.
                while ((count = input.read(data)) != -1) {

                    downloadedBytes += count;

                    if (fileSize > 0) {
                        // Multiplies before dividing so integer division keeps the percentage: 512
                        // of 2048 bytes gives 51200 / 2048 = 25. The product is a long, so it does
                        // not overflow on large files.
                        int downloadProgress = (int) ((downloadedBytes * 100) / fileSize);
                        // publishProgress hands the value to onProgressUpdate on the UI thread, as
                        // a string because of the task's type parameters.
                        publishProgress(String.valueOf(downloadProgress));
                    }
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A bad URL, a network error or a write failure all end here, and this message is
                // shown in place of the installer.
                return getString(StringRes.something_went_wrong);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressText.setText(getString(StringRes.downloading));
        }

        @Override
        public final void onProgressUpdate(String... progress) {
            // Parses back the percentage string sent by publishProgress.
            progressBar.setProgress(Integer.parseInt(progress[0]));
            progressText.setText(getString(StringRes.downloading) + Integer.parseInt(progress[0]) + "%");
        }

        @Override
        public final void onPostExecute(String result) {
            if (result != null) {
                progressText.setText(result);
                return;
            }
            progressText.setText(StringRes.download_completed);
            // The file is passed as a content URI from the "<package>.provider" authority, and
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read it.
            Intent promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE)
                    .setData(FileProvider.getUriForFile(DownloadApkActivity.this, getPackageName() + ".provider", apkFile))
                    .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(promptInstall);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_download_apk);
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            if (url != null)
                apkUrl = url;
        }
        progressBar = findViewById(IdRes.pb);
        progressText = findViewById(IdRes.tvProgress);
        // Before Android M, permissions are granted at install time, so no runtime request is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startDownload();
        } else {
            // true if a rationale should be shown for any of the permissions
            boolean showRationale = false;
            for (String permission : PERMISSIONS) {
                // Once one permission needs a rationale, the flag short-circuits and the remaining
                // permissions are not queried.
                if (!showRationale && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showRationale = true;
                }
            }

            if (showRationale) {

                // The explanation is shown before any request; what happens after OK is left to
                // DownloadApkPermissionCallback.
                new CommonDialog(this).show(null, "Permissions are required for storage.", getString(StringRes.ok), false,
                        new DownloadApkPermissionCallback(this));

            } else {
                // No explanation needed, we can request the permission.
                androidx.core.app.ActivityCompat.requestPermissions(this, PERMISSIONS, 17);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 17:
                // An empty result array, which occurs when the request is interrupted, falls
                // through to the denied dialog just like a refusal.
                if (grantResults.length >= 1) {
                    int length = grantResults.length;

                    boolean found = true;
                    int i = 0;
                    // Stops at the first result that is not granted, so a single denial is enough
                    // to block the download.
                    while(i < length) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            found = false;
                            break;
                        }
                        i++;
                    }
                    if(found) {
                        startDownload();
                        return;
                    }
                }
                // Yes sends the user to this app's system settings page to grant storage; No
                // closes the activity.
                new CommonDialog2(this).show(null, "Permissions denied. Please grant permission for storage in the Setting.",
                        getString(StringRes.yes), getString(StringRes.no), false, new CommonDialog2.DialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                // opens the app's details page in the system settings
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + DownloadApkActivity.this.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                DownloadApkActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onNegativeClick() {
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the path <external storage>/download/bcom557.apk, creates the folder if needed,
     * removes any earlier copy, and then starts the task with apkUrl.
     */
    public final void startDownload() {
        // here we are getting the download folder of the device
        downloadDir = Environment.getExternalStorageDirectory() + "/download/";

        // here we are creating a new file and
        // specifying a path and name for our file.
        downloadDirFile = new File(downloadDir);
        if (!downloadDirFile.exists())
            downloadDirFile.mkdirs();

        apkFile = new File(downloadDirFile, fileName);
        // deleteApk also cancels any earlier task before downloadTask is replaced below.
        if (apkFile.exists())
            deleteApk();
        try {
            // on below line we are creating a new file.
            apkFile.createNewFile();
            // on below line we are executing our download file task.
            downloadTask = new DownloadTask().execute(apkUrl);
        } catch (IOException e) {
            e.printStackTrace();
            // If the empty file cannot be created, no task is started and only the error text is
            // shown.
            progressText.setText(getString(StringRes.something_went_wrong));
        }
    }

    @Override
    public final void onBackPressed() {
        deleteApk();
        super.onBackPressed();
    }

    /**
     * Cancels first so the task stops writing, then deletes the file at the same path that
     * startDownload builds.
     */
    public final void deleteApk() {
        if(downloadTask!=null)
            downloadTask.cancel(true);
        File fd = new File(Environment.getExternalStorageDirectory()+"/download/"+fileName);
        if(fd.exists()) {
            fd.delete();
        }
    }

    @Override
    public final void onDestroy() {
        // Runs on every destroy, so the downloaded file does not outlive the activity.
        deleteApk();
        super.onDestroy();
    }
}
