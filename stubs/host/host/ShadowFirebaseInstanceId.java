/*
 * Stand-in for Google's Firebase instance-ID service on the phone (a Robolectric shadow, registered in
 * robolectric.properties): it can't be had here, so the phone answers the app's getInstanceId() with
 * the token it holds, the last one FCM gave (Device.newToken), else one it makes once.
 */
package host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    /** The token the phone holds; a new phone holds none yet. */
    static String token;

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        return Shadow.newInstanceOf(FirebaseInstanceId.class);
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = "phone-" + UUID.randomUUID();
        }
        String held = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return held;
            }

            @Override
            public String getToken() {
                return held;
            }
        });
    }
}
