/* Stand-in for AndroidPicturePicker (not served): reads the pictures out of the picker's result. */
package io.valuesfeng.picker.utils;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PicturePickerUtils {
    /** The count of the picker opened last (set by Picker.forResult): the system picker does not limit it. */
    public static int maxCount = Integer.MAX_VALUE;

    private PicturePickerUtils() {
    }

    /** The chosen pictures, at most the count the picker was opened with; empty for no result. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > maxCount ? new ArrayList<>(uris.subList(0, maxCount)) : uris;
    }
}
