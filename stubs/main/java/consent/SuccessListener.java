// Stand-in for the consent SDK's success listener: the form loaded, or the consent info updated.
package consent;

public interface SuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);

    void onConsentInfoUpdateSuccess();
}
