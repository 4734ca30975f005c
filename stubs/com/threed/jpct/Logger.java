// Stand-in for jPCT-AE's Logger (jPCT-AE is served by no registry): prints each message.
package com.threed.jpct;

public class Logger {
    public static void log(String msg) {
        System.out.println("[jPCT] " + msg);
    }
}
