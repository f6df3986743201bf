package dao;

import com.minovex.vitacolor.garden.entity.WaterBallLocalEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data access for the garden's water balls (water_ball_list): each ball the garden gives, whether it was claimed
 * and when.
 */
public interface WaterBallDao {
    @NotNull
    List<WaterBallLocalEntity> getAll();

    /** The ball with this id, or null when the garden never gave it. */
    @Nullable
    WaterBallLocalEntity findById(@NotNull String id);

    /** Inserts the ball, or replaces the stored one with the same id. */
    void save(@NotNull WaterBallLocalEntity ball);
}
