/*
 * Builds the phone-number login dialog and handles its two clicks. buildLoginDialog loads
 * drawables and derives a screen height, then sizes a back-arrow top bar and an alternate-login
 * text from it. It feeds them through the chained d_2.b_2() calls and returns what O1() yields.
 * The back arrow calls dismissOnClick. The alternate-login text calls navigateToLogin, which
 * navigates to the "login" route before making the same a_2 call.
 */
package com.tm.jiasuqi.gameboost.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.util.JsonUtil
import app.util.logDebug
import app.util.setOnClickListenerWith
import com.blankj.utilcode.util.h1_2
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import p4.a_2
import v4.d_2

object LoginPageUtils {
    var agreementChecked = false

    @JvmStatic
    fun dismissOnClick(view: View) {
        a_2.f().c()
    }

    @JvmStatic
    fun navigateToLogin(context: Context, view: View) {
        // launchSingleTop keeps a second copy of the login destination off the back stack when it
        // is already on top.
        MainActivity.getNavController()?.navigate("login") {
            launchSingleTop = true
        }
        a_2.f().c()
    }

    fun buildLoginDialog(context: Context): d_2? {
        // The !! throws if the drawable cannot be loaded; the white tint changes this one
        // instance, which is used for both the back ImageView and K2.
        val abcIcAbBackMaterial = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material)!!
        abcIcAbBackMaterial.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        context.resources.getDrawable(R.drawable.bg_btn_login_other)
        val bgBtnLogin = context.resources.getDrawable(R.drawable.bg_btn_login)
        val bgShapeWhiteCard10 = context.resources.getDrawable(R.drawable.bg_shape_white_card_10)
        val icModeChoose = context.resources.getDrawable(R.mipmap.ic_mode_choose)
        val icModeUnchoose = context.resources.getDrawable(R.mipmap.ic_mode_unchoose)

        // screenHeight is h1_2.g() taken as dp and converted to pixels, and positions below are
        // fixed fractions of it. With screenHeight 2000, the text's top margin is (0.41625616 *
        // 2000).toInt() = 832, which is again treated as dp and converted.
        val screenHeight = JsonUtil.dpToFloatPx(h1_2.g().dp.value)
        logDebug("screenHeight:$screenHeight")
        val textView1 = TextView(context).apply {
            text = "其他号码登录"
            setTextColor(Color.parseColor("#FFFFFFFF"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0,
                    JsonUtil.dpToIntPx((0.41625616f * screenHeight).toInt().dp.value), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        // Inflated without a parent, so its layout params are set here: full width and 141 dp
        // converted to pixels.
        val relativeLayout1 = (LayoutInflater.from(context).inflate(R.layout.item_login_top, null) as RelativeLayout).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, JsonUtil.dpToIntPx(141.0f)).apply {
                setMargins(0, 0, 0, 0)
            }
        }
        // Back arrow inside the inflated top bar; its click goes to dismissOnClick.
        val imageView1 = relativeLayout1.findViewById<ImageView>(R.id.ivBack)
        imageView1.setImageDrawable(abcIcAbBackMaterial)
        imageView1.setOnClickListenerWith({v->
            dismissOnClick(v)
        })

        // S2, p2 and R3 are further fractions of screenHeight; with 2000 they give 507, 650 and
        // 1209. The first M1 passes the top bar with no click callback, while the second passes
        // textView1 with a callback that calls navigateToLogin.
        val builder =  d_2.b_2().X1(true)
            .U1(bgShapeWhiteCard10)
            .D2(Color.parseColor("#faf3e1")).K2(abcIcAbBackMaterial)
            .E2(20).I2(20).O2(20)
            .L2("")
            .j2(true).V3(Color.parseColor("#FF1F2C32"))
            .a4(true).M1(relativeLayout1, false, false, null) //设置顶部布局
            .V2(Color.parseColor("#FFFFFFFF")).w2(true)
            .S2((0.2536946f * screenHeight).toInt())
            .U2(true).W2(25).p2((0.32512316f * screenHeight).toInt())
            .u2(310).l2(50)
            .q2("本机号码一键登录").t2(18).m2(bgBtnLogin)
            .M1(
                textView1,
                false,
                false
            ) { clickContext, clickView ->
                navigateToLogin(clickContext, clickView)
            }.O3(true)
            .T3(Color.parseColor("#ff999999")).R3((screenHeight * 0.6046798f).toInt())
            .U3(9).Q3(20).e2(icModeChoose).Y3(icModeUnchoose).d2(16, 16).b4(0, 6).w3(false)
            .b2(12, 12, 12, 12).H3(true).t3(20).r3(20).s3(true).C3(12).X2(true)
            .v3(false)
            .Q1(
                Color.parseColor("#FFF1F3FF"),
                Color.parseColor("#41DEA2")
            )
            .R1("用户协议", "https://www.boostapp.example/mobile/html/service-agreement.html")
            .T1("隐私政策", "https://www.boostapp.example/mobile/html/privacy-agreement.html")
            .z3("我已阅读并同意:", "、", "和", "", "并授权星辰助手获得本机号码，首次登录将自动注册")
        return builder.O1()

    }
}
