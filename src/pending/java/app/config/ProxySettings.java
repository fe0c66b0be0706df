package app.config;

import com.quatator.sockslibrary.utils.Preference;

import g9.l1_2;
import g9.x0_2;

import ob.l_2;

import q9.o_2;

/**
 * Persisted proxy settings. Each Preference pairs with the propertyDelegates entry at the same
 * index, so reordering either array mismatches getters with their metadata.
 */
public final class ProxySettings {
    @l_2
    public static final ProxySettings instance = new ProxySettings();
    @l_2
    public static final Preference domainConfuse;
    @l_2
    public static final Preference useDoubleChannel;
    @l_2
    public static final Preference useFec;
    @l_2
    public static final Preference disAllowApp;
    @l_2
    public static final Preference ipListString;
    @l_2
    public static final Preference childNodeJsonStr;
    @l_2
    public static final Preference visitControlStr;
    @l_2
    public static final Preference appName;
    @l_2
    public static final Preference isForeign;
    @l_2
    public static final Preference isCod;
    @l_2
    public static final Preference udpVersion;
    @l_2
    public static final Preference logLevel;
    @l_2
    public static final Preference cn2Download;
    @l_2
    public static final Preference maxDownload;
    @l_2
    public static final Preference maxUpLoad;
    @l_2
    public static final Preference udpSize;

    public final int getCn2Download() {
        // Values are read back as Number and narrowed to int, matching the Integer defaults.
        return ((Number) ProxySettings.cn2Download.getValue(this, propertyDelegates[12])).intValue();
    }

    @l_2
    public final String getDisAllowApp() {
        return (String) ProxySettings.disAllowApp.getValue(this, propertyDelegates[3]);
    }

    public final int getDomainConfuse() {
        return ((Number) ProxySettings.domainConfuse.getValue(this, propertyDelegates[0])).intValue();
    }

