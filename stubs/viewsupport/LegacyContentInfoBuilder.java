// Stand-in for androidx.core ContentInfoCompat.BuilderCompatImpl (before API 31): the built content is this builder.
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import contentcompat.ContentPayload;
import contentcompat.ResultCallback;

public final class LegacyContentInfoBuilder implements ResultCallback {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public void applyExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload buildContentInfo() {
        return new ContentPayload(this);
    }
}
