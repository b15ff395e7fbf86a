/*
 * The start: opens the app under Robolectric, its host, as a user would, and prints what the screen
 * shows. The host's part only: the stand-in server runs, the user's permissions are granted, the
 * location provider has a fix and WhatsApp is installed; everything else is the app's own code.
 *   mvn -q test -Dtest=Start                      opens Home and prints the list tab
 *   mvn -q test -Dtest=Start -Dsteps="tap Sell; type editText_ContactNo 9876543210; back"
 * Steps (separated by ';'): tap <id name or shown text>, type <id name> <text>, back, show,
 * choose <text of a row in an open list>, wait <seconds>, pull <list's refresh layout id>
 * (swipe-to-refresh), scroll <list id> (to its end).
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
        Device device = new Device().grantPermissionsAndLocation().grantInstallPermissions().installWhatsApp();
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
                case "choose":
                    device.choose(step.trim().substring(7));
                    break;
                case "wait":
                    device.waitSeconds(Double.parseDouble(words[1]));
                    break;
                case "pull":
                    device.pullDown(words[1]);
                    break;
                case "scroll":
                    device.scrollToEnd(words[1]);
                    break;
                case "back":
                    device.back();
                    break;
                case "show":
                    break;
                case "":
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("> " + step.trim());
            System.out.println(device.describe());
        }
    }
}
