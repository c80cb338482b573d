/*
 * Offers an update in a dialog. Accepting downloads the file on a new thread into the app's files
 * folder as "update.apk". Then, back on the UI thread, it either opens the system installer
 * through a FileProvider URI or toasts the download failure. Declining saves a false
 * "showUpdateDialog" in the "update" preferences.
 */
package com.oblarel.dadyknows.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Updates the app: downloads the new package and hands it to the system installer.
 */
public class ApkInstaller {

    /** Offers the update found at start; "不再提示" turns the start check off (preferences "update"). */
    public static void install(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadAndInstall(activity, url);
                    }
                })
                .setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSharedPreferences("update", Context.MODE_PRIVATE).edit()
                                .putBoolean("showUpdateDialog", false).commit();
                    }
                })
                .show();
    }

    /** Downloads the package on a worker thread, then opens the installer with it. */
    public static void downloadAndInstall(final Activity activity, final String url) {
        // A fixed name, so each download overwrites the previous package.
        final File apk = new File(activity.getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(url, apk);
                // The result is handed back to the UI thread, where the toast and startActivity
                // are done.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            openInstaller(activity, apk);
                        } else {
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File target) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only 200 counts; any other status returns false before the target file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // try-with-resources closes both streams whether copying ends normally or throws.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each chunk is up
                // to 8192 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void openInstaller(Activity activity, File apk) {
        // The authority must match a FileProvider the app declares, with paths that cover the
        // files folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
