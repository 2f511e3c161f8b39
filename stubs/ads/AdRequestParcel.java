// Stand-in for the ads SDK's ad request parcel: extras, content URL and publisher-provided id.
package ads;

import android.os.Bundle;

public class AdRequestParcel {
    public Bundle extras;
    public ContentUrl contentUrl;
    public String publisherProvidedId;
}
