/*
 * The start: opens the app under Robolectric, its host, as a user would, and prints what the screen
 * shows. The host's part only: the stand-in server runs, the user's permissions are granted and the
 * location provider has a fix; everything else is the app's own code.
 *   mvn -q test -Dtest=Start                      opens Home and prints the list tab
 *   mvn -q test -Dtest=Start -Dsteps="tap Sell; type editText_ContactNo 9876543210; back"
 * Steps (separated by ';'): tap <id name or shown text>, type <id name> <text>, back, show,
 * wait <seconds>, scroll <list id> [<row>, else its end], pull <id> (pull to refresh), offline, listing <price>...
 * (other sellers list animals at these prices at the phone's spot),
 * push <key=value ...> (FCM delivers a data message; the user taps its notification), token <token> (FCM's new token),
 * choose <text of a row in an open list or list dialog>, photo (the camera or gallery answers), online.
 */
package host;

import android.content.Intent;

import com.pritavik.ui.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Device.startServer();
        Device device = new Device().grantPermissionsAndLocation().grantNetwork().withWhatsApp().layOutStorage();
        device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        System.out.println(device.describe());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            switch (words[0]) {
                case "tap":
                    device.tap(step.trim().substring(4));
                    break;
                case "type":
                    device.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    device.back();
                    break;
                case "wait":
                    device.waitSeconds(Double.parseDouble(words[1]));
                    break;
                case "push":
                    android.app.Notification notification = device.push(pushData(step.trim().substring(5)));
                    System.out.println("> " + step.trim() + "\n-- notification: " + notification.extras.get(android.app.Notification.EXTRA_TITLE)
                            + ": " + notification.extras.get(android.app.Notification.EXTRA_TEXT) + "\n> the user taps it");
                    device.tapNotification(notification);
                    System.out.println(device.describe());
                    continue;
                case "token":
                    device.newToken(words[1]);
                    break;
                case "scroll":
                    if (words.length > 2) {
                        device.scroll(words[1], Integer.parseInt(words[2]));
                    } else {
                        device.scrollToEnd(words[1]);
                    }
                    break;
                case "pull":
                    device.pullDown(words[1]);
                    break;
                case "offline":
                case "online":
                    device.network(words[0].equals("online"));
                    break;
                case "choose":
                    device.choose(step.trim().substring(7));
                    break;
                case "photo":
                    device.answerPhotoRequest();
                    break;
                case "listing":
                    for (String price : step.trim().substring(8).trim().split(" +")) {
                        Device.listingNearby(price);
                    }
                    break;
                case "show":
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            device.closeFinishedScreens();
            System.out.println("> " + step.trim());
            System.out.println(device.describe());
        }
    }

    /** "type=recently added animal animalId=5": key=value words; a word without '=' goes on the value before it. */
    private static java.util.Map<String, String> pushData(String words) {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        String key = null;
        for (String word : words.trim().split(" ")) {
            if (word.contains("=")) {
                key = word.substring(0, word.indexOf('='));
                data.put(key, word.substring(key.length() + 1));
            } else {
                data.put(key, data.get(key) + " " + word);
            }
        }
        return data;
    }
}
