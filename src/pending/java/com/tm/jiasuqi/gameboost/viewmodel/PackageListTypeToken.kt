/*
 * Subclass of a_2 that fixes its type argument to ArrayList<AppStartConfig.Package>.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.AppStartConfig
import l5.a_2

class PackageListTypeToken : a_2<ArrayList<AppStartConfig.Package>>()
