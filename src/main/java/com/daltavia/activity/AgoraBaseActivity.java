package com.daltavia.activity;

import com.elvavik.BaseActivity;

/**
 * 两个视频页面（LiveVideoActivity、VideoCallActivity）的基类；各自创建 AgoraManager。
 */
public class AgoraBaseActivity extends BaseActivity {
}
