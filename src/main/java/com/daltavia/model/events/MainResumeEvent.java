package com.daltavia.model.events;

/**
 * 主界面回到前台时发出。
 */
public class MainResumeEvent {
}
