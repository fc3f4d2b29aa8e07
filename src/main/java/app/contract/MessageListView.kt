/*
 * Contract of the message list screen; the loaded list may be null.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.MessageVo

interface MessageListView : BaseView {
    fun showMessages(messageVos: List<MessageVo>?)
}
