/*
 * Collects device, install and attribution attributes from the RegionListener held by
 * ChunkedMediaDownloader.Holder.INSTANCE into an AbUserTagData snapshot. It also lets a
 * BridgeListener receive a freshly built snapshot each time a registered ConfigConsumer fires.
 * Callers reach it through one lazily created instance, and registration always happens on the
 * main thread.
 */
package com.drarania.abcenter.bridge;

import android.os.Looper;

import androidx.datastore.preferences.protobuf.g1_2;

import com.drarania.abcenter.util.AbCenterLogUtil;

import java.util.HashMap;

import config.DeviceType;
import config.Labeled;
import config.QualityLevel;

import app.dispatch5.DispatchRunnable2;

import property.ApsHelper;
import property.AttributionInfo;
import property.DeviceCategoryHolder;
import property.Task;

import usertag.ChunkedMediaDownloader;
import app.init2.ConfigConsumer;
import usertag.RegionListener;

import app.platform.MainThreadHandler;

public class AbUserTagManager {

    /**
     * The JVM creates the singleton when Holder is first loaded, which happens on the first get()
     * call, so no explicit locking is needed.
     */
    public static class Holder {
        private static final AbUserTagManager singleton = new AbUserTagManager();

        private Holder() {
        }
    }

    public static AbUserTagManager get() {
        return AbUserTagManager.Holder.singleton;
    }


    public interface BridgeListener {
        void onAbUserTagDataChange(AbUserTagData abUserTagData);
    }

    /**
     * Fields are filled in order, so if a step throws, the error is only logged and the caller
     * gets an object with the earlier fields set and the rest left at their defaults.
     */
    public AbUserTagData generaAbUserTagData() {
        AbUserTagData abUserTagData = new AbUserTagData();
        try {
            RegionListener regionListener = ChunkedMediaDownloader.Holder.INSTANCE.regionListener;
            // 拿公共属性
            RegionListener.RegionInfo regionInfo = regionListener.getRegionInfo();
            AttributionInfo mediaInfo = regionInfo.getAttributionInfo();
            abUserTagData.setFirstAppVersion(g1_2.p(regionInfo.firstAppVersion));
            abUserTagData.setFirstInstallTime(regionInfo.firstInstallTime);

            // Missing holders are replaced with defaults that are written back into the shared
            // RegionInfo, so later calls see the same default objects.
            if (regionInfo.resolution == null) {
                regionInfo.resolution = new Task();
            }
            QualityLevel g = (QualityLevel) (Labeled) regionInfo.resolution.value;
            abUserTagData.setDeviceResolution(g.label);

            if (regionInfo.deviceCategory == null) {
                regionInfo.deviceCategory = new DeviceCategoryHolder(DeviceType.UNSET);
            }
            DeviceType h = (DeviceType) (Labeled) regionInfo.deviceCategory.value;
            abUserTagData.setDeviceCategory(h.label);

            if (regionInfo.ram == null) {
                regionInfo.ram = new ApsHelper();
            }
            // Dividing by 1024 rescales the stored RAM figure; for example, 4096 becomes 4.0.
            Double d = (Double) regionInfo.ram.ramValue;
            abUserTagData.setDeviceRam(d / 1024d);

            abUserTagData.setMediaSource(g1_2.p(mediaInfo.mediaSource));
            abUserTagData.setCampaignId(g1_2.p(mediaInfo.campaignId));

            abUserTagData.setLivingDay(regionInfo.getLivingDay());
            abUserTagData.setOsVersion(g1_2.p(regionInfo.osVersion));

            // other数据来自RegionListener
            HashMap<String, String> otherData = new HashMap<>();
            otherData.putAll(regionListener.getOtherData());
            abUserTagData.setOtherData(otherData);
        } catch (Throwable e) {
            AbCenterLogUtil.log("getCurrentAbUserTagData fail：" + e);
        }
        return abUserTagData;
    }

    public void observeAbUserTagChange(BridgeListener bridgeListener) {
        try {
            // The consumer's argument is ignored, and each call rebuilds the whole snapshot; with
            // a null listener it does nothing.
            ConfigConsumer onChange = (__) -> {
                if (bridgeListener != null) {
                    bridgeListener.onAbUserTagDataChange(generaAbUserTagData());
                }
            };

            DispatchRunnable2 dispatchRunnable = new DispatchRunnable2(onChange, 10);
            // If the caller is already on the main looper, the runnable runs synchronously;
            // otherwise it is queued on the main handler and runs later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                dispatchRunnable.run();
            } else {
                MainThreadHandler.mainHandler.post(dispatchRunnable);
            }
        } catch (Throwable e) {
            AbCenterLogUtil.log("observeUserTag fail：" + e);
        }
    }

    private AbUserTagManager() {
    }
}
