/*
 * Storage operations for bonus records: count matches for an id and type, look one up by id, list
 * them all, and save one.
 */
package app.db.dao;

import com.minovex.vitacolor.common.bonus.entity.BonusData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BonusDao {
    int countBonus(@NotNull String bonusId, @NotNull String bonusType);

    @Nullable
    BonusData findBonus(@NotNull String bonusId);

    @Nullable
    ArrayList<BonusData> getAllBonuses();

    void saveBonus(@NotNull BonusData bonusData);
}
