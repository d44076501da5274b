/*
 * Stand-in for the framework's init step that runs once the channel plug-in is inited.
 */
package com.dcproxy.framework;

import com.dcproxy.framework.util.DcLogUtil;

public class DcInit {
    private static final DcInit instance = new DcInit();

    public static DcInit getInstance() {
        return instance;
    }

    public void beginInit() {
        DcLogUtil.d("DcInit", "beginInit");
    }
}
