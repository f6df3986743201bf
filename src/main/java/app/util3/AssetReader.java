/*
 * Reads a bundled asset file into one string and returns an empty string when the context is null
 * or reading fails.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetReader
{
    public static String readAssetFile(Context context, String filename)
    {
        String assetsContent = "";
        if (context == null)
        {
            return "";
        }
        InputStream is = null;
        BufferedReader reader = null;
        try
        {
            StringBuilder buf = new StringBuilder();
            is = context.getAssets().open(filename);
            reader = new BufferedReader(new InputStreamReader(is));
            String str;
            // readLine strips line terminators and none are added back, so a file with lines "a"
            // and "b" yields "ab".
            while ((str = reader.readLine()) != null)
            {
                buf.append(str);
            }
            assetsContent = buf.toString();
        }
        catch (IOException e)
        {
            // assetsContent is only assigned after the loop finishes, so on IOException any partly
            // read text is dropped and the empty result is returned.
            Log.e("astsUtl", "Error in reading the file contents", e);
        }
        finally
        {
            // Closing in finally releases the stream both on success and after an error.
            StringUtils.closeQuietly(is);
            StringUtils.closeQuietly(reader);
        }
        return assetsContent;
    }

}
