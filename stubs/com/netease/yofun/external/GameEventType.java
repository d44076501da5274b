/*
 * Stand-in for the MuMu channel SDK's role event types.
 */
package com.netease.yofun.external;

public enum GameEventType {
    ROLE_CREATE_SUCCESS, ROLE_UPGRADE, LOGIN_SUCCESS
}
