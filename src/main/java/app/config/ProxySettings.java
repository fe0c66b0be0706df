/*
 * Exposes sixteen persisted proxy and transport settings through a singleton of typed getters and
 * setters. Each accessor forwards to its Preference2 delegate, passing this instance and the
 * Kotlin property descriptor at a fixed index of propertyDelegates. Both the delegates and the
 * descriptor array are built in the static initializer, so class loading must finish before any
 * accessor has its metadata. Numeric values are read back through Number.intValue, and strings and
 * booleans through plain casts.
 */
package app.config;

import com.dd.jiasuqi.gameboost.util.Preference2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Persisted proxy settings. Each Preference2 pairs with the propertyDelegates entry at the same
 * index, so reordering either array mismatches getters with their metadata.
 */
public final class ProxySettings {
    /**
     * Initialised before the static block runs. The implicit constructor touches no delegate, so
     * building it this early reads no uninitialised field.
     */
    @NotNull
    public static final ProxySettings instance = new ProxySettings();
    /**
     * Each field below is assigned once in the static block with a storage key and a default
     * value. The key is not always the field name: this one is stored as "domain_confuse" and
     * defaults to 10.
     */
    @NotNull
    public static final Preference2 domainConfuse;
    @NotNull
    public static final Preference2 useDoubleChannel;
    @NotNull
    public static final Preference2 useFec;
    @NotNull
    public static final Preference2 disAllowApp;
    @NotNull
    public static final Preference2 ipListString;
    @NotNull
    public static final Preference2 childNodeJsonStr;
    /**
     * Stored under the key "visitControl", not under the field name.
     */
    @NotNull
    public static final Preference2 visitControlStr;
    /**
     * Stored under "app_name" and defaults to a single space, not an empty string.
     */
    @NotNull
    public static final Preference2 appName;
    /**
     * isForeign and isCod are ints that default to 2, not booleans; isCod uses the lowercase key
     * "iscod".
     */
    @NotNull
    public static final Preference2 isForeign;
    @NotNull
    public static final Preference2 isCod;
    @NotNull
    public static final Preference2 udpVersion;
    @NotNull
    public static final Preference2 logLevel;
    /**
     * The three bandwidth limits below all default to 600; cn2Download is stored under the
     * uppercase key "CN2_DOWNLOAD".
     */
    @NotNull
    public static final Preference2 cn2Download;
    @NotNull
    public static final Preference2 maxDownload;
    @NotNull
    public static final Preference2 maxUpLoad;
    @NotNull
    public static final Preference2 udpSize;

    /**
     * Each int getter casts the delegate's result to Number and calls intValue. A stored value of
     * any numeric boxed type therefore still converts, while a non-numeric value throws
     * ClassCastException.
     */
    public final int getCn2Download() {
        return ((Number) ProxySettings.cn2Download.getValue(this, propertyDelegates[12])).intValue();
    }

    @NotNull
    public final String getDisAllowApp() {
        // A string getter casts directly. A value stored with a different type under the same key
        // would throw ClassCastException here.
        return (String) ProxySettings.disAllowApp.getValue(this, propertyDelegates[3]);
    }

    public final int getDomainConfuse() {
        return ((Number) ProxySettings.domainConfuse.getValue(this, propertyDelegates[0])).intValue();
    }

    @NotNull
    public final String getIpListString() {
        return (String) ProxySettings.ipListString.getValue(this, propertyDelegates[4]);
    }

    public final int getLogLevel() {
        return ((Number) ProxySettings.logLevel.getValue(this, propertyDelegates[11])).intValue();
    }

    public final int getMaxDownload() {
        return ((Number) ProxySettings.maxDownload.getValue(this, propertyDelegates[13])).intValue();
    }

    public final int getMaxUpLoad() {
        return ((Number) ProxySettings.maxUpLoad.getValue(this, propertyDelegates[14])).intValue();
    }

    public final int getUdpSize() {
        return ((Number) ProxySettings.udpSize.getValue(this, propertyDelegates[15])).intValue();
    }

    public final int getUdpVersion() {
        return ((Number) ProxySettings.udpVersion.getValue(this, propertyDelegates[10])).intValue();
    }

    public final boolean getUseDoubleChannel() {
        // Casts to Boolean and unboxes to the primitive return type.
        return (Boolean) ProxySettings.useDoubleChannel.getValue(this, propertyDelegates[1]);
    }

    public final boolean getUseFec() {
        return (Boolean) ProxySettings.useFec.getValue(this, propertyDelegates[2]);
    }

    @NotNull
    public final String getVisitControlStr() {
        return (String) ProxySettings.visitControlStr.getValue(this, propertyDelegates[6]);
    }

    public final int getIsCod() {
        return ((Number) ProxySettings.isCod.getValue(this, propertyDelegates[9])).intValue();
    }

    public final int getIsForeign() {
        return ((Number) ProxySettings.isForeign.getValue(this, propertyDelegates[8])).intValue();
    }

    @NotNull
    public final String getAppName() {
        return (String) ProxySettings.appName.getValue(this, propertyDelegates[7]);
    }

    @NotNull
    public final String getChildNodeJsonStr() {
        return (String) ProxySettings.childNodeJsonStr.getValue(this, propertyDelegates[5]);
    }

    /**
     * Each setter passes the same descriptor index as its matching getter. If the index of a pair
     * is changed in one place only, the setter and getter would refer to different property
     * metadata.
     */
    public final void setAppName(@NotNull String value) {
        ProxySettings.appName.setValue(this, propertyDelegates[7], value);
    }

