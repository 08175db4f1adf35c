// Stand-in for the platform SDK's social callback.
package com.taptap.sdk.relation;

public interface TapTapRelationCallback {
    void onMessengerCodeResult(int code);
    void onUnreadMessageCountChanged(int count, int type);
    void onNewFansCountChanged(int count, int type);
}
