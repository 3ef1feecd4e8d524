package com.solbevan.app.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博回调类需要该类继承WBShareCallBackActivity
 *
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
