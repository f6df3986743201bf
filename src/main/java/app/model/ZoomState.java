/*
 * Mutable state for a zoomable view: content size, target and current positions, minimum
 * coordinates, scale limits, an enable flag, an animation duration, a lock flag, and three
 * AnimationParams slots. Fields are public and unsynchronized, so readers and writers must agree
 * on threading themselves.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public final class ZoomState {

    public float contentWidth;
    public float contentHeight;

    public float targetX;
    public float targetY;

    public float positionX;
    public float positionY;

    public float minX;
    public float minY;

    /**
     * Scale is bounded to the range 1 to 20 by default.
     */
    public float maxScale = 20f;
    public float minScale = 1f;

    public boolean enabled;
    public long durationMs = 800;

    public boolean locked;

    @NotNull
    public final AnimationParams leftPanel = new AnimationParams(0);
    /**
     * Unlike the side panels, this reference is not final and can be replaced.
     */
    @NotNull
    public AnimationParams centerPanel = new AnimationParams(0);
    @NotNull
    public final AnimationParams rightPanel = new AnimationParams(0);

    public ZoomState() {
        new AnimationParams(0);
    }
}
