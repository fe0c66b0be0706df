/*
 * Hosts the app's single Compose activity and its root composables, with process-wide state kept
 * in statics. On creation, MainActivity registers its result launchers and stores them, and
 * itself, in the companion object, so code outside the activity can start those requests and reach
 * the activity. The screen tree runs from the theme to AppComposable, which creates and provides
 * the nav controller, and then to NavInit, which holds the bottom sheet, the scaffold, the nav
 * graph starting at "launch" and the app-wide dialogs. The bottom sheet is driven by the shared
 * bsShow flag, and initLaunchData reads the stored activity, so it has nothing to do until the
 * activity has been constructed.
 */
package com.dd.jiasuqi.gameboost

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.airbnb.lottie.LottieCompositionFactory
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.setAccStopped
import com.dd.jiasuqi.gameboost.acc.startAcc
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.download.DownloadUtil
import com.dd.jiasuqi.gameboost.ui.BottomSheetType
import com.dd.jiasuqi.gameboost.ui.bottomSheetType
import com.dd.jiasuqi.gameboost.ui.bsShow
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.SplashViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.getIpAndDomain
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Collections
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dd.jiasuqi.gameboost.ui.*
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.realNameAuthDialog
import com.dd.jiasuqi.gameboost.ui.views.realNameDoneTipsView
import com.dd.jiasuqi.gameboost.ui.views.realNameTimeTipsView
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@SuppressLint("StaticFieldLeak")
class MainActivity : FragmentActivity() {
    /**
     * Statics that outlive any one activity instance, so a recreated MainActivity overwrites the
     * fields that hold the activity and its launchers.
     */
    companion object{
        /**
         * Each launcher stays null until init() runs in onCreate, so callers must null-check it
         * before calling launch.
         */
        var reqVpnService: ActivityResultLauncher<Intent>? = null
        var reqAppUseLauncher: ActivityResultLauncher<Intent>? = null
        var reqInstallAppPermission: ActivityResultLauncher<Intent>? = null
        var reqDrawOverLauncher: ActivityResultLauncher<Intent>? = null
        var reqDocumentFilePermission: ActivityResultLauncher<Intent>? = null


        var mainActivity: FragmentActivity? = null
        var mainActivityContext:Context? = null

        var appNavController:NavController? = null
        /**
         * Filled by initLaunchData with every installed package, for the game lists to check
         * against.
         */
        var allLocalPackages = mutableListOf<PackageInfo>()

        /**
         * Process-wide once-only guard for initLaunchData's remote calls, so recreating the
         * activity does not repeat them.
         */
        var isInitData = false

        //是否进入app
        val hasIntoApp = mutableStateOf(false)

        //是否支持下载
        var supportDownload = mutableStateOf(false)

        //是否关闭首页的各种提示框
        var closeBsData = mutableStateOf(false)

        //获取最新ip和域名
        var isIpDomainFinish = false
        /**
         * The synchronizedList wrapper locks single calls such as add and get on the list;
         * iterating over it still needs a synchronized block on the list.
         */
        val ipDomainList = Collections.synchronizedList(mutableListOf<Pair<String,String>>())

    }
    /**
     * Runs at construction, before onCreate, so the statics point at the newest instance from the
     * start; onCreate assigns mainActivity again.
     */
    init {
        mainActivity = this
        mainActivityContext = this
    }
    val viewModel : SplashViewModel by viewModels()


    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preloads the loading animation into Lottie's cache under the key "akloading", so later
        // loads with that key come from the cache; the listener does nothing.
        LottieCompositionFactory.fromRawRes(mainActivity, R.raw.akloading, "akloading")
            .addListener { composition ->

            }
        // A non-null bundle means the activity is being recreated, so it starts a fresh
        // MainActivity in a new task and clears the old task, and the app comes back from launch
        // instead of restoring its state; this instance still goes on to set its content.
        if (savedInstanceState != null) {
            addBuriedPointEvent("test", "activity恢复 重启")
            val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }

        DownloadUtil.initDownloadNotification(this)


