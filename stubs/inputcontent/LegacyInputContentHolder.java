// Stand-in for androidx.core's InputContentInfoCompat base impl (before API 25): keeps the three values.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class LegacyInputContentHolder {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public LegacyInputContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
