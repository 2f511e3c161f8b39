// Stand-in for androidx.core WindowInsetsCompat: reads the platform WindowInsets by compat type mask.
package viewsupport;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsWrapper {
    public final Impl impl;

    public InsetsWrapper(WindowInsets platform) {
        this.impl = new Impl(platform);
    }

    /** Stand-in for WindowInsetsCompat.Impl: mask bits 1 status bars, 2 navigation bars, 8 ime. */
    public static final class Impl {
        public final WindowInsets platform;

        Impl(WindowInsets platform) {
            this.platform = platform;
        }

        public Bounds getInsets(int mask) {
            // Only bits 1, 2 and 8 are read here; the other WindowInsetsCompat type bits (4 is
            // caption bar) add nothing, though androidx maps them too.
            int types = 0;
            if ((mask & 1) != 0) types |= WindowInsets.Type.statusBars();
            if ((mask & 2) != 0) types |= WindowInsets.Type.navigationBars();
            if ((mask & 8) != 0) types |= WindowInsets.Type.ime();
            return new Bounds(platform.getInsets(types));
        }
    }

    /** Stand-in for androidx.core Insets. */
    public static final class Bounds {
        private final Insets insets;

        Bounds(Insets insets) {
            this.insets = insets;
        }

        public Insets toPlatformInsets() {
            return insets;
        }
    }
}
