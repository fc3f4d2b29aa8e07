/*
 * Wraps a string as a command-2 TextRequest, encoding it as UTF-8 bytes. Responses, errors and
 * execute are all ignored, so the task only contributes its outgoing packet.
 */
package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.network.protocol.TextProtos;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public final class StringTask extends BaseRequest {

    @Expose
    String text;

    public StringTask(String text, long session, long timeout) {
        super(2, timeout, session);
        this.text = text;
    }

    @Override
    public final void onResponse(final Packet packet) {

    }

    @Override
    final Packet createTask(long session, String address) {
        TextProtos.TextRequest.Builder
                builder = TextProtos.TextRequest.newBuilder();
        String text = this.text;
        // A null text leaves the field unset, producing an empty TextRequest rather than an
        // exception.
        if (text != null) {
            builder.setText(ByteString.copyFromUtf8(text));
        }
        return new Packet(2,
                1,
                session,
                address,
                builder.build());
    }

    @Override
    public final void onError(String msg) {

    }

    @Override
    public final void execute() {


    }
}
