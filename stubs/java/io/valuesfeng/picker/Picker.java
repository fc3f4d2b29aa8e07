/* Stand-in for AndroidPicturePicker (not served): picks pictures through the system's document picker (which
 * offers no camera and no preselection) and delivers them to onActivityResult; read them with
 * PicturePickerUtils.obtainResult, which keeps at most count of them. */
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import io.valuesfeng.picker.engine.LoadEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

public class Picker {
    private final Activity activity;
    private int count = 1;

    private Picker(Activity activity) {
        this.activity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    /** At most this many pictures. */
    public Picker count(int count) {
        this.count = count;
        return this;
    }

    /** Whether taking a photo is offered; the system picker offers none. */
    public Picker enableCamera(boolean enable) {
        return this;
    }

    /** How thumbnails are loaded; the system picker draws its own. */
    public Picker setEngine(LoadEngine engine) {
        return this;
    }

    /** The pictures chosen before; the system picker cannot show them as chosen. */
    public Picker resume(List<Uri> uris) {
        return this;
    }

    /** Opens the picker; the result reaches the activity's onActivityResult under {@code requestCode}. */
    public void forResult(int requestCode) {
        PicturePickerUtils.maxCount = count;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
