package com.solbevan.app.ui.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信开放
 */

public class WXEntryActivity extends WXCallbackActivity {
}
