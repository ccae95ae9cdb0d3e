/*
 * Downloads an advertised APK in the background, shows its progress in a custom notification and
 * hands the finished file to the installer. A start intent with action
 * com.elvavik.download_adv_apk carries the Adv; the service records a CLICK and posts the
 * notification, and one second later starts a FileDownloader task. Progress callbacks update the
 * shared RemoteViews on the main thread. On completion it records PRE_INSTALL, saves the advert id
 * for InstallReceiver to match later and launches installation; completion or error then stops
 * only this start request.
 */
package com.elvavik.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.elvavik.model.Adv;
import com.elvavik.utils.AdvUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PackageUtils;
import com.elvavik.utils.PrefUtils;
import com.daltavia.activity.MainActivity;

import java.io.File;

import me.daltavia.R;

public class ApkService extends Service {

    private static final String TAG = ApkService.class.getSimpleName();

    /**
     * Bound to the main looper, so the delayed download start and every notification update run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {

        if (intent != null && "com.elvavik.download_adv_apk".equals(intent.getAction())) {
            final Adv adv = (Adv) intent.getSerializableExtra("adv");
            AdvUtils.stat(this, adv, AdvUtils.Action.CLICK);

            makePushNotification(adv, startId);

        }

        // An intent with any other action, or a null intent, does nothing beyond returning the
        // default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void makePushNotification(final Adv adv, final int startId) {
        Logger.i(TAG, "makeDownloadNotification ::");
        // The cast applies before the remainder, so the id is the clock's low 32 bits modulo 1000,
        // in the range -999 to 999. The same id is reused for every update and cancel of this
        // download.
        final int notifyId = (int) System.currentTimeMillis() % 1000;

        final Notification notification = new Notification();

        final RemoteViews contentViews = new RemoteViews(getPackageName(), R.layout.mi_notification);
        contentViews.setImageViewResource(R.id.mi_notify_image, R.drawable.mi_ic_launcher);
        contentViews.setTextViewText(R.id.mi_notify_title, adv.title + "下载中");
        contentViews.setTextViewText(R.id.mi_notify_content, "当前进度" + 0 + "%");

        // FLAG_ONE_SHOT lets the tap intent fire once; tapping opens MainActivity rather than the
        // download.
        PendingIntent pi = PendingIntent.getActivity(this, (int) System
                .currentTimeMillis() % 1000, getNotificationResultIntent(adv), PendingIntent.FLAG_ONE_SHOT);

        notification.icon = R.drawable.mi_ic_launcher;
        notification.tickerText = adv.title + "下载中";
        notification.when = System.currentTimeMillis();
        notification.contentView = contentViews;
        notification.contentIntent = pi;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Sound is added only for this first post; progress updates replace defaults with lights
        // only.
        notification.defaults |= Notification.DEFAULT_SOUND;

        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);

        final File file = AdvUtils.getFile(this, adv.content_url);

        // When AdvUtils.getFile gives no target, the notification is withdrawn at once and no
        // download starts.
        if (file == null) {
            manager.cancel(notifyId);

        } else {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener below captures the notification, its views and the manager from
                    // the enclosing method and shares them across callbacks.
                    FileDownloader.getImpl().create(adv.content_url)
                            .setPath(file.getAbsolutePath())
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Dividing by a float keeps the fraction: 512 of 2048 bytes
                                    // gives 0.25, so progress is 25.
                                    final float percent = soFarBytes / (totalBytes / 1.0f);

                                    final long progress = (long) (percent * 100);
                                    Log.e(TAG, "(soFarBytes * 100 / totalBytes)" + soFarBytes + "," + totalBytes + "," + progress + "%");
                                    // Posting through handler makes the view change and re-notify
                                    // always run on the main looper.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The same Notification is changed and re-posted under
                                            // notifyId, which replaces the shown entry instead of
                                            // adding another.
                                            contentViews.setTextViewText(R.id.mi_notify_content, "当前进度" + progress + "%");
                                            notification.when = System.currentTimeMillis();
                                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                                            notification.defaults = Notification.DEFAULT_LIGHTS;
                                            manager.notify(notifyId, notification);

                                        }
                                    });

                                }

                                @Override
                                protected void blockComplete(BaseDownloadTask task) {
                                }

                                @Override
                                protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {

                                    manager.cancel(notifyId);
                                    // The file is looked up again by URL; PRE_INSTALL, the saved
                                    // id and installation happen only if getFile still returns
                                    // one.
                                    File f = AdvUtils.getFile(ApkService.this, adv.content_url);
                                    if (f != null) {
                                        AdvUtils.stat(ApkService.this, adv, AdvUtils.Action.PRE_INSTALL);
                                        // InstallReceiver reads this key to pick the right advert
                                        // when several share the installed package.
                                        PrefUtils.putString(ApkService.this, "latest_pre_install_adv", adv.id);
                                        PackageUtils.install(ApkService.this, f);
                                    }
                                    // stopSelf(startId) ends the service only if no later start
                                    // request has arrived, so parallel downloads keep it running.
                                    ApkService.this.stopSelf(startId);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    manager.cancel(notifyId);
                                    ApkService.this.stopSelf(startId);
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                }
                            }).start();
                }
            }, 1000);
        }

    }

    /**
     * Uses the advert only for logging; every tap leads to MainActivity with action getui_push_msg
     * and CLEAR_TOP.
     */
    private Intent getNotificationResultIntent(Adv adv) {
        Logger.i(TAG, "getNotificationResultIntent :: adv " + adv);
        Intent notifyIntent;
        notifyIntent = new Intent("getui_push_msg");
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifyIntent.setClass(this, MainActivity.class);
        return notifyIntent;
    }

}
