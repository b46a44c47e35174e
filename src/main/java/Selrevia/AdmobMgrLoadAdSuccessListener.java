/*
 * Callback with an empty hook, overridden anonymously in AdmobMgr.showVideoAd.
 */
package Selrevia;

public class AdmobMgrLoadAdSuccessListener {
    public void onLoadAdSuccess() {
    }
}
