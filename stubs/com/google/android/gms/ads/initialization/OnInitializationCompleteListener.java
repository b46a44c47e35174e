// Stand-in for the AdMob SDK (an ad service, not rebuilt): only what AdmobMgr calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
