/*
 * Syncs the config returned by App.config() into the ConfigManager singleton when invoked.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.App
import a8.ConfigManager

class ConfigSyncCoroutine {

    suspend operator fun invoke() {
        ConfigManager.instance.sync(App.config())
    }
}
