// Stand-in for the ad service the game showed its ads through (not rebuilt here): it shows no ad
// and only logs which ad was asked for.
package ads;

import com.badlogic.gdx.Gdx;

public final class AdService {
    public static void showInterstitial() {
        log("interstitial");
    }

    public static void showVideo() {
        log("video");
    }

    private static void log(String kind) {
        Gdx.app.log("AdService", kind + " ad asked for; this build shows none");
    }
}
