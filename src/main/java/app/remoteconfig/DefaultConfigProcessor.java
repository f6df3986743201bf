/*
 * Supplies config JSON by reading the asset named in settings and, if it exists, the config file
 * at the registry path, returning whichever has the higher versionCode, with a tie going to the
 * file. The asset must be readable and non-empty or the load throws. Each successful return also
 * stores the chosen config's version in IdGenerator.currentVersionCode. Since isCacheEnabled
 * returns false, generateResult never writes back the file read here.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.model.AdConfig;

import setup.AdSettings;
import ads.mediation.MediationRegistry;
import util.IdGenerator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * This is the default config processor.
 * <p>
 * It reads the bundled asset config and the config file, and uses the file's config
 * unless the asset's versionCode is higher.
 */
public final class DefaultConfigProcessor extends AbstractConfigProcessor {

    public DefaultConfigProcessor(AdSettings settings, AbCenterHelper abCenterHelper) {
        super(settings, abCenterHelper);
    }

    /**
     * False keeps generateResult from rewriting the same file this processor reads.
     */
    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    @Override
    public final String loadConfigJson(AbUserTagData abUserTagData) {
        // no override of the configured asset name is set
        String defaultConfigAssetFileName = null;
        String localFileName = settings.defaultConfigFileName;
        if (!TextUtils.isEmpty(defaultConfigAssetFileName)) {
            localFileName = defaultConfigAssetFileName;
        }
        String defaultConfigString;
        // A null context or empty asset name leaves the string empty, which throws below.
        if (settings.context != null && !TextUtils.isEmpty(localFileName)) {
            InputStream is = null;
            try {
                is = settings.context.getResources().getAssets().open(localFileName);
                final byte[] buffer = new byte[1024];
                final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                int readCount;
                // Reads in 1 KB chunks until read reports end of stream.
                while ((readCount = is.read(buffer)) > 0) {
                    byteStream.write(buffer, 0, readCount);
                }
                defaultConfigString = byteStream.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed asset read becomes an empty string and so ends in the exception below.
                defaultConfigString = "";
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            defaultConfigString = "";
        }
        // The asset is required even when a config file exists.
        if (TextUtils.isEmpty(defaultConfigString)) {
            throw new IllegalArgumentException("defaultConfigFile is null or empty");
        }

        final File rcFile = new File(MediationRegistry.Holder.instance.source.getConfigFilePath(settings.context));
        String remoteConfigString = "";
        // A missing or unreadable file leaves the string empty, so the asset is used.
        if (rcFile.exists()) {
            InputStream fis = null;
            try {
                fis = new BufferedInputStream(new FileInputStream(rcFile));
                final byte[] buffer = new byte[1024];
                final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                int readCount;
                while ((readCount = fis.read(buffer)) > 0) {
                    byteStream.write(buffer, 0, readCount);
                }
                remoteConfigString = byteStream.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(remoteConfigString)) {
            //use asset
            final AdConfig adConfig = AdConfig.getFromJson(defaultConfigString);
            if (adConfig != null) {
                // The version is stored only when the JSON parses into an AdConfig.
                IdGenerator.currentVersionCode.set(adConfig.getVersionCode());
            }
            return defaultConfigString;
        }
        // A missing field or unparsable JSON counts as version 0: an asset at 5 against a file
        // without versionCode returns the asset.
        long vcDefault = 0;
        long vcRemote = 0;
        try {
            vcDefault = new JSONObject(defaultConfigString).optLong("versionCode");
        } catch (Throwable ignore) {
        }
        try {
            vcRemote = new JSONObject(remoteConfigString).optLong("versionCode");
        } catch (Throwable ignore) {
        }

        // Strictly greater is needed for the asset to win; with both at 3 the file is returned.
        if (vcDefault > vcRemote) {
            final AdConfig adConfig = AdConfig.getFromJson(defaultConfigString);
            if (adConfig != null) {
                IdGenerator.currentVersionCode.set(adConfig.getVersionCode());
            }
            return defaultConfigString;
        } else {
            final AdConfig adConfig = AdConfig.getFromJson(remoteConfigString);
            if (adConfig != null) {
                IdGenerator.currentVersionCode.set(adConfig.getVersionCode());
            }
            return remoteConfigString;
        }
    }
}
