package com.moloco.sdk.internal.publisher.nativead.ui

import x.m_2

/**
 * Makes [modifier] clickable when [onClick] is not null; otherwise returns [modifier] unchanged.
 */
public fun clickableIfNotNull(
    modifier: s0.h_2,
    onClick: (() -> Unit)?
): s0.h_2 = if (onClick != null) {
    m_2.c(modifier, null, null, onClick, 7)
} else {
    modifier
}
