/*
 * Set as the consent form's dismiss listener and called directly after a show error; retry asks
 * the activity for showConsentForm again.
 */
package app.backup;

public final class ConsentFallback {
    public final ConsentFormListener consentManager;

    /**
     * Reaches the activity through the listener that created this fallback.
     */
    public final void retry()
    {
        consentManager.activity.presenter.store.preferences.getInt("consent_status", 0);
        consentManager.activity.showConsentForm();
    }

    public ConsentFallback(ConsentFormListener consentFormListener) {
        this.consentManager = consentFormListener;
    }
}
