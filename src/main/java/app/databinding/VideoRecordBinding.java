/*
 * Holds five views passed in by a subclass: a ProgressBar, the playStatus image, the playerLayout
 * RelativeLayout, the durationText TextView and a SurfaceVideoView. No inflate method is declared,
 * so instances come only from a subclass that gathers these views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;

public abstract class VideoRecordBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView playStatus;

    @NonNull
    public final RelativeLayout playerLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final SurfaceVideoView videoView;

    /**
     * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding as the number
     * of observed variables.
     */
    protected VideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, ImageView playStatus, RelativeLayout playerLayout,
        TextView durationText, SurfaceVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.playStatus = playStatus;
        this.playerLayout = playerLayout;
        this.durationText = durationText;
        this.videoView = videoView;
    }

}
