package app.db.dao;

import com.minovex.vitacolor.color.entity.ImgDetailEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImgDetailDao {
    void deleteById(@NotNull String id);

    void insertDetail(@NotNull ImgDetailEntity imgDetailEntity);

    /**
     * Declared non-null, unlike loadNullableEntity and loadRecentEntity, which may return null.
     */
    @NotNull
    ArrayList loadAll();

    @Nullable
    ImgDetailEntity loadById(@NotNull String imgId);

    int loadCount();

    @Nullable
    ImgDetailEntity loadDetail();

    @Nullable
    ArrayList loadNullableEntity();

    @Nullable
    ArrayList loadRecentEntity();

    int loadSize();

    void updateDetail(@NotNull ImgDetailEntity imgDetailEntity);
}
