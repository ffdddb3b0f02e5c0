package com.ixmenex.common.form;

/**
 * The listeners a project registers for a DefaultForm.
 */
public interface DefaultFormListener {
}
