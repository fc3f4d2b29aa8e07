/*
 * Concrete binding for a video player layout whose root is a RelativeLayout. mapBindings fills
 * five slots: the root in slot 0 and four id-matched views in slots 1 to 4. The private
 * constructor casts them and passes them to the superclass in this order: progress bar, status
 * image, root, the txt_right TextView, then the SurfaceVideoView. A dirty flag under the instance
 * lock tracks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;

public class VideoPlayerBinding extends VideoRecordBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.txt_right, 1);
        VIEW_IDS.put(R.id.videoview, 2);
        VIEW_IDS.put(R.id.play_status, 3);
        VIEW_IDS.put(R.id.loading, 4);
    }

    private long mDirtyFlags = -1;

    public VideoPlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed up as a constructor argument rather than kept in a field here. Slot
        // order differs from argument order: slot 4 goes first and slot 0 third.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (SurfaceVideoView) bindings[2]
        );
        this.playerLayout.setTag(null);
        setRootTag(root);
        // Any nonzero flag makes hasPendingBindings() report pending work until executeBindings() clears it.
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
