/*
 * Single-method callback through which AppOpenAdManager and AppOpenShowCallback tell the caller
 * that the ad step is over.
 */
package app.backup;

public interface AdDismissListener {
    void onDismissed();
}
