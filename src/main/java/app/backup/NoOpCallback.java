/*
 * Empty initialization listener whose constructor ignores its int argument.
 */
package app.backup;

import ads.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    public NoOpCallback(int i) {
    }
}
