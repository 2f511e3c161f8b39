/*
 * Handles two jobs. commitContent turns rich content from an input method into a content-info
 * object and hands it to the stored view. onApplyWindowInsets pads that stored view by the system
 * insets, with kind choosing which inset types are used. The view and kind are fixed at
 * construction, and both methods act on the stored view, not on any view passed in.
 */
package app.dictionary.callbacks;

import android.content.ClipData;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import app.support.ServiceAdapter;

import contentcompat.ResultCallback;

import inputcontent.InputContentHolder;
import viewsupport.InsetsListener;
import viewsupport.InsetsWrapper;
import viewsupport.LegacyContentInfoBuilder;
import viewsupport.ViewSupport;

public final class ContentAndInsetsListener implements InsetsListener {

    public final int kind;
    public final View view;
    public ContentAndInsetsListener(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    public boolean commitContent(
            final ServiceAdapter inputContentInfo,
            final int flags,
            Bundle opts) {
        // Permission handling applies only from API 25, and only when the input method asked to
        // grant read access to the URI.
        int cmd = Build.VERSION.SDK_INT;

        if (cmd >= Build.VERSION_CODES.N_MR1 && (flags & android.view.inputmethod.InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION)
                != 0) {
            try {
                ((InputContentHolder) inputContentInfo.payload).requestPermission();
            } catch (Exception e) {
                Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e);
                // If the permission request throws, the content is refused and nothing reaches the
                // view.
                return false;
            }
            Parcelable inputContentInfoFrameworkParcelable =
                    (Parcelable)((InputContentHolder)inputContentInfo.payload).unwrap();
            // Copying the bundle leaves the caller's options unchanged when the content info is
            // added.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfoFrameworkParcelable);
        }

        // The clip carries the content's description and a single item holding the content URI.
        ClipData clip = new ClipData(
                ((InputContentHolder)inputContentInfo.payload)
                        .getDescription(),
                new ClipData.Item(
                        ((InputContentHolder)inputContentInfo.payload)
                                .getContentUri()));

        ResultCallback builder;

        // API 31 and later use ServiceAdapter with source 2. Older versions fill a
        // LegacyContentInfoBuilder with the same clip and source, so the rest of the method treats
        // both alike through ResultCallback.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            builder = new ServiceAdapter(clip, 2);
        } else {
            builder = new LegacyContentInfoBuilder();
            ((LegacyContentInfoBuilder)builder).clip = clip;
            ((LegacyContentInfoBuilder)builder).source = 2;
        }

        ((ResultCallback)builder).setLinkUri(
                ((InputContentHolder)inputContentInfo.payload).getLinkUri());
        ((ResultCallback)builder).applyExtras(opts);

        // Returns true only when performReceiveContent gives back null.
        return ViewSupport.performReceiveContent(view, ((ResultCallback)builder).buildContentInfo()) == null;
    }

    @Override
    public InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets) {
        int k = this.kind;

        // Kind 1 pads by inset type mask 9. Kinds 0 and 2 to 5, and every other value, pad by mask
        // 3. All four sides come from the combined insets.
        switch (k) {
            case 0:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                // This replaces any existing padding on the stored view; the view passed in as v
                // is not touched.
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            case 1:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(9).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            case 2:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            case 3:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            case 4:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            case 5:
            {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
            default: {
                final Insets defaultBottomInsets = insets.impl.getInsets(3).toPlatformInsets();
                view.setPadding(defaultBottomInsets.left, defaultBottomInsets.top, defaultBottomInsets.right, defaultBottomInsets.bottom);
                break;
            }
        };
        // Insets are returned as received, so they are not consumed here.
        return insets;
    }

}
