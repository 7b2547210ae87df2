/*
 * Uploads local files to one Alibaba Cloud OSS bucket through a process-wide singleton client.
 * config must run first: it builds the OSSClient from temporary STS credentials and, on later
 * calls, only swaps in new ones. uploadMultiFile fans a list of Uris out to a thread pool, with
 * each task calling the blocking uploadFile. It collects the resulting URLs in a per-batch map
 * keyed by each file's position, so they come back in input order. asyncUploadFile is a separate
 * single-file path that uses the SDK's asynchronous put and only logs the outcome.
 */
package com.drarinex.ljyh.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drarinex.core.utils.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OSSUtils {
    private static final String TAG = "OSSUtils";
    private Context mContext;

    private OSSUtils() {
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OSSUtils instance = null;

    public boolean isInit() {
        return isInit;
    }

    /**
     * Set by the first config call and never reset.
     */
    private boolean isInit = false;

    // 该存储空间必须与所创建的token处于相同的区域。
    // A setting (wp.oss.endpoint), so that runs and tests can point it at this machine.
    private final String endpoint = System.getProperty("wp.oss.endpoint", "oss-cn-beijing.aliyuncs.com");

    /**
     * Every upload and every returned URL uses this single bucket.
     */
    private final String bucketName = "tupian-new-beijng";
    private OSSCredentialProvider credentialProvider = null;
    private OSSClient ossClient = null;

    /**
     * With an unbounded queue the pool never grows past its three core threads, so at most three
     * uploads run at once and the rest wait in submission order.
     */
    private ExecutorService mThreadPool = new ThreadPoolExecutor(3, 9, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public interface UploadCallBack{
        void onFinish(LinkedList<String> uriList);
        void onError(Exception e);
    }

    public static OSSUtils getInstance() {
        if (instance == null) {
            synchronized (OSSUtils.class) {
                if (instance == null) {
                    instance = new OSSUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call stores the context and creates the client; later calls ignore the
     * context and just replace the credentials, so all uploads keep using the first client.
     */
    public void config(Context context, String accessKeyId, String accessKeySecret, String securityToken) {
        if (ossClient == null) {
            mContext = context;
            credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            // 创建OSSClient实例。
            ossClient = new OSSClient(mContext, endpoint, credentialProvider);
            isInit = true;
        } else {
            // Refreshed temporary tokens replace the expired ones.
            ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
        }
    }

    /**
     * Callbacks run on pool threads, not on the caller's thread. An empty list, or one holding
     * only nulls, starts no task and never calls back.
     */
    public void uploadMultiFile(final long userId, LinkedList<Uri> fileList,  final UploadCallBack callBack) {
        LogUtils.d("需要上传的文件数量: " + fileList.size() );
        // Each batch has its own map, so a batch started while another uploads doesn't mix with it.
        final Map<String, String> urlsByKey = new ConcurrentHashMap<String, String>();
        int i = 0;
        for(final Uri uri: fileList){
            if(uri == null) continue;
            i++;
            final String key = String.format("%d_%s", i,  uri.toString() );
            urlsByKey.put(key,"");
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.d("添加到上传队列: " + String.valueOf(uri));
                        // Blocks this pool thread until the put finishes or throws.
                        Pair<PutObjectRequest, PutObjectResult> pair = uploadFile(userId, uri);
                        PutObjectResult result = pair.second;
                        String objectKey = pair.first.getObjectKey();
                        // objectKey is read from the returned request because uploadFile is what
                        // chooses it.
                        String signedUrl = ossClient.presignPublicObjectURL(bucketName, objectKey);
                        LogUtils.d(uri.toString() + " (" + objectKey + ") 上传成功: " + signedUrl);
                        // One check at a time, so that only the last upload to finish calls onFinish.
                        synchronized (urlsByKey) {
                            urlsByKey.put(key, signedUrl);
                            // With no placeholder left, every file in the batch has a URL.
                            if(!urlsByKey.containsValue("") && callBack != null){
                                LinkedList<String> urlList = sortAndGet(urlsByKey);
                                callBack.onFinish(urlList);
                            }
                        }
                    } catch (Exception e) {
                        if (e instanceof ClientException) {
                            // 本地异常如网络异常等。
                            LogUtils.e("本地处理异常：" + Log.getStackTraceString(e));
                        } else if (e instanceof ServiceException) {
                            // 服务异常。
                            ServiceException serviceException = (ServiceException) e;
                            LogUtils.e("OSS Server处理异常：" + serviceException.getErrorCode());
                            LogUtils.e("OSS Server处理异常：" + serviceException.getRequestId());
                            LogUtils.e("OSS Server处理异常：" + serviceException.getHostId());
                            LogUtils.e("OSS Server处理异常：" + serviceException.getRawMessage());
                        } else{
                            LogUtils.e("上传处理失败\n" + Log.getStackTraceString(e));
                        }
                        // Called once per failed file, so a batch can report several errors; the
                        // failed key keeps its empty value, so onFinish is not called for that
                        // batch.
                        if(callBack != null) {
                            callBack.onError(e);
                        }
                    }
                }
            } );
        }
    }


    /**
     * Needs config to have run, for both the client and the context used to read the file name.
     * The key is the MD5Utils digest of userId_time_uri plus the original extension, e.g.
     * photo.jpg gives <digest>.jpg.
     */
    public Pair<PutObjectRequest, PutObjectResult> uploadFile(long userId, Uri uri) throws ServiceException, ClientException {
        String objectKey = null;
        try {
            LocalMedia localMedia = LocalMedia.generateLocalMedia(mContext, uri.toString());
            String fullName = localMedia.getFileName();
            String suffix = fullName.substring(fullName.lastIndexOf("."));
            LogUtils.i(String.format("准备上传至OSS,文件原名：%s 文件格式: %s", fullName, suffix));
            objectKey = MD5Utils.digest(String.format("%d_%d_%s", userId, System.currentTimeMillis(),   uri.toString() ))  + suffix;
        } catch (Exception e) {
            // Any failure above, such as a name without a dot making substring(-1) throw, falls
            // back to userId_millis with no extension.
            objectKey = String.format("%d_%d", userId, System.currentTimeMillis());
        }


        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uri);
        LogUtils.i(String.format("准备上传至OSS, 文件名称: %s", objectKey));
        // Returns the request together with the result so callers can read the chosen object key.
        return new Pair<>(put, ossClient.putObject(put));
    }

    public OSSAsyncTask asyncUploadFile(long userId, Uri uri) throws ServiceException, ClientException {
        String objectKey = null;
        try {
            // Same key scheme as uploadFile, but without a file extension.
            objectKey = MD5Utils.digest(String.format("%d_%d_%s", userId, System.currentTimeMillis(),   uri.toString() ));
        } catch (Exception e) {
            objectKey = String.format("%d_%d", userId, System.currentTimeMillis());
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uri);
        LogUtils.i(String.format("准备上传至OSS, 文件名称: %s", objectKey));

        // 設置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d(String.format("上传进度 currentSize: %d  totalSize: %d", currentSize, totalSize));
            }
        });

        // 异步上传时可以设置回调
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("上传成功: " + result.getRequestId() + ", " + result.getETag() + ", " + result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    LogUtils.e("本地处理异常：" + Log.getStackTraceString(clientException));
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtils.e("OSS Server处理异常：" + serviceException.getErrorCode());
                    LogUtils.e("OSS Server处理异常：" + serviceException.getRequestId());
                    LogUtils.e("OSS Server处理异常：" + serviceException.getHostId());
                    LogUtils.e("OSS Server处理异常：" + serviceException.getRawMessage());
                }
            }
        });
        return task;
    }

    /**
     * 排序文件名称，返回文件路径集合
     */
    private LinkedList<String> sortAndGet(Map<String, String> map){
        LinkedList<String> fileList = new LinkedList<String>();
        // Numbers are unique within a batch, so the comparator never treats two entries as equal
        // and merges them.
        Map<String, String> treeMap = new TreeMap<String, String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String key1, String key2) {
                        // 升序排序, by the upload's number before "_", so 10 comes after 2
                        return Integer.compare(Integer.parseInt(key1.substring(0, key1.indexOf('_'))),
                                Integer.parseInt(key2.substring(0, key2.indexOf('_'))));
                    }
                });
        treeMap.putAll(map);
        for(String key: treeMap.keySet()){
            // Values come out in key order, which is the order the Uris had in the input list.
            fileList.add(treeMap.get(key));
        }
        return fileList;
    }
}
