/*
 * Downloads an app update APK through the system DownloadManager and, once it completes, opens the
 * package installer on it. downloadAPK enqueues the request using the application context and
 * registers a receiver for download-complete broadcasts. The receiver queries the download by its
 * ID and starts the install activity only when the status is successful and the file exists.
 */
package com.drarinex.ljyh.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.drarinex.core.CoreApplication;
import com.drarinex.core.utils.LogUtils;
import com.drarinex.ljyh.R;

import java.io.File;

public class APKDownload {


    public static void downloadAPK(String versionCode, String downloadURL) {
        final Context context = CoreApplication.application;
        String apkName = context.getString(R.string.app_name);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));

        //设置下载显示在通知栏
        request.setTitle(apkName);
        request.setDescription(String.format("版本：%s", versionCode));
        // Limits the download to Wi-Fi, so it does not proceed over other network types.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        // The notification shows during the download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        //设置下载路径
        String fileName = String.format("%s_%s.apk", context.getString(R.string.app_name), versionCode);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The returned ID is the only link between this call and the completion broadcast; the
        // receiver filters and queries by it.
        final long requestID = downloadManager.enqueue(request);
        Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show();
        // Registered on the application context, so it is not tied to the screen that started the
        // download.
        context.registerReceiver(new BroadcastReceiver() {
                                     @Override
                                     public void onReceive(Context context, Intent intent) {
                                         // This download ends once, so its receiver goes then.
                                         if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == requestID) context.unregisterReceiver(this);
                                         DownloadManager.Query query = new DownloadManager.Query();
                                         query.setFilterById(requestID);
                                         Cursor cursor = downloadManager.query(query);
                                         if (!cursor.moveToFirst()) {
                                             cursor.close();
                                             return;
                                         }

                                         int columnIndex = cursor
                                                 .getColumnIndex(DownloadManager.COLUMN_STATUS);

                                         if (DownloadManager.STATUS_SUCCESSFUL == cursor
                                                 .getInt(columnIndex)) {

                                             String uriString = cursor
                                                     .getString(cursor
                                                             .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                             if (uriString != null) {

                                                 File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                                                 // The name is read from the actual local URI rather
                                                 // than rebuilt from fileName, e.g.
                                                 // ".../Download/App_1.2.0.apk" yields
                                                 // "App_1.2.0.apk".
                                                 String apkFileName = uriString.substring(uriString.lastIndexOf("/") + 1);

                                                 final File targetApk = new File(downloadDir,
                                                         apkFileName);

                                                 // Install starts only if the file is present;
                                                 // otherwise nothing is shown to the user.
                                                 if (targetApk.exists()) {
                                                     LogUtils.i(String.format("apk文件下载成功，路径：" + targetApk.getAbsolutePath()));
                                                     Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                                     // The download's content Uri: a file Uri can't be handed to the
                                                     // installer from Android 7 on.
                                                     installIntent.setDataAndType(
                                                             downloadManager.getUriForDownloadedFile(requestID),
                                                             "application/vnd.android.package-archive");

                                                     // Needed because the activity is started from the
                                                     // application context, not from an Activity.
                                                     installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                     // Lets the installer read the content Uri it is
                                                     // handed.
                                                     installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                     context.startActivity(installIntent);
                                                 }
                                             }
                                         }
                                         // Closed on every path that gets past the row check,
                                         // whether the download succeeded or not.
                                         cursor.close();
                                     }
                                 }, new
                                 IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        );

    }

}
