package com.brivalin.utils.expansionFiles;

import android.net.Uri;

import com.android.vending.expansion.zipfile.APEZProvider;

import java.io.File;

/**
 * This is the content provider that will be set up in the manifest to allow
 * access to the OBB's contents.
 */
public class ZipFileContentProvider extends APEZProvider {


    /**
     * Must match the provider authority declared in the manifest. buildUri and getAuthority share
     * it so built URIs resolve to this provider.
     */
    private static final String AUTHORITY =
            "com.brivalin.utils.expansionFiles.provider";

    /**
     * Use this method to build internal URIs to your APKs.
     *
     * @param pathIntoApk The path that is common to all your URIs in this APK.
     *                    e.g. "images/image02312.png"
     * @return A URI that the underlying class can decode into an entry in your APK.
     */
    public static Uri buildUri(String pathIntoApk) {
        return Uri.parse("content://" + AUTHORITY
                + File.separator + pathIntoApk);
    }

    @Override
    public String getAuthority() {
        return AUTHORITY;
    }
}
