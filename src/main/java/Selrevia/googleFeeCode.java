/*
 * Codes shared with script: product types passed to GoogleFeeMgr.buy and the negative failure
 * codes it reports.
 */
package Selrevia;

public class googleFeeCode {
    public static final int TYPE_EXPEND = 0;
    public static final int TYPE_SUBSCRIPTION = 1;
    public static final int STATUS_NOT_READY = -1;
    public static final int FAIL_TO_SEARCH_DETAILS = -2;
}
