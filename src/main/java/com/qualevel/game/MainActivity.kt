/*
 * Hosts a game inside one activity, either in the Egret native runtime or in a plain WebView, and
 * routes every call the game script makes back into native code. onCreate loads the SDK
 * parameters, picks the runtime and reads the bundled version configs. It then either shows a
 * login overlay or moves on through the server-mode step. setupGameView builds the runtime and
 * binds each script-side name to a GameEvent. handleJsEvent is the single dispatcher for those
 * events, replying through callExternalInterface or through UI tasks. Lifecycle callbacks are
 * forwarded to the SDK object that GameManager holds.
 */
package com.qualevel.game

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.daichien.tanthegioi.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import gardanex.hariolationssoda.hariolationssoda.ChangeViewTask
import gardanex.hariolationssoda.hariolationssoda.GameWebViewClient
import gardanex.hariolationssoda.hariolationssoda.StartWebGameTask
import gardanex.hariolationssoda.hariolationssoda.UpgradeDialogTask
import gardanex.hariolationssoda.hariolationssoda.obeydemarks.GameEvent
import gardanex.hariolationssoda.hariolationssoda.obeydemarks.GameFiles
import gardanex.hariolationssoda.hariolationssoda.obeydemarks.JsonDecoder
import gardanex.hariolationssoda.hariolationssoda.obeydemarks.ServerMode
import gardanex.hariolationssoda.hariolationssoda.obeydemarks.VersionStore
import gardanex.hariolationssoda.hariolationssoda.readinghillside.GameManager
import gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkParams
import com.alibaba.fastjson.JSONObject as JsonMap
import org.egret.egretnativeandroid.EgretNativeAndroid

/**
 * gameManager is created in onCreate, and most event branches dereference it with !!, so no event
 * can be handled safely before onCreate has run.
 */
class MainActivity : AppCompatActivity() {

    val TAG = "MainActivity"
    val encodedString = "aHR0cDovL3Rvb2wuZWdyZXQtbGFicy5vcmcvV2VpZHVhbi9nYW1lL2luZGV4Lmh0bWw="

    /**
     * gameUrl is derived from the SDK params in onCreate, and its directory part becomes the local
     * cache folder used by CHECK_NATIVE_VER, LOAD_JSON and encodedJsonGz.
     */
    lateinit var gameUrl: String
    lateinit var baseLayout: FrameLayout
    /**
     * host is assigned to this at the start of onCreate, before anything reads it, and is the
     * context handed to GameManager, the views and the runtime.
     */
    lateinit var host: MainActivity
    var gameManager: GameManager? = null
    /**
     * Loaded in onCreate only when VersionStore reports an OBB, otherwise it stays null and
     * START_GAME sends a null "versionConfigObb" entry.
     */
    var versionConfigObb: JsonMap? = null
    /**
     * Loaded from the bundled vvcc_tc.bin only when game/infoinfo.bin contains a "|" character,
     * and sent to the game only by START_TS_GAME.
     */
    var versionConfigTc: JsonMap? = null
    /**
     * Read from the bundled vvcc.bin in onCreate and added to the START_GAME config in both the
     * Egret and WebView paths when it is non-null.
     */
    var versionConfig: JsonMap? = null


    // 包装业务参数
    lateinit var sdkParams: SdkParams
    // 游戏加载路径
    lateinit var preloadPath: String
    //声明webview
    var gameWebView: WebView? = null

    /**
     * splashView, maskView and loadingBar are created by setupOverlay and attached to whichever
     * runtime view exists at that moment.
     */
    var splashView: ImageView? = null
    var maskView: ImageView? = null
    var loadingBar: ProgressBar? = null

    //是否使用白鹭引擎
    var useEgret = false

    /**
     * egretNative is set by setupGameView only when useEgret is true, so WebView mode leaves it
     * null and any branch calling it with !! expects Egret mode.
     */
    var egretNative: EgretNativeAndroid? = null
    /**
     * Created only by setupOverlay(false), so setLoginVisible does nothing while it is still null.
     */
    var loginButton: Button? = null

