/*
 * Turns the sample_footer layout into a typed holder whose root is a LinearLayout and whose one
 * looked-up child is the person_video_list_honey_count TextView. inflate builds the tree and hands
 * its root to bind. bind throws a NullPointerException naming the id when that child is absent,
 * and a ClassCastException when the root is not a LinearLayout.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class SampleFooterBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView personVideoListHoneyCount;

    private SampleFooterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView personVideoListHoneyCount) {
        this.rootView = rootView;
        this.personVideoListHoneyCount = personVideoListHoneyCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SampleFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the root itself, which bind must receive.
        View root = inflater.inflate(R.layout.sample_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampleFooterBinding bind(@NonNull View rootView) {
        // Breaks out of the block to report the missing view's ID.
        int id;
        missingId: {
            id = R.id.person_video_list_honey_count;
            TextView personVideoListHoneyCount = (TextView) ViewFinder.findView(rootView, id);
            if (personVideoListHoneyCount == null) {
                break missingId;
            }

            return new SampleFooterBinding((LinearLayout) rootView, personVideoListHoneyCount);
        }
        // This line is reached only through the break, so id is the missing view's id.
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
