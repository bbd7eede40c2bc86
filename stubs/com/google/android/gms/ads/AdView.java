// Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt here): an empty View that
// layouts can hold. There is no ad network, so loadAd leaves it empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
