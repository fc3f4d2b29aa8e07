/*
 * Application entry point that prepares shared services at start-up: crash handler, preferences,
 * the OkGo HTTP client, database, Lottie and Glide image loading. It also registers receivers for
 * LeProxy BLE broadcasts and the system Bluetooth switch, while X5 WebView, sharing and JMessage
 * IM wait until initAfterPrivacy runs. EventBus handlers turn pushed messages into notifications,
 * and turn user-info and blacklist events into ApiRequest calls whose results are posted back on
 * the bus. JMessage login, registration and blacklist calls use a password derived from the
 * username, and either retry once or fall back to registering. BLE data notifications arrive as
 * hex text, are buffered as bytes across calls, cut into 0xAA-headed frames, checked and decoded
 * into battery events or scaled IMU samples.
 */
package elledor.zsw.smartsport.base;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.airbnb.lottie.Lottie;
import com.airbnb.lottie.LottieConfig;
import com.bumptech.glide.Glide;
import com.dhs.tennis.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.QbSdk;

import app.network.request.ApiRequest;

import image.ImageLoader;

import im.JMessageEventReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.BlackAddEvent;
import app.model.UserInfo2;
import event.UserInfoRequestEvent;

import elledor.zsw.baselibrary.util.common.JsonUtil;
import elledor.zsw.baselibrary.util.common.Util;
import elledor.zsw.baselibrary.util.klog.KLog;
import elledor.zsw.baselibrary.util.string.StringUtils;
import elledor.zsw.smartsport.database.DBHelper;
import elledor.zsw.smartsport.entitys.BaseResponse;
import elledor.zsw.smartsport.entitys.other.CellEvent;
import elledor.zsw.smartsport.entitys.request.BaseModel;
import elledor.zsw.smartsport.entitys.response.MessageVo;
import elledor.zsw.smartsport.module.common.ui.BlueVerifyActivity;
import elledor.zsw.smartsport.module.common.ui.MessageActivity;
import elledor.zsw.smartsport.service.AMapLocationVo;
import elledor.zsw.smartsport.util.blue.BleChangeEvent;
import elledor.zsw.smartsport.util.blue.BleConnectedEvent;
import elledor.zsw.smartsport.util.blue.BleConnectingEvent;
import elledor.zsw.smartsport.util.blue.BleEvent;
import elledor.zsw.smartsport.util.blue.LeProxy;
import elledor.zsw.smartsport.util.blue.RssiEvent;
import elledor.zsw.smartsport.util.blue.TrainData;
import elledor.zsw.smartsport.util.common.Constant;
import elledor.zsw.smartsport.util.common.CrashHandler;
import elledor.zsw.smartsport.util.common.SpUtil;

/**
 * @description: 程序入口
 */

public class MyApplication extends BaseApplication {
    /**
     * Opened in onCreate through DBHelper.getHelper and closed in exitApp; it is null only before
     * onCreate has run.
     */
    private DBHelper database;

    /**
     * 用户是否已经同意隐私协议
     */
    public boolean privacyAccepted = false;

    private BlueVerifyActivity blueVerifyActivity;

    private ServiceConnection noopServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private boolean serviceStarted = false;


