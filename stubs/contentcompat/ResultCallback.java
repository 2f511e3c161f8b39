// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat.
package contentcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ResultCallback {
    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void applyExtras(Bundle extras);

    ContentPayload buildContentInfo();
}
