package popup;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * Makes the app's popups: Builder(context) sets the options (dismissOnTouchOutside,
 * dismissOnBackPressed, autoOpenSoftInput, setPopupCallback), asCustom(popup) hands them to the
 * popup and show() opens it.
 */
public final class PopupFactory {

    private PopupFactory() {
    }

    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