        // Draws edge to edge; the theme's ProvideWindowInsets supplies the insets the screens need
        // to pad themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AkilamxCloudGameTransTheme {
                AppComposable()
            }
        }

        mainActivity = this

        // Must stay in onCreate: registerForActivityResult has to be called before the activity is
        // started.
        init()




    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    /**
     * Passes the legacy result callback on to UMShareAPI, so that third-party authorisation
     * results reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //第三方授权返回数据
        //如果不需要第三方登录,则省略此行代码.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This override runs before any Compose back handler; super.onBackPressed passes the press to
     * the dispatcher, where NavInit's BackHandler and the nav host receive it.
     */
    override fun onBackPressed() {

        // With the feedback sheet open, back only hides the sheet and the press goes no further.
        if (bottomSheetType.value == BottomSheetType.feedBack && bsShow.value){
            bsShow.value = false
        }else{
            val game=gameAccListDao()?.getGameById(accGameId.value)
            // False when the DAO or the game is missing, when game_url is empty, or when
            // acceleration has not succeeded.
            val hasGameUrl= game?.game_url?.isNotEmpty() == true && accState.value == AccState.Success
            if (hasGameUrl){
                // The coroutine runs on the main dispatcher after this handler returns, so
                // super.onBackPressed runs before the record is deleted and the VPN is stopped.
                MainScope().launch {
                    gameAccListDao()?.getGameById(accGameId.value)?.let { gameAccListDao()?.delete(it) }
                    stopVpnService()
                }
                super.onBackPressed()
            }else {
                logD("super.onBackPressed()")
                super.onBackPressed()
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("UseCompatLoadingForDrawables")
    fun init() {
        reqVpnService =registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            logD("it.resultCode == ${it.resultCode.toString()}")
            addBuriedPointEvent("boost_init", "reqVpnService code : ${it.resultCode}")
            // Acceleration starts only when a server game was chosen (non-zero id) and the user
            // granted VPN access. A grant with id 0 leads to Fail without a toast; a refusal shows
            // the toast and also leads to Fail.
            if (TMMainViewModel.chooseServerGameId.value != 0 && it.resultCode == RESULT_OK) {
                startAcc(TMMainViewModel.chooseServerGameId.value)
            }else {
                if (it.resultCode != RESULT_OK){
                    "请手动前往设置页面,开启VPN权限后再加速".toast()
                }
                // Marks acceleration as stopped and sets Fail, so the UI leaves any in-progress
                // state.
                setAccStopped(true)
                accState.value = AccState.Fail
            }
        }
        reqAppUseLauncher =registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            logD("it.resultCode == ${it.resultCode.toString()}")
        }

        reqInstallAppPermission = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
        }

        reqDrawOverLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            logD("reqDrawOverLauncher.resultCode == ${it.resultCode.toString()}")
        }
        // Result of picking a document location; on RESULT_OK the returned Uri's read and write
        // access is persisted, so the grant lasts across restarts.
        reqDocumentFilePermission = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
            logD("it.resultCode  : ${it.resultCode}")
            if (it.resultCode == RESULT_OK) {
                App.CONTEXT.contentResolver.takePersistableUriPermission(it.data?.data!!,Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }

    }


}


/** The nav controller of the running screen tree; reading it outside [AppComposable] fails. */
val LocalNavController = compositionLocalOf<NavHostController>(defaultFactory = LocalNavControllerDefault)

/**
 * The JvmName gives the getter a separate JVM name; both properties refer to the same
 * CompositionLocal.
 */
@get:JvmName("getLocalNavControllerAlias")
val localNavController = LocalNavController

/** When back was last pressed on the home page; a second press within 2 s leaves the app. */
var mFirstTime = 0L

/**
 * The app's theme: transparent status bar and dark navigation bar, both with light icons, over
 * the material theme, with the window insets provided to the screens.
 */
@Composable
fun AkilamxCloudGameTransTheme(content: @Composable () -> Unit) {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
        systemUiController.setNavigationBarColor(color = Colors.mainBlack, darkIcons = false)
    }
    MaterialTheme {
        ProvideWindowInsets(content = content)
    }
}

/**
 * The root: one nav controller for the whole app, kept in [MainActivity.appNavController] and
 * provided to every page through [LocalNavController].
 */
@Composable
fun AppComposable() {
    val navController = rememberNavController()
    // rememberNavController returns the same instance on every recomposition, so this static
    // always holds the live controller for code outside Compose.
    MainActivity.appNavController = navController
    //使用CompositionLocalProvider保证compose树中所有页面都能访问到navController
    CompositionLocalProvider(LocalNavController provides navController) {
        NavInit()
    }
}

