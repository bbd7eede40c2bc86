// Stand-in for the AdMob SDK's initialization status (an ad service, not rebuilt here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
