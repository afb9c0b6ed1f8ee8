package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the support library's NotificationCompat (the served support-v4 jar lacks
 * setStyle, build and BigTextStyle). It hands every call on to Android's own Notification.Builder
 * and Notification.BigTextStyle. From Android 8 a notification needs a channel, so the builder
 * posts to one default channel, created when first needed.
 */
public class NotificationCompat {

	public static abstract class Style {
		abstract Notification.Style toPlatformStyle();
	}

	public static class BigTextStyle extends Style {

		private CharSequence bigText;

		public BigTextStyle bigText(CharSequence bigText) {
			this.bigText = bigText;
			return this;
		}

		@Override
		Notification.Style toPlatformStyle() {
			return new Notification.BigTextStyle().bigText(bigText);
		}
	}

	public static class Builder {

		private final Notification.Builder builder;

		private static final String CHANNEL_ID = "default";

		@SuppressWarnings("deprecation")
		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
						NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, CHANNEL_ID);
			} else {
				builder = new Notification.Builder(context);
			}
		}

		public Builder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Builder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
			return this;
		}

		public Builder setStyle(Style style) {
			builder.setStyle(style.toPlatformStyle());
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