    /**
     * The framework calls this before onCreate, when gameManager has not been built yet, so in
     * that normal order the super branch is the one taken.
     */
    override fun attachBaseContext(newBase: Context?) {
        val manager = gameManager
        if (manager != null) {
            manager.sdk?.attachBaseContext(newBase!!)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * 处理游戏客户端发来的事件
     * @param type
     */
    fun handleJsEvent(type: GameEvent, message: String, jsonStr: String) {
        // Every script call arrives here with an event type, the call name used only for logging,
        // and a payload string that each branch reads differently. Calls can come from a non-UI
        // thread (WebView JavascriptInterface calls run on a background thread), so branches that
        // touch views post their work through runOnUiThread.
        Log.v(TAG, "游戏客户端事件： $message -> $jsonStr")
        when (type) {
            //切换视图
            GameEvent.CHANGE_VIEW -> runOnUiThread(ChangeViewTask(this))

            //切换语言
            GameEvent.CHANGE_LANGUAGE -> {
                // The payload string is stored under the key that the preference store exposes.
                // apply() writes asynchronously, and restartGame then relaunches so the new
                // language is read at startup.
                val store = gameManager!!.prefStore
                val key = store.key
                val prefs = store.prefs
                val editor = prefs.edit()
                val value: Any = jsonStr
                if (value is Long) {
                    editor.putLong(key, value)
                } else {
                    editor.putString(key, jsonStr)
                }
                editor.apply()
                restartGame()
            }

            //刷新
            GameEvent.REFRESH -> {
                // The bridge is nullable, so a missing bridge skips its refresh while the restart
                // below still runs.
                val manager = gameManager!!
                manager.bridge?.refresh()
                if ("gosu" != "tt55") {
                    restartGame()
                }
            }

            //开始游戏
            GameEvent.START_GAME -> if (useEgret) {
                // The Egret start config is built key by key inside one try. If any step throws,
                // the keys added before it are still sent, because the startGame call sits outside
                // the try.
                val config = JsonMap()
                try {
                    config.put("packageName", host.application.packageName)

                    //添加语言标识 客户端用户获取stringkeymap 里面的值
                    val language = gameManager!!.language()

                    // The language value returned by GameManager is what the client uses to look
                    // up its string key map.
                    config.put("language", language)
                    Log.d(TAG, "当前设置语言：$language")
                    //获取登录方式
                    val loginServer = sdkParams.loginServer()
                    if (loginServer != null) {
                        config.put("loginServer", loginServer)
                    }
                    val loginKey = sdkParams.loginKey
                    if (loginKey != null) {
                        config.put("loginKey", loginKey)
                    }
                    //获取当前屏幕信息
                    config.put(
                        "screenSize",
                        screenSize()
                    )
                    //设置当前版本号
                    config.put(
                        "version",
                        GameFiles.versionInfo(host, preloadPath, gameUrl)
                    )

                    //包装业务配置
                    if (versionConfig != null) {
                        config.put("versionConfig", versionConfig)
                    }

                    //包装obb配置
                    if (versionConfigObb != null) {
                        for ((key, value) in versionConfigObb!!.entries) {
                            versionConfigObb!!.put(key, value)
                        }
                    }
                    config.put("versionConfigObb", versionConfigObb)

                    // The JSON payload is embedded only when checkState returns false.
                    // sdkParams.jsonDecode chooses between the base64 of the cached json.gz file
                    // and the base64 map of the loose JSON files.
                    if (!gameManager!!.checkState(host)) {
                        if (sdkParams.jsonDecode) {
                            //压缩包处理
                            config.put("jsonDecodeB64Map", encodedJsonGz())
                        } else {
                            // 内置json配置文件
                            config.put(
                                "jsonB64Map",
                                GameFiles.jsonB64(preloadPath, gameUrl)
                            )
                        }
                    }

                    //把第三方参数也传递过去(小游戏可用)
                    val data = gameManager!!.thirdParams!!
                    // thirdParams is dereferenced with !!, so a null value throws here. The catch
                    // below then swallows it, and startGame still goes out without the remaining
                    // keys.
                    config.put("thirdParams", data)
                    if (thirdChannel() != null) {
                        config.put("thirdChannel", thirdChannel())
                    }
                    val wrapper = sdkParams.clientParams
                    if (wrapper != null) {
                        config.put("clientParams", wrapper.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //开始游戏
                egretNative!!.callExternalInterface("startGame", config.toJSONString())
            } else {
                // The WebView config carries fewer keys than the Egret one (no screen size, login
                // key, OBB or JSON data). Unlike the Egret path, it is only handed to
                // StartWebGameTask if no step throws.
                val config = JsonMap()
                try {
                    config.put("version", GameFiles.versionInfo(host, preloadPath, gameUrl))
                    if (versionConfig != null) {
                        config.put("versionConfig", versionConfig)
                    }
                    //把第三方参数也传递过去(小游戏可用)
                    val data = gameManager!!.thirdParams!!
                    config.put("thirdParams", data)
                    if (thirdChannel() != null) {
                        config.put("thirdChannel", thirdChannel())
                    }
                    val manager = gameManager!!
                    //添加语言标识
                    val language = manager.language()
                    config.put("language", language)
                    Log.v(TAG, "当前设置的语言版本(web)：$language")
                    val loginServer = sdkParams.loginServer()
                    if (loginServer != null) {
                        config.put("loginServer", loginServer)
                    }

                    //包装业务配置
                    val wrapper = sdkParams.clientParams
                    if (wrapper != null) {
                        config.put("clientParams", wrapper.toString())
                    }
                    runOnUiThread(StartWebGameTask(this, config))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //支付
            GameEvent.PEI -> gameManager!!.bridge?.pay(jsonStr)

            //点赞
            GameEvent.GIVE_LIKE -> gameManager!!.bridge?.giveLike(jsonStr)

            //联系客服
            GameEvent.CONTACT -> gameManager!!.bridge?.contact()

            //上报第三方
            GameEvent.REPORT_TO_THIRD -> gameManager!!.bridge?.report(jsonStr)

            //打开链接
            GameEvent.OPEN_URL -> {
                // Clearing the component and selector, together with the BROWSABLE category,
                // leaves the intent to be resolved only by activities that declare themselves
                // browsable for this URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jsonStr))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                host.startActivity(intent)
            }

            //切换账号
            GameEvent.SWITCH_ACCOUNT -> gameManager!!.bridge?.switchAccount()

            //用户中心
            GameEvent.USER_CENTER -> gameManager!!.bridge?.userCenter()

            // Sends only the traditional-Chinese version config loaded in onCreate, which is null
            // when infoinfo.bin had no "|".
            GameEvent.START_TS_GAME -> {
                val config = JsonMap()
                config.put("versionConfig", versionConfigTc)
                egretNative!!.callExternalInterface("startTsGame", config.toJSONString())
            }

            //发送日志(空实现)
            GameEvent.SEND_LOG -> {
                val activity: Activity = host
            }

            //检测本地版本号
            GameEvent.CHECK_NATIVE_VER -> Thread(Runnable {
                val activity: Activity = host
                val path: String = preloadPath
                Log.v("GameUpdateUtil", "检测客户端的版本")
                val params = sdkInstance()
                //获取版本获取地址
                val versionUrl = params.versionUrl
                //获取资源包标示符
                val url = params.gameUrl()
                val lastSlash = url.lastIndexOf('/')
                val urlBase = url.substring(0, lastSlash + 1)
                val urlPath = Regex("://").replace(urlBase, "/")
                val androidUrl = urlPath.replace(":", "#0A")
                val root = "$path$androidUrl"
                //读取本地base版本号
                var baseVersionNumLocal = GameFiles.readText("$root/base.version")
                if (baseVersionNumLocal == null || baseVersionNumLocal == "") {
                    try {
                        val stream = activity.assets.open("game/base.version")
                        baseVersionNumLocal = GameFiles.readStream(stream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Log.v("GameUpdateUtil", "baseVersionLocal：$baseVersionNumLocal")
                //读取本地res版本号
                var resVersionNumLocal = GameFiles.readText("$root/resource.version")
                if (resVersionNumLocal == null || resVersionNumLocal == "") {
                    try {
                        val stream = activity.assets.open("game/resource.version")
                        resVersionNumLocal = GameFiles.readStream(stream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Log.v("GameUpdateUtil", "resVersionLocal：$resVersionNumLocal")
                //获取服务器版本
                val baseVersionUrl = String.format(
                    Locale.ENGLISH, "%s/base.version?rnd=%s%s",
                    versionUrl,
                    System.currentTimeMillis().toString(),
                    (Math.random() * 10000000).toString()
                )
                Log.v("GameUpdateUtil", "baseVersionRemoteUrl：$baseVersionUrl")
                val baseVersionNumRemote = GameFiles.fetch(baseVersionUrl, 3)!!
                Log.v("GameUpdateUtil", "baseVersionRemote：$baseVersionNumRemote")
                val resVersionUrl = String.format(
                    Locale.ENGLISH, "%s/resource.version?rnd=%s%s",
                    versionUrl,
                    System.currentTimeMillis().toString(),
                    (Math.random() * 10000000).toString()
                )
                Log.v("GameUpdateUtil", "resVersionRemoteUrl：$resVersionUrl")
                val resVersionNumRemote = GameFiles.fetch(resVersionUrl, 3)!!
                Log.v("GameUpdateUtil", "resVersionRemote：$resVersionNumRemote")
                var isNeedUpgrade = false
                // If either remote fetch returns the text "404", an upgrade is requested without
                // comparing anything.
                if (baseVersionNumRemote != "404" && resVersionNumRemote != "404") {
                    //去掉空白字符，空值为""
                    var baseLocal = ""
                    if (baseVersionNumLocal != null) {
                        // The pattern removes all whitespace, including inner spaces and line
                        // breaks, so " 12\n" becomes "12" before the integer comparison.
                        baseLocal = Regex("\\s*|\t|\r|\n").replace(baseVersionNumLocal, "")
                    }
                    var resLocal = ""
                    if (resVersionNumLocal != null) {
                        resLocal = Regex("\\s*|\t|\r|\n").replace(resVersionNumLocal, "")
                    }
                    val baseRemote = Regex("\\s*|\t|\r|\n").replace(baseVersionNumRemote, "")
                    val resRemote = Regex("\\s*|\t|\r|\n").replace(resVersionNumRemote, "")
                    // An upgrade is needed when either the base or the resource remote value is
                    // non-empty and the local one is empty, or when the remote integer is larger.
                    // For example, local base 3 and remote base 4 trigger it, while equal values
                    // with equal resources do not. The values must be integer text for toInt.
                    if (baseLocal == "" && baseRemote != ""
                        || baseRemote != "" && baseRemote.toInt() > baseLocal.toInt()
                        || (resLocal == "" && resRemote != ""
                                || resRemote != "" && resRemote.toInt() > resLocal.toInt())
                    ) {
                        isNeedUpgrade = true
                    }
                } else {
                    isNeedUpgrade = true
                }
                if (isNeedUpgrade) {
                    runOnUiThread {
                        val message = host.getString(R.string.client_need_upgrade)
                        host.runOnUiThread(UpgradeDialogTask(this, message))
                    }
                }
            }).start()

            //读取本地的json文件
            GameEvent.LOAD_JSON -> {
                Log.v(TAG, "读取本地json开始： " + System.currentTimeMillis())
                //支持多个json,逗号隔开文件名
                val needLoadFiles = jsonStr.split(",")
                val path: String = preloadPath
                val url: String = gameUrl
                val callBackJson = JsonMap()
                try {
                    val matchDirs = arrayOf("/resource/json", "/resource/language")

                    //是否需要解码
                    val jsonAna = booleanArrayOf(true, false)
                    for (item in 0 until 2) {
                        val lastSlash = url.lastIndexOf('/')
                        val urlBase = url.substring(0, lastSlash + 1)
                        val urlPath = Regex("://").replace(urlBase, "/")
                        val androidUrl = urlPath.replace(":", "#0A")
                        val dirPath = path + androidUrl + matchDirs[item]
                        val fileDir = File(dirPath)
                        if (fileDir.isDirectory) {
                            // A file found in both directories is written twice under the same
                            // key, and the language copy, read second, wins.
                            for (file in fileDir.listFiles()!!) {
                                if (needLoadFiles.indexOf(file.name) != -1) {
                                    val content: String
                                    if (jsonAna[item]) {
                                        // JsonDecoder is created lazily the first time a JSON file
                                        // matches, and the same instance is reused after that.
                                        if (JsonDecoder.instance == null) {
                                            JsonDecoder.instance = JsonDecoder()
                                        }
                                        content = JsonDecoder.instance?.decode(file)!!
                                    } else {
                                        var text: String? = null
                                        try {
                                            val fis = FileInputStream(file)
                                            val buffer = StringBuffer()
                                            try {
                                                val reader = BufferedReader(InputStreamReader(fis, StandardCharsets.UTF_8))
                                                while (true) {
                                                    // readLine drops the line terminators, so the
                                                    // language text is joined into one line with no
                                                    // separators.
                                                    val line = reader.readLine() ?: break
                                                    buffer.append(line)
                                                }
                                                fis.close()
                                                reader.close()
                                                text = buffer.toString()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                        content = text!!
                                    }
                                    // Dots in the file name become underscores to form the reply
                                    // key, so "items.json" is returned as "items_json".
                                    callBackJson.put(file.name.replace(".", "_"), content)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.v(TAG, "读取本地json结束： " + System.currentTimeMillis())
                // The callback is sent even when a read failed part-way, carrying whatever files
                // were collected before the exception.
                egretNative!!.callExternalInterface("loadJsonCallBack", callBackJson.toJSONString())
            }

            else -> {
            }
        }
    }

    /**
     * Builds one of two overlays. With enableProgress false, it replaces the content view with a
     * full-screen splash and a centered login button that starts hidden, and a click asks the
     * bridge to log in. With enableProgress true, it stacks a splash, a mask and an indeterminate
     * spinner on top of the Egret root or the WebView. That variant needs setupGameView to have
     * created one of them first.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setupOverlay(enableProgress: Boolean) {
        if (!enableProgress) {
            val layout = FrameLayout(host)
            layout.setBackgroundColor(0xFFFF0000.toInt())
            baseLayout = layout
            host.setContentView(baseLayout)
            splashView = ImageView(host)
            splashView!!.setImageDrawable(host.resources.getDrawable(R.drawable.splash))
            splashView!!.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            splashView!!.scaleType = android.widget.ImageView.ScaleType.FIT_XY
            baseLayout.addView(splashView)
            //登录按钮
            loginButton = Button(host)
            loginButton!!.setText(R.string.login)
            val layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            //居中
            layoutParams.gravity = Gravity.CENTER
            loginButton!!.layoutParams = layoutParams
            baseLayout.addView(loginButton)
            //登录按钮点击事件
            loginButton!!.setOnClickListener {
                gameManager!!.bridge?.login()
            }
            // The button is created hidden, and setLoginVisible is the only way it becomes
            // visible.
            setLoginVisible(false)
            if ("gosu" == "kuaishou"
                || "gosu" == "xx"
                || "gosu" == "tiancift"
                || "gosu" == "tiancien"
                || "gosu" == "honghu"
                || "gosu" == "moya"
            ) {
                val extras = sdkParams.extras
                // A true "hideLoginBtn" in the SDK extras stops the button from being revealed
                // after the two-second delay.
                if (extras == null || !extras.getBooleanValue("hideLoginBtn")) {
                    Timer().schedule(
                        object : TimerTask() {
                            override fun run() {
                                setLoginVisible(true)
                            }
                        }, 2000L)
                }
            }
        } else {
            splashView = ImageView(host)
            splashView!!.scaleType = android.widget.ImageView.ScaleType.FIT_XY
            splashView!!.setImageDrawable(host.resources.getDrawable(R.mipmap.bg))
            maskView = ImageView(host)
            maskView!!.background = host.resources.getDrawable(R.drawable.mask)
            maskView!!.scaleType = android.widget.ImageView.ScaleType.FIT_XY
            loadingBar = ProgressBar(host)
            //进度条 不是百分比
            loadingBar!!.isIndeterminate = true
            val barParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            barParams.gravity = Gravity.CENTER
            loadingBar!!.layoutParams = barParams
            // The overlay goes onto the Egret root when that runtime exists and onto the WebView
            // otherwise, so gameWebView must be non-null in WebView mode.
            if (egretNative != null) {
                egretNative!!.rootFrameLayout.addView(splashView)
                egretNative!!.rootFrameLayout.addView(maskView)
                egretNative!!.rootFrameLayout.addView(loadingBar)
            } else {
                gameWebView!!.addView(splashView)
                gameWebView!!.addView(maskView)
                gameWebView!!.addView(loadingBar)
            }
        }
    }

    /**
     * Maps the SDK server mode to a startup action. Mode 3 does nothing, and mode 4 runs
     * GameViewTask with 0 without notifying the game. Mode 1 sends SERVER_MODE_1's code, and any
     * other value sends SERVER_MODE_2's code, before running GameViewTask with 1. The view task is
     * always posted to the UI thread.
     */
    fun handleServerMode() {
        val mode = sdkParams.serverMode
        if (mode != 3) {
            if (mode != 4) {
                // 发送服务器模式到游戏
                sendToGame((if (mode == 1) ServerMode.SERVER_MODE_1 else ServerMode.SERVER_MODE_2).code)
                runOnUiThread(GameViewTask(1, this))
            } else {
                runOnUiThread(GameViewTask(0, this))
            }
        }
    }

    /**
     * The order matters: host is set first because GameManager and every view need it, and
     * sdkParams must exist before the game URL and runtime choice are read. The login overlay path
     * returns early, and otherwise handleServerMode decides what runs next.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        host = this
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        gameManager = GameManager(host, savedInstanceState, sdkInstance())
        // A missing extra becomes the text "null" through Kotlin's nullable toString, not a null
        // value.
        preloadPath = host.intent.getStringExtra("preloadPath").toString()
        sdkParams = sdkInstance()
        gameUrl = sdkParams.gameUrl()
        useEgret = !sdkParams.isWebGame()
        versionConfig = GameFiles.versionConfig(host, "vvcc.bin")
        // Only the presence of a "|" in this bundled file is checked, and that alone decides
        // whether the traditional-Chinese config is loaded.
        val key = host.assets.open("game/infoinfo.bin")
        val textLang = GameFiles.readStream(key)
        if (textLang != null && textLang.contains("|")) {
            versionConfigTc = GameFiles.versionConfig(host, "vvcc_tc.bin")
        }
        // VersionStore is created once with double-checked locking on its class, so concurrent
        // first calls share a single instance.
        if (VersionStore.instance == null) {
            synchronized(VersionStore::class.java) {
                if (VersionStore.instance == null) {
                    VersionStore.instance = VersionStore()
                }
            }
        }
        if (VersionStore.instance!!.hasObb()) {
            versionConfigObb = GameFiles.versionConfig(host, "vc_obb")
        }
        // With a stored login token and a server config, modes 3 and 4 skip the overlay when login
        // is disabled. Every other case shows the login overlay, reports step 102 and initialises
        // the bridge and SDK, returning before handleServerMode.
        if (GameManager.loginToken.isNotEmpty() && sdkParams.serverConfig() != null) {
            val sdk = sdkParams
            val mode = sdk.serverMode
            val loginEnabled = sdk.loginEnabled
            if (mode == 3 && !loginEnabled || mode == 4 && !loginEnabled) {
                // 处理服务器模式
                handleServerMode()
                return
            }
            // 设置覆盖
            setupOverlay(false)
            sendToGame(102)
            gameManager!!.bridge?.init()
            gameManager!!.sdk?.onCreate()
            return
        }
        handleServerMode()
    }

    /**
     * Restoring saved state relaunches through LaunchActivity instead of rebuilding the game in
     * place.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restartGame()
    }

    override fun onResume() {
        super.onResume()
        gameManager?.sdk?.onResume()
    }

    override fun onPause() {
        super.onPause()
        gameManager?.sdk?.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        gameManager?.sdk?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The SDK gets the result before super, and the call is skipped if the manager or SDK is null.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Log.e(TAG, "onActivityResult")
        val sdk = gameManager?.sdk
        sdk?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(
        savedInstanceState: Bundle,
    ) {
        super.onSaveInstanceState(savedInstanceState)
        gameManager?.sdk?.onSaveInstanceState(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        gameManager?.sdk?.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        gameManager?.sdk?.onDestroy()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        gameManager?.sdk?.onConfigurationChanged(config)
    }

    override fun onStart() {
        super.onStart()
        gameManager?.sdk?.start()
    }

    override fun onStop() {
        super.onStop()
        gameManager?.sdk?.stop()
    }

    override fun onRestart() {
        super.onRestart()
        gameManager?.sdk?.onRestart()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        gameManager?.sdk?.onWindowFocusChanged(hasFocus)
    }

    /**
     * super is not called, so Back never closes the activity directly. It always shows a dialog
     * that cannot be cancelled by touching outside, and QuitDialogListeners handles both buttons.
     */
    override fun onBackPressed() {
        host.runOnUiThread {
            val alertDialog = AlertDialog.Builder(host)
            alertDialog.setTitle(R.string.alert)
            alertDialog.setMessage(resources.getString(R.string.confirm_quit_game))
            alertDialog.setIcon(android.R.drawable.ic_dialog_info)
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(
                R.string.ok,
                QuitDialogListeners.CONFIRM
            )
            alertDialog.setNegativeButton(
                R.string.cancel,
                QuitDialogListeners.CANCEL
            )
            alertDialog.show()
        }
    }

    /**
     * 发送到游戏
     * @param i
     */
    fun sendToGame(i: Int) {
        // The same number is sent under a different key depending on GameManager.checkState.
        // sendToGame(102) reports {"dataType":102} when the check passes and {"stepKey":102}
        // otherwise. Any exception, including a null gameManager, is logged and dropped.
        try {
            val json = JsonMap()
            val manager = gameManager!!
            if (manager.checkState(host)) {
                json.put("dataType", i)
            } else {
                json.put("stepKey", i)
            }
            //发送到客户端
            val jsonMsg = json.toJSONString()
            manager.bridge?.report(jsonMsg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * WebView-side bridge registered as "jsbind" in setupGameView. It exposes only the nine calls
     * below, so switchAccount, userCenter, startTsGame, sendLog, checkNativeVer and loadJson are
     * reachable only in Egret mode. The cast requires the activity to be a MainActivity.
     */
    class JsBridge(val activity: Activity) {
        @JavascriptInterface
        fun changeView() {
            (activity as MainActivity).handleJsEvent(GameEvent.CHANGE_VIEW, "changeView", "")
        }

        @JavascriptInterface
        fun changeLanguage(message: String) {
            (activity as MainActivity).handleJsEvent(
                GameEvent.CHANGE_LANGUAGE,
                "changeLanguage",
                message
            )
        }

        @JavascriptInterface
        fun refresh() {
            (activity as MainActivity).handleJsEvent(GameEvent.REFRESH, "refresh", "")
        }

        @JavascriptInterface
        fun startGame() {
            (activity as MainActivity).handleJsEvent(GameEvent.START_GAME, "startGame", "")
        }

        @JavascriptInterface
        fun pei(message: String) {
            (activity as MainActivity).handleJsEvent(GameEvent.PEI, "pei", message)
        }

        @JavascriptInterface
        fun giveLike(message: String) {
            (activity as MainActivity).handleJsEvent(GameEvent.GIVE_LIKE, "giveLike", message)
        }

        @JavascriptInterface
        fun contact() {
            (activity as MainActivity).handleJsEvent(GameEvent.CONTACT, "contact", "")
        }

        @JavascriptInterface
        fun report2Third(message: String) {
            (activity as MainActivity).handleJsEvent(GameEvent.REPORT_TO_THIRD, "report2Third", message)
        }

        @JavascriptInterface
        fun openURL(message: String) {
            (activity as MainActivity).handleJsEvent(GameEvent.OPEN_URL, "openURL", message)
        }

    }

    /**
     * Posted to the UI thread because the Timer in setupOverlay calls it from a background thread.
     */
    fun setLoginVisible(b: Boolean) {
        runOnUiThread {
            if (loginButton != null) {
                loginButton!!.setVisibility(if (b) View.VISIBLE else View.INVISIBLE)
            }
        }
    }

    /**
     * Returns a logical size with a fixed width of 720 and a height kept in proportion. A
     * 1080×1920 root gives 720×(720·1920/1080) = 720×1280, using integer division. A zero width
     * throws before either key is put, so an empty map is returned. Requires egretNative to be
     * non-null.
     */
    fun screenSize(): JsonMap {
        val frameLayout = egretNative!!.rootFrameLayout

        //逻辑宽度720，高度按比例适配
        val info = JsonMap()
        try {
            var newH = frameLayout.height
            newH = (720 * newH) / frameLayout.width
            info.put("width", 720)
            info.put("height", newH)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.v(TAG, "屏幕尺寸：$info")
        return info
    }

    /**
     * Relaunches LaunchActivity in a cleared task with no transition animation and then finishes
     * this instance, so all game state is rebuilt from scratch.
     */
    fun restartGame() {
        runOnUiThread {
            Log.v(
                TAG,
                "重新启动游戏"
            )
            val intent = Intent(
                host,
                LaunchActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(0, 0)
            host.finish()
        }
    }

    /**
     * Reads json.gz from the same cache folder layout used by CHECK_NATIVE_VER and returns its
     * bytes as Base64 with default line wrapping. Any exception escaping the inner handlers ends
     * in the empty-string return.
     */
    fun encodedJsonGz(): String {
        try {
            val gzPath = StringBuilder()
                .append(preloadPath)
                .append(
                    gameUrl
                        .substring(0, gameUrl.lastIndexOf('/') + 1)
                        .replace("://", "/")
                        .replace(":", "#0A")
                )
                .append("json.gz")
                .toString()
            val file = File(gzPath)
            var buffer: ByteArray? = null
            try {
                val fin = FileInputStream(file)
                // The buffer is sized from available() and filled by a single read call.
                val available = fin.available()
                try {
                    val bytes = ByteArray(available)
                    fin.read(bytes)
                    buffer = bytes
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                fin.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns the SDK's thirdChannel, or null when it is unset. In the null case it first requires
     * gameManager to be non-null, throwing IllegalStateException otherwise.
     */
    fun thirdChannel(): String? {
        return if (sdkInstance().thirdChannel == null) {
            checkNotNull(gameManager)
            null
        } else {
            sdkInstance().thirdChannel
        }
    }

    companion object {
        /**
         * 获取sdk参数单例
         */
        fun sdkInstance(): SdkParams {
            // Lazily creates the shared SdkParams with double-checked locking on its class, so
            // every caller, including onCreate and the version check thread, sees the same
            // instance.
            if (SdkParams.instance == null) {
                synchronized(SdkParams::class) {
                    if (SdkParams.instance == null) {
                        SdkParams.instance = SdkParams()
                    }
                }
            }
            return SdkParams.instance!!
        }

        /**
         * Creates the runtime chosen by useEgret and stores it on the activity. The Egret branch
         * configures the engine and binds each external-interface name to a GameEvent, passing the
         * raw message through. If OpenGL ES 2.0 is unsupported, it only shows a toast and
         * registers nothing.
         */
        fun setupGameView(activity: MainActivity) {
            if (activity.useEgret) {
                val egretNative = EgretNativeAndroid(activity.host)
                activity.egretNative = egretNative
                if (!egretNative.checkGlEsVersion()) {
                    Toast.makeText(activity.host, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show()
                } else {
                    egretNative.config.showFPS = false
                    egretNative.config.fpsLogTime = -1
                    // Native rendering is disabled whenever the SDK's nativeRender value is zero
                    // or negative.
                    egretNative.config.disableNativeRender = activity.sdkParams.nativeRender <= 0
                    egretNative.config.clearCache = false
                    egretNative.config.loadingTimeout = 0
                    // The engine's preload path is the same folder root that the version check and
                    // JSON loaders build their paths from.
                    egretNative.config.preloadPath = activity.preloadPath
                    egretNative.setExternalInterface("changeView") { message ->
                        activity.handleJsEvent(GameEvent.CHANGE_VIEW, "changeView", message)
                    }
                    egretNative.setExternalInterface("changeLanguage") { message ->
                        activity.handleJsEvent(GameEvent.CHANGE_LANGUAGE, "changeLanguage", message)
                    }
                    egretNative.setExternalInterface("refresh") { message ->
                        activity.handleJsEvent(GameEvent.REFRESH, "refresh", message)
                    }
                    egretNative.setExternalInterface("startGame") { message ->
                        activity.handleJsEvent(GameEvent.START_GAME, "startGame", message)
                    }
                    egretNative.setExternalInterface("pei") { message ->
                        activity.handleJsEvent(GameEvent.PEI, "pei", message)
                    }
                    egretNative.setExternalInterface("giveLike") { message ->
                        activity.handleJsEvent(GameEvent.GIVE_LIKE, "giveLike", message)
                    }
                    egretNative.setExternalInterface("contact") { message ->
                        activity.handleJsEvent(GameEvent.CONTACT, "contact", message)
                    }
                    egretNative.setExternalInterface("report2Third") { message ->
                        activity.handleJsEvent(GameEvent.REPORT_TO_THIRD, "report2Third", message)
                    }
                    egretNative.setExternalInterface("openURL") { message ->
                        activity.handleJsEvent(GameEvent.OPEN_URL, "openURL", message)
                    }
                    egretNative.setExternalInterface("switchAccount") { message ->
                        activity.handleJsEvent(GameEvent.SWITCH_ACCOUNT, "switchAccount", message)
                    }
                    egretNative.setExternalInterface("userCenter") { message ->
                        activity.handleJsEvent(GameEvent.USER_CENTER, "userCenter", message)
                    }
                    egretNative.setExternalInterface("startTsGame") { message ->
                        activity.handleJsEvent(GameEvent.START_TS_GAME, "startTsGame", message)
                    }
                    egretNative.setExternalInterface("sendLog") { message ->
                        activity.handleJsEvent(GameEvent.SEND_LOG, "sendLog", message)
                    }
                    //检测本地版本号
                    egretNative.setExternalInterface("checkNativeVer") { message ->
                        activity.handleJsEvent(GameEvent.CHECK_NATIVE_VER, "checkNativeVer", message)
                    }
                    egretNative.setExternalInterface("loadJson") { message ->
                        activity.handleJsEvent(GameEvent.LOAD_JSON, "loadJson", message)
                    }
                }
            } else {
                //使用WebView
                activity.gameWebView = WebView(activity.host)
                // JavaScript and DOM storage are enabled for the game page. File URLs may read
                // local files but are barred from reaching other file or cross-origin content.
                val webViewSettings = activity.gameWebView!!.settings
                webViewSettings.javaScriptEnabled = true
                webViewSettings.setAllowFileAccessFromFileURLs(false)
                webViewSettings.setAllowUniversalAccessFromFileURLs(false)
                webViewSettings.setAllowFileAccess(true)
                webViewSettings.setLoadsImagesAutomatically(true)
                webViewSettings.setAllowContentAccess(true)
                webViewSettings.setDisplayZoomControls(false)
                webViewSettings.setDomStorageEnabled(true)
                webViewSettings.savePassword = false
                activity.gameWebView!!.setBackgroundColor(Color.BLACK)
                activity.gameWebView!!.setWebViewClient(GameWebViewClient(activity))
                // Exposes JsBridge to page scripts under the global name "jsbind", which is how
                // the WebView game reaches handleJsEvent.
                activity.gameWebView!!.addJavascriptInterface(
                    JsBridge(activity),
                    "jsbind"
                )
            }
        }

    }

}
