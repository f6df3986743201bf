/*
 * Turns a file-chooser activity result into the Uri array a WebView file-chooser callback takes,
 * and switches a view between visible and gone.
 */
package app.util3;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import java.util.ArrayList;

public final class FileChooserUtils
{

    public static Uri[] parseFileChooserResult(int resultCode, Intent data)
    {
        // A null intent yields null rather than an empty array, so callers must handle the two
        // cases apart.
        if (data == null)
        {
            return null;
        }

        Uri[] results;
        // Without ClipData the platform parser reads resultCode and the intent's single data URI.
        // With ClipData the URI of each item is collected instead.
        if (data.getClipData() == null)
        { // Single file selected
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        else
        { // Multiple files selected
            ClipData clipData = data.getClipData();
            if (clipData == null)
            {
                results = new Uri[]{};
            }
            else
            {
                ArrayList<Uri> uriList = new ArrayList<>();
                // Items without a URI are dropped, so three items with one null URI give a
                // two-element array.
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri resultUri = item.getUri();
                    if (resultUri != null)
                    {
                        uriList.add(resultUri);
                    }
                }
                results = uriList.toArray(new Uri[0]);
            }
        }

        return results;
    }

    /**
     * Hiding uses GONE, so the view also gives up its space in the layout.
     */
    public static void setViewVisible(View view, boolean visible)
    {
        if (visible)
        {
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.GONE);
        }
    }

}
