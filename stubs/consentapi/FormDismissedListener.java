// Stand-in for the consent SDK's OnConsentFormDismissedListener.
package consentapi;

public interface FormDismissedListener {
    void onDismissed(FormError formError);
}
