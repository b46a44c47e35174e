/*
 * Connection states stored in GoogleFeeMgr.status; buy proceeds only when it is READY.
 */
package Selrevia;

public class googleFeeMgrStatus {
    public static final int NOT_READY = 2;
    public static final int READY = 1;
}
