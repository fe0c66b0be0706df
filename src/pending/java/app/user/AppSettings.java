/*
 * Holds a fixed set of app settings as static Preference delegate objects and exposes each one
 * through a typed getter and setter pair. The static block builds every delegate from a string and
 * a boxed value whose type matches what that setting's accessors cast to: Boolean, String,
 * Integer, Long or Float. Each accessor forwards to its delegate's getValue or setValue. It passes
 * the receiving object and the KProperty at a fixed index of $$delegatedProperties, then unboxes
 * or boxes the value. Because the delegates are static, every AppSettings object reads and writes
 * the same Preference instances, and `instance` gives callers one shared object to call them on.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.Preference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * The class has only the implicit no-argument constructor, which sets no state, so any extra
 * object created adds nothing of its own. All behaviour comes from the static Preference fields
 * that each accessor reaches.
 */
@StabilityInferred(parameters = 0)
public final class AppSettings {
    // Compose stability marker
    public static final int $stable = 8;
    /**
     * Every Preference field is final and has no initializer where it is declared. It is assigned
     * once in the static block further down. Fields are declared in a different order from that
     * block, so declaration order carries no meaning for the index each accessor uses.
     */
    @NotNull
    public static final Preference aimAlfa;
    @NotNull
    public static final Preference aimColorIndex;
    @NotNull
    public static final Preference aimSize;
    @NotNull
    public static final Preference aimType;
    @NotNull
    public static final Preference accMode;
    @NotNull
    public static final Preference chooseDoNotShowNextWatchTips;
    @NotNull
    public static final Preference chooseDoNotShowYuyueTips;
    @NotNull
    public static final Preference gexinghua;
    @NotNull
    public static final Preference gonggaoShowTime;

