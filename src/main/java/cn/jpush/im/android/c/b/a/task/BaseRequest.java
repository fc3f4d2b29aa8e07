package cn.jpush.im.android.c.b.a.task;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.c.b.a.request.MessageSyncRequest;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.FailTypeHelper;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.jpush.annotations.Expose;

import java.util.concurrent.Executor;

public abstract class BaseRequest {
    private static final String[] strings={"\u0007_\u0011\u0005]VJJN(U\u0000Q[I^\u0016T@y\u0003JR\r\u0018\u000f4\u0004YN\\KSULy\u000eZ\u0002QZ", "iz>p6~F\u001d", "49$:<av\u001a8", "u\u000e:>4~\rh"};
    @Expose
    protected long requestId;
    @Expose
    protected long userId;
    protected int code;
    protected BasicCallback callback;

    static {
        // strings are stored XOR-masked with a five-character rolling key
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int k = j % 5;
                chars[j] = (char) (chars[j] ^ (k == 0 ? 49 : k == 1 ? 59 : k == 2 ? 86 : k == 3 ? 82 : 100));
            }
            strings[i] = new String(chars).intern();
        }
    }

    public BaseRequest(int code, long userId, long requestId) {
        this.code = code;
        this.requestId = requestId;
        this.userId = userId;
    }

    public abstract void execute();

    abstract Packet createTask(long userId, String rid);

    public final MessageSyncRequest newTask(String rid) {
        Packet task = this.createTask(this.userId, rid);
        return new MessageSyncRequest(this.requestId, task);
    }

    protected final void fail(int code, String desc) {
        CallbackHelper.invokeCallback(this.callback, code, desc);
        FailTypeHelper.requests.remove(this.requestId);
    }

    public final int getCode() {
        return this.code;
    }

    public final BasicCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(BasicCallback p) {
        this.callback = p;
    }

    public final void handleResponse(Packet packet) {
        BaseRequest failType = FailTypeHelper.requests.get(this.requestId);
        if (failType == null) {
            LogUtil.debug(strings[2], strings[1]);
        } else {
            String errorDescription = null;
            boolean fakeRequest = false;
            int code = packet.response.getCode();
            // these response codes mean the login state is no longer valid
            if (packet.getType() != 2 && (code == 800013 || code == 800016)) {
                EventBus.getDefault().post(new LoginStateChangeEvent(JMessageClient.getMyInfo(), LoginStateChangeEvent.Reason.user_login_status_unexpected));
                JMessageClient.logout();
                errorDescription = strings[0];
                fakeRequest = true;
            }

            if (fakeRequest) {
                LogUtil.warnLong(strings[2], strings[3]);
                failType.onError(errorDescription);
            } else {
                failType.onResponse(packet);
            }

        }
    }

    public abstract void onResponse(Packet packet);

    public abstract void onError(String error);

    public final Executor getExecutor() {
        return this.callback != null && !this.callback.isRunInUIThread() ? Task.BACKGROUND_EXECUTOR : Task.UI_THREAD_EXECUTOR;
    }

    public static final class ErrorHandler implements Continuation {
        private int status;
        private String requestId;
        private BaseRequest handler;

        public ErrorHandler(BaseRequest handler, int status, String requestId) {
            this.handler = handler;
            this.status = status;
            this.requestId = requestId;
        }

        @Override
        public final Object then(Task task) throws Exception {
            this.handler.fail(this.status, this.requestId);
            return null;
        }
    }
}
