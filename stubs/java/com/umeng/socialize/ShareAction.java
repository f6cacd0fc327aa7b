// Stands in for Umeng share's action: the board is a plain dialog, and since no WeChat is
// installed here every share ends in onError. The last share is kept in lastShare.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    public static ShareAction lastShare;
    private final Activity activity;
    private SHARE_MEDIA[] displayList = {};
    public SHARE_MEDIA platform;
    public UMWeb media;
    private ShareBoardlistener boardListener;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].showWord;
        new AlertDialog.Builder(activity).setItems(names, (d, i) -> {
            if (boardListener != null) boardListener.onclick(new SnsPlatform(displayList[i]), displayList[i]);
        }).setNegativeButton("取消", null).show();
    }

    public void share() {
        lastShare = this;
        // Unlike the Umeng SDK, no share is attempted and onStart is never called before onError.
        if (callback != null) callback.onError(platform, new Throwable("未安装微信"));
    }
}
