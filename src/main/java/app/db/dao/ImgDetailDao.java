/*
 * Storage operations for image detail records: insert, update, delete by id, and reads that return
 * lists, single records or counts.
 */
package app.db.dao;

import com.minovex.vitacolor.color.entity.ImgDetailEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImgDetailDao {
    void deleteById(@NotNull String id);

    void insertDetail(@NotNull ImgDetailEntity imgDetailEntity);

    /**
     * Declared non-null, unlike the two nullable list reads below, so callers of this one need no
     * null check.
     */
    @NotNull
    ArrayList<ImgDetailEntity> getAllDetails();

    @Nullable
    ImgDetailEntity getDetailById(@NotNull String imgId);

    int getDetailCount();

    @Nullable
    ImgDetailEntity getLatestDetail();

    @Nullable
    ArrayList<ImgDetailEntity> getNullableDetails();

    @Nullable
    ArrayList<ImgDetailEntity> getRecentDetails();

    int getFinishedCount();

    void updateDetail(@NotNull ImgDetailEntity imgDetailEntity);
}
