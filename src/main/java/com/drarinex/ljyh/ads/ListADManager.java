package com.drarinex.ljyh.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarinex.core.CoreApplication;
import com.drarinex.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Per-slot pool of feed ads. It queues up to 6 loaded ads, hands them to list adapters, and
 * records which adapter got which so they can be destroyed together.
 */
public class ListADManager implements FeedAdUtil.CallBack {

    public final static String AD_ID_WP_LIST = "102533045"; //壁纸列表界面
    public final static String AD_ID_HEAD_LIST = "102532496"; //头像列表界面
    public final static String AD_ID_MOMENTS_LIST = "102532859"; //扣子列表界面
    public final static String AD_ID_EMOJI_LIST = "102532760"; //表情列表界面

    private FeedAdUtil adUtils;
    private String currentADID = "";

    /**
     * One instance per known slot id. Any other id shares instance_def, which loads from the
     * wallpaper-list slot.
     */
    private static volatile ListADManager instance_def;
    private static volatile ListADManager instance_wp;
    private static volatile ListADManager instance_head;
    private static volatile ListADManager instance_moments;
    private static volatile ListADManager instance_emoji;

    /**
     * Single thread, so only one fallback load waits on the queue at a time; later ones wait
     * behind it.
     */
    private ExecutorService asyncLoad = Executors.newSingleThreadExecutor();

    private ListADManager(String linkADID) {
        this.currentADID = linkADID;
        adUtils = new FeedAdUtil(CoreApplication.application, this.currentADID);

        LogUtils.i(currentADID + " 创建feed流广告对象");
    }

    public static ListADManager getInstance(String linkADID) {
        // Double-checked locking on the class. The volatile fields ensure other threads see a
        // fully built instance.
        switch(linkADID){
            case AD_ID_WP_LIST:
                if (instance_wp == null) {
                    synchronized (ListADManager.class) {
                        if (instance_wp == null) {
                            instance_wp = new ListADManager(AD_ID_WP_LIST);
                        }
                    }
                }
                return instance_wp;
            case AD_ID_HEAD_LIST:
                if (instance_head == null) {
                    synchronized (ListADManager.class) {
                        if (instance_head == null) {
                            instance_head = new ListADManager(AD_ID_HEAD_LIST);
                        }
                    }
                }
                return instance_head;
            case AD_ID_MOMENTS_LIST:
                if (instance_moments == null) {
                    synchronized (ListADManager.class) {
                        if (instance_moments == null) {
                            instance_moments = new ListADManager(AD_ID_MOMENTS_LIST);
                        }
                    }
                }
                return instance_moments;
            case AD_ID_EMOJI_LIST:
                if (instance_emoji == null) {
                    synchronized (ListADManager.class) {
                        if (instance_emoji == null) {
                            instance_emoji = new ListADManager(AD_ID_EMOJI_LIST);
                        }
                    }
                }
                return instance_emoji;
            default:
                if (instance_def == null) {
                    synchronized (ListADManager.class) {
                        if (instance_def == null) {
                            instance_def = new ListADManager(AD_ID_WP_LIST);
                        }
                    }
                }
                return instance_def;
        }

    }

    //用于存放已经推送到页面中的广告，在页面回收时调用对象的destroy()方法
    private Map<RecyclerView.Adapter, List<TTFeedAd>> usedAdMap = new HashMap<>();
    //内部维护的广告队列
    private ArrayBlockingQueue<TTFeedAd> adList = new ArrayBlockingQueue<>(6);


    /**
     * Counts only queued ads, not ones already handed out.
     */
    public boolean hasAd() {
        return adList.size() != 0;
    }

    /**
     * Starts a refill when fewer than 3 ads are queued.
     */
    public void preLoad() {
        if (adList.isEmpty() || adList.size() < 3) {
            LogUtils.i(currentADID + " 开始预加载Feed流广告(preLoad)");
            adUtils.load(3, this);
            adUtils.load(3, this);
        }
    }

    public TTFeedAd pull(RecyclerView.Adapter adapterListen, final AsyncLoad callback) {
        // Each adapter gets its own list on its first pull, even if no ad is handed out.
        if (!usedAdMap.containsKey(adapterListen)) {
            usedAdMap.put(adapterListen, new ArrayList<TTFeedAd>());
        }
        // A refill starts only when exactly 3 remain before this poll, i.e. on the pull that takes
        // the queue from 3 to 2.
        if (adList.size() == 3) {
            LogUtils.i(currentADID + " 开始预加载Feed流广告(pull)");
            adUtils.load(3, this);
        }
        // Non-blocking. Null means the queue was empty, and the ad arrives later through callback
        // instead.
        TTFeedAd result = adList.poll();
        if (result != null) {
            List<TTFeedAd> listBin = usedAdMap.get(adapterListen);
            if (listBin == null) {
                listBin = new ArrayList<>();
            }
            listBin.add(result);
            usedAdMap.put(adapterListen, listBin);
            LogUtils.i(String.format(currentADID+" Feed流广告剩余数量：%d, %s 当前页面已展示：%d", adList.size(), adapterListen.toString(), listBin.size()));
        } else {

            LogUtils.i(String.format(currentADID+" Feed流广告剩余数量：%d", adList.size()));
            // 队列为空时异步加载一条，取到后回到主线程回调
            this.asyncLoad.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        adUtils.load(1, ListADManager.this);
                        // take() blocks the worker thread until any ad arrives, possibly one from
                        // another load than the one just started.
                        final TTFeedAd newAd = adList.take();
                        if (asyncLoad != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the main looper so the callback can touch views.
                                    // Recorded like a queued ad, so onDestroy destroys it too.
                                    List<TTFeedAd> listBin = usedAdMap.get(adapterListen);
                                    if (listBin != null) listBin.add(newAd);
                                    callback.onLoad(newAd);
                                }
                            });
                        }
                    } catch (InterruptedException e) {

                    }

                }
            });
        }

        return result;
    }

    @Override
    public void onNext(List<TTFeedAd> objects) {
        for (TTFeedAd item : objects) {
            // offer() silently drops ads once the queue holds 6.
            adList.offer(item);
        }
        LogUtils.i(String.format("Feed流广告加载成功：%d", this.adList.size()));
    }

    /**
     * Destroys every ad handed to this adapter and forgets the adapter. Until then the map keeps
     * the adapter referenced.
     */
    public void onDestroy(RecyclerView.Adapter adapterListen) {
        if (adapterListen == null) {
            return;
        }
        List<TTFeedAd> listBin = usedAdMap.get(adapterListen);
        if (listBin == null) {
            return;
        }
        for (TTFeedAd item : listBin) {
            item.destroy();
        }
        usedAdMap.remove(adapterListen);
    }

    public void onResume(RecyclerView.Adapter adapterListen) {

    }

    public interface AsyncLoad {
        void onLoad(TTFeedAd newAd);
    }

}
