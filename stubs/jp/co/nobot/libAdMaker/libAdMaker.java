package jp.co.nobot.libAdMaker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the AdMaker banner view: the title screen adds it when there is room for a banner.
 * It shows nothing and fetches nothing; start and end only log.
 */
public class libAdMaker extends View {
	public String siteId;
	public String zoneId;
	private String url;

	public libAdMaker(Context context) {
		super(context);
	}

	public void setActivity(Activity activity) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void start() {
		Log.i("libAdMaker", "start " + siteId + "/" + zoneId + " " + url);
	}

	public void end() {
		Log.i("libAdMaker", "end");
	}
}
