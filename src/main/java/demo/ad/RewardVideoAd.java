package demo.ad;

import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

import demo.HandleMessageUtils;
import demo.MainActivity;

/**
 * Reward video singleton. The first showAd call only starts a load, and the ad is then shown
 * automatically once its video is cached.
 */
public class RewardVideoAd {
    private String TAG = "SDK_AD";
    /**
     * Counts failed loads and is never reset. Retries stop once the total reaches 3: the first and
     * second errors each retry, and the third does not.
     */
    public int loadCount = 0;
    private TapAdNative tapAdNative;
    private AdRequest adRequest;
    public TapRewardVideoAd rewardAd;
    private boolean isLoaded;
    public boolean isFirstLoad;

    public static RewardVideoAd inst(){
        if(_inst == null){
            _inst = new RewardVideoAd();
        }
        return _inst;
    }

    /**
     * Fixed space id with a reward of 1 "Gem". MainActivity.inst must be set before this runs.
     */
    public RewardVideoAd(){
        isLoaded = false;
        isFirstLoad = true;
        tapAdNative = TapAdManager.get().createAdNative(MainActivity.inst);
        adRequest = new AdRequest.Builder()
            .withSpaceId(1054066L)
            .withRewardName("Gem")
            .withRewardAmount(1)
            .withExtra1("")
            .withUserId("")
            .build();
    }

    public void loadAd(){

        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"loadRewardVideoAd onError code="+code+", message="+message);
                inst().isLoaded = false;
                inst().loadCount++;
                if(inst().loadCount < 3){
                    loadAd();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                // The ad counts as loaded only once its video is cached, below.
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {

                // rewardAd is replaced on every cache callback, and the one it replaces is
                // disposed. The automatic show happens only once.
                if( rewardAd != null){
                    rewardAd.dispose();
                }
                rewardAd = tapRewardVideoAd;
                inst().isLoaded = true;
                // 首次加载完成后直接展示
                if(inst().isFirstLoad){
                    inst().isFirstLoad = false;
                    inst().showAd();
                }
            }
        }) ;
    }
    /**
     * Until the first video is cached, every call just starts another load.
     */
    public void showAd(){
        if(isFirstLoad){
            loadAd();
            return;
        }

        if(!isLoaded){
            loadAd();
            return ;
        }
        // A shown ad is used up, so a later showAd waits for the next cached one. Close and video
        // error both start that load.
        isLoaded = false;
        rewardAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow(TapRewardVideoAd tapRewardVideoAd) {
                //显示广告

            }

            @Override
            public void onAdClose(TapRewardVideoAd tapRewardVideoAd) {
                //关闭广告
                loadAd();
            }

            @Override
            public void onRewardVerify(TapRewardVideoAd tapRewardVideoAd, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Reports the verify result even when it is false, always with code 0.
                // rewardAmount and the error fields are not forwarded.
                HandleMessageUtils.doCallback("ad",rewardVerify,0);
            }

            @Override
            public void onVideoComplete(TapRewardVideoAd tapRewardVideoAd) {
            }

            @Override
            public void onVideoError(TapRewardVideoAd tapRewardVideoAd) {
                loadAd();
            }

            @Override
            public void onSkippedVideo(TapRewardVideoAd tapRewardVideoAd) {
            }

            @Override
            public void onAdClick(TapRewardVideoAd tapRewardVideoAd) {
            }

            @Override
            public void onAdValidShow(TapRewardVideoAd tapRewardVideoAd) {
            }
        });

        rewardAd.showRewardVideoAd(MainActivity.inst);

    }

    /**
     * Disposes the held ad and clears the reference, so a second call does nothing and a later
     * showAd loads a new ad.
     */
    public void onDestroy(){
        if( rewardAd != null){
            rewardAd.dispose();
            rewardAd = null;
            isLoaded = false;
        }
    }

    public static RewardVideoAd _inst;



}
