/*
 * Receives download events: start and completion get the DownloadInfo, progress gets only an int,
 * and isValidFile accepts or rejects a file by size and name.
 */
package app.download;

import com.minovex.vitacolor.color.download.DownloadInfo;

import org.jetbrains.annotations.NotNull;

public interface DownloadListener {
    void onDownloadStarted(@NotNull DownloadInfo item);

    void onProgressChanged(int progress);

    void onDownloadCompleted(@NotNull DownloadInfo item);

    boolean isValidFile(long fileSize, @NotNull String fileName);

    void onDownloadCleared();
}
