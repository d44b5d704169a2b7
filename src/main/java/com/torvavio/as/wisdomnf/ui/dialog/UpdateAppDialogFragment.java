/*
 * Shows an update prompt and, when the user confirms, downloads the new APK through the system
 * DownloadManager. newInstance stores the download URL and update text in the fragment arguments,
 * and onCreateDialog puts the text in an alert. The OK button records the activity as mContext,
 * asks the host BaseActivity for external-storage write permission, and calls downloadApp only
 * when the callback reports true. downloadApp keeps the last enqueued download id in default
 * shared preferences, so a later tap can reuse that download, report its progress, or open the
 * finished file instead of starting a new one.
 */
package com.torvavio.as.wisdomnf.ui.dialog;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.ui.base.BaseActivity;
import com.torvavio.as.wisdomnf.util.Utils;

public class UpdateAppDialogFragment extends DialogFragment {

    /**
     * Argument key for the APK URL that downloadApp reads.
     */
    private static final String KEY_URL = "UpdateAppDialogFragment:url";

    /**
     * Argument key for the update text shown as the dialog message.
     */
    private static final String KEY_UPDATE_INFO = "UpdateAppDialogFragment:update-info";

    /**
     * Default shared-preferences key for the id of the last enqueued APK download. A missing value
     * reads as -1, which means no earlier download.
     */
    public static final String KEY_USER_APK_DOWNLOAD_ID = "download-ak-id";

    /**
     * Set only in the OK handler, just before the permission check. downloadApp uses it for every
     * toast, system service, preference and activity call, so it must not run before that
     * assignment.
     */
    private Context mContext;

    /**
     * Arguments are kept when the system recreates the fragment, so the URL and text survive
     * recreation.
     */
    public static UpdateAppDialogFragment newInstance(String url, String msg) {
        UpdateAppDialogFragment frag = new UpdateAppDialogFragment();
        Bundle b = new Bundle();
        b.putString(KEY_URL, url);
        b.putString(KEY_UPDATE_INFO, msg);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is a fixed string resource, and the message is the caller's update text.
        String message = getString(R.string.dialog_have_new_version_msg);
        String info = getArguments().getString(KEY_UPDATE_INFO);

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
                .setTitle(message)
                .setMessage(info)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Captured here because downloadApp runs later from the permission
                        // callback and needs a context.
                        mContext = getActivity();
                        ((BaseActivity) getContext()).checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, o -> {
                            Boolean aBoolean = (Boolean) o;
                            // A denied permission does nothing, and the dialog closes as usual.
                            if(aBoolean) {
                                downloadApp();
                            }
                        });
                    }
                }).
                        setNegativeButton(R.string.btn_cancel, null);
        return b.create();
    }

    /**
     * Before Honeycomb, the URL is handed to a viewer instead. Otherwise a stored id is checked
     * first. If that download still exists for the same URL, it is restarted when it has no local
     * file or has failed, reported with a toast while paused, pending or running, or opened for
     * install in every other status. If there is no id, the record is gone, or the URL differs, a
     * fresh download is enqueued and its id stored.
     */
    @TargetApi(11)
    private void downloadApp() {
        String url = getArguments().getString(KEY_URL);
        if (Utils.hasHoneycomb()) {
            // DownloadManager writes to public external storage, so the download stops here with a
            // toast when that storage is not mounted.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(mContext, R.string.download_fail_no_sdcard_toast, Toast.LENGTH_SHORT).show();
                return;
            }
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            long downloadAppkId = PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getLong(KEY_USER_APK_DOWNLOAD_ID, -1);
            if (downloadAppkId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadAppkId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null) {
                    try {
                        // moveToFirst is false when the stored id is no longer known to
                        // DownloadManager. The code then falls through to a fresh enqueue.
                        if (cursor.moveToFirst()) {
                            String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                            // A different URL means the stored download is for another file.
                            // Skipping this block leads to a new enqueue below.
                            if (uri.compareTo(Uri.parse(uriString)) == 0) {
                                String localUri = cursor
                                        .getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                // Either no file has been written yet or the download failed, so
                                // the same URL is enqueued again under a new id.
                                if (localUri == null || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                        == DownloadManager.STATUS_FAILED) {
                                    DownloadManager.Request request = new DownloadManager.Request(uri);
                                    request.setTitle(mContext.getString(R.string.app_name));
                                    request.setMimeType("application/vnd.android.package-archive");
                                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "wisdomnf.apk");
                                    downloadAppkId = downloadManager.enqueue(request);
                                    // commit() writes the new id synchronously, so the next tap
                                    // sees it.
                                    PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                            .putLong(KEY_USER_APK_DOWNLOAD_ID, downloadAppkId).commit();
                                } else {
                                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    switch (status) {
                                        case DownloadManager.STATUS_PAUSED:
                                        case DownloadManager.STATUS_PENDING:
                                        case DownloadManager.STATUS_RUNNING:
                                            Toast.makeText(mContext, R.string.downloading_toast, Toast.LENGTH_SHORT)
                                                    .show();
                                            break;
                                        // Reached for STATUS_SUCCESSFUL and any status not listed
                                        // above. The file is opened as a package archive so the
                                        // system installer can handle it.
                                        default:
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            // the local uri column already holds a complete file:// uri
                                            intent.setDataAndType(Uri.parse(localUri),
                                                    "application/vnd.android.package-archive");
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                                // Returning here skips the fresh enqueue below. The finally block
                                // still closes the cursor.
                                return;
                            }
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                }

            }
            // Reached when there is no stored id, the query finds no row, or the stored download
            // used a different URL.
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(mContext.getString(R.string.app_name));
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "wisdomnf.apk");
            downloadAppkId = downloadManager.enqueue(request);
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putLong(KEY_USER_APK_DOWNLOAD_ID, downloadAppkId).commit();
        } else {
            // Pre-Honeycomb path: no storage check and no tracking; any app that handles the URL
            // opens it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        }
    }
}
