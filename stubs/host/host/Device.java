/*
 * Stand-in for the phone and its user, played under Robolectric (the app's host): grants the
 * permissions a user grants, gives the location provider a fix, starts the stand-in server, taps and
 * types on the screen, and records what the app asks of the phone (calls, WhatsApp, browser, share)
 * as the intents it starts. Used by the start (Start.java) and by the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritavik.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.AppServer;

public class Device {
    public static final double LATITUDE = 26.9124;
    public static final double LONGITUDE = 75.7873;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Intents the app started that leave it: calls, WhatsApp, browser, share. */
    public final List<Intent> outsideIntents = new ArrayList<>();

    /**
     * Starts the stand-in server on the port of the app's base_url, once per JVM: Robolectric loads
     * classes anew per sandbox, so a static flag would not tell; the port does.
     */
    public static void startServer() throws IOException {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return;
        } catch (IOException nothingListens) {
            AppServer.start(port);
        }
    }

    /** What a user allows when the app asks, and a GPS fix at the village. */
    public Device grantPermissionsAndLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(LATITUDE);
            location.setLongitude(LONGITUDE);
            location.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setProviderEnabled(provider, true);
            shadowOf(locationManager).setLastKnownLocation(provider, location);
        }
        return this;
    }

    public <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        screens.push(controller);
        settle();
        return controller.get();
    }

    public Activity current() {
        return screens.peek().get();
    }

    /** Lets the app's threads, the server and the main looper run until the screen is quiet. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        followStartedActivities();
    }

    /** Opens the app's own screens the app started; keeps the others as the phone's part. */
    private void followStartedActivities() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    screens.push(Robolectric.buildActivity(cls, intent).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                allowRequestedPermissions(current());
            } else {
                outsideIntents.add(intent);
            }
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
    }

    /** The user taps "Allow" on the permission dialog. */
    private void allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ViewPager page other than the one shown. */
    private static boolean offPage(View child) {
        if (!(child.getParent() instanceof ViewPager)) {
            return false;
        }
        ViewPager pager = (ViewPager) child.getParent();
        return child.getLeft() != pager.getCurrentItem() * pager.getMeasuredWidth();
    }

    /** The app's windows, bottom to top: the activity, then any dialogs over it. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The top-most shown view with this id name (R.id.<name>) or, failing that, this text. */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id, idOrText);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("nothing on screen is called " + idOrText);
    }

    private static View find(View view, int id, String text) {
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Device tap(String idOrText) {
        View view = find(idOrText);
        if (!view.performClick() && view.getParent() instanceof View) {
            ((View) view.getParent()).performClick();
        }
        settle();
        return this;
    }

    public Device type(String id, String text) {
        EditText field = (EditText) find(id);
        field.requestFocus();
        field.setText(text);
        settle();
        return this;
    }

    public Device back() {
        current().onBackPressed();
        settle();
        return this;
    }

    /** What the screen shows: each window's texts and lists, one line per view, indented. */
    public String describe() {
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
        for (View root : windows()) {
            out.append("-- window\n");
            describe(root, 0, out);
        }
        for (Intent intent : outsideIntents) {
            out.append("-- phone was asked: ").append(intent.getAction()).append(' ')
                    .append(intent.getData() != null ? intent.getData() : "")
                    .append(intent.getPackage() != null ? " to " + intent.getPackage() : "")
                    .append(intent.getStringExtra(Intent.EXTRA_TEXT) != null ? " \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "")
                    .append('\n');
        }
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (!view.isShown() || offPage(view)) {
            return;
        }
        String name = view.getId() > 0 ? safeName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ".repeat(depth)).append(name.isEmpty() ? "" : "[" + name + "] ")
                    .append(((TextView) view).getText()).append('\n');
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("  ".repeat(depth)).append("[").append(name).append("] list of ")
                    .append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private String safeName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Taps the row showing this text in the top-most open list (a spinner's drop-down), scrolling to it. */
    public Device choose(String text) {
        List<View> roots = windows();
        AdapterView<?> list = firstList(roots.get(roots.size() - 1));
        for (int position = 0; list != null && position <= list.getCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (find(row, 0, text) != null) {
                    int at = list.getFirstVisiblePosition() + i;
                    list.performItemClick(row, at, list.getItemIdAtPosition(at));
                    settle();
                    return this;
                }
            }
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new IllegalArgumentException("no open list shows " + text);
    }

    private static AdapterView<?> firstList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Lets this much of the phone's time pass (its timers and delayed posts run), then settles. */
    public Device waitSeconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        settle();
        return this;
    }

    /** Moves the phone: its location providers now give a fix at this point. */
    public Device moveTo(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(locationManager).setLastKnownLocation(provider, location);
        }
        return this;
    }

    /** The permissions the manifest asks for at install time, which a phone grants on installing the app. */
    public Device grantInstallPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        return this;
    }

    /** WhatsApp is installed: it opens chat links (ACTION_VIEW https) and takes shared text (ACTION_SEND). */
    public Device installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(whatsApp);
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        packages.addActivityIfNotPresent(chat);
        packages.addIntentFilterForActivity(chat, view);
        packages.addIntentFilterForActivity(chat, send);
        return this;
    }

    /** The user pulls the list down from its top and lets go (swipe-to-refresh). */
    public Device pullDown(String id) {
        ViewGroup layout = (ViewGroup) find(id);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, x, 1 + y * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, 1 + y, 0));
        List<View> animated = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                animated.add(layout.getChildAt(i));
            }
        }
        waitSeconds(1);
        // Robolectric runs a view animation without drawing it; the drawn frame that ends an
        // animation tells its view, which is when the refresh spinner starts the refresh
        try {
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (View view : animated) {
                ended.invoke(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    /** The user scrolls the list to its end, where a paged list asks for its next page. */
    public Device scrollToEnd(String id) {
        RecyclerView list = (RecyclerView) find(id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        return this;
    }
}
