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
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.model.Animal;
import com.pritavik.notification.MyFirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

import stubserver.AppServer;

public class Device {
    public static final double LATITUDE = 26.9124;
    public static final double LONGITUDE = 75.7873;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Screens another one covers, which the phone has paused and stopped until they show again. */
    private final Set<ActivityController<? extends Activity>> covered = new HashSet<>();
    /** Intents the app started that leave it: calls, WhatsApp, browser, share. */
    public final List<Intent> outsideIntents = new ArrayList<>();

    /**
     * A phone that has just started. Robolectric keeps the libraries' singletons between tests; the
     * material library's snackbar queue would still hold a snackbar of an earlier test's screen and
     * hold back every new one, so it starts empty, as in a new process.
     */
    public Device() {
        try {
            Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowFirebaseInstanceId.token = null;
        ShadowPhoneGeocoder.address = null;
    }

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
            shadowOf(locationManager).setProviderEnabled(provider, true);
        }
        return moveTo(LATITUDE, LONGITUDE);
    }

    public <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = show(activityClass, intent);
        settle();
        return controller.get();
    }

    /** A new screen comes on top: the one it covers pauses before it starts and stops once it shows. */
    private <T extends Activity> ActivityController<T> show(Class<T> activityClass, Intent intent) {
        ActivityController<? extends Activity> below = covered.contains(screens.peek()) ? null : screens.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        if (below != null) {
            below.stop();
            covered.add(below);
        }
        screens.push(controller);
        return controller;
    }

    /** A screen goes away: its callbacks run up to onDestroy, from where it stands. */
    private void close(ActivityController<? extends Activity> screen) {
        if (covered.remove(screen)) {
            screen.destroy();
        } else {
            screen.pause().stop().destroy();
        }
    }

    public Activity current() {
        return screens.peek().get();
    }

    /** Lets the app's threads, the server and the main looper run until the screen is quiet. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            runFrame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        runFrame();
        ActivityController<? extends Activity> top = screens.peek();
        followStartedActivities();
        // A screen that has just opened gets the same time to load what it asks for
        if (screens.peek() != top) {
            settle();
        }
    }

    /**
     * Runs the main looper's due tasks and draws one frame, as a phone draws one at a time:
     * Robolectric plays frames back to back, each moving the clock on, so a view that asks for a
     * new layout each time it is laid out would otherwise keep the looper busy. An animation plays
     * on to its end, as Robolectric plays it. Robolectric draws nothing either; a frame's drawing
     * moves scrolling views (a ViewPager turning to a tab) to their scroller's position, so each
     * frame does that part.
     */
    private static void runFrame() {
        for (View root : windows()) {
            computeScrolls(root);
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ShadowChoreographer.getFrameDelay().toMillis();
        while (!looper.isIdle() && (SystemClock.uptimeMillis() < end || animating())) {
            looper.runOneTask();
        }
    }

    /** Whether an animation asked the choreographer for the next frame. */
    private static boolean animating() {
        try {
            Field queues = Choreographer.class.getDeclaredField("mCallbackQueues");
            queues.setAccessible(true);
            Object animations = ((Object[]) queues.get(Choreographer.getInstance()))[Choreographer.CALLBACK_ANIMATION];
            Field head = animations.getClass().getDeclaredField("mHead");
            head.setAccessible(true);
            return head.get(animations) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app's own screens the app started; keeps the others as the phone's part. */
    private void followStartedActivities() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    show(cls, intent);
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
            close(screens.pop());
            if (!screens.peek().get().isFinishing() && covered.remove(screens.peek())) {
                screens.peek().restart().resume();
            }
        }
    }

    /**
     * The user taps "Allow" on the permission dialog: the system hands its answer back to the
     * activity that asked, which then takes further requests.
     */
    private void allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[request.requestedPermissions.length]);
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity, request.requestCode, answer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScrolls(((ViewGroup) view).getChildAt(i));
        }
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

    /** FCM hands the app's messaging service a data message, as FCM calls the app; returns what it posted. */
    public Notification push(Map<String, String> data) {
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> before = notifications.getAllNotifications();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        for (Notification posted : notifications.getAllNotifications()) {
            if (!before.contains(posted)) {
                return posted;
            }
        }
        throw new IllegalStateException("the app posted no notification");
    }

    /** The user taps a notification: the phone sends its PendingIntent. */
    public Device tapNotification(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        settle();
        return this;
    }

    /** FCM gives the app a new registration token, which the phone's instance-ID service then holds. */
    public Device newToken(String token) {
        ShadowFirebaseInstanceId.token = token;
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
        return this;
    }

    /** The phone closes the screens that finished under the top one, with any window they left open. */
    public Device closeFinishedScreens() {
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen != screens.peek() && screen.get().isFinishing()) {
                screens.remove(screen);
                close(screen);
                WindowManagerGlobal.getInstance().closeAll(screen.get().getActivityToken(), null, null);
            }
        }
        return this;
    }

    /** The user waits: the phone's clock moves on and what the app scheduled for then runs. */
    public Device waitSeconds(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        settle();
        return this;
    }

    /**
     * Moves the phone: its location providers now give a fix at this point, and its geocoder the
     * address of the phone's own spot in Jaipur (elsewhere none).
     */
    public Device moveTo(double latitude, double longitude) {
        ShadowPhoneGeocoder.address = null;
        if (latitude == LATITUDE && longitude == LONGITUDE) {
            ShadowPhoneGeocoder.address = new Address(Locale.ENGLISH);
            ShadowPhoneGeocoder.address.setAddressLine(0, "Jaipur, Rajasthan 302001, India");
            ShadowPhoneGeocoder.address.setLocality("Jaipur");
            ShadowPhoneGeocoder.address.setAdminArea("Rajasthan");
            ShadowPhoneGeocoder.address.setPostalCode("302001");
            ShadowPhoneGeocoder.address.setCountryName("India");
            ShadowPhoneGeocoder.address.setCountryCode("IN");
        }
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

    /** Scrolls the list with this id name to the row at this position. */
    public Device scroll(String listId, int position) {
        ((RecyclerView) find(listId)).scrollToPosition(position);
        settle();
        return this;
    }

    /** The user scrolls the list to its end, where a paged list asks for its next page. */
    public Device scrollToEnd(String listId) {
        return scroll(listId, ((RecyclerView) find(listId)).getAdapter().getItemCount() - 1);
    }

    /** The user pulls this swipe-refresh layout down from its top and lets go. */
    public Device pullDown(String id) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(id);
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 60, 800, 800};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        if (layout.isRefreshing()) {
            // Robolectric draws no frames: the spinner's settling animation is ended as a frame ends it
            Field settled = layout.getClass().getDeclaredField("mRefreshListener");
            settled.setAccessible(true);
            ((Animation.AnimationListener) settled.get(layout)).onAnimationEnd(null);
        }
        settle();
        return this;
    }

    /** WhatsApp is installed: it takes chat links and shared text. */
    public Device withWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("https");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            text.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, link);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, text);
        return this;
    }

    /**
     * What the phone grants the app at install (network use), on a network where only this machine
     * answers: a connection to any other host is refused, so nothing reaches the internet.
     */
    public Device grantNetwork() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) ? java.net.Proxy.NO_PROXY
                        : new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return this;
    }

    /**
     * An animal as the app's sell form fills it, of another seller at the phone's own spot: owner,
     * place, breed, milk, calves, age, weight, price and a front photo. Callers change what they need.
     */
    public static Animal.AnimalInfo sellersAnimal(String phone, String price) {
        Animal.AnimalInfo info = new Animal().new AnimalInfo();
        info.setAnimalId("0");
        info.setOwnerName("Shyam");
        info.setOwnerPhone(phone);
        info.setOwnerAlternetPhone(phone);
        info.setOwnerAddress("Station road");
        info.setOwnerCountryId(1);
        info.setOwnerCountry("India");
        info.setOwnerStateId(21);
        info.setOwnerState("Rajasthan");
        info.setOwnerDistrict("Jaipur");
        info.setOwnerTehsil("Amer");
        info.setOwnerVillage("Kunda");
        info.setLatitude(String.valueOf(LATITUDE));
        info.setLongitude(String.valueOf(LONGITUDE));
        info.setCategoryId(1);
        info.setSubCategoryId(6);
        info.setColor("White");
        info.setMilkQty("8");
        info.setTotalChild("2");
        info.setAge("5");
        info.setWeight("300");
        info.setDiscription("Gir cow");
        info.setPrice(price);
        info.setFrontImage("data:image/jpeg;base64,/9j/4AAQSkZJRg==");
        info.setBackImage("No_Image");
        info.setLeftImage("No_Image");
        info.setRightImage("No_Image");
        return info;
    }

    /** The other seller's phone posts the animal to the server, through the app's API; returns its id. */
    public static String post(Animal.AnimalInfo info) throws IOException {
        return Root.getInstance().getApiFactory().getCommonApi().postAnimalData(info).execute().body().getLastId();
    }

    /** Another seller lists an animal at this price at the phone's spot; phone numbers end with the price. */
    public static String listingNearby(String price) throws IOException {
        return post(sellersAnimal("95555" + price, price));
    }

    /** Taps the row showing this text in the top-most open list (a spinner's drop-down), scrolling to it. */
    public Device choose(String text) {
        List<View> roots = windows();
        AdapterView<?> list = null;
        for (int i = roots.size() - 1; i > 0 && list == null; i--) {
            list = firstList(roots.get(i));
        }
        for (int position = 0; list != null && position < list.getCount(); position++) {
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
            runFrame();
        }
        throw new IllegalArgumentException("no open list shows " + text);
    }

    /** A list the user picks from; a closed spinner shows only its selected row. */
    private static AdapterView<?> firstList(View view) {
        if (view instanceof AdapterView && !(view instanceof Spinner)) {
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
