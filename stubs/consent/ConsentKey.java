// Stand-in for the measurement SDK's consent types, in storage order.
package consent;

public enum ConsentKey {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
