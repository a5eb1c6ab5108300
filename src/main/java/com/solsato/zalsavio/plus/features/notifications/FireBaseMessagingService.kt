/*
 * Receives Firebase Cloud Messaging messages and turns each one into UI. A data payload opens
 * DialogActivity at once, with every key copied in as an extra. A notification payload is posted
 * as a system notification that opens the activity named by its click action. A message carrying
 * both does both, data first, and the notification's title and body prefer data keys suffixed with
 * the language stored in SharedPrefs.
 */
package com.solsato.zalsavio.plus.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.settings.SharedPrefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solsato.zalsavio.plus.DialogActivity
import com.solsato.zalsavio.plus.R

/* It acts as a router
* to decide what type of notification
* it receives and to forward it to the
* specified activities.*/

class FireBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            val intent = Intent(this, DialogActivity::class.java)
            // NEW_TASK is needed because startActivity is called from a Service context; CLEAR_TOP
            // with SINGLE_TOP lets an existing DialogActivity at the top of the task receive the
            // intent in onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

            // Data values are strings, so each extra is a String under the same key as in the
            // payload.
            for ((key, value) in data) {
                intent.putExtra(key, value)
            }
            startActivity(intent)
        }

        if (remoteMessage.notification != null) {

            val click_action = remoteMessage.notification?.clickAction
            val myIntent = Intent(click_action)
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this,
                    0,
                    myIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // Below Android 12 the intent is also one-shot, so it can be sent only once.
                PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
            }
            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.logo_dal)

            // If the stored language is X, the title is read from data key title_X and the body
            // from body_X; when a key is missing, the notification's own title or body is used.
            val lang = SharedPrefs.getInstance().language
            notificationBuilder.setContentTitle(
                remoteMessage.data["title_$lang"]
                    ?: remoteMessage.notification?.title
            )

            notificationBuilder.setContentText(
                remoteMessage.data["body_$lang"]
                    ?: remoteMessage.notification?.body
            )

            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from Android 8.0; creating a channel whose id already exists
            // does not duplicate it, so this can run for every message.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    /**
     * Only the base behavior runs, so the new token is neither stored nor sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