    /**
     * Java runs static initializers in textual order, so this object is created before
     * $$delegatedProperties and before the static block assigns any Preference field. That order
     * is harmless only because the implicit constructor reads none of those fields.
     */
    @NotNull
    public static final AppSettings instance = new AppSettings();
    @NotNull
    public static final Preference isFirstOpen;
    @NotNull
    public static final Preference isForeignRealName;
    @NotNull
    public static final Preference isLogin;
    @NotNull
    public static final Preference isNationalRealName;
    @NotNull
    public static final Preference isSVip;
    @NotNull
    public static final Preference isVip;
    @NotNull
    public static final Preference lastApiUpdateVersion;
    @NotNull
    public static final Preference lastGongGaoTime;
    @NotNull
    public static final Preference lastMainAdTime;
    @NotNull
    public static final Preference lastShowRealNameDialogTime;
    @NotNull
    public static final Preference lastUpdateSupportListTime;
    @NotNull
    public static final Preference mainAdShowTime;
    @NotNull
    public static final Preference mainAdShowTypeClick;
    @NotNull
    public static final Preference mainAdShowTypeClose;
    @NotNull
    public static final Preference nodeIp;
    @NotNull
    public static final Preference noTipChangeServer;
    // Property references handed to the preference delegates, indexed like the accessors below
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isLogin", "isLogin()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "token", "getToken()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "hasUpdateLocalGame", "getHasUpdateLocalGame()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "phone", "getPhone()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "userPic", "getUserPic()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "userNick", "getUserNick()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "hasShowPushTips", "getHasShowPushTips()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "userStatus", "getUserStatus()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "userId", "getUserId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "accMode", "getAccMode()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "noTipChangeServer", "getNoTipChangeServer()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "mainAdShowTypeClose", "getMainAdShowTypeClose()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "mainAdShowTypeClick", "getMainAdShowTypeClick()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isNationalRealName", "isNationalRealName()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "realNameShowDay", "getRealNameShowDay()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isForeignRealName", "isForeignRealName()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "speedNumRealName", "getSpeedNumRealName()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "speedNumRealNameLocal", "getSpeedNumRealNameLocal()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "hasFeedbackMsg", "getHasFeedbackMsg()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastShowRealNameDialogTime", "getLastShowRealNameDialogTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "nowStartTime", "getNowStartTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "pcTime", "getPcTime()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "phoneTime", "getPhoneTime()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "adFreeTime", "getAdFreeTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isVip", "isVip()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isSVip", "isSVip()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "chooseDoNotShowNextWatchTips", "getChooseDoNotShowNextWatchTips()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "chooseDoNotShowYuyueTips", "getChooseDoNotShowYuyueTips()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "version", "getVersion()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "payWay", "getPayWay()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "nodeIp", "getNodeIp()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "userRealNameAuth", "getUserRealNameAuth()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "realNameAuthLater", "getRealNameAuthLater()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "isFirstOpen", "isFirstOpen()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "startGameImmediately", "getStartGameImmediately()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "gexinghua", "getGexinghua()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastUpdateSupportListTime", "getLastUpdateSupportListTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "testSpeedString", "getTestSpeedString()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "visitCtrlFileUrl", "getVisitCtrlFileUrl()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastGongGaoTime", "getLastGongGaoTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastMainAdTime", "getLastMainAdTime()J", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "gonggaoShowTime", "getGonggaoShowTime()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "mainAdShowTime", "getMainAdShowTime()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "ipAndDomain", "getIpAndDomain()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "hasShowVideoTips", "getHasShowVideoTips()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "AimColorIndex", "getAimColorIndex()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "AimType", "getAimType()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "AimSize", "getAimSize()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "AimAlfa", "getAimAlfa()F", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "updateRed1PointShow", "getUpdateRed1PointShow()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "updateRed2PointShow", "getUpdateRed2PointShow()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "updateRed3PointShow", "getUpdateRed3PointShow()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "updateRedHasUse", "getUpdateRedHasUse()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppSettings.class, "lastApiUpdateVersion", "getLastApiUpdateVersion()I", 0))};
    @NotNull
    public static final Preference adFreeTime;
    @NotNull
    public static final Preference hasFeedbackMsg;
    @NotNull
    public static final Preference hasShowPushTips;
    @NotNull
    public static final Preference hasShowVideoTips;
    @NotNull
    public static final Preference hasUpdateLocalGame;
    @NotNull
    public static final Preference ipAndDomain;
    @NotNull
    public static final Preference speedNumRealName;
    @NotNull
    public static final Preference speedNumRealNameLocal;
    @NotNull
    public static final Preference nowStartTime;
    @NotNull
    public static final Preference pcTime;
    @NotNull
    public static final Preference payWay;
    @NotNull
    public static final Preference phone;
    @NotNull
    public static final Preference phoneTime;
    @NotNull
    public static final Preference realNameAuthLater;
    @NotNull
    public static final Preference realNameShowDay;
    @NotNull
    public static final Preference startGameImmediately;
    @NotNull
    public static final Preference testSpeedString;
    @NotNull
    public static final Preference token;
    @NotNull
    public static final Preference updateRed1PointShow;
    @NotNull
    public static final Preference updateRed2PointShow;
    @NotNull
    public static final Preference updateRed3PointShow;
    @NotNull
    public static final Preference updateRedHasUse;
    @NotNull
    public static final Preference userId;
    @NotNull
    public static final Preference userNick;
    @NotNull
    public static final Preference userPic;
    @NotNull
    public static final Preference userRealNameAuth;
    @NotNull
    public static final Preference userStatus;
    @NotNull
    public static final Preference version;
    @NotNull
    public static final Preference visitCtrlFileUrl;

    static {
        // The delegates are built in exactly the order of the entries in $$delegatedProperties:
        // isLogin pairs with index 0, token with 1, hasUpdateLocalGame with 2, and so on up to
        // lastApiUpdateVersion at 53. Adding a setting means appending to both lists at the same
        // position and giving its accessors that index.
        Boolean bool = Boolean.FALSE;
        isLogin = new Preference("is_login", bool);
        // One String object is passed to every String setting built below. Strings are immutable,
        // so sharing the object cannot let a change to one setting show up in another.
        String str = "";
        token = new Preference("token", str);
        hasUpdateLocalGame = new Preference("hasUpdateLocalGame", bool);
        phone = new Preference("phone", str);
        userPic = new Preference("user_pic", str);
        userNick = new Preference("user_nick", str);
        hasShowPushTips = new Preference("HAS_SHOW_PUSH_TIPS", bool);
        // The boxed Integer 0 is shared by every int setting that starts at zero. version and
        // aimType pass their own literals instead, which autobox to separate Integer objects.
        Integer num = 0;
        userStatus = new Preference("user_status", num);
        userId = new Preference("uuid", str);
        accMode = new Preference("acc_mode", num);
        noTipChangeServer = new Preference("noTipChangeServer", bool);
        mainAdShowTypeClose = new Preference("mainAdShowTypeClose", bool);
        mainAdShowTypeClick = new Preference("mainAdShowTypeClick", bool);
        isNationalRealName = new Preference("isNationalRealName", bool);
        realNameShowDay = new Preference("realNameShowDay", num);
        isForeignRealName = new Preference("isForeignRealName", bool);
        speedNumRealName = new Preference("speedNumRealName", num);
        speedNumRealNameLocal = new Preference("speedNumRealNameLocal", num);
        hasFeedbackMsg = new Preference("hasFeedbackMsg", bool);
        // A boxed Long is used here rather than num, so these time settings carry the same type
        // that their setters pass through Long.valueOf.
        Long l = 0L;
        lastShowRealNameDialogTime = new Preference("lastShowRealNameDialogTime", l);
        nowStartTime = new Preference("start_time", l);
        pcTime = new Preference("pc_time", num);
        phoneTime = new Preference("phone_time", num);
        adFreeTime = new Preference("adFreeTime", l);
        isVip = new Preference("is_vip", bool);
        isSVip = new Preference("is_svip", bool);
        // The string differs from the field name: the field is chooseDoNotShowNextWatchTips, but
        // the string is showNextWatchTips. The accessors always reach the setting through this
        // field, while only the string is handed to the Preference.
        chooseDoNotShowNextWatchTips = new Preference("showNextWatchTips", bool);
        chooseDoNotShowYuyueTips = new Preference("chooseDoNotShowYuyueTips", bool);
        // version starts from -1 rather than the shared zero, the only negative starting value in
        // this block. Its getter therefore returns -1 when the delegate hands back that starting
        // value.
        version = new Preference("version", -1);
        payWay = new Preference("payWay", num);
        nodeIp = new Preference("host_ip", str);
        userRealNameAuth = new Preference("useNameAuth", bool);
        realNameAuthLater = new Preference("nameAuthLater", bool);
        // Boolean.TRUE is passed only for isFirstOpen and gexinghua. Every other Boolean setting
        // in this block gets the shared FALSE.
        Boolean bool2 = Boolean.TRUE;
        isFirstOpen = new Preference("is_first_open", bool2);
        startGameImmediately = new Preference("startGameImmediately", bool);
        gexinghua = new Preference("gexinghua", bool2);
        lastUpdateSupportListTime = new Preference("last_support_acc_list", l);
        testSpeedString = new Preference("testSpeedStr", str);
        visitCtrlFileUrl = new Preference("visitCtrlFileUrl", str);
        // The string 24_hour_later bears no resemblance to the field name lastGongGaoTime. Any
        // code that refers to this setting by its string must use that exact text.
        lastGongGaoTime = new Preference("24_hour_later", l);
        lastMainAdTime = new Preference("lastMainAdTime", l);
        gonggaoShowTime = new Preference("gonggao_show_time", num);
        mainAdShowTime = new Preference("mainAdShowTime", num);
        ipAndDomain = new Preference("ipAndDomain", str);
        hasShowVideoTips = new Preference("hasShowVideoTips", bool);
        // The four aim settings use capitalized strings such as AimColorIndex. Their KProperty
        // entries carry the same capitalized names, while the Java fields are lowercase.
        aimColorIndex = new Preference("AimColorIndex", num);
        // aimType starts at 1, not at the shared zero. The literal autoboxes to Integer, which
        // getAimType's Number cast accepts.
        aimType = new Preference("AimType", 1);
        // Float.valueOf keeps these values as Float, matching setAimSize and setAimAlfa, which
        // also box with Float.valueOf. The getters read them back through Number.floatValue, so
        // 1.0 and 0.5 come back unchanged.
        aimSize = new Preference("AimSize", Float.valueOf(1.0f));
        aimAlfa = new Preference("AimAlfa", Float.valueOf(0.5f));
        updateRed1PointShow = new Preference("updateRed1PointShow", bool);
        updateRed2PointShow = new Preference("updateRed2PointShow", bool);
        updateRed3PointShow = new Preference("updateRed3PointShow", bool);
        updateRedHasUse = new Preference("updateRedHasUse", bool);
        lastApiUpdateVersion = new Preference("lastApiUpdateVersion", num);
    }

    /**
     * Calls getValue with this object and entry 0, casts the returned Object to Boolean, then
     * unboxes it. A null result would fail in booleanValue, and a non-Boolean result would fail at
     * the cast.
     */
    public final boolean isLogin() {
        return ((Boolean) isLogin.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    /**
     * Boxes z and hands it to the same delegate with the same entry 0 that isLogin reads. The two
     * methods of a pair must always share one index, or the delegate would receive a mismatched
     * property.
     */
    public final void setIsLogin(boolean z) {
        isLogin.setValue(this, $$delegatedProperties[0], Boolean.valueOf(z));
    }

    @NotNull
    public final String getToken() {
        return (String) token.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * checkNotNullParameter throws before the delegate is touched if str is null, reporting the
     * parameter as <set-?>. Only the String setters need this guard, because every other setter
     * takes a primitive that cannot be null.
     */
    public final void setToken(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        token.setValue(this, $$delegatedProperties[1], str);
    }

    /**
     * Entry 2 pairs with hasUpdateLocalGame, the third delegate built in the static block.
     */
    public final boolean getHasUpdateLocalGame() {
        return ((Boolean) hasUpdateLocalGame.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    public final void setHasUpdateLocalGame(boolean z) {
        hasUpdateLocalGame.setValue(this, $$delegatedProperties[2], Boolean.valueOf(z));
    }

    @NotNull
    public final String getPhone() {
        return (String) phone.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * Same guard as setToken. A null phone never reaches the delegate, so getPhone's unchecked
     * String cast only sees values that passed this check or the starting value.
     */
    public final void setPhone(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        phone.setValue(this, $$delegatedProperties[3], str);
    }

    @NotNull
    public final String getUserPic() {
        return (String) userPic.getValue(this, $$delegatedProperties[4]);
    }

    public final void setUserPic(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        userPic.setValue(this, $$delegatedProperties[4], str);
    }

    @NotNull
    public final String getUserNick() {
        return (String) userNick.getValue(this, $$delegatedProperties[5]);
    }

    public final void setUserNick(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        userNick.setValue(this, $$delegatedProperties[5], str);
    }

    /**
     * Uses entry 6. Its KProperty names getHasShowPushTips, while the string passed to the
     * Preference is HAS_SHOW_PUSH_TIPS, so the two names differ in form.
     */
    public final boolean getHasShowPushTips() {
        return ((Boolean) hasShowPushTips.getValue(this, $$delegatedProperties[6])).booleanValue();
    }

    public final void setHasShowPushTips(boolean z) {
        hasShowPushTips.setValue(this, $$delegatedProperties[6], Boolean.valueOf(z));
    }

    /**
     * Casts to Number rather than Integer and then calls intValue. Any numeric box from the
     * delegate is therefore narrowed instead of rejected; for example, a Long 5 would be returned
     * as 5.
     */
    public final int getUserStatus() {
        return ((Number) userStatus.getValue(this, $$delegatedProperties[7])).intValue();
    }

    /**
     * Integer.valueOf boxes i before it goes to the delegate at entry 7. Small values such as 0 to
     * 127 reuse cached Integer objects.
     */
    public final void setUserStatus(int i) {
        userStatus.setValue(this, $$delegatedProperties[7], Integer.valueOf(i));
    }

    /**
     * The field is userId, but the string given to its Preference is uuid. Entry 8's KProperty
     * still carries the name userId.
     */
    @NotNull
    public final String getUserId() {
        return (String) userId.getValue(this, $$delegatedProperties[8]);
    }

    public final void setUserId(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        userId.setValue(this, $$delegatedProperties[8], str);
    }

    /**
     * Entry 9 pairs with accMode. The value is narrowed with intValue in the same way as
     * userStatus.
     */
    public final int getAccMode() {
        return ((Number) accMode.getValue(this, $$delegatedProperties[9])).intValue();
    }

    public final void setAccMode(int i) {
        accMode.setValue(this, $$delegatedProperties[9], Integer.valueOf(i));
    }

    public final boolean getNoTipChangeServer() {
        return ((Boolean) noTipChangeServer.getValue(this, $$delegatedProperties[10])).booleanValue();
    }

    public final void setNoTipChangeServer(boolean z) {
        noTipChangeServer.setValue(this, $$delegatedProperties[10], Boolean.valueOf(z));
    }

    /**
     * mainAdShowTypeClose and mainAdShowTypeClick are separate Boolean settings at entries 11 and
     * 12. Reading one never consults the other.
     */
    public final boolean getMainAdShowTypeClose() {
        return ((Boolean) mainAdShowTypeClose.getValue(this, $$delegatedProperties[11])).booleanValue();
    }

    public final void setMainAdShowTypeClose(boolean z) {
        mainAdShowTypeClose.setValue(this, $$delegatedProperties[11], Boolean.valueOf(z));
    }

    public final boolean getMainAdShowTypeClick() {
        return ((Boolean) mainAdShowTypeClick.getValue(this, $$delegatedProperties[12])).booleanValue();
    }

    public final void setMainAdShowTypeClick(boolean z) {
        mainAdShowTypeClick.setValue(this, $$delegatedProperties[12], Boolean.valueOf(z));
    }

    /**
     * The getter keeps the is-prefixed name of the property, while its setter is
     * setIsNationalRealName. Both use entry 13.
     */
    public final boolean isNationalRealName() {
        return ((Boolean) isNationalRealName.getValue(this, $$delegatedProperties[13])).booleanValue();
    }

    public final void setIsNationalRealName(boolean z) {
        isNationalRealName.setValue(this, $$delegatedProperties[13], Boolean.valueOf(z));
    }

    /**
     * Entry 14, an int setting that starts at the shared zero.
     */
    public final int getRealNameShowDay() {
        return ((Number) realNameShowDay.getValue(this, $$delegatedProperties[14])).intValue();
    }

    public final void setRealNameShowDay(int i) {
        realNameShowDay.setValue(this, $$delegatedProperties[14], Integer.valueOf(i));
    }

    public final boolean isForeignRealName() {
        return ((Boolean) isForeignRealName.getValue(this, $$delegatedProperties[15])).booleanValue();
    }

    public final void setIsForeignRealName(boolean z) {
        isForeignRealName.setValue(this, $$delegatedProperties[15], Boolean.valueOf(z));
    }

    /**
     * speedNumRealName and speedNumRealNameLocal are independent int settings at entries 16 and
     * 17, each with its own delegate and its own string.
     */
    public final int getSpeedNumRealName() {
        return ((Number) speedNumRealName.getValue(this, $$delegatedProperties[16])).intValue();
    }

    public final void setSpeedNumRealName(int i) {
        speedNumRealName.setValue(this, $$delegatedProperties[16], Integer.valueOf(i));
    }

    public final int getSpeedNumRealNameLocal() {
        return ((Number) speedNumRealNameLocal.getValue(this, $$delegatedProperties[17])).intValue();
    }

    public final void setSpeedNumRealNameLocal(int i) {
        speedNumRealNameLocal.setValue(this, $$delegatedProperties[17], Integer.valueOf(i));
    }

    public final boolean getHasFeedbackMsg() {
        return ((Boolean) hasFeedbackMsg.getValue(this, $$delegatedProperties[18])).booleanValue();
    }

    public final void setHasFeedbackMsg(boolean z) {
        hasFeedbackMsg.setValue(this, $$delegatedProperties[18], Boolean.valueOf(z));
    }

    /**
     * Reads entry 19 and narrows with longValue. Because the getter casts to Number, an Integer
     * coming back from the delegate would also be accepted and widened.
     */
    public final long getLastShowRealNameDialogTime() {
        return ((Number) lastShowRealNameDialogTime.getValue(this, $$delegatedProperties[19])).longValue();
    }

    public final void setLastShowRealNameDialogTime(long j) {
        lastShowRealNameDialogTime.setValue(this, $$delegatedProperties[19], Long.valueOf(j));
    }

    /**
     * The field is nowStartTime, but its Preference was built with the string start_time. Entry 20
     * carries the field's name.
     */
    public final long getNowStartTime() {
        return ((Number) nowStartTime.getValue(this, $$delegatedProperties[20])).longValue();
    }

    public final void setNowStartTime(long j) {
        nowStartTime.setValue(this, $$delegatedProperties[20], Long.valueOf(j));
    }

    /**
     * pcTime and phoneTime are int settings at entries 21 and 22, unlike the other time settings
     * in this class, which use long.
     */
    public final int getPcTime() {
        return ((Number) pcTime.getValue(this, $$delegatedProperties[21])).intValue();
    }

    public final void setPcTime(int i) {
        pcTime.setValue(this, $$delegatedProperties[21], Integer.valueOf(i));
    }

    public final int getPhoneTime() {
        return ((Number) phoneTime.getValue(this, $$delegatedProperties[22])).intValue();
    }

    public final void setPhoneTime(int i) {
        phoneTime.setValue(this, $$delegatedProperties[22], Integer.valueOf(i));
    }

    /**
     * Entry 23, a long setting built from the shared boxed 0L.
     */
    public final long getAdFreeTime() {
        return ((Number) adFreeTime.getValue(this, $$delegatedProperties[23])).longValue();
    }

    public final void setAdFreeTime(long j) {
        adFreeTime.setValue(this, $$delegatedProperties[23], Long.valueOf(j));
    }

    /**
     * Entry 24. Its string is is_vip, and isSVip right after it uses entry 25 with is_svip.
     */
    public final boolean isVip() {
        return ((Boolean) isVip.getValue(this, $$delegatedProperties[24])).booleanValue();
    }

    public final void setIsVip(boolean z) {
        isVip.setValue(this, $$delegatedProperties[24], Boolean.valueOf(z));
    }

    public final boolean isSVip() {
        return ((Boolean) isSVip.getValue(this, $$delegatedProperties[25])).booleanValue();
    }

    public final void setIsSVip(boolean z) {
        isSVip.setValue(this, $$delegatedProperties[25], Boolean.valueOf(z));
    }

    public final boolean getChooseDoNotShowNextWatchTips() {
        return ((Boolean) chooseDoNotShowNextWatchTips.getValue(this, $$delegatedProperties[26])).booleanValue();
    }

    public final void setChooseDoNotShowNextWatchTips(boolean z) {
        chooseDoNotShowNextWatchTips.setValue(this, $$delegatedProperties[26], Boolean.valueOf(z));
    }

    public final boolean getChooseDoNotShowYuyueTips() {
        return ((Boolean) chooseDoNotShowYuyueTips.getValue(this, $$delegatedProperties[27])).booleanValue();
    }

    public final void setChooseDoNotShowYuyueTips(boolean z) {
        chooseDoNotShowYuyueTips.setValue(this, $$delegatedProperties[27], Boolean.valueOf(z));
    }

    /**
     * Reads entry 28 and narrows with intValue. This delegate was built with -1, so -1 is what
     * comes back when the starting value is returned.
     */
    public final int getVersion() {
        return ((Number) version.getValue(this, $$delegatedProperties[28])).intValue();
    }

    public final void setVersion(int i) {
        version.setValue(this, $$delegatedProperties[28], Integer.valueOf(i));
    }

    /**
     * Entry 29, an int setting starting at the shared zero.
     */
    public final int getPayWay() {
        return ((Number) payWay.getValue(this, $$delegatedProperties[29])).intValue();
    }

    public final void setPayWay(int i) {
        payWay.setValue(this, $$delegatedProperties[29], Integer.valueOf(i));
    }

    /**
     * The field is nodeIp, but the string passed to its Preference is host_ip. Entry 30's
     * KProperty uses the field name.
     */
    @NotNull
    public final String getNodeIp() {
        return (String) nodeIp.getValue(this, $$delegatedProperties[30]);
    }

    public final void setNodeIp(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        nodeIp.setValue(this, $$delegatedProperties[30], str);
    }

    /**
     * Entry 31. The Preference string here is useNameAuth, not the field name userRealNameAuth.
     */
    public final boolean getUserRealNameAuth() {
        return ((Boolean) userRealNameAuth.getValue(this, $$delegatedProperties[31])).booleanValue();
    }

    public final void setUserRealNameAuth(boolean z) {
        userRealNameAuth.setValue(this, $$delegatedProperties[31], Boolean.valueOf(z));
    }

    public final boolean getRealNameAuthLater() {
        return ((Boolean) realNameAuthLater.getValue(this, $$delegatedProperties[32])).booleanValue();
    }

    public final void setRealNameAuthLater(boolean z) {
        realNameAuthLater.setValue(this, $$delegatedProperties[32], Boolean.valueOf(z));
    }

    /**
     * Entry 33. Its delegate was built with TRUE, so this getter returns true when the delegate
     * hands back the starting value.
     */
    public final boolean isFirstOpen() {
        return ((Boolean) isFirstOpen.getValue(this, $$delegatedProperties[33])).booleanValue();
    }

    public final void setIsFirstOpen(boolean z) {
        isFirstOpen.setValue(this, $$delegatedProperties[33], Boolean.valueOf(z));
    }

    public final boolean getStartGameImmediately() {
        return ((Boolean) startGameImmediately.getValue(this, $$delegatedProperties[34])).booleanValue();
    }

    public final void setStartGameImmediately(boolean z) {
        startGameImmediately.setValue(this, $$delegatedProperties[34], Boolean.valueOf(z));
    }

    /**
     * Entry 35. This is the other Boolean setting built with TRUE, besides isFirstOpen.
     */
    public final boolean getGexinghua() {
        return ((Boolean) gexinghua.getValue(this, $$delegatedProperties[35])).booleanValue();
    }

    public final void setGexinghua(boolean z) {
        gexinghua.setValue(this, $$delegatedProperties[35], Boolean.valueOf(z));
    }

    /**
     * Entry 36. The Preference string is last_support_acc_list rather than the field name
     * lastUpdateSupportListTime.
     */
    public final long getLastUpdateSupportListTime() {
        return ((Number) lastUpdateSupportListTime.getValue(this, $$delegatedProperties[36])).longValue();
    }

    public final void setLastUpdateSupportListTime(long j) {
        lastUpdateSupportListTime.setValue(this, $$delegatedProperties[36], Long.valueOf(j));
    }

    /**
     * Entry 37. The field is testSpeedString, but the Preference string is the shorter
     * testSpeedStr.
     */
    @NotNull
    public final String getTestSpeedString() {
        return (String) testSpeedString.getValue(this, $$delegatedProperties[37]);
    }

    public final void setTestSpeedString(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        testSpeedString.setValue(this, $$delegatedProperties[37], str);
    }

    @NotNull
    public final String getVisitCtrlFileUrl() {
        return (String) visitCtrlFileUrl.getValue(this, $$delegatedProperties[38]);
    }

    /**
     * Rejects null like the other String setters before writing entry 38.
     */
    public final void setVisitCtrlFileUrl(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        visitCtrlFileUrl.setValue(this, $$delegatedProperties[38], str);
    }

    /**
     * Entry 39. Its delegate was built with the string 24_hour_later, unrelated to the method
     * name.
     */
    public final long getLastGongGaoTime() {
        return ((Number) lastGongGaoTime.getValue(this, $$delegatedProperties[39])).longValue();
    }

    public final void setLastGongGaoTime(long j) {
        lastGongGaoTime.setValue(this, $$delegatedProperties[39], Long.valueOf(j));
    }

    public final long getLastMainAdTime() {
        return ((Number) lastMainAdTime.getValue(this, $$delegatedProperties[40])).longValue();
    }

    public final void setLastMainAdTime(long j) {
        lastMainAdTime.setValue(this, $$delegatedProperties[40], Long.valueOf(j));
    }

    /**
     * gonggaoShowTime and mainAdShowTime are int settings at entries 41 and 42. Each narrows with
     * intValue.
     */
    public final int getGonggaoShowTime() {
        return ((Number) gonggaoShowTime.getValue(this, $$delegatedProperties[41])).intValue();
    }

    public final void setGonggaoShowTime(int i) {
        gonggaoShowTime.setValue(this, $$delegatedProperties[41], Integer.valueOf(i));
    }

    public final int getMainAdShowTime() {
        return ((Number) mainAdShowTime.getValue(this, $$delegatedProperties[42])).intValue();
    }

    public final void setMainAdShowTime(int i) {
        mainAdShowTime.setValue(this, $$delegatedProperties[42], Integer.valueOf(i));
    }

    @NotNull
    public final String getIpAndDomain() {
        return (String) ipAndDomain.getValue(this, $$delegatedProperties[43]);
    }

    public final void setIpAndDomain(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        ipAndDomain.setValue(this, $$delegatedProperties[43], str);
    }

    public final boolean getHasShowVideoTips() {
        return ((Boolean) hasShowVideoTips.getValue(this, $$delegatedProperties[44])).booleanValue();
    }

    public final void setHasShowVideoTips(boolean z) {
        hasShowVideoTips.setValue(this, $$delegatedProperties[44], Boolean.valueOf(z));
    }

    /**
     * Entry 45's KProperty is named AimColorIndex, capitalized. It matches the Preference string,
     * not the lowercase Java field.
     */
    public final int getAimColorIndex() {
        return ((Number) aimColorIndex.getValue(this, $$delegatedProperties[45])).intValue();
    }

    public final void setAimColorIndex(int i) {
        aimColorIndex.setValue(this, $$delegatedProperties[45], Integer.valueOf(i));
    }

    /**
     * Entry 46. Its delegate was built with 1, so 1 is what comes back when the starting value is
     * returned.
     */
    public final int getAimType() {
        return ((Number) aimType.getValue(this, $$delegatedProperties[46])).intValue();
    }

    public final void setAimType(int i) {
        aimType.setValue(this, $$delegatedProperties[46], Integer.valueOf(i));
    }

    /**
     * Number.floatValue narrows whatever box the delegate returns; for example, a Double 0.1 would
     * become the nearest float, 0.1f.
     */
    public final float getAimSize() {
        return ((Number) aimSize.getValue(this, $$delegatedProperties[47])).floatValue();
    }

    public final void setAimSize(float f) {
        aimSize.setValue(this, $$delegatedProperties[47], Float.valueOf(f));
    }

    public final float getAimAlfa() {
        return ((Number) aimAlfa.getValue(this, $$delegatedProperties[48])).floatValue();
    }

    /**
     * There is no range check: any float, including NaN or a negative value, is boxed and passed
     * to the delegate at entry 48 unchanged.
     */
    public final void setAimAlfa(float f) {
        aimAlfa.setValue(this, $$delegatedProperties[48], Float.valueOf(f));
    }

    /**
     * The three updateRedNPointShow settings and updateRedHasUse occupy entries 49 to 52. Each is
     * an independent Boolean that starts from FALSE.
     */
    public final boolean getUpdateRed1PointShow() {
        return ((Boolean) updateRed1PointShow.getValue(this, $$delegatedProperties[49])).booleanValue();
    }

    public final void setUpdateRed1PointShow(boolean z) {
        updateRed1PointShow.setValue(this, $$delegatedProperties[49], Boolean.valueOf(z));
    }

    public final boolean getUpdateRed2PointShow() {
        return ((Boolean) updateRed2PointShow.getValue(this, $$delegatedProperties[50])).booleanValue();
    }

    public final void setUpdateRed2PointShow(boolean z) {
        updateRed2PointShow.setValue(this, $$delegatedProperties[50], Boolean.valueOf(z));
    }

    public final boolean getUpdateRed3PointShow() {
        return ((Boolean) updateRed3PointShow.getValue(this, $$delegatedProperties[51])).booleanValue();
    }

    public final void setUpdateRed3PointShow(boolean z) {
        updateRed3PointShow.setValue(this, $$delegatedProperties[51], Boolean.valueOf(z));
    }

    public final boolean getUpdateRedHasUse() {
        return ((Boolean) updateRedHasUse.getValue(this, $$delegatedProperties[52])).booleanValue();
    }

    public final void setUpdateRedHasUse(boolean z) {
        updateRedHasUse.setValue(this, $$delegatedProperties[52], Boolean.valueOf(z));
    }

    /**
     * Entry 53 is the last element of $$delegatedProperties. A setting appended after it would
     * need index 54 in both its getter and its setter.
     */
    public final int getLastApiUpdateVersion() {
        return ((Number) lastApiUpdateVersion.getValue(this, $$delegatedProperties[53])).intValue();
    }

    /**
     * Integer.valueOf boxes i for entry 53. The getter reads it back through the same Number cast
     * and intValue.
     */
    public final void setLastApiUpdateVersion(int i) {
        lastApiUpdateVersion.setValue(this, $$delegatedProperties[53], Integer.valueOf(i));
    }
}
