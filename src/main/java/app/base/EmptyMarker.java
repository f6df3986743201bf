package app.base;

/**
 * Payload type for events that carry no content.
 */
public final class EmptyMarker {
}
