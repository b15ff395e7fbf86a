/*
 * Stand-in for the phone's geocoder (a Robolectric shadow of android.location.Geocoder, registered in
 * robolectric.properties): it answers with the address of the phone's fix, which Device.moveTo sets;
 * at a spot whose address the phone doesn't know it answers nothing, as Robolectric's own geocoder does.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(Geocoder.class)
public class ShadowPhoneGeocoder {
    /** The address of the phone's fix, or none. */
    static Address address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return address == null ? List.of() : List.of(address);
    }
}
