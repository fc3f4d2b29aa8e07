package callback;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * What a popup reports to the screen that opened it (created, shown, dismissed, back, ...).
 */
public interface PopupCallback extends XPopupCallback {
}
