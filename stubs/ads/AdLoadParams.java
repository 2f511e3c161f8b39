// Stand-in for the ads SDK's ad load parameters: whether it is a reload, and the ad request.
package ads;

public class AdLoadParams {
    public boolean isReload;
    public AdRequestParcel request;
}
