/*
 * Configures and starts the WindMill ad SDK for a given context. init checks that the context is
 * non-null and then delegates to initWindMill. initWindMill sets a privacy map on the com.qq.e
 * GlobalSetting, adjusts flags on the SDK's shared object and registers init configs for two ad
 * networks. It then calls startWithAppId with a controller that refuses every device-data query it
 * overrides. The singleton INSTANCE keeps no state of its own, so all configuration lives in the
 * SDK's shared object.
 */
package app.ad;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMAdnInitConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WMNetworkConfig;
import com.windmill.sdk.WindMillAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdSdkInitializer {
    public static final int stable = 0;

    @NotNull
    public static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    /**
     * Returns false from each of its seven overrides, telling the SDK not to use the app list,
     * Android ID, OAID, location, SIM operator, audio recording or external-storage writes; any
     * query not overridden keeps the base-class answer.
     */
    public static final class WindMillCustomController extends WMCustomController {
        @Override
        public boolean isCanUseAppList() {
            return false;
        }

        @Override
        public boolean isCanUseAndroidId() {
            return false;
        }

        @Override
        public boolean isCanUseOaid() {
            return false;
        }

        @Override
        public boolean isCanUseLocation() {
            return false;
        }

        @Override
        public boolean isCanUseSimOperator() {
            return false;
        }

        @Override
        public boolean isCanUsePermissionRecordAudio() {
            return false;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            return false;
        }
    }

    public final void initWindMill(Context context) {
        HashMap map = new HashMap();
        // The privacy map is set before startWithAppId so it is already in place when the SDK
        // starts; the only entry is the "mipaddr" key with false.
        map.put("mipaddr", Boolean.FALSE);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        WindMillAd windMillAdSharedAds = WindMillAd.sharedAds();
        windMillAdSharedAds.setAdult(true);
        windMillAdSharedAds.setPersonalizedAdvertisingOn(true);
        windMillAdSharedAds.setSupportMultiProcess(true);
        windMillAdSharedAds.setDebugEnable(false);
        // Registers init configs for the ad networks numbered 16 and 19, each paired with its own
        // app id string, before the SDK is started.
        windMillAdSharedAds.setInitNetworkConfig(new WMNetworkConfig.Builder().addInitConfig(new WMAdnInitConfig(16, "YOUR_ADN_16_APP_ID")).addInitConfig(new WMAdnInitConfig(19, "YOUR_ADN_19_APP_ID")).build());
        // Starting the SDK comes last, so every shared setting above and the network config are
        // applied first; the custom controller is attached through WMAdConfig.
        windMillAdSharedAds.startWithAppId(context, "YOUR_WINDMILL_APP_ID", new WMAdConfig.Builder().customController(new WindMillCustomController()).build());
    }

    public final void init(@NotNull Context context) {
        // Throws at once if a Java caller passes a null context, before any SDK setting is
        // touched.
        Intrinsics.checkNotNullParameter(context, "context");
        initWindMill(context);
    }
}
