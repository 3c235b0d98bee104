// Stand-in for the Facebook helper (no Facebook here): a post goes to Android's share chooser.
package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FacebookManager {
	private final Activity activity;

	public FacebookManager(String appId, Context context, Activity activity) {
		this.activity = activity;
	}

	public void FBPost(String message, String url, String urlTitle, String imageUrl) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message + " " + url);
		activity.startActivity(Intent.createChooser(send, urlTitle));
	}
}
