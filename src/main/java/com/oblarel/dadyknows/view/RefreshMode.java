package com.oblarel.dadyknows.view;

/**
 * States of the pull header: pulling, past the threshold, and refreshing.
 */
enum RefreshMode {
    PULL_DOWN,  //下拉刷新,
    RELEASE,    //松开刷新
    REFRESHING  //刷新中
}
