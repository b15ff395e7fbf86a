/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived passes the optional notification payload and the data map to sendNotification.
 * sendNotification uses the data key "type" to choose the title, the text and the target screen.
 * It may download a picture into a big-picture style, creates the channel on Android O and later,
 * and then posts the notification. The counter numMessages and the tag num belong to the service
 * instance and are shared by all its notifications, and onNewToken stores each refreshed token in
 * the default shared preferences.
 */
package com.pritavik.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.ui.ShowUserCommentActiviy;
import com.pritavik.ui.TodaysAnimalActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    /**
     * The data key read for the picture URL; the same key names the picture extra passed to the
     * opened screen.
     */
    public static final String FCM_PARAM = "picture";
    private Activity mActivity;
    private int numMessages = 0;
    /**
     * The cast keeps only the low 32 bits of the clock when the instance is created; the value is
     * the notification tag for every notification this instance posts.
     */
    int num = (int) System.currentTimeMillis();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // This is null for data-only messages; the title and text shown come from the data map,
        // and this payload only supplies the picture summary.
        RemoteMessage.Notification notificationNew = remoteMessage.getNotification();
        Map<String,String> notificationHashMap = remoteMessage.getData();
        Log.d("data","notification pay load "+remoteMessage.getData());


        sendNotification(notificationNew,notificationHashMap);
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String,String> notMap) {


        NotificationMsgModel notificationMsgModel = new NotificationMsgModel();
        PendingIntent pendingIntent;
        // The type value selects one of three branches; any type other than "comment" or "recently
        // added animal" falls through to the new-animal branch.
        String type = notMap.get("type");
        if(type.equalsIgnoreCase("comment")) {
            String animalId = notMap.get("animalId");
            String message = notMap.get("comment");

            notificationMsgModel.setTitle("A new comment from "+notMap.get("name"));
            notificationMsgModel.setMessage(message);
            Bundle bundle = new Bundle();
            // The opened screen receives the picture URL and the animal id as extras under picture
            // and animalId.
            bundle.putString(FCM_PARAM, notMap.get("picture"));
            Intent intent = new Intent(this, ShowUserCommentActiviy.class);
            bundle.putString("animalId",animalId);
            intent.putExtras(bundle);
            // Branches that carry extras use a per-message request code with FLAG_ONE_SHOT. Each
            // intent can be fired only once after it is delivered.
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        }else if(type.equalsIgnoreCase("recently added animal")) {
            notificationMsgModel.setTitle(getResources().getString(R.string.lbl_notificatin_title));
            notificationMsgModel.setMessage(getResources().getString(R.string.lbl_notificatin_message));
            try {
                Intent intent = new Intent(this, TodaysAnimalActivity.class);
                // The request code here is a fixed 0, unlike in the other branches, and the intent
                // carries no extras.
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            }catch (Exception e){
                // If building the activity intent throws, a view intent for a fixed URI is used
                // instead, so pendingIntent is assigned on every path.
                Intent iProfileUpdate =new Intent(Intent.ACTION_VIEW, Uri.parse("https://bit.ly/2IoCVHk"));
                pendingIntent = PendingIntent.getActivity(this, 0, iProfileUpdate, PendingIntent.FLAG_ONE_SHOT);
            }
        } else {

            String animalId = notMap.get("animalId");
            String message = notMap.get("message");

            notificationMsgModel.setTitle("New Animal");
            notificationMsgModel.setMessage(message);
            Bundle bundle = new Bundle();
            bundle.putString(FCM_PARAM, notMap.get("picture"));
            Intent intent = new Intent(this, NotificationAnimalDetail.class);
            bundle.putString("animalId",animalId);
            intent.putExtras(bundle);
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(notificationMsgModel.getTitle())
                .setContentText(notificationMsgModel.getMessage())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                .setColor(getResources().getColor(R.color.transparent_layer))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setSmallIcon(R.drawable.noti_icon2);

        try {
            // A missing or empty picture leaves the notification plain; otherwise the image is
            // fetched over the network before posting, so the post waits for the download.
            String picture = notMap.get(FCM_PARAM);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    // The summary uses the payload's body when the message had a notification
                    // payload, and otherwise the message chosen above.
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification != null ? notification.getBody() : notificationMsgModel.getMessage()));
                }
            }
        } catch (IOException e) {
            // An IOException, including a malformed URL, only drops the big picture; the
            // notification is still posted.
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);

            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            // Creating a channel whose id already exists does not change its importance, lights or
            // vibration, so these settings take effect only the first time.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Trace: on the first message this instance handles, setNumber got 1 and the id here is 1,
        // which leaves numMessages at 2; the next message gets 3 for both. Tag and id together
        // identify the notification, so a later post with the same pair would replace it.
        notificationManager.notify(String.valueOf(num),numMessages++, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("data","token refreshed");

        // Both branches write the new token under tokenIdKey and commit it synchronously, whether
        // or not a token was stored before.
        if(Root.getInstance().getDefaultAppSharedPreferences().getString("tokenIdKey", "").equalsIgnoreCase("")){
            SharedPreferences.Editor sharedPreferenceEditor = Root.getInstance().getDefaultAppSharedPreferences().edit();
            sharedPreferenceEditor.putString("tokenIdKey", s);
            sharedPreferenceEditor.commit();
        }else {
            SharedPreferences.Editor sharedPreferenceEditor = Root.getInstance().getDefaultAppSharedPreferences().edit();
            sharedPreferenceEditor.putString("tokenIdKey", s);
            sharedPreferenceEditor.commit();
        }

    }
}
