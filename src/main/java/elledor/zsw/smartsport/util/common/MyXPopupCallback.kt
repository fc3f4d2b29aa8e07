/*
 * An abstract XPopupCallback that gives every callback a default, so subclasses override only the
 * events they need. Every default is an empty body except onBackPressed, which returns true and so
 * consumes the back key.
 */
package elledor.zsw.smartsport.util.common

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 自定义Xpopup的回调
 */
abstract class MyXPopupCallback : XPopupCallback {
    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
    }

    /**
     * 当前可以处理back事件，默认消费掉back键，不让Activity继续处理
     *
     * @return 表示是否消费back键，默认消费
     */
    override fun onBackPressed(popupView: BasePopupView?) = true

    override fun onClickOutside(popupView: BasePopupView?) {
    }

    /**
     * value, percent and upOrLeft are ignored unless a subclass overrides this method.
     */
    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }
}
