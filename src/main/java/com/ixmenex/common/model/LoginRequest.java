/*
 * Holds a user code and password for a login request.
 */
package com.ixmenex.common.model;

public class LoginRequest {
    public String CD_USER;
    public String DS_PASSWORD;
}
