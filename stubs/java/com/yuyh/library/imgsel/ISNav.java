/* Stand-in for ImageSelector (not served): opens the picture list screen (ISListActivity) for a result. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** source: the Activity or Fragment that gets the result, under reqCode, as ISListActivity.INTENT_RESULT. */
    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent((Context) source, config), reqCode);
        } else if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            fragment.startActivityForResult(intent(fragment.requireContext(), config), reqCode);
        }
    }

    private static Intent intent(Context context, ISListConfig config) {
        return new Intent(context, ISListActivity.class).putExtra(ISListActivity.INTENT_CONFIG, config);
    }
}
