/*
 * Stand-in for the framework's payment plug-in type, which a channel plug-in implements.
 */
package com.dcproxy.framework.plugin;

import com.dcproxy.framework.bean.DcPayParam;

public interface IPayPlugin {
    void pay(DcPayParam dcPayParam);
}
