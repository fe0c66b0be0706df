// Stand-in for the Shanyan one-click login SDK (not served): the login page look; the stand-in shows no page.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
