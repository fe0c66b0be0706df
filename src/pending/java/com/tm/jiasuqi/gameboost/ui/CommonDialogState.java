/*
 * Holds the state of one general-purpose dialog: icon, plain and styled title and body text,
 * button labels and colors, click callbacks and an optional custom body composable. Instances come
 * from the checking primary constructor or from a bitmask constructor that substitutes defaults.
 * copy and copy$default derive new instances, and copy$default can keep chosen fields of an
 * existing state. Every field is public and also has a setter; setters for non-null fields check
 * their argument, while direct field writes do not. equals, hashCode and toString all cover the
 * same thirteen fields in the same order.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.AnnotatedString;

import com.tm.jiasuqi.gameboost.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.AppColors;

/**
 * Equality and hashing are structural over mutable fields. Changing a field after an instance is
 * used as a hash key or compared for recomposition changes its hash and its equality.
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDIalog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DIalog.kt\ncom/tm/jiasuqi/gameboost/ui/CommonDialogState\n+ 2 AnnotatedString.kt\nandroidx/compose/ui/text/AnnotatedStringKt\n*L\n1#1,3135:1\n1099#2:3136\n1099#2:3137\n*S KotlinDebug\n*F\n+ 1 DIalog.kt\ncom/tm/jiasuqi/gameboost/ui/CommonDialogState\n*L\n857#1:3136\n863#1:3137\n*E\n"})
public final class CommonDialogState {

    // Compose stability flag
    public static final int STABLE_PARAMS = 8;

    // region 核心属性
    @NotNull
    public String title;
    // The styled title is stored independently of the plain title, and nothing here keeps the two
    // in step. The defaulting constructor makes it an empty AnnotatedString.
    @NotNull
    public AnnotatedString colorfulTitle;
    // Plain body text held as a String; the defaulting constructor sets it to an empty string.
    @NotNull
    public String context;
    @NotNull
    public AnnotatedString colorfulContext;
    // Only stored, compared, hashed and printed here; it defaults to false under mask bit 512.
    public boolean contextJumpCloseDialog;
    // Optional custom body invoked in a ColumnScope; it is null under mask bit 4096 and may be set
    // to null through setContent.
    @Nullable
    public Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content;
    // Null under mask bit 1024, and null is also accepted by the setter.
    @Nullable
    public Function0<Unit> posBtnClick;
    @Nullable
    public Function0<Unit> negBtnClick;
    // Drawable resource id that may be null; mask bit 1 replaces it with
    // R.mipmap.ic_dialog_warning.
    @Nullable
    public Integer icon;
    // endregion

    // region 按钮
    @NotNull
    public String posBtnText;
    // The defaulting constructor supplies "取消" under mask bit 16 and "确定" for posBtnText under bit
    // 8.
    @NotNull
    public String negBtnText;
    // Compose Color packed into a long, so equals, hashCode and toString go through the Color
    // inline helpers; the default comes from AppColors under mask bit 32.
    public long negBtnTextColor;
    // A Brush, so it can be a solid color or a gradient; the default under mask bit 64 is
    // AppColors.getPosBtnBgBrush.
    @NotNull
    public Brush posBtnBgColor;
    // endregion

    /**
     * 构造一个通用弹窗状态对象，支持图标、标题、按钮文案与自定义点击处理。
     * @param icon 图标资源ID（可空）
     * @param title 弹窗标题
     * @param colorfulTitle 带颜色/样式的标题
     * @param posBtnText 确认按钮文案
     * @param negBtnText 取消按钮文案
     * @param negBtnTextColor 取消按钮文本颜色
     * @param posBtnBgColor 确认按钮背景色
     * @param context 纯文本内容
     * @param colorfulContext 带样式的内容文本
     * @param posBtnClick 点击确认按钮回调
     * @param negBtnClick 点击取消按钮回调
     * @param content 自定义内容Composable
     */
    public CommonDialogState(@Nullable Integer icon, @NotNull String title, @NotNull AnnotatedString colorfulTitle, @NotNull String posBtnText, @NotNull String negBtnText, long negBtnTextColor, @NotNull Brush posBtnBgColor, @NotNull String context, @NotNull AnnotatedString colorfulContext, boolean contextJumpCloseDialog, Function0<Unit> posBtnClick, Function0<Unit> negBtnClick, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content) {
        // Every non-null reference argument is checked before any field is assigned, so a null
        // argument throws before any field is set. icon, the two callbacks and content may be
        // null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(colorfulTitle, "colorfulTitle");
        Intrinsics.checkNotNullParameter(posBtnText, "posBtnText");
        Intrinsics.checkNotNullParameter(negBtnText, "negBtnText");
        Intrinsics.checkNotNullParameter(posBtnBgColor, "posBtnBgColor");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colorfulContext, "colorfulcontext");
        this.icon = icon;
        this.title = title;
        this.colorfulTitle = colorfulTitle;
        this.posBtnText = posBtnText;
        this.negBtnText = negBtnText;
        this.negBtnTextColor = negBtnTextColor;
        this.posBtnBgColor = posBtnBgColor;
        this.context = context;
        this.colorfulContext = colorfulContext;
        this.contextJumpCloseDialog = contextJumpCloseDialog;
        this.posBtnClick = posBtnClick;
        this.negBtnClick = negBtnClick;
        this.content = content;
    }

    // Bit n of mask, in parameter order from 1 for icon to 4096 for content, replaces the matching
    // argument with its default; otherwise the argument is passed through. Example: mask 9 = 1 | 8
    // gives the warning mipmap icon and "确定" as posBtnText, with the other eleven arguments as
    // given. marker is never read.
    public CommonDialogState(
            Integer icon, String title, AnnotatedString colorfulTitle, String posBtnText,
            String negBtnText, long negBtnTextColor, Brush posBtnBgColor, String context,
            AnnotatedString colorfulContext, boolean contextJumpCloseDialog,
            Function0 posBtnClick, Function0 negBtnClick,
            Function3 content, int mask, DefaultConstructorMarker marker
    ) {
        // Empty AnnotatedStrings are built fresh on each call, and the colors are read from
        // AppColors when this runs. The trailing null selects the marker constructor, which
        // forwards to the checking primary one, so substituted defaults pass the same null checks.
        this(
                ((mask & 1) != 0) ? Integer.valueOf(R.mipmap.ic_dialog_warning) : icon,
                ((mask & 2) != 0) ? "" : title,
                ((mask & 4) != 0) ? new AnnotatedString.Builder().toAnnotatedString() : colorfulTitle,
                ((mask & 8) != 0) ? "确定" : posBtnText,
                ((mask & 16) != 0) ? "取消" : negBtnText,
                ((mask & 32) != 0) ? AppColors.INSTANCE.getNegBtnTextColor() : negBtnTextColor,
                ((mask & 64) != 0) ? AppColors.INSTANCE.getPosBtnBgBrush() : posBtnBgColor,
                ((mask & 128) != 0) ? "" : context,
                ((mask & 256) != 0) ? new AnnotatedString.Builder().toAnnotatedString() : colorfulContext,
                ((mask & 512) != 0) ? false : contextJumpCloseDialog,
                ((mask & 1024) != 0) ? null : posBtnClick,
                ((mask & 2048) != 0) ? null : negBtnClick,
                ((mask & 4096) != 0) ? null : content,
                null
        );
    }

    // Forwards every argument unchanged to the primary constructor; the marker parameter only
    // gives it a distinct signature and is not read.
    public CommonDialogState(
            Integer icon, String title, AnnotatedString colorfulTitle, String posBtnText,
            String negBtnText, long negBtnTextColor, Brush posBtnBgColor, String context,
            AnnotatedString colorfulContext, boolean contextJumpCloseDialog,
            Function0 posBtnClick, Function0 negBtnClick,
            Function3 content, DefaultConstructorMarker marker
    ) {
        this(icon, title, colorfulTitle, posBtnText, negBtnText, negBtnTextColor, posBtnBgColor, context,
                colorfulContext, contextJumpCloseDialog, posBtnClick, negBtnClick, content);
    }

    // Bit n of mask keeps the source state's value for that field instead of the argument, using
    // the same bit order as the defaulting constructor. Example: mask 8189, which is all thirteen
    // bits (8191) minus bit 2, keeps everything but title, so the result differs from state only
    // in the given title. marker is not read.
    public static CommonDialogState copy$default(
            CommonDialogState state, Integer icon, String title, AnnotatedString colorfulTitle,
            String posBtnText, String negBtnText, long negBtnTextColor, Brush posBtnBgColor, String context,
            AnnotatedString colorfulContext, boolean contextJumpCloseDialog, Function0 posBtnClick,
            Function0 negBtnClick, Function3 content, int mask, Object marker
    ) {
        // Going through copy means the kept values pass the same null checks as the new ones, and
        // a new instance is returned while state is left unchanged.
        return state.copy(
                ((mask & 1) != 0) ? state.icon : icon,
                ((mask & 2) != 0) ? state.title : title,
                ((mask & 4) != 0) ? state.colorfulTitle : colorfulTitle,
                ((mask & 8) != 0) ? state.posBtnText : posBtnText,
                ((mask & 16) != 0) ? state.negBtnText : negBtnText,
                ((mask & 32) != 0) ? state.negBtnTextColor : negBtnTextColor,
                ((mask & 64) != 0) ? state.posBtnBgColor : posBtnBgColor,
                ((mask & 128) != 0) ? state.context : context,
                ((mask & 256) != 0) ? state.colorfulContext : colorfulContext,
                ((mask & 512) != 0) ? state.contextJumpCloseDialog : contextJumpCloseDialog,
                ((mask & 1024) != 0) ? state.posBtnClick : posBtnClick,
                ((mask & 2048) != 0) ? state.negBtnClick : negBtnClick,
                ((mask & 4096) != 0) ? state.content : content
        );
    }

    // getDialogTitle returns this same field.
    @NotNull
    public final String getTitle() {
        return this.title;
    }

    // Each setter for a non-null field rejects null through checkNotNullParameter. The setters for
    // icon, content and the two callbacks store null as given.
    public final void setColorfulTitle(@NotNull AnnotatedString colorfulTitle) {
        Intrinsics.checkNotNullParameter(colorfulTitle, "<set-?>");
        this.colorfulTitle = colorfulTitle;
    }

    public final void setColorfulContext(@NotNull AnnotatedString colorfulContext) {
        Intrinsics.checkNotNullParameter(colorfulContext, "<set-?>");
        this.colorfulContext = colorfulContext;
    }

    public final void setContent(@Nullable Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content) {
        this.content = content;
    }

    public final void setContext(@NotNull String context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setContextJumpCloseDialog(boolean contextJumpCloseDialog) {
        this.contextJumpCloseDialog = contextJumpCloseDialog;
    }

    public final void setIcon(@Nullable Integer icon) {
        this.icon = icon;
    }

    public final void setNegBtnClick(@Nullable Function0<Unit> negBtnClick) {
        this.negBtnClick = negBtnClick;
    }

    public final void setNegBtnText(@NotNull String negBtnText) {
        Intrinsics.checkNotNullParameter(negBtnText, "<set-?>");
        this.negBtnText = negBtnText;
    }

    // Takes the packed Color long without validation.
    public final void setNegBtnTextColor(long negBtnTextColor) {
        this.negBtnTextColor = negBtnTextColor;
    }

    public final void setPosBtnBgColor(@NotNull Brush posBtnBgColor) {
        Intrinsics.checkNotNullParameter(posBtnBgColor, "<set-?>");
        this.posBtnBgColor = posBtnBgColor;
    }

    public final void setPosBtnClick(@Nullable Function0<Unit> posBtnClick) {
        this.posBtnClick = posBtnClick;
    }

    public final void setPosBtnText(@NotNull String posBtnText) {
        Intrinsics.checkNotNullParameter(posBtnText, "<set-?>");
        this.posBtnText = posBtnText;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    // region 属性访问器
    @Nullable
    public final Integer getIcon() {
        return this.icon;
    }

    public final boolean isContextJumpCloseDialog() {
        return this.contextJumpCloseDialog;
    }

    @Nullable
    public final Function0<Unit> getPosBtnClick() {
        return this.posBtnClick;
    }

    @Nullable
    public final Function0<Unit> getNegBtnClick() {
        return this.negBtnClick;
    }

    // The cast to the concrete Function3 type is unchecked; getContentSlot returns the same value.
    @Nullable
    public final Function3<ColumnScope, Composer, Integer, Unit> getContent() {
        return (Function3<ColumnScope, Composer, Integer, Unit>) this.content;
    }
    // endregion

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity short-circuits the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so only CommonDialogState
        // instances reach the field checks.
        if (!(obj instanceof CommonDialogState)) {
            return false;
        }
        CommonDialogState other = (CommonDialogState) obj;
        // Fields are compared in constructor parameter order, and the method returns at the first
        // mismatch; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorfulTitle, other.colorfulTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posBtnText, other.posBtnText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negBtnText, other.negBtnText)) {
            return false;
        }
        // Colors are compared as packed Color values through Color.equals_impl0.
        if (!Color.equals_impl0(this.negBtnTextColor, other.negBtnTextColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posBtnBgColor, other.posBtnBgColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.context, other.context)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorfulContext, other.colorfulContext)) {
            return false;
        }
        if (this.contextJumpCloseDialog != other.contextJumpCloseDialog) {
            return false;
        }
        // Callbacks and content are compared through their own equals, so whether two states are
        // equal depends on how those function objects define equality.
        if (!Intrinsics.areEqual(this.posBtnClick, other.posBtnClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negBtnClick, other.negBtnClick)) {
            return false;
        }
        return Intrinsics.areEqual(this.content, other.content);
    }

    @NotNull
    public final String getDialogTitle() {
        return this.title;
    }

    @NotNull
    public final AnnotatedString getColorfulTitle() {
        return this.colorfulTitle;
    }

    // getContextText returns this same field.
    @NotNull
    public final String getContext() {
        return this.context;
    }

    @NotNull
    public final String getPosBtnText() {
        return this.posBtnText;
    }

    @Override
    public int hashCode() {
        Integer icon = this.icon;
        // Folds the fields in the same order as equals, multiplying by 31 before adding each next
        // hash, and a null icon counts as 0. Boolean.hashCode contributes 1231 for true and 1237
        // for false, so states that differ only in contextJumpCloseDialog hash differently.
        int result = (((((((((((((((((((icon == null ? 0 : icon.hashCode()) * 31) + this.title.hashCode()) * 31) + this.colorfulTitle.hashCode()) * 31) + this.posBtnText.hashCode()) * 31) + this.negBtnText.hashCode()) * 31) + Color.hashCode_impl(this.negBtnTextColor)) * 31) + this.posBtnBgColor.hashCode()) * 31) + this.context.hashCode()) * 31) + this.colorfulContext.hashCode()) * 31) + Boolean.hashCode(this.contextJumpCloseDialog)) * 31;
        Function0<Unit> posBtnClick = this.posBtnClick;
        // A null callback or content adds 0, matching equals, which treats two nulls as equal.
        // Equal states therefore hash equally.
        int withPosBtnClick = (result + (posBtnClick == null ? 0 : posBtnClick.hashCode())) * 31;
        Function0<Unit> negBtnClick = this.negBtnClick;
        int withNegBtnClick = (withPosBtnClick + (negBtnClick == null ? 0 : negBtnClick.hashCode())) * 31;
        Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content = this.content;
        return withNegBtnClick + (content != null ? content.hashCode() : 0);
    }

    @NotNull
    public final String getNegBtnText() {
        return this.negBtnText;
    }

    public final long getNegBtnTextColor() {
        return this.negBtnTextColor;
    }

    @NotNull
    public final Brush getPosBtnBgColor() {
        return this.posBtnBgColor;
    }

    @NotNull
    public final String getContextText() {
        return this.context;
    }

    @NotNull
    public final AnnotatedString getColorfulContext() {
        return this.colorfulContext;
    }

    /**
     * 以给定属性创建新的弹窗状态实例。
     * @param icon 图标资源ID
     * @param title 弹窗标题
     * @param colorfulTitle 带样式的标题文本
     * @param posBtnText 确认按钮文案
     * @param negBtnText 取消按钮文案
     * @param negBtnTextColor 取消按钮文本颜色
     * @param posBtnBgColor 确认按钮背景色
     * @param context 纯文本内容
     * @param colorfulContext 带颜色的内容文本
     * @param posBtnClick 点击确认按钮时触发的回调
     * @param negBtnClick 点击取消按钮时触发的回调
     * @param content 自定义内容Composable
     * @return 新的弹窗状态实例
     */
    @NotNull
    public final CommonDialogState copy(@Nullable Integer icon, @NotNull String title, @NotNull AnnotatedString colorfulTitle, @NotNull String posBtnText, @NotNull String negBtnText, long negBtnTextColor, @NotNull Brush posBtnBgColor, @NotNull String context, @NotNull AnnotatedString colorfulContext, boolean contextJumpCloseDialog, @Nullable Function0<Unit> posBtnClick, @Nullable Function0<Unit> negBtnClick, @Nullable Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content) {
        // Non-null arguments are checked here and checked again in the primary constructor, which
        // is reached through the marker constructor.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(colorfulTitle, "colorfulTitle");
        Intrinsics.checkNotNullParameter(posBtnText, "posBtnText");
        Intrinsics.checkNotNullParameter(negBtnText, "negBtnText");
        Intrinsics.checkNotNullParameter(posBtnBgColor, "posBtnBgColor");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colorfulContext, "colorfulcontext");
        // Reference arguments such as the AnnotatedStrings, the Brush and the callbacks are stored
        // as given, so a copy and its source may hold the same objects.
        return new CommonDialogState(icon, title, colorfulTitle, posBtnText, negBtnText, negBtnTextColor, posBtnBgColor, context, colorfulContext, contextJumpCloseDialog, posBtnClick, negBtnClick, content, null);
    }

    // This getter and the four after it return the same fields as getColorfulTitle,
    // getColorfulContext, getContent, isContextJumpCloseDialog and getIcon, in that order.
    @NotNull
    public final AnnotatedString getColorfulTitleText() {
        return this.colorfulTitle;
    }

    @NotNull
    public final AnnotatedString getColorfulContextText() {
        return this.colorfulContext;
    }

    @Nullable
    public final Function3<ColumnScope, Composer, Integer, Unit> getContentSlot() {
        return (Function3<ColumnScope, Composer, Integer, Unit>) this.content;
    }

    public final boolean isContextJumpCloseEnabled() {
        return this.contextJumpCloseDialog;
    }

    @Nullable
    public final Integer getIconResource() {
        return this.icon;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all thirteen fields in constructor order. The color is formatted by
        // Color.toString_impl, and the styled body appears under the label colorfulcontext.
        return "CommonDialogState(icon=" + this.icon + ", title=" + this.title + ", colorfulTitle=" + this.colorfulTitle + ", posBtnText=" + this.posBtnText + ", negBtnText=" + this.negBtnText + ", negBtnTextColor=" + Color.toString_impl(this.negBtnTextColor) + ", posBtnBgColor=" + this.posBtnBgColor + ", context=" + this.context + ", colorfulcontext=" + this.colorfulContext + ", contextJumpCloseDialog=" + this.contextJumpCloseDialog + ", posBtnClick=" + this.posBtnClick + ", negBtnClick=" + this.negBtnClick + ", content=" + this.content + ")";
    }

    // Returns negBtnClick like getNegBtnClick. The five getters below mirror getNegBtnText,
    // getNegBtnTextColor, getPosBtnBgColor, getPosBtnClick and getPosBtnText in the same way.
    @Nullable
    public final Function0<Unit> getNegBtnClickHandler() {
        return this.negBtnClick;
    }

    @NotNull
    public final String getNegBtnLabel() {
        return this.negBtnText;
    }

    public final long getNegBtnColor() {
        return this.negBtnTextColor;
    }

    @NotNull
    public final Brush getPosBtnBgBrush() {
        return this.posBtnBgColor;
    }

    @Nullable
    public final Function0<Unit> getPosBtnClickHandler() {
        return this.posBtnClick;
    }

    @NotNull
    public final String getPosBtnLabel() {
        return this.posBtnText;
    }
}
