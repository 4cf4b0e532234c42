/*
 * Small static helpers: a camera feature check, reformatting of a date string, and turning a file
 * or content URI string into a filesystem path.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtils {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static String formatDate(String fDate) {
        try {
            String formatString = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdfInput = new SimpleDateFormat(formatString, Locale.getDefault());
            // Unparseable input makes parse throw, and the catch then lets fDate be returned
            // unchanged.
            Date dateInput = sdfInput.parse(fDate);
            // The output uses the default locale implicitly, so month names follow the device
            // language.
            SimpleDateFormat sdfOutput = new SimpleDateFormat("HH:mm ,  MMM dd yyyy");
            fDate = sdfOutput.format(dateInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fDate;
    }

    public static String uriToPath(String uri) {
        String result = null;
        // Decoding first turns %2F into a slash, so the "/storage/" search sees real slashes.
        uri = Uri.decode(uri);
        if (uri.contains("file://")) {
            result = uri.replace("file://", "");
        } else if (uri.contains("content://")) {
            if (uri.contains("/storage/") && !uri.contains("/document/primary")) {
                result = uri.substring(uri.indexOf("/storage/"));
            } else {
                result = null;
            }
        }

        return result;
    }


}
