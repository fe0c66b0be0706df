/*
 * Groups shared Compose colors and brushes in one singleton object that other UI code reads as
 * Colors.name. Each Color literal is 0xAARRGGBB, so the top byte is alpha: 0xFF is opaque, 0x80
 * about half, 0xB3 about 70%, 0x4D about 30%. The brush values are built once, when the object is
 * first accessed, and are then reused.
 */
package com.dd.jiasuqi.gameboost.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object Colors {
    val white = Color.White
    val green = Color(0xFF40FF89)
    val greenText = Color(0xFF48DD81)
    /**
     * Alpha 0x01 makes this almost invisible, but not fully transparent.
     */
    val trans = Color(0x01FFFFFF)
    val red = Color(0xFFFF5151)
    val blue = Color(0xFF2196F3)
    val blue2 = Color(0xFF5ECE7E)
    val blue3 = Color(0xFF41DE76)
    val text_sub_content_gray = Color(0xFFB8BDCD)
    val dialogBgGray = Color(0xFF303F47)
    val text_F1F3FF = Color(0xFFF1F3FF)
    val dialogBtnblue = Color(0xFF007AFF)
    val mainBlack = Color(0xFF172328) // 背景色
    val mainBackground = Color(0xFF212B31) // 背景色

    val bgGray = Color(0xFF394B56)
    /**
     * Both stops are the same color, so this paints a flat fill while still being a Brush, for
     * parameters that take only a Brush.
     */
    val bgGrayBrush = Brush.linearGradient(listOf(bgGray, bgGray))

    val textColorBlackBg = Color(0xFF465E6B)
    val bgEB6Brush = Brush.linearGradient(listOf(textColorBlackBg, textColorBlackBg))

    val dialogBtnBg = Brush.linearGradient(listOf(Color(0xFF25D686), Color(0xFF16D3A4)))
    /**
     * This has the same stops as dialogBtnBg, with alpha lowered to 0x80.
     */
    val dialogBtnBg50 = Brush.linearGradient(listOf(Color(0x8025D686), Color(0x8016D3A4)))

    val transBorder = Brush.verticalGradient(listOf(Color(0xFF6B8B9D), Color(0xFF465D6A)))
    val transSelectBorder = Brush.verticalGradient(listOf(Color(0xFFFFFCEA), Color(0xFFCAB274)))
    val transBallUnselectBg = Brush.verticalGradient(listOf(Color(0xFF466C7C), Color(0xFF325466)))
    /**
     * The six stops are spaced evenly at 0, 0.2 … 1, so each repeated pair holds a flat band. For
     * example, FBEFAB stays solid from 0 to 0.2.
     */
    val transBallSelectedBg = Brush.verticalGradient(
        listOf(Color(0xFFFBEFAB), Color(0xFFFBEFAB), Color(0xFFFFE07E), Color(0xFFFFE07E), Color(0xFFF7BD65), Color(0xFFF5A54F))
    )
    val textBgGrayBrush = Brush.linearGradient(listOf(textColorBlackBg, textColorBlackBg))

    val unselect = Color(0xFF87829A)
    val gold = Color(0xFFFFE25A)
    val yin = Color(0XFFCDDEDE)
    val tong = Color(0XFFEFAF7E)

    val titleBar = Color(0XFFFAFAFA)
    val white50 = Color(0x80FAFAFA)
    val black50 = Color(0x80000000)
    val white30 = Color(0x4DFAFAFA)
    val white70 = Color(0xB3FAFAFA)
    val bottomBar = Color(0XFFFAFAFA)
    val text_gray = Color(0XFFF1F3FF)
    val text_gray50 = Color(0x80F1F3FF)
    val chargeTopBlack = Color(0xFF212B33)
    val chargeItemBg = Color(0XFF25353C)
    val black2c3c44 = Color(0xFF2C3B44)
    val gray80F1F3FF = Color(0x80F1F3FF)
    val gray30F1F3FF = Color(0x4D000000)

    val accMainBgColor = Color(0xFF1F2C32)
    val accBtnBg = Brush.linearGradient(
        listOf(
            Color(0xFF4CAB67),
            Color(0xFF43DE6F),
            Color(0xFF31C18D)
        )
    )
    /**
     * This has the same stops as accBtnBg, at alpha 0x80.
     */
    val accBtnBg50 = Brush.linearGradient(
        listOf(
            Color(0x804CAB67),
            Color(0x8043DE6F),
            Color(0x8031C18D)
        )
    )

    val greenTextBrush = Brush.linearGradient(
        listOf(
            Color(0xFF4CAB67),
            Color(0xFF43DE6F),
            Color(0xFF31C18D)
        )
    )
    val dianjingBtnBg = Brush.linearGradient(listOf(Color(0xFFFF4438), Color(0xFFFFD19B)))

    /**
     * This is a plain List<Color>, not a Brush, so callers build their own gradient from it.
     */
    val chargeBtn = listOf(
        Color(0xFFFBEFAB),
        Color(0xFFFFE07E),
        Color(0xFFF7BD65),
        Color(0xFFF5A54F),
    )

    /**
     * 0x1F2C32 is an Int with no alpha byte, so alpha is 0. The gradient fades from transparent to
     * opaque 1F2C32.
     */
    val gameDetailTopBg = Brush.verticalGradient(listOf(Color(0x1F2C32), Color(0xFF1F2C32)))
    /**
     * With four even stops (0, 1/3, 2/3, 1), the fade ends at 1/3 and the rest stays solid.
     */
    val gameDetailBottomBg =
        Brush.verticalGradient(listOf(Color(0x1F2C32), Color(0xFF1F2C32), Color(0xFF1F2C32),Color(0xFF1F2C32)))

    val textColorBlue = Color(0xFF5ECE7E)
    val textColorBlueEnd = Color(0xFF43DE6F)
    val textColorBlueEnd50 = Color(0xFF37DEA2)
}
