// Stand-in for Google Mobile Ads (not served by any registry): only what MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Both arguments are ignored here, unlike the SDK, which sizes the banner from the width.
        return new AdSize();
    }
}
