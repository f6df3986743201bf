package pi;

/**
 * Banner heights: HEIGHT_SMALL is the adaptive banner, HEIGHT_LARGE the 300x250 MREC.
 */
public enum BannerSize {
    HEIGHT_SMALL,
    HEIGHT_LARGE
}
