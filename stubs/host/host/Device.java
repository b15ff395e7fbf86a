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
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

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

    /** The user picks the item with this text in a list dialog (e.g. "Take Photo" in an item chooser). */
    public Device pick(String text) {
        View row = find(text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
        return this;
    }

    /**
     * The phone's camera or gallery answers the app's last photo request as one would: the camera
     * writes a small real JPEG where EXTRA_OUTPUT asks, the gallery hands back a file Uri of one; the
     * result goes to the activity that asked.
     */
    public Device answerPhotoRequest() throws IOException {
        Intent request = null;
        for (Intent intent : outsideIntents) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                request = intent;
            }
        }
        if (request == null) {
            throw new IllegalStateException("the app asked for no photo");
        }
        outsideIntents.remove(request);
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            try (OutputStream out = app.getContentResolver().openOutputStream((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(smallJpeg());
            }
        } else {
            File picked = new File(app.getCacheDir(), "gallery-" + System.nanoTime() + ".jpg");
            Files.write(picked.toPath(), smallJpeg());
            result.setData(Uri.fromFile(picked));
        }
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, result);
        settle();
        return this;
    }

    private static byte[] smallJpeg() throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, x * 6 << 16 | y * 8 << 8 | 0x40);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The phone loses its network (false) or gets it back (true), as Util.checkInternetConnection sees it. */
    public Device network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        return this;
    }

    /**
     * Lays out shared storage as a phone does: the public folders (Pictures, ...) inside the external
     * storage root that the app's FileProvider (external-path) serves; Robolectric keeps them apart.
     * One root for the whole run, as FileProvider keeps the root it first saw.
     */
    public Device layOutStorage() throws IOException {
        Path root = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"),
                "phone-storage-" + ProcessHandle.current().pid()));
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
        return this;
    }
}
