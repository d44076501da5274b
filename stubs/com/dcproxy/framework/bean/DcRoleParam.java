/*
 * Stand-in for the framework's role data from the game.
 */
package com.dcproxy.framework.bean;

public class DcRoleParam {
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String serverId;
    private final String serverName;
    private final String rolePower;

    public DcRoleParam(String roleId, String roleName, String roleLevel, String serverId, String serverName,
            String rolePower) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.rolePower = rolePower;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRolePower() {
        return rolePower;
    }
}
