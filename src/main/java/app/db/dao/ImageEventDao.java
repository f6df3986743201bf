/*
 * Declares lookup by id, a cost-time query, and insert and update operations for image event
 * records; both queries may yield null.
 */
package app.db.dao;

import com.minovex.vitacolor.common.analyze.ImageEventEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageEventDao {

    @Nullable
    ImageEventEntity findById(@NotNull String id);

    @Nullable
    Integer queryCostTime(@NotNull String imgId);

    void insert(@NotNull ImageEventEntity entity);

    void update(@NotNull ImageEventEntity entity);
}
