/* Stand-in for XPopup (not served): a popup whose content sits in the middle of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    private View implView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /** Inflates getImplLayoutId into the centre, sized by getPopupWidth and getPopupHeight when they are set. */
    @Override
    protected void onCreate() {
        super.onCreate();
        int layoutId = getImplLayoutId();
        if (layoutId == 0 || implView != null) {
            return;
        }
        implView = LayoutInflater.from(getContext()).inflate(layoutId, centerPopupContainer, false);
        ViewGroup.LayoutParams params = implView.getLayoutParams();
        if (getPopupWidth() > 0) {
            params.width = getPopupWidth();
        }
        if (getPopupHeight() > 0) {
            params.height = getPopupHeight();
        }
        centerPopupContainer.addView(implView, params);
    }

    @Override
    public View getPopupImplView() {
        return implView;
    }
}
