package app.backup;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdView;

import com.valrolio.droidcontactsbackup.DroidContactsBackup;
import com.valrolio.droidcontactsbackup.Exportvcf;

import java.io.IOException;

import consent.ConsentError;
import consent.ConsentForm;
import consent.FormLoadListeners;

/**
 * Deferred work: 15 ends a consent form load that has not finished, 20 loads the main screen's
 * banner, 21 exports the vCards off the UI thread, 22 shows the export's progress.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                // A form still loading fails with a timeout; a loaded one took its listeners already.
                FormLoadListeners listeners = ((ConsentForm) owner).loadListeners.getAndSet(null);
                if (listeners != null) {
                    listeners.failure.onFailure(new ConsentError("Web view timed out.", 4).report());
                }
                break;
            }
            case 20: {
                DroidContactsBackup backup = (DroidContactsBackup) owner;
                backup.adView = new AdView(backup);
                backup.adContainer.addView(backup.adView);
                backup.adView.loadAd(new AdRequest(new AdRequestBuilder(0)));
                break;
            }
            case 21: {
                Exportvcf exporter = ((ExportTouchListener) owner).exporter;
                try {
                    Exportvcf.exportContacts(exporter);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 22: {
                Exportvcf exporter = (Exportvcf) owner;
                exporter.progressBar.setProgress(exporter.contactIndex);
                break;
            }
        }
    }
}
