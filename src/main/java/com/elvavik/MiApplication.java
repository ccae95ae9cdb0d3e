/*
 * The application object. onCreate sets up crash reports, the database, IM with a custom
 * attachment parser, the downloader and the image loader, then registers itself for activity
 * lifecycle callbacks and starts DaltaviaService. From then on the callbacks keep three pieces of
 * state. activities holds every activity between create and destroy. startedCount counts
 * activities started but not yet stopped, and appVisible is true while it is above zero.
 * topActivity is the last resumed activity.
 */
package com.elvavik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.daltavia.model.live.custom.CustomAttachParser;
import com.elvavik.service.DaltaviaService;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the started activities (getActivity, appVisible, topActivity),
 * initialises the libraries the code uses and starts DaltaviaService, the IM observer.
 */
@ReportsCrashes
public class MiApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onActivityStarted and recomputed in onActivityStopped; false only after every started
     * activity has stopped.
     */
    public boolean appVisible;
    /**
     * A weak reference, so it does not keep a finished activity alive. It is not cleared on pause,
     * so it may point to a paused or destroyed activity, or hold null.
     */
    public WeakReference<Activity> topActivity;
    /**
     * Strong references, removed only in onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        ACRA.init(this);
        SugarContext.init(this);
        NIMClient.init(this, null);
        // getService is called after NIMClient.init, so the custom attachment parser is registered
        // on the initialised client.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        FileDownloader.setup(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(this);
        startService(new Intent(this, DaltaviaService.class));
    }

    /** The live instance of the given activity class, or null. */
    public <T extends Activity> T getActivity(Class<T> clazz) {
        // Scans from the newest entry, so when several instances of a class are alive, the most
        // recently created one is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (clazz.isInstance(activities.get(i))) {
                return clazz.cast(activities.get(i));
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Switching from A to B starts B (count 2) before A stops (count 1), so appVisible never
        // drops to false between screens.
        startedCount++;
        appVisible = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        appVisible = startedCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the activity here keeps getActivity from returning a destroyed activity.
        activities.remove(activity);
    }
}
