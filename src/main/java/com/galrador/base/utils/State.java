package com.galrador.base.utils;

/**
 * Page state a view model reports to its screen: idle, loading, done or failed.
 */
public enum State {
    Idle,
    Loading,
    Success,
    Error
}
