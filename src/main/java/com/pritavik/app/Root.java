/*
 * Starts the app's shared services once per process and hands them out through the static
 * instance. onCreate fills instance, the locale manager, the database, the event bus, the job
 * queue and the API client. It also wires connectivity broadcasts to ConnectivityReceiver and
 * counts resumed screens. Callers must not use getInstance or the getters before onCreate has run,
 * because until then they return null.
 */
package com.pritavik.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.rest.ApiFactory;
import com.pritavik.utill.LocaleManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the event bus, the job queue, the server API and the settings, opens the
 * local database and keeps track of whether one of the app's screens is visible.
 */
public class Root extends Application {
    /**
     * Set only in onCreate, so it is null until the framework has created the application.
     */
    private static Root instance;
    public static LocaleManager localeManager;
    /**
     * Resumed minus paused screens. Example: screen A resumed gives 1; opening B pauses A (0),
     * then resumes B (1).
     */
    private static int visibleActivities;

    private EventBus eventBus;
    private JobManager jobManager;
    private ApiFactory apiFactory;

    public static Root getInstance() {
        return instance;
    }

    public static boolean isActivityVisible() {
        return visibleActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Starts the count from zero, so only screens resumed in this process are counted.
        visibleActivities = 0;
        localeManager = new LocaleManager(this);
        // Runs before any screen or job is created, so those can expect the database to be open.
        LocalDatabase.init(this);
        eventBus = EventBus.builder().build();
        jobManager = new JobManager(new Configuration.Builder(this).build());
        // The server address is read from the string resources, so changing the server needs no
        // code change.
        apiFactory = new ApiFactory(getString(R.string.base_url));
        // Registered at run time, so broadcasts arrive only while this process is alive; the
        // receiver passes each one on to the current listener.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only resume and pause change the count, so isActivityVisible is true exactly while a
        // screen sits between onResume and onPause.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { visibleActivities++; }
            @Override public void onActivityPaused(Activity activity) { visibleActivities--; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public ApiFactory getApiFactory() {
        return apiFactory;
    }

    /**
     * Looks up the default preferences file on each call instead of keeping a reference.
     */
    public SharedPreferences getDefaultAppSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The static field holds a single listener, so each call replaces the previous one; passing
     * null stops the callbacks, since the receiver checks for null.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
