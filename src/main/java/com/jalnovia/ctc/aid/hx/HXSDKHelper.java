/*
 * Initialises the EMChat SDK once per app process with a settings model from createModel, falling
 * back to DefaultHXSDKModel. onInit must run first: it sets appContext and hxModel, checks that
 * this is the app's main process, then applies environment, debug and chat options and registers a
 * connection listener that forwards events to overridable hooks. The login id and password are
 * cached in fields after the first read from the model and written back through it.
 */
package com.jalnovia.ctc.aid.hx;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig.EMEnvMode;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

import java.util.Iterator;
import java.util.List;

public abstract class HXSDKHelper {
    private static final String TAG = "HXSDKHelper";
    /**
     * Each constructor call overwrites this, so getInstance returns the most recently created
     * helper, or null before any exists.
     */
    private static HXSDKHelper me = null;
    
    protected Context appContext = null;
    protected HXSDKModel hxModel = null;
    protected EMConnectionListener connectionListener = null;
    /**
     * Set only after every onInit step finishes, so a call that stops at the process check leaves
     * it false and a later call tries again.
     */
    private boolean sdkInited = false;
    
    protected String hxId = null;
    protected String password = null;
    
    public HXSDKHelper() {
    	me = this;
    }
    
    /**
     * Returns the name of the process with this pid only when that name resolves as an installed
     * package, and null otherwise.
     */
    private String getAppName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
        PackageManager pm = appContext.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            try {
                if (info.pid == pid) {
                    // 进程名不是已安装应用的包名时会抛出异常，跳过该进程
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName,
                            PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
    
    /**
     * Synchronized, so calls run one at a time; once sdkInited is set, later calls return true
     * without initialising the SDK again.
     */
    public synchronized boolean onInit(Context ctx) {
        if (sdkInited) {
            return true;
        }
        
        appContext = ctx;
        // The model exists before the process check, so getModel is non-null even after onInit
        // returns false.
        hxModel = createModel();
        if (hxModel == null) {
            hxModel = new DefaultHXSDKModel(appContext);
        }
        //获取当前进程 id 并取得进程名
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果 app 启用 了远程的 service， 此 application::onCreate 会被调用 2 次
        // 为了防止环信 SDK 被初始化 2 次，加此判断会保证 SDK 被初始化 1 次
        // 默认的 app 会在以包名为默认的 process name 下运行，如果查到的 process name 不是 app 的 process name
        //就立即返回
        Log.d(TAG, "process app name : " + processAppName);
        // Example: in a process named "com.jalnovia.ctc.aid.k12:remote" no package of that name
        // exists, getAppName returns null and onInit returns false without touching the SDK.
        if (processAppName == null || !processAppName.equalsIgnoreCase(hxModel.getAppProcessName())) {
        	Log.e(TAG, "enter the service process!");
            // 则此 application::onCreate 是被 service 调用的，直接返回
            return false;
        }
        
        //初始化环信 SDK
        EMChat.getInstance().init(ctx);
        
        if (hxModel.isSandboxMode()) {
            EMChat.getInstance().setEnv(EMEnvMode.EMSandboxMode);
        }
        
        if(hxModel.isDebugMode()) {
            EMChat.getInstance().setDebugMode(true);
        }

        Log.d(TAG, "initialize EMChat SDK");
        
        //初始化聊天 options 和聊天监听 
        initHXOptions();
        initListener();
        

        sdkInited = true;
        return true;
    }
    
    /**
     * Reads every setting from hxModel, so it needs onInit to have set the model; onInit calls it
     * after EMChat init.
     */
    protected void initHXOptions(){
        Log.d(TAG, "init HuanXin Options");
        
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        
        // 设置收到消息是否有新消息通知，设置是否有声音、震动提示及是否使用扬声器
        options.setNotifyBySoundAndVibrate(hxModel.getSettingMsgNotification());
        options.setNoticeBySound(hxModel.getSettingMsgSound());
        options.setNoticedByVibrate(hxModel.getSettingMsgVibrate());
        options.setUseSpeaker(hxModel.getSettingMsgSpeaker());
        
        // 设置notification消息点击时的监听
        options.setOnNotificationClickListener(getNotificationClickListener());
        
        //设置 notification 显示文字
        options.setNotifyText(getMessageNotifyListener());
        
        // 设置加为好友时，对方是否自动接受
        options.setAcceptInvitationAlways(hxModel.getAcceptInvitationAlways());
        //是否使用环信服务器上的联系人
        options.setUseRoster(hxModel.getUseHXRoster());
        
        //设置发送消息是否需要已读回执
        options.setRequireAck(hxModel.getRequireReadAck());
        //send delivery ack
        options.setRequireDeliveryAck(hxModel.getRequireDeliveryAck());
    }
    
    protected void initListener(){
        Log.d(TAG, "init listener");
        //设置连接监听
        connectionListener = new EMConnectionListener() {
            // Only the two codes marked below get their own hooks; any other code goes to
            // onConnectionDisconnected unchanged.
            @Override
            public void onDisconnected(int error) {
                // 显示帐号已经被移除
                if (error == -1023) {
                    onCurrentAccountRemoved();
                }
                // 显示帐号在其他设备登录
                else if (error == -1014) {
                    onConnectionConflict();
                } else {
                    onConnectionDisconnected(error);
                }
            }
            
            @Override
            public void onConnected() {
                HXSDKHelper.this.onConnectionConnected();
            }
        };
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }
    
    /**
     * Returning null makes onInit use DefaultHXSDKModel.
     */
    protected abstract HXSDKModel createModel();

    /**
     * Returns null unless overridden, and initHXOptions passes that value to the chat options as
     * is; the same holds for getMessageNotifyListener.
     */
    protected OnNotificationClickListener getNotificationClickListener() {
        return null;
    }
    
    protected OnMessageNotifyListener getMessageNotifyListener() {
        return null;
    }
    
    /**
     * 退出登陆,清空密码
     */
    public void logout(final EMCallBack emCallBack) {
        //调用sdk的退出登陆方法
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The stored password is cleared only on a successful logout; on error it is kept,
                // and the caller's callback, which may be null, is told either way.
                setPassword(null);
                if (emCallBack != null) {
                    emCallBack.onSuccess();
                }
            }
            
            @Override
            public void onProgress(int progress, String status) {
                if (emCallBack != null) {
                    emCallBack.onProgress(progress, status);
                }
            }
            
            @Override
            public void onError(int code, String error) {
                if (emCallBack != null) {
                    emCallBack.onError(code, error);
                }
            }
        });
    }
    
    public HXSDKModel getModel() {
        return hxModel;
    }
    
    
    protected void onConnectionConflict() {
    }
    
    protected void onCurrentAccountRemoved() {
    }
    
    protected void onConnectionConnected() {
    }
    
    protected void onConnectionDisconnected(int error) {
    }
    
    /**
     * Reads the model, not the cached fields, and needs the hxModel that onInit sets.
     */
    public boolean isLogined(){
        return hxModel.getHXId() != null && hxModel.getPwd() != null;
    }
    
    public String getHXId() {
        // A null from the model is not cached, so the model is asked again on the next call.
        if (hxId == null) {
            hxId = hxModel.getHXId();
        }
        
        return hxId;
    }
    
    public void setHXId(String hxId) {
        // A null id is ignored, and the cache changes only when the model reports a successful
        // save.
        if (hxId != null) {
            if (hxModel.saveHXId(hxId)) {
                this.hxId = hxId;
            }
        }
    }
    
    public String getPassword() {
        if (password == null) {
            password = hxModel.getPwd();
        }
        
        return password;
    }
    
    public void setPassword(String pwd){
        // Unlike setHXId, null is passed on, which is how logout clears the password.
        if(hxModel.savePassword(pwd)){
            password = pwd;
        }
    }
    
    public static HXSDKHelper getInstance() {
        return me;
    }
}
