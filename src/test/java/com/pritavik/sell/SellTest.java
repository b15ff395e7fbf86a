/*
 * Robolectric tests of the sell tab, reached by tapping Sell on the Home screen that
 * Phone.openHome opens. fillForm picks a buffalo, breed and colour, types a description and price,
 * and fills all four photo slots. btn_Next then leads either to the number dialog or, once a
 * number is stored, to the owner form that Phone.registerAnimal fills. The tests check the message
 * dialog, the row in LocalDatabase and what listedBy gets from the server, including a listing
 * made offline that reaches the server only when the profile tab syncs it. Other tests check the
 * validation errors and toasts, and that repeated GPSTrack instances register one GPS listener.
 */
package com.pritavik.sell;

import static com.pritavik.sell.Phone.listedBy;
import static com.pritavik.sell.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.location.GPSTrack;
import com.pritavik.model.Animal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Device;

/** The sell tab: a listing posted with its photos, online or offline, and the checks it passes first. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Device device;

    @Before
    public void openSellTab() throws Exception {
        // Every test begins with the sell form open.
        device = Phone.openHome().tap("Sell");
    }

    /** Buffalo, Murrah, black, a description and the four photos: the camera's for the front, the gallery's for the rest. */
    private void fillForm(String description) throws Exception {
        // radioColor1 is the choice the server later reports as Black.
        device.tap("radioButtonBuffalo").tap("Murrah Buffalo").tap("radioColor1")
                .type("editText_Specification", description).type("editText_Price", "40000");
        // The front slot takes a camera photo and the other three take library photos, so both
        // ways of picking a photo are exercised.
        device.tap("imageView_Front").choose("Take Photo").answerPhotoRequest();
        for (String slot : new String[]{"imageView_Back", "imageView_Left", "imageView_Right"}) {
            device.tap(slot).choose("Choose from Library").answerPhotoRequest();
        }
    }

    private String error(String field) {
        // String.valueOf turns a missing error into the text "null", so an unset error fails the
        // comparison rather than throwing.
        return String.valueOf(((EditText) device.find(field)).getError());
    }

    @Test
    public void postingOnlineAsksTheNumberFirstThenUploadsAndMarksTheRowSynced() throws Exception {
        fillForm("Calm, gives milk twice a day");
        device.tap("btn_Next");
        // No number is stored yet, so Next asks for one, and a five-digit PIN is refused with the
        // post-number error.
        device.tap("radio_Seller").type("editText_ContactNo", "9100000001").type("editText_PinNo", "12345").tap("btn_SubmitData");
        assertEquals(app.getString(R.string.error_valid_post_no), error("editText_PinNo"));
        // The six-digit PIN is accepted, and Next is pressed again to reach the owner form.
        device.type("editText_PinNo", "123456").tap("btn_SubmitData");
        device.tap("btn_Next");
        // The owner form is prefilled with the number entered in the dialog.
        assertEquals("9100000001", text(device, "editText_ContactNo"));
        Phone.registerAnimal(device);

        assertEquals(app.getString(R.string.success_msg), text(device, "textView_Message"));
        Animal.AnimalInfo row = LocalDatabase.getInstance().getMyAnimalInfo().get(0);
        // Sync flag "1" means the server accepted the row.
        assertEquals("1", row.getSyncFlag());
        List<Animal.AnimalInfo> listed = listedBy("9100000001");
        assertEquals(1, listed.size());
        // The phone row carries the id the server assigned to the listing.
        assertEquals(row.getAnimalId(), listed.get(0).getAnimalId());
        assertEquals(2, listed.get(0).getCategoryId());
        assertEquals("Black", listed.get(0).getColor());
        // Each of the four photos reaches the server as a JPEG data URI.
        for (String image : new String[]{listed.get(0).getFrontImage(), listed.get(0).getBackImage(),
                listed.get(0).getLeftImage(), listed.get(0).getRightImage()}) {
            assertTrue(image.startsWith("data:image/jpeg;base64,/9j/"));
        }
    }

    @Test
    public void offlineTheListingWaitsOnThePhoneUntilTheProfileTabSendsIt() throws Exception {
        // Registered beforehand, so Next goes straight to the owner form even with the network
        // off.
        Phone.register("9100000002");
        fillForm("Young buffalo");
        // The network is turned off before Next, so the listing cannot be sent.
        device.network(false).tap("btn_Next");
        Phone.registerAnimal(device);
        assertEquals(app.getString(R.string.msg_animal_info_not_send_to_server_dialog), text(device, "textView_Message"));
        Animal.AnimalInfo row = LocalDatabase.getInstance().getMyAnimalInfo().get(0);
        assertEquals("0", row.getSyncFlag());
        // With nothing sent, the row keeps animal id "0" until the server assigns a real one.
        assertEquals("0", row.getAnimalId());
        assertTrue(listedBy("9100000002").isEmpty());

        // Sync from the profile tab sends pending rows once the network is back.
        device.tap("buttonOk").network(true).tap("Profile").tap("ll_SyncMyAnimalList");
        row = LocalDatabase.getInstance().getMyAnimalInfo().get(0);
        assertEquals("1", row.getSyncFlag());
        // After the sync, the phone row takes the id the server gave the listing.
        assertEquals(listedBy("9100000002").get(0).getAnimalId(), row.getAnimalId());
    }

    @Test
    public void eachFallbackLocationTrackerReusesTheOneGpsListener() {
        // Sell's findCurrentLocation makes a new GPSTrack whenever UserLocationTrack has no fix
        new GPSTrack(app);
        // Two trackers are made on the same context, yet exactly one GPS update listener is
        // registered.
        new GPSTrack(app);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void aMissingFieldOrPhotoOrOwnerDetailIsRefused() throws Exception {
        Phone.register("9100000003");
        // An empty price is refused with a general error toast and an error on the price field.
        device.tap("radioButtonCow").tap("Gir cow").type("editText_Price", "").tap("btn_Next");
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.error_price_animal), error("editText_Price"));

        // An age of 26 is refused, and 5 passes on the next step.
        device.type("editText_Price", "30000").type("editText_Specification", "Gir").type("editText_Age", "26").tap("btn_Next");
        assertEquals(app.getString(R.string.error_valid_animal_age), error("editText_Age"));

        device.type("editText_Age", "5").tap("btn_Next");
        // With no photo, the image error toast stops the form.
        assertEquals(app.getString(R.string.error_animal_image), ShadowToast.getTextOfLatestToast());

        // One library photo gets past the image check; registering with the owner fields empty
        // then fails.
        device.tap("imageView_Front").choose("Choose from Library").answerPhotoRequest().tap("btn_Next");
        device.tap("btn_RegisterAnimal");
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Nothing was saved, since every attempt was refused.
        assertTrue(LocalDatabase.getInstance().getMyAnimalInfo().isEmpty());
    }
}
