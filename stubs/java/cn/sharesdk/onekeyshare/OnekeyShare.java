package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in of ShareSDK's OnekeyShare, not the real SDK. No share service is at hand, so show()
 * only records the request; getLastShown() gives a test the last one.
 */
public class OnekeyShare {

    private static volatile OnekeyShare lastShown;

    public boolean ssoDisabled;
    public String title;
    public String text;
    public String imageUrl;
    public String url;

    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        // No share panel opens; a later call replaces the recorded request.
        lastShown = this;
    }
}