    /**
     * The crash handler is installed before super.onCreate so it already covers the base class's
     * start-up. SpUtil is initialised before anything reads preferences, because the privacy check
     * below and every later request depend on it.
     */
    @Override
    public void onCreate() {
        CrashHandler.getInstance().init(getApplicationContext());
        super.onCreate();

        SpUtil.init();
        initPlaceholder();
        initOkGo();
        // SDKs that must wait for the privacy agreement start here only when a previous run stored
        // privacy_flag as "1". Otherwise initAfterPrivacy has to be called once the user agrees.
        if ("1".equals(SpUtil.getString("privacy_flag"))) {
            initAfterPrivacy();
        }
        database = DBHelper.getHelper(getApplicationContext());
        Lottie.initialize(new LottieConfig.Builder()
                .setDisablePathInterpolatorCache(true)
                .setEnableNetworkCache(true)
                .build());

        //初始化图片加载
        ImageLoader.getInstance().setLoader((context, path, imageView) -> {
            // Every ImageLoader request is delegated to Glide through loadImage.
            loadImage(context, path, imageView);
        });

        // 蓝牙广播: LeProxy的连接与数据, 系统的蓝牙开关
        IntentFilter bleFilter = new IntentFilter();
        // The LeProxy actions are received only if they are sent through LocalBroadcastManager,
        // which delivers within this process. BluetoothAdapter.ACTION_STATE_CHANGED is a system
        // broadcast, so it is registered with the Context instead.
        for (String action : new String[]{LeProxy.ACTION_GATT_CONNECTED, LeProxy.ACTION_GATT_DISCONNECTED,
                LeProxy.ACTION_CONNECT_TIMEOUT, LeProxy.ACTION_CONNECT_ERROR, LeProxy.ACTION_GATT_SERVICES_DISCOVERED,
                LeProxy.ACTION_MTU_CHANGED, LeProxy.ACTION_DATA_AVAILABLE, ".LeProxy.ACTION_RSSI_AVAILABLE"}) {
            bleFilter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(bleReceiver, bleFilter);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }


    public void uploadLocation(AMapLocationVo aMapLocationVo) {
        // Does nothing when no account id is stored, so a location is uploaded only for a
        // logged-in user.
        if (StringUtils.isBlank(SpUtil.getAccountId())) return;

        BaseModel baseModel = new BaseModel();
        baseModel.setAccountId(SpUtil.getAccountId());
        baseModel.setToken(SpUtil.getToken());
        // Coordinates are sent as strings produced by double concatenation, e.g. 30.5 becomes
        // "30.5".
        baseModel.setLatitude(aMapLocationVo.getLatitude() + "");
        baseModel.setLongitude(aMapLocationVo.getLongitude() + "");
        /**
         * 上传位置
         */
        ApiRequest location = new ApiRequest(Constant.INSTANCE.getLOCATION(), "location", baseModel);
        location.build().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is only logged. There is no onError override, so a failed upload
                // produces no user-visible message.
                KLog.json(response.body());
            }
        });
    }

    /**
     * Tear-down order: disconnect the stored BLE device, broadcast an exit flag on the
     * "pingpang_unity" action, close the database, let the base class exit, then unregister both
     * receivers and unbind services. Context.unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, so this must run at most once per onCreate.
     */
    @Override
    public void exitApp() {
        if (!StringUtils.isBlank(SpUtil.getAddress())) {
            LeProxy.getInstance().disconnect(SpUtil.getAddress());
        }
        Intent intent = new Intent();
        intent.setAction("pingpang_unity");
        intent.putExtra("exit", true);
        sendBroadcast(intent);
        if (database != null) {
            database.close();
        }
        super.exitApp();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bleReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        // bleServiceConnection is unbound only after its onServiceConnected has set
        // bleServiceBound.
        if (bleServiceBound) unbindService(bleServiceConnection);
        unbindBleService();
    }

    private void initPlaceholder() {
    }

    private void unbindBleService() {
        if (serviceStarted) this.unbindService(noopServiceConnection);
    }


    /**
     * Must run before any ApiRequest executes, which is why onCreate calls it ahead of
     * initAfterPrivacy and the EventBus-driven requests.
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        // Every request asks the server to close the connection after the response instead of
        // keeping it alive.
        headers.put("Connection", "close");
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));            //使用sp保持cookie，如果cookie不过期，则一直有效
        // OkHttp's own silent retry is off, leaving OkGo's setRetryCount(1) below as the retry
        // mechanism for failed calls.
        builder.retryOnConnectionFailure(false);
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the full headers and bodies of every call made through this client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.DEFAULT)        //全局统一缓存模式
                .setCacheTime(-1L)   //全局统一缓存时间
                .setRetryCount(1)                     //全局统一超时重连次数
                .addCommonHeaders(headers)                      //全局公共头
                .addCommonParams(params);                       //全局公共参数

        // Cancels anything already queued on the OkGo instance, so no request started before this
        // configuration keeps running.
        OkGo.getInstance().cancelAll();
    }


    @Subscribe
    public void onEvent(MessageVo messageVo) {
        SpUtil.setSysMessage(true);
        Intent intent = new Intent(BaseApplication.appContext, MessageActivity.class);
        intent.putExtra("data", messageVo);
        Util.sendSysNotification(BaseApplication.appContext, R.mipmap.ic_launcher, messageVo.getTitle(), messageVo.getShortInfo(), intent);
        EventBus.getDefault().post("getSysMessage");
    }

    /**
     * 获取用户信息
     */
    @Subscribe
    public void onEvent(UserInfoRequestEvent userInfoRequestEvent) {
        BaseModel baseModel = new BaseModel();
        baseModel.setAccountId(SpUtil.getAccountId());
        baseModel.setToken(SpUtil.getToken());
        baseModel.setId(userInfoRequestEvent.getId());
        // Requests the profile of the id carried by the event, authenticated with the stored
        // account id and token.
        new ApiRequest(Constant.INSTANCE.getUSER_INFO(), "user_info", baseModel).build().execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(BaseApplication.appContext, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JsonUtil.getObject(response.body(), BaseResponse.class);
                // A code other than 200 is a server-side refusal and shows the server's message.
                // Transport failures are handled by onError above instead.
                if (baseResponse.getCode().intValue() == 200) {
                    UserInfo2 userInfo = JsonUtil.getObjectFromObject(baseResponse.getExtraMessage(), UserInfo2.class);
                    // The avatar field is replaced by the value Constant.getPic builds from it
                    // before the user is posted on EventBus as a UserInfo2.
                    userInfo.setAvatar(Constant.INSTANCE.getPic(userInfo.getAvatar()));
                    EventBus.getDefault().post(userInfo);
                } else {
                    Toast.makeText(BaseApplication.appContext, "获取用户信息失败 " + baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 添加黑名单
     */
    @Subscribe
    public void onEvent(BlackAddEvent blackAddEvent) {
        BaseModel baseModel = new BaseModel();
        baseModel.setAccountId(SpUtil.getAccountId());
        baseModel.setToken(SpUtil.getToken());
        baseModel.setBlackAccountId(blackAddEvent.getBlackAccountId());
        // The server blacklist is updated first. The IM blacklist follows only when the server
        // answers 200.
        new ApiRequest(Constant.INSTANCE.getBLACK_ADD(), "blacklist_add", baseModel).build().execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(BaseApplication.appContext, "添加黑名单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JsonUtil.getObject(response.body(), BaseResponse.class);
                if (baseResponse.getCode().intValue() == 200) {
                    Toast.makeText(BaseApplication.appContext, "添加黑名单成功", Toast.LENGTH_SHORT).show();
                    // The string event lets subscribers react to a successful block.
                    // addToBlacklist then receives a one-element list holding the blocked account
                    // id.
                    EventBus.getDefault().post("添加黑名单成功");
                    List<String> usernames = new ArrayList<>();
                    usernames.add(blackAddEvent.getBlackAccountId());
                    MyApplication.this.addToBlacklist(usernames);
                } else {
                    Toast.makeText(BaseApplication.appContext, "添加黑名单失败 " + baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 隐私政策同意之前,不能调用
     */
    public void initShareSdk() {
        // Both WeChat credentials must be stored. If either is missing the share SDK is not
        // initialised at all, so QQ sharing is unavailable too.
        String wxAppID = SpUtil.getString("wx_app_id", null);
        String wxAppSecret = SpUtil.getString("wx_app_secret", null);
        if (wxAppID != null && wxAppSecret != null) {
            ShareManager.init(ShareConfig.instance().debug(true).qqId(Constant.INSTANCE.getQQ_ID())
                    .wxId(wxAppID)
                    .wxSecret(wxAppSecret));
        }
    }

    /**
     * 隐私政策同意后调用
     */
    public void initAfterPrivacy() {
        // Sets privacyAccepted before starting X5, sharing and IM, in that order. The JMessage
        // calls elsewhere in this class go through the client initialised in initJMessage, and
        // calling this method again repeats every initialisation.
        privacyAccepted = true;
        initX5Sdk();
        initShareSdk();
        initJMessage();
    }


    /**
     * 初始化极光IM
     */
    private void initJMessage() {
        // 关闭 SDK 的调试日志
        JMessageClient.setDebugMode(false);
        // 初始化 JMessage SDK
        JMessageClient.init(this);
        new JMessageEventReceiver(this);
    }

    /**
     * 初始化腾讯X5 WebView
     */
    private void initX5Sdk() {
        // 在调用TBS初始化、创建WebView之前进行如下配置
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment. Both PreInitCallback methods below
        // are empty, so the outcome of X5 start-up is not observed here.
        QbSdk.initTbsSettings(map);
        //x5内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {

            }
        });
        /**
         * 允许非wifi环境下载内核
         */
        QbSdk.setDownloadWithoutWifi(true);
    }

    private ArrayList<double[]> accelHistory = new ArrayList<>(20);

    @SuppressLint("CheckResult")
    public void parseSensorData(String sensorData) {
        // Feeds one notification's hex text into the stream parser. rawBytes keeps bytes across
        // calls, so a frame split over two notifications is completed on the next call. Any
        // exception is swallowed, leaving the parser state as it was at that point.
        KLog.d("SensorData", sensorData);
        KLog.pFusion(sensorData);
        if (sensorData == null) return;

        try {
            // Spaces are removed first, so "AA 01" and "AA01" parse the same way. Each pair is
            // high nibble then low nibble, e.g. "A","A" gives (10 << 4) | 10 = 0xAA, and an odd
            // trailing digit is dropped by the division.
            char[] chars = sensorData.replaceAll(" ", "").toCharArray();
            for (int i = 0; i < chars.length / 2; i++) {
                Byte b = new Byte((byte) (hexCharToByte(chars[i * 2]) << 4 | hexCharToByte(chars[i * 2 + 1])));
                rawBytes.add(b);
            }

            // rawIndex resumes where the previous call stopped, so bytes already scanned are not
            // re-read unless a reset sets it back to 0.
            while (rawIndex < rawBytes.size()) {
                Byte b = new Byte(rawBytes.get(rawIndex++));
                switch (parseState) {
                    case stateIdle:
                        // 帧头 0xAA
                        if (b.byteValue() == (byte) 0xAA) {
                            // rawIndex has already moved past the header, so frameStart is the
                            // count of bytes from the front of rawBytes up to and including this
                            // 0xAA. Non-header bytes in the idle state are skipped but stay in
                            // rawBytes until a frame is consumed or rejected.
                            frameStart = rawIndex;
                            parseState = stateSync;
                            frameBuffer.add(b);
                        }
                        break;
                    case stateSync:
                        frameBuffer.add(b);
                        if (frameBuffer.size() == 4) {
                            // The fourth byte is the data size. A negative signed value cannot
                            // form a frame, so the bytes through the header are dropped and
                            // scanning restarts at index 0, re-examining what followed the bad
                            // header.
                            if ((int) frameBuffer.get(3) < 0) {
                                // Data size error, restart
                                for (int i = 0; i < frameStart; i++) rawBytes.remove(0);
                                frameBuffer.clear();
                                frameStart = 0;
                                rawIndex = 0;
                                frameLength = 0;
                                parseState = stateIdle;
                                // Jumps straight back to the while test with rawIndex 0, skipping
                                // the length checks below.
                                continue; // Continue main while loop
                            }
                            // A frame is header, type, size byte, data size, data, checksum and
                            // end byte, i.e. 6 bytes plus the data. A data size of 0x14 (20) gives
                            // 26 bytes, and a size of 1 gives 7.
                            frameLength = 6 + frameBuffer.get(3);
                        }
                        // frameLength stays 0 until the fourth byte arrives. Because this check
                        // follows every added byte, frameBuffer reaches exactly frameLength before
                        // it is judged.
                        if (frameLength > 0 && frameBuffer.size() >= frameLength) {
                            if (isValidFrame(frameBuffer)) {
                                // Remove all consumed bytes including the valid frame
                                for (int i = 0; i < rawIndex; i++) {
                                    rawBytes.remove(0);
                                }
                                // parseFrame reads frameBuffer, not rawBytes, so it still works
                                // after the consumed bytes are removed. rawIndex counted every
                                // byte up to the frame's end, so the removal above also drops any
                                // noise skipped before the header.
                                parseFrame(frameBuffer);
                            } else {
                                // Frame is bad, drop the bytes up to and including its head
                                for (int i = 0; i < frameStart; i++) {
                                    // Only the bytes through the rejected header are dropped. A
                                    // real header inside the rejected bytes is therefore found on
                                    // the rescan from index 0.
                                    rawBytes.remove(0);
                                }
                            }
                            // Reset state for next frame
                            frameBuffer.clear();
                            frameStart = 0;
                            // Removal from the front shifts every index, so scanning must restart
                            // at 0 together with an empty frame and an unknown length.
                            rawIndex = 0;
                            frameLength = 0;
                            parseState = stateIdle;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Ignore malformed data
        }
    }

    /**
     * 更新极光IM的用户昵称
     */
    public void updateNickname(String username, String nickname) {
        // Reads the current IM profile first, so the update call is made only when the nickname
        // actually changes. Nothing is updated when no profile comes back or the new value is
        // blank.
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                if (userInfo != null && !userInfo.getNickname().equals(nickname) && !StringUtils.isBlank(nickname)) {
                    KLog.w("JM " + "获取用户信息\n" + userInfo.toString());
                    userInfo.setNickname(nickname);
                    // Only the nickname field is sent to the server, although the whole UserInfo
                    // object is passed.
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String s) {
                            KLog.w("JM " + "修改用户信息 status = " + status);
                        }
                    });
                } else {
                    KLog.w("JM " + "无需更新用户信息");
                }
            }
        });
    }

    /**
     * 设置极光推送的 Alias 和 Tags
     *
     * @param alias 别名
     * @param tags  以逗号分隔的 tag
     */
    public void setPushAlias(String alias, String tags) {
        // A blank tag string passes null rather than an empty set to JPush. Tags are split on
        // commas without trimming and deduplicated by the HashSet, e.g. "a,b,a" becomes {a, b},
        // and "a, b" keeps " b" with its space.
        HashSet<String> tagSet = null;
        if (!StringUtils.isBlank(tags)) {
            tagSet = new HashSet<>();
            Collections.addAll(tagSet, tags.split(","));
        }
        JPushInterface.setAliasAndTags(this, alias, tagSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String alias, Set<String> tags) {
                switch (i) {
                    case 0: {
                        KLog.i("Set tag and alias success");
                    }
                    break;
                    // The timeout code is only logged here; no retry is scheduled.
                    case 6002: {
                        KLog.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                    }
                    break;
                    default: {
                        KLog.e("Failed with errorCode = " + i);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 登录极光IM, 用户名长度大于6时密码取其前6位, 否则为123456
     * 登录失败时先注册再登录, 之后更新用户昵称
     */
    public void login(String username, String password) {
        // The IM password derives from the username: "13812345678" gives "138123", while "abc", or
        // any name of six characters or fewer, gives "123456". The password argument is never sent
        // to JMessage; LoginCallback later uses it as the nickname.
        String shortPassword = "123456";
        if (username.length() > 6) {
            shortPassword = username.substring(0, 6);
        }
        JMessageClient.login(username, shortPassword, new LoginCallback(this, username, password, shortPassword));
    }

    /**
     * 注册用户
     *
     * @param username 用户名
     */
    public void register(String username) {
        // Uses the same password rule as login, so an account registered here can be opened by
        // login.
        String shortPassword = "123456";
        if (username.length() > 6) {
            shortPassword = username.substring(0, 6);
        }
        // Copied into an effectively final local because the anonymous callback below cannot
        // capture shortPassword, which may be reassigned above.
        String finalShortPassword = shortPassword;
        JMessageClient.register(username, shortPassword, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                KLog.w("JM " + "注册status = " + i + "  desc = " + s);
                if (i == 0) {
                    KLog.w("JM " + "注册成功");
                } else {
                    // A failed registration is retried once with the same credentials, and the
                    // second result is only logged.
                    JMessageClient.register(username, finalShortPassword, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            KLog.w("JM " + "注册status = " + status + "  desc = " + desc);
                        }
                    });
                }
            }
        });
    }

    public void setBlueVerifyActivity(BlueVerifyActivity blueVerifyActivity) {
        this.blueVerifyActivity = blueVerifyActivity;
    }

    /**
     * 添加用户到黑名单
     */
    public void addToBlacklist(List<String> usernames) {
        JMessageClient.addUsersToBlacklist(usernames, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                KLog.w("JM " + "添加黑名单status = " + status + "  desc = " + desc);
                if (status == 0) {
                    KLog.w("JM " + "添加黑名单成功");
                } else {
                    // One retry with the same list on failure; its outcome is only logged.
                    JMessageClient.addUsersToBlacklist(usernames, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            KLog.w("JM " + "添加黑名单status = " + status + "  desc = " + desc);
                        }
                    });
                }
            }
        });
    }

    /**
     * 从黑名单删除
     */
    public void removeFromBlacklist(List<String> usernames) {
        JMessageClient.delUsersFromBlacklist(usernames, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                KLog.w("JM " + "删除黑名单status = " + i + "  desc = " + s);
                if (i == 0) {
                    KLog.w("JM " + "删除黑名单成功");
                } else {
                    // As with adding, a failed removal is retried once and the retry's result is
                    // only logged.
                    JMessageClient.delUsersFromBlacklist(usernames, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            KLog.w("JM " + "删除黑名单status = " + status + "  desc = " + desc);
                        }
                    });
                }
            }
        });
    }

    /*************************************************蓝牙****************************************************/
    private BleEvent bleEvent = new BleEvent(false);
    /**
     * BLE服务是否已连接
     */
    private boolean bleServiceBound = false;

    /**
     * BLE服务连接
     */
    private final ServiceConnection bleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Marks the binding so exitApp knows to unbind, then hands the binder to the LeProxy
            // singleton.
            bleServiceBound = true;
            KLog.w("BLE", "onServiceConnected()");
            LeProxy.getInstance().setBleService(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            KLog.w("BLE", "onServiceDisconnected()");
        }
    };

    /**
     * 蓝牙广播接收器
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The device address extra is read once for every action handled below.
            String device = intent.getStringExtra(".LeProxy.EXTRA_ADDRESS");
            switch (intent.getAction()) {
                case ".LeProxy.ACTION_GATT_CONNECTED": {
                    // A link that is up but not yet discovered is reported as BleConnectingEvent.
                    // BleConnectedEvent(true) is posted only after services are discovered.
                    EventBus.getDefault().post(new BleConnectingEvent(device, true));
                    KLog.w("BLE", device + "已连接");
                    // An MTU of 251 is requested as soon as GATT connects and again after service
                    // discovery. The result comes back as ACTION_MTU_CHANGED.
                    LeProxy.getInstance().requestMtu(device, 251);
                    break;
                }
                case ".LeProxy.ACTION_GATT_DISCONNECTED": {
                    Toast.makeText(BaseApplication.getAppContext(), device + "已断开", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BleConnectedEvent(device, false));
                    KLog.w("BLE", device + "已断开");
                    break;
                }
                case ".LeProxy.ACTION_CONNECT_TIMEOUT": {
                    Toast.makeText(BaseApplication.getAppContext(), device + "连接超时", Toast.LENGTH_SHORT).show();
                    KLog.w("BLE", device + "连接超时");
                    break;
                }
                case ".LeProxy.ACTION_CONNECT_ERROR": {
                    Toast.makeText(BaseApplication.getAppContext(), device + "连接异常", Toast.LENGTH_SHORT).show();
                    KLog.w("BLE", device + "连接异常");
                    break;
                }
                case ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED": {
                    KLog.w("BLE", "Services discovered: " + device);
                    Toast.makeText(BaseApplication.getAppContext(), device + "已连接", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new BleConnectedEvent(device, true));
                    LeProxy.getInstance().requestMtu(device, 251);
                    break;
                }
                case ".LeProxy.ACTION_MTU_CHANGED": {
                    // A missing status extra counts as GATT_FAILURE, and each failure requests 251
                    // again. 23 is only the logged fallback when the MTU extra is absent.
                    int status = intent.getIntExtra(".LeProxy.EXTRA_STATUS", BluetoothGatt.GATT_FAILURE);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        KLog.d("MTU has been " + intent.getIntExtra(".LeProxy.EXTRA_MTU", 23));
                    } else {
                        KLog.e("MTU update error: " + status);
                        LeProxy.getInstance().requestMtu(device, 251);
                    }
                    break;
                }
                case ".LeProxy.ACTION_DATA_AVAILABLE": {
                    String uuid = intent.getStringExtra(".LeProxy.EXTRA_UUID");
                    byte[] content = intent.getByteArrayExtra(".LeProxy.EXTRA_DATA");
                    StringUtils.getContentNoBlank(content);
                    // Empty payloads return before parsing. The hex text is uppercased because
                    // hexCharToByte maps only uppercase digits.
                    if (content.length == 0) return;
                    MyApplication.this.parseSensorData(StringUtils.getContent(content).toUpperCase());
                    break;
                }
                case ".LeProxy.ACTION_RSSI_AVAILABLE": {
                    // A missing RSSI extra is posted as 0.
                    int rssi = intent.getIntExtra(".LeProxy.EXTRA_RSSI", 0);
                    RssiEvent rssiEvent = new RssiEvent(device, rssi);
                    EventBus.getDefault().post(rssiEvent);
                    break;
                }

            }
        }
    };

    /**
     * 检测蓝牙是否开启的广播接收者
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // Every state change is posted as a BleChangeEvent before the logging switch,
                    // so subscribers see all states, including ones not logged here. A missing
                    // state extra is posted as 0.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    //蓝牙状态改变
                    BleChangeEvent bleChangeEvent = new BleChangeEvent(state);

                    EventBus.getDefault().post(bleChangeEvent);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            KLog.e("onReceive---------STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            KLog.e("onReceive---------STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            KLog.e("onReceive---------STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            KLog.e("onReceive---------STATE_TURNING_ON");
                            break;
                    }
                }
                default:
                    break;
            }
        }
    };

    private ArrayList<double[]> gyroHistory = new ArrayList<>(20);
    private ArrayList<double[]> magHistory = new ArrayList<>(20);
    private ArrayList<Double> timeHistory = new ArrayList<>(20);
    private double[][] rotationMatrix = new double[3][3];
    double[][] gravityMatrix = new double[3][3];
    private int frameCount = 0;
    private int parseStartTime = 0;

    public List<TrainData> trainDataList = new ArrayList<>();

    public int trainState = 0;
    public long trainStartTime = 0L;
    public int hitCount = 0;
    public int validHitCount = 0;
    public int missCount = 0;
    public double totalSpeed = 0.0;
    public int speedCount = 0;
    public double maxSpeed = 0.0;
    public double minSpeed = 0.0;
    public double avgSpeed = 0.0;
    public int forehandCount = 0;
    public int backhandCount = 0;
    public double totalPower = 0.0;
    public int powerCount = 0;
    public double maxPower = 0.0;
    public double minPower = 0.0;
    public double avgPower = 0.0;

    /**
     * parseFrame passes its gyro array into the euler parameter and priAngle into the position
     * parameter.
     */
    private void onImuData(double[] euler, double[] position, double[] accel, double timestamp) {
        // 传感器数据回调, 暂未处理
    }


    // ===== Frame Parsing Constants =====
    private final boolean fusionEnabled = false;
    /**
     * The two parser states: idle scans for a 0xAA header, and sync collects the rest of a frame
     * into frameBuffer.
     */
    private final int stateIdle = 0;
    private final int stateSync = 1;

    // ===== Frame Parsing State =====
    private int parseState = stateIdle;
    /**
     * Index in rawBytes of the next byte to scan. It is reset to 0 whenever bytes are removed from
     * the front, because removal shifts every index.
     */
    private int rawIndex = 0;
    /**
     * Full frame size once the data-size byte is read (6 + data size); 0 means not yet known.
     */
    private int frameLength = 0;
    /**
     * How many rawBytes entries to drop when the current frame is rejected: everything up to and
     * including its header.
     */
    private int frameStart = 0;
    /**
     * Unparsed input carried between parseSensorData calls; consumed bytes are removed from the
     * front.
     */
    private ArrayList<Byte> rawBytes = new ArrayList<>();
    /**
     * Bytes of the frame being assembled, starting with its 0xAA header.
     */
    private ArrayList<Byte> frameBuffer = new ArrayList<>();
    private int lastFrameType = -1;

    /**
     * Validate a complete TLV frame
     * @param frame Complete frame bytes
     * @return true if frame is valid, false otherwise
     */
    private boolean isValidFrame(ArrayList<Byte> frame) {
        // Bytes are Java signed values, so the type is compared against (byte) 0x82 while 0x01
        // compares directly. Relies on the frameLength field still holding this frame's length, so
        // it must be called before the parser resets it.
        int frameType = frame.get(1);
        int frameSize = frame.get(2);
        int dataSize = frame.get(3);
        int end1 = frame.get(frameLength - 1);
        int end2 = frame.get(frameLength - 2);


        // End byte must be valid
        if (end1 != 0x55) return false;

        // Frame type must be known
        if (frameType == (byte) 0x82) {
            // Electricity report
            if (dataSize != 0x01) return false;
        } else if (frameType == 0x01) {
            // Sensor data
            if (dataSize != 0x14) return false;
        } else {
            // Any other type is rejected, as is a known type whose data size does not match its
            // expected value.
            return false;
        }

        // Checksum validation
        int checksum = frameType + frameSize + dataSize;
        // The checksum is the signed sum of type, size byte, data size and every data byte,
        // compared in its low 8 bits with the byte before the end marker. Example: type 0x82
        // (-126), size 0x07, data size 0x01 and data 0x50 (80) sum to -38, whose byte is 0xDA, the
        // same as the unsigned sum 218.
        for (int i = 0; i < dataSize; i++) {
            int byteVal = frame.get(i + 4);
            checksum += byteVal;
        }

        return end2 == (byte) checksum;
    }

    /**
     * Parse a complete validated frame
     * @param frame Complete frame bytes
     */
    private void parseFrame(ArrayList<Byte> frame) {
        try {
            // Output arrays
            double[] gyro = new double[3];
            double[] accel = new double[3];
            double[] priAngle = new double[3];

            double timestamp = 0.0;

            // Parse based on frame type
            byte frameType = frame.get(1);
            if (frameType == (byte) 0x82) {
                // Electricity report
                byte elecValue = frame.get(4);
                // The single data byte is posted as a CellEvent without conversion, so values of
                // 0x80 and above arrive negative.
                EventBus.getDefault().post(new CellEvent(elecValue));
            } else if (frameType == 0x01) {
                // Sensor data
                int elec = signedByteToInt(frame.get(4));
                int controlFlag = signedByteToInt(frame.get(5));
                int flag1 = signedByteToInt(frame.get(6));
                int flag2 = signedByteToInt(frame.get(7));
                int flag3 = signedByteToInt(frame.get(8));
                int flag4 = signedByteToInt(frame.get(9));

                // Parse gyro data (bytes 10-15)
                int gx1 = signedByteToInt(frame.get(10));
                int gx2 = signedByteToInt(frame.get(11));
                int gy1 = signedByteToInt(frame.get(12));
                int gy2 = signedByteToInt(frame.get(13));
                int gz1 = signedByteToInt(frame.get(14));
                int gz2 = signedByteToInt(frame.get(15));

                // Parse accel data (bytes 16-21)
                int ax1 = signedByteToInt(frame.get(16));
                int ax2 = signedByteToInt(frame.get(17));
                int ay1 = signedByteToInt(frame.get(18));
                int ay2 = signedByteToInt(frame.get(19));
                int az1 = signedByteToInt(frame.get(20));
                int az2 = signedByteToInt(frame.get(21));

                // Parse timestamp (bytes 22-23)
                int ts1 = signedByteToInt(frame.get(22));
                int ts2 = signedByteToInt(frame.get(23));

                // Combine bytes to shorts (high byte first)
                short gxRaw = (short) ((gx1 << 8) | gx2);
                // Each pair is big-endian and reinterpreted as signed 16-bit: 0xFF and 0x38 give
                // 0xFF38, which the short cast turns into -200.
                short gyRaw = (short) ((gy1 << 8) | gy2);
                short gzRaw = (short) ((gz1 << 8) | gz2);
                short axRaw = (short) ((ax1 << 8) | ax2);
                short ayRaw = (short) ((ay1 << 8) | ay2);
                short azRaw = (short) ((az1 << 8) | az2);
                short tsRaw = (short) ((ts1 << 8) | ts2);

                // Scale sensor data
                gyro[0] = gxRaw / 16.4;
                // Example: a raw gyro value of -200 becomes about -12.2 after the division, and a
                // raw accel value of 100 becomes 15.0.
                gyro[1] = gyRaw / 16.4;
                gyro[2] = gzRaw / 16.4;
                accel[0] = axRaw * 0.15;
                accel[1] = ayRaw * 0.15;
                accel[2] = azRaw * 0.15;

                // Axis transform: invert Y/Z, swap accel X and Y
                priAngle[1] = -priAngle[1];
                priAngle[2] = -priAngle[2];
                gyro[1] = -gyro[1];
                gyro[2] = -gyro[2];
                // Accel X and Y are swapped with the new Y negated, so (15, 30, 45) becomes (30,
                // -15, 45). Gyro keeps X and negates Y and Z.
                double accelX = accel[0];
                accel[0] = accel[1];
                accel[1] = -accelX;

                // The timestamp stays as the signed 16-bit raw count, so raw values above 0x7FFF
                // come through negative.
                timestamp = tsRaw;

                // Convert gyro to radians
                gyro[0] = Math.toRadians(gyro[0]);
                // Math.toRadians treats the scaled gyro values as degrees.
                gyro[1] = Math.toRadians(gyro[1]);
                gyro[2] = Math.toRadians(gyro[2]);

                onImuData(gyro, priAngle, accel, timestamp);
            }

        } catch (Exception e) {
            // Error parsing frame
        }
    }

    private int signedByteToInt(Byte b) {
        // Maps a signed byte to 0..255, e.g. -16 (0xF0) to 240, so the shifts and ORs in
        // parseFrame do not pick up sign-extended high bits.
        return b < 0 ? b + 256 : b;
    }


    private byte hexCharToByte(char chars) {

        // Returns the digit's position in the uppercase table, 0 to 15. A character not in it,
        // such as lowercase "a", gives indexOf -1, i.e. byte -1.
        return (byte) "0123456789ABCDEF".indexOf(chars);
    }

}
