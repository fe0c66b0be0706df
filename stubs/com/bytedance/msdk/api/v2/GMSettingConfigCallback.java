// Stand-in for the GroMore mediation ad SDK (not served): told once the mediation config is ready.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
