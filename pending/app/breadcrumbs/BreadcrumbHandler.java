package app.breadcrumbs;

import androidx.annotation.Nullable;

import events.BreadcrumbEvent;

/**
 * Receives breadcrumb events; implementations decide whether registration is supported.
 */
public interface BreadcrumbHandler {

    /**
     * Registers a handler for breadcrumb events.
     *
     * @param event the event to register, may be null
     */
    void registerHandler(@Nullable BreadcrumbEvent event);
}
