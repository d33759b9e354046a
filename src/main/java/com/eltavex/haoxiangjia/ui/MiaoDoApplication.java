/*
 * Application class that sets up shared process state once in onCreate: static access to itself
 * and the user singleton, preference storage, the OkHttp client used by OkHttpUtils, WeChat API
 * registration, Bugly upgrade settings and crash reporting. Each request through that client
 * passes a logging interceptor, then one that adds a bearer Authorization header from the stored
 * token, then one that can send it to a server named by a system property. A background helper
 * copies a bundled logo asset to storage and records its path for sharing.
 */
package com.eltavex.haoxiangjia.ui;

import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.cts.AppConstants;
import com.eltavex.haoxiangjia.cts.ProjectPfs;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.user.SystemUser;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class MiaoDoApplication extends MultiDexApplication {
    private static SystemUser systemUser;
    private static MiaoDoApplication instance;

    /**
     * Set in onCreate and cleared in onTerminate, so this returns null before creation and after
     * termination.
     */
    public static SystemUser getSystemUser() {
        return systemUser;
    }

    public static MiaoDoApplication getInstance() {
        return instance;
    }

    public static String ImagePath;//分享图片


    /*****
     * 微信要的参数
     */
    public static IWXAPI mWXapi;

    public static Context getMyApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // The instance must be set before the steps below, because AppUtils, PfsUtils and
        // initOkHttpClient all get their context through getInstance.
        instance = this;
        systemUser = SystemUser.getInstance();

        /**
         * 初始化本地存储
         */
        AppUtils.setApplication(getInstance());//初始化app上下文
        PfsUtils.init(getInstance());

        /**
         * 初始化okhttp3
         */
        initOkHttpClient();

        /***
         * 注册微信api
         */
        mWXapi = WXAPIFactory.createWXAPI(getInstance(), "YOUR_WECHAT_APP_ID", false);
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");

        /**--更新组件初始化参数配置 --**/
        Beta.autoInit = true;

        // 是否自动检查版本更新
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 3 * 1000; // 检查版本更新的延时时间（毫秒）
        Beta.largeIconId = R.mipmap.ic_logo_app; // 设置弹窗中的图片
        Beta.smallIconId = R.mipmap.ic_logo_app;
        Beta.defaultBannerId = R.mipmap.default_img;

        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.canShowUpgradeActs.add(MainActivity.class); // 只在指定Activity中弹出更新窗口

        /*** 初始化bugly上报*/
        Bugly.init(this, AppConstants.BUGLY_APPID, false);
    }

    /**
     * Builds one client and hands it to OkHttpUtils, so every request made through that library
     * shares these cookies, cache, timeouts and interceptors. Application interceptors run in the
     * order they are added: the header is set before the server rewrite, and the logger receives
     * the request before either change.
     */
    private void initOkHttpClient() {
        //cookies持久化
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(MiaoDoApplication.getInstance()));
        //拦截器
        Interceptor logginInterceptor = null;
        if (AppConstants.APP_DEBUG) {
            logginInterceptor = new LoggerInterceptor("TAG");
        } else {
            // OkHttp's HttpLoggingInterceptor logs nothing at its default level.
            logginInterceptor = new HttpLoggingInterceptor();
        }

        //authorization拦截器
        AuthorizeInterceptor authorizeInterceptor = new AuthorizeInterceptor();
        //设置缓存
        File cacheDir = new File(AppUtils.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB response cache kept in the cache
        // subfolder of the app cache directory.
        Cache cache = new Cache(cacheDir, 1024 * 1024 * 100);
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(AppConstants.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(AppConstants.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(logginInterceptor)
                .addInterceptor(authorizeInterceptor) //添加Authorization拦截器
                .addInterceptor(new ShopServerInterceptor())
                .cache(cache)
                .cookieJar(cookieJar)
                .build();
        OkHttpUtils.initClient(mOkHttpClient);
    }

    /**
     * 自定义一个authorizationinterceptor interceptor
     */
    class AuthorizeInterceptor implements Interceptor {

        /**
         * The token is read from preferences on every request, so a login or logout applies
         * without rebuilding the client; header() replaces any Authorization value already set.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request(); //当前的请求信息
            //这里可以先在本地拿出来authorization 方便操作
            String authorization;
            if ((authorization = PfsUtils.readString(ProjectPfs.PFS_SYS, ProjectPfs.TOKEN)) != null
                    && !"".equals(authorization)) {
                return chain.proceed(request.newBuilder().header("Authorization", "bearer " + authorization).build());

            } else {
                // With a null or empty token the header is still sent, as bearer followed by a
                // space and nothing after it.
                return chain.proceed(request.newBuilder().header("Authorization", "bearer " + "").build());
            }

        }
    }


    /**
     * When the JVM system property shop.server is set (e.g. http://127.0.0.1:43210), every request
     * goes to that server with its path and query kept; when it is unset the request is unchanged.
     */
    class ShopServerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("shop.server");
            if (server == null) {
                return chain.proceed(request);
            }
            // HttpUrl.get throws IllegalArgumentException on an invalid URL, which fails the call.
            // Only the scheme, host and port are taken, so a path in the property is ignored.
            HttpUrl serverUrl = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // After this, getSystemUser returns null.
        PfsUtils.dispose();
        systemUser = null;
    }


    private static int appCount;

    static boolean isForeground() {
        return appCount > 0;
    }

    public void getLogoImg() {
        // The copy runs on a new thread so file I/O stays off the caller's thread; ImagePath stays
        // null until it finishes.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The copy may fall back to the private files directory, so the stored path can
                // point to either location.
                File logoImgPath = copyResources("ic_share_new_logo.png", "new_share_img.png", 0);
                if (logoImgPath != null) {
                    ImagePath = logoImgPath.getAbsolutePath();
                }
                super.run();
            }
        };
        thread.start();
    }

    /**
     * type 0 writes to a "eltavex" folder on external storage. Any other type writes to the
     * private files directory. Returns the target file, even if the copy did not happen.
     */
    private File copyResources(String source, String des, int type) {
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            if (type == 0) {
                file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/eltavex", des);
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            } else {
                //判断私有目录是否有数据
                file = new File(getFilesDir(), des);
            }
            // An existing target is returned untouched, so the asset is copied only when the file
            // is absent.
            if (!file.exists()) {
                file.createNewFile();
                is = getAssets().open(source);
                fos = new FileOutputStream(file);
                int len = 0;
                // The asset is streamed in 1024 * 4 = 4096-byte chunks until read returns -1.
                byte[] buf = new byte[1024 * 4];
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 外部存储不可用时改用私有目录
            if (type == 0) {
                // This retries once with type 1; that call cannot retry again, because only type 0
                // falls back.
                file = copyResources(source, des, 1);
            }

        }
        return file;
    }
}
