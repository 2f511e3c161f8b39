// Stand-in for androidx.core's FontProvider ContentQueryWrapper: query and release a fonts provider.
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface BoundaryListener {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