    public final void setChildNodeJsonStr(@NotNull String value) {
        ProxySettings.childNodeJsonStr.setValue(this, propertyDelegates[5], value);
    }

    public final void setCn2Download(int value) {
        ProxySettings.cn2Download.setValue(this, propertyDelegates[12], value);
    }

    public final void setIsCod(int value) {
        ProxySettings.isCod.setValue(this, propertyDelegates[9], value);
    }

    public final void setDisAllowApp(@NotNull String value) {
        ProxySettings.disAllowApp.setValue(this, propertyDelegates[3], value);
    }

    public final void setDomainConfuse(int value) {
        ProxySettings.domainConfuse.setValue(this, propertyDelegates[0], value);
    }

    public final void setIsForeign(int value) {
        ProxySettings.isForeign.setValue(this, propertyDelegates[8], value);
    }

    public final void setIpListString(@NotNull String value) {
        ProxySettings.ipListString.setValue(this, propertyDelegates[4], value);
    }

    public final void setLogLevel(int value) {
        ProxySettings.logLevel.setValue(this, propertyDelegates[11], value);
    }

    public final void setMaxDownload(int value) {
        ProxySettings.maxDownload.setValue(this, propertyDelegates[13], value);
    }

    public final void setMaxUpLoad(int value) {
        ProxySettings.maxUpLoad.setValue(this, propertyDelegates[14], value);
    }

    public final void setUdpSize(int value) {
        ProxySettings.udpSize.setValue(this, propertyDelegates[15], value);
    }

    public final void setUdpVersion(int value) {
        ProxySettings.udpVersion.setValue(this, propertyDelegates[10], value);
    }

    public final void setUseDoubleChannel(boolean value) {
        ProxySettings.useDoubleChannel.setValue(this, propertyDelegates[1], value);
    }

    public final void setUseFec(boolean value) {
        ProxySettings.useFec.setValue(this, propertyDelegates[2], value);
    }

    public final void setVisitControlStr(@NotNull String value) {
        ProxySettings.visitControlStr.setValue(this, propertyDelegates[6], value);
    }

    static {
        // Sixteen descriptors, one per delegate field. The array length and every index used by
        // the accessors must stay in step.
        KProperty<Object>[] properties = new KProperty[16];
        // The descriptor names and getter signatures here are the Kotlin property names, which can
        // differ from both the Java field name and the storage key.
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "domain_confuse", "getDomain_confuse()I", 0));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "useDoubleChannel", "getUseDoubleChannel()Z", 0));
        properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "useFec", "getUseFec()Z", 0));
        // Shared false default for the two boolean settings below.
        boolean disabled = false;
        properties[3] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "disAllowApp", "getDisAllowApp()Ljava/lang/String;", 0));
        // Property and key both read "ipListSting", while the Java field and accessors use
        // ipListString.
        properties[4] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "ipListSting", "getIpListSting()Ljava/lang/String;", 0));
        properties[5] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "childNodeJsonStr", "getChildNodeJsonStr()Ljava/lang/String;", 0));
        properties[6] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "visitControlStr", "getVisitControlStr()Ljava/lang/String;", 0));
        properties[7] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "appName", "getAppName()Ljava/lang/String;", 0));
        // isForeign and isCod use signatures without the get prefix; both return int ("I").
        properties[8] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "isForeign", "isForeign()I", 0));
        properties[9] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "isCod", "isCod()I", 0));
        properties[10] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "udpVersion", "getUdpVersion()I", 0));
        properties[11] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "logLevel", "getLogLevel()I", 0));
        properties[12] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "cn2Download", "getCn2Download()I", 0));
        properties[13] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "maxDownload", "getMaxDownload()I", 0));
        properties[14] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "maxUpLoad", "getMaxUpLoad()I", 0));
        properties[15] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ProxySettings.class, "udpSize", "getUdpSize()I", 0));
        // Assigned before the Preference2 fields, so propertyDelegates is filled before any
        // accessor can run.
        propertyDelegates = properties;
        // Defaults are boxed according to their literal type: Integer for these numeric settings,
        // Boolean and String for the others. The getters' casts assume those types.
        domainConfuse = new Preference2("domain_confuse", 10);
        useDoubleChannel = new Preference2("useDoubleChannel", Boolean.valueOf(disabled));
        useFec = new Preference2("useFec", Boolean.valueOf(disabled));
        disAllowApp = new Preference2("disAllowApp", "");
        ipListString = new Preference2("ipListSting", "");
        childNodeJsonStr = new Preference2("childNodeJsonStr", "");
        visitControlStr = new Preference2("visitControl", "");
        appName = new Preference2("app_name", " ");
        isForeign = new Preference2("isForeign", 2);
        isCod = new Preference2("iscod", 2);
        udpVersion = new Preference2("udp_version", 1);
        logLevel = new Preference2("logLevel", 3);
        cn2Download = new Preference2("CN2_DOWNLOAD", 600);
        maxDownload = new Preference2("max_download", 600);
        maxUpLoad = new Preference2("max_upload", 600);
        // Defaults to 1500.
        udpSize = new Preference2("udpSize", 1500);
    }

    /**
     * Declared after the static block but assigned inside it, which Java allows for a plain
     * assignment. An initializer added here would run after the block and replace the filled
     * array.
     */
    public static final KProperty<Object>[] propertyDelegates;
}
