// Stand-in for StartApp's StartAppAd: it loads when asked, and showAd() opens a plain dialog that
// says which network it stands for, then tells the video listener, if one is set, that the video
// completed. A shown ad is used up until it is loaded again. No ad service is reached.
package com.startapp.sdk.adsbase;

import android.app.AlertDialog;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { REWARDED_VIDEO }

    private final Context context;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) { this.context = context; }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    /**
     * Ready at once, mode ignored, onReceiveAd called before loadAd returns; StartApp's load
     * finishes later, over the network.
     */
    public void loadAd(AdMode mode, AdEventListener listener) {
        ready = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() { return ready; }

    public boolean showAd() {
        ready = false;
        new AlertDialog.Builder(context).setMessage("StartApp ad").setPositiveButton("Close", null).show();
        if (videoListener != null) videoListener.onVideoCompleted();
        return true;
    }
}
