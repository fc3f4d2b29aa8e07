/* Stand-in for XPopup (not served): what a popup reports to its owner. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the popup made its content (onCreate). */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Back was pressed while the popup showed; returning true consumes it, so the popup stays. */
    boolean onBackPressed(BasePopupView popupView);

    /** A tap on the shade around the content. */
    void onClickOutside(BasePopupView popupView);

    /** The popup's content is dragged (draggable popups only). */
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** The soft keyboard's height changed while the popup showed. */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);
}
