/*
 * Sends an empty default request under command 35 and forwards the reply's code and UTF-8 message
 * to dispatch, together with the value 1.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.network.protocol.MessageProtos;

public final class DefaultRequestTask extends AbstractTask2 {
    public DefaultRequestTask(long createTime, long sendTimeOut) {
        super(35, sendTimeOut, createTime);
    }

    @Override
    final Packet buildPacket(long requestId, String sid) {
        return new Packet(35, 1, requestId, sid, MessageProtos.DefaultRequest.newBuilder().build());
    }

    @Override
    public final void handleResponse(Packet packet) {
        dispatch(packet.response.getCode(), packet.response.getMessage().toStringUtf8(), 1);
    }
}