/**
 * The pages (starting at launch) inside the bottom sheet layout and the scaffold with its
 * snackbar, the home page's back handling and the app-wide dialogs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NavInit() {
    val navController = LocalNavController.current
    // Read as state, so the BackHandler is re-enabled or disabled whenever the current destination
    // changes.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Only the "main" route gets the custom handler; on other pages back goes to the nav host's
    // default pop.
    BackHandler(enabled = route == "main", onBack = NavInitBackHandler)
    val sheetType = bottomSheetType.collectAsState().value
    val sheetShow = bsShow.collectAsState().value
    // Keyed on the flag, so setting bsShow to true opens the sheet and setting it to false closes
    // it.
    LaunchedEffect(sheetShow) {
        if (sheetShow) bs.show() else bs.hide()
    }
    // When the user dismisses the sheet by swiping or tapping outside it, the flag is reset.
    // Without this, bsShow would stay true, and the next assignment of true would not change the
    // key, so the sheet would not reopen.
    LaunchedEffect(bs.isVisible) {
        if (!bs.isVisible) bsShow.value = false
    }
    ModalBottomSheetLayout(
        sheetState = bs,
        sheetBackgroundColor = Colors.mainBackground,
        sheetContent = {
            when (sheetType) {
                BottomSheetType.Share -> shareBottomDialog()
                BottomSheetType.ChooseMode -> chooseModeBottomDialog()
                BottomSheetType.ChooseService -> ServiceChooseView(TMMainViewModel.chooseServerGameData)
                BottomSheetType.StartAcc -> StartAccDialogView(TMMainViewModel.chooseServerGameId)
                BottomSheetType.feedBack -> feedbackBottomDialog()
                else -> Spacer(Modifier.height(1.dp))
            }
        }
    ) {
        Scaffold(
            backgroundColor = Colors.mainBlack,
            snackbarHost = {
                Box(Modifier.fillMaxSize()) {
                    // The host fills the whole screen box, so the content lambda can place
                    // snackbars anywhere inside it through the BoxScope.
                    SnackbarHost(snackBarState) { NavInitSnackbarHostContent(this@Box)(it) }
                }
            }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // Launch is the first page; the routes, including "main", come from NavGraphInit.
                NavHost(navController, startDestination = "launch", builder = NavGraphInit)
            }
        }
    }
    // Composed after the sheet layout and outside the nav host, so these dialogs are present on
    // whichever page is shown.
    gongGaoDialog()
    chooseLaunchGameDialog()
    UpdateDialog()
    NoNetTipsDialog()
    pushTipsDialog(showPushTipsDialog)
    updateOrAccTips()
    VipEndDialog()
    StopAccTips()
    PayDialog()
    NextWatchVideoTips(NextVideoTipsDialogShowState)
    videoTipsDialog()
    videoWatchTipDialog(videoWatchTipData)
    yuyueSuccessTips()
    noSpaceTips()
    mainAdDialog()
    GameUpdateDialog()
    codeChangeSuccessDialog(showCodeChangeSuccessDialog)
    loadingDialog()
    realNameTimeTipsView()
    realNameDoneTipsView()
    realNameAuthDialog()
}

/**
 * 初始化启动数据: the installed packages that the game lists check against and, once per process,
 * the start-up calls: config, update check, notice, download support, banners, supported games,
 * host list and token refresh.
 */
fun initLaunchData() {
    // Does nothing until a MainActivity instance has been constructed.
    val activity = MainActivity.mainActivity ?: return
    // Runs on every call, before the once-only guard.
    MainActivity.allLocalPackages.addAll(activity.packageManager.getInstalledPackages(0))
    if (MainActivity.isInitData) return
    // The flag is set before the calls start, so a second call made while they are still running
    // does not start them again.
    MainActivity.isInitData = true
    // Uses the activity-scoped instance, the same one returned by any other lookup that has this
    // activity as owner.
    ViewModelProvider(activity)[TMMainViewModel::class.java].apply {
        getConfig()
        checkUpdate()
        getGonggao()
        getIsSupportDownload()
        getBanner()
        getAllSupportGames()
        refreshToken()
    }
    getIpAndDomain()
}
