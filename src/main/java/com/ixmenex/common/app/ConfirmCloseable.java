package com.ixmenex.common.app;

/**
 * A form whose back key asks before closing while its collection holds work.
 */
public interface ConfirmCloseable {
}
