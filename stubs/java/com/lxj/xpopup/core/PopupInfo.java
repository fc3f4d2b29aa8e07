/* Stand-in for XPopup (not served): the options XPopup.Builder sets on a popup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Focus the first text field and open the keyboard when shown. */
    public boolean autoOpenSoftInput = false;
    public XPopupCallback xPopupCallback;
}