    @l_2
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
        return (Boolean) ProxySettings.useDoubleChannel.getValue(this, propertyDelegates[1]);
    }

    public final boolean getUseFec() {
        return (Boolean) ProxySettings.useFec.getValue(this, propertyDelegates[2]);
    }

    @l_2
    public final String getVisitControlStr() {
        return (String) ProxySettings.visitControlStr.getValue(this, propertyDelegates[6]);
    }

    public final int getIsCod() {
        return ((Number) ProxySettings.isCod.getValue(this, propertyDelegates[9])).intValue();
    }

    public final int getIsForeign() {
        return ((Number) ProxySettings.isForeign.getValue(this, propertyDelegates[8])).intValue();
    }

    @l_2
    public final String getAppName() {
        return (String) ProxySettings.appName.getValue(this, propertyDelegates[7]);
    }

    @l_2
    public final String getChildNodeJsonStr() {
        return (String) ProxySettings.childNodeJsonStr.getValue(this, propertyDelegates[5]);
    }

    public final void setAppName(@l_2 String value) {
        ProxySettings.appName.setValue(this, propertyDelegates[7], value);
    }

    public final void setChildNodeJsonStr(@l_2 String value) {
        ProxySettings.childNodeJsonStr.setValue(this, propertyDelegates[5], value);
    }

    public final void setCn2Download(int value) {
        ProxySettings.cn2Download.setValue(this, propertyDelegates[12], value);
    }

    public final void setIsCod(int value) {
        ProxySettings.isCod.setValue(this, propertyDelegates[9], value);
    }

    public final void setDisAllowApp(@l_2 String value) {
        ProxySettings.disAllowApp.setValue(this, propertyDelegates[3], value);
    }

    public final void setDomainConfuse(int value) {
        ProxySettings.domainConfuse.setValue(this, propertyDelegates[0], value);
    }

    public final void setIsForeign(int value) {
        ProxySettings.isForeign.setValue(this, propertyDelegates[8], value);
    }

    public final void setIpListString(@l_2 String value) {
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

    public final void setVisitControlStr(@l_2 String value) {
        ProxySettings.visitControlStr.setValue(this, propertyDelegates[6], value);
    }

    static {
        // Index order here fixes which slot each getter and setter reads: 0 domain_confuse up to
        // 15 udpSize.
        o_2<Object>[] properties = new o_2[16];
        properties[0] = l1_2.k(new x0_2(ProxySettings.class, "domain_confuse", "getDomain_confuse()I", 0));
        properties[1] = l1_2.k(new x0_2(ProxySettings.class, "useDoubleChannel", "getUseDoubleChannel()Z", 0));
        properties[2] = l1_2.k(new x0_2(ProxySettings.class, "useFec", "getUseFec()Z", 0));
        // Serves as the shared false default for useDoubleChannel and useFec.
        boolean disabled = false;
        properties[3] = l1_2.k(new x0_2(ProxySettings.class, "disAllowApp", "getDisAllowApp()Ljava/lang/String;", 0));
        // The property name and key are spelled "ipListSting". Renaming the key would lose values
        // already stored under it.
        properties[4] = l1_2.k(new x0_2(ProxySettings.class, "ipListSting", "getIpListSting()Ljava/lang/String;", 0));
        properties[5] = l1_2.k(new x0_2(ProxySettings.class, "childNodeJsonStr", "getChildNodeJsonStr()Ljava/lang/String;", 0));
        properties[6] = l1_2.k(new x0_2(ProxySettings.class, "visitControlStr", "getVisitControlStr()Ljava/lang/String;", 0));
        properties[7] = l1_2.k(new x0_2(ProxySettings.class, "appName", "getAppName()Ljava/lang/String;", 0));
        properties[8] = l1_2.k(new x0_2(ProxySettings.class, "isForeign", "isForeign()I", 0));
        properties[9] = l1_2.k(new x0_2(ProxySettings.class, "isCod", "isCod()I", 0));
        properties[10] = l1_2.k(new x0_2(ProxySettings.class, "udpVersion", "getUdpVersion()I", 0));
        properties[11] = l1_2.k(new x0_2(ProxySettings.class, "logLevel", "getLogLevel()I", 0));
        properties[12] = l1_2.k(new x0_2(ProxySettings.class, "cn2Download", "getCn2Download()I", 0));
        properties[13] = l1_2.k(new x0_2(ProxySettings.class, "maxDownload", "getMaxDownload()I", 0));
        properties[14] = l1_2.k(new x0_2(ProxySettings.class, "maxUpLoad", "getMaxUpLoad()I", 0));
        properties[15] = l1_2.k(new x0_2(ProxySettings.class, "udpSize", "getUdpSize()I", 0));
        // Assigned before the Preference fields, so propertyDelegates is filled before any
        // accessor can run.
        propertyDelegates = properties;
        domainConfuse = new Preference("domain_confuse", 10);
        useDoubleChannel = new Preference("useDoubleChannel", Boolean.valueOf(disabled));
        useFec = new Preference("useFec", Boolean.valueOf(disabled));
        disAllowApp = new Preference("disAllowApp", "");
        ipListString = new Preference("ipListSting", "");
        childNodeJsonStr = new Preference("childNodeJsonStr", "");
        // The stored key "visitControl" differs from the property name. Keep it so saved values
        // stay readable.
        visitControlStr = new Preference("visitControl", "");
        // The default is a single space, not empty, so a check for empty will not treat the unset
        // name as missing.
        appName = new Preference("app_name", " ");
        isForeign = new Preference("isForeign", 2);
        isCod = new Preference("iscod", 2);
        udpVersion = new Preference("udp_version", 1);
        logLevel = new Preference("logLevel", 3);
        // The download and upload limits all default to 600, and udpSize to 1500.
        cn2Download = new Preference("CN2_DOWNLOAD", 600);
        maxDownload = new Preference("max_download", 600);
        maxUpLoad = new Preference("max_upload", 600);
        udpSize = new Preference("udpSize", 1500);
    }

    public static final o_2<Object>[] propertyDelegates;
}
