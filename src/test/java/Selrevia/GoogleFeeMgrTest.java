/*
 * Tests GoogleFeeMgr against the BillingClient stub, whose products are read from products.tsv and
 * whose owned purchases sit in a static list. The static paid flag chooses whether a purchase flow
 * pays or is cancelled, and it is cleared after each test.
 */
package Selrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleFeeMgrTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void unpaid() {
        BillingClient.paid = false;
    }

    @Test
    public void initSetupSendsThePricesOfTheListedSkus() throws Exception {
        // The prices come from products.tsv; the expected JSON keeps the skus in the order the
        // argument lists them.
        GoogleFeeMgr.initSetup("gem_small,gem_large");
        assertEquals(List.of("onGoogleFeeMgrGetInfoSuccess('[{\"price\":\"$0.99\",\"productId\":\"gem_small\"},"
                + "{\"price\":\"$4.99\",\"productId\":\"gem_large\"}]')"), JsSide.received());
    }

    @Test
    public void buyFailsBeforeSetupAndForASkuTheStoreLacks() throws Exception {
        // Setting status to 0 forces the not-ready path, which expects code -1.
        GoogleFeeMgr.status = 0;
        GoogleFeeMgr.buy("gem_small", googleFeeCode.TYPE_EXPEND);
        GoogleFeeMgr.initSetup(null);
        // The stub returns no details for a sku it lacks, and the expected result for that is code
        // -2.
        GoogleFeeMgr.buy("x", googleFeeCode.TYPE_EXPEND);
        assertEquals(List.of("onGoogleFeeMgrFail(-1, 'status not ready')",
                "onGoogleFeeMgrFail(-2, 'fail to search details')"), JsSide.received());
    }

    @Test
    public void anOwnedPurchaseIsReportedAgainUntilItIsConsumed() throws Exception {
        GoogleFeeMgr.initSetup(null);
        BillingClient.paid = true;
        GoogleFeeMgr.buy("gem_small", googleFeeCode.TYPE_EXPEND);
        String success = JsSide.received().get(0);
        // The token is a random UUID from the stub, so only its shape can be matched.
        assertTrue(success, success.matches("onGoogleFeeMgrSuccess\\('[-0-9a-f]+', 'inapp'\\)"));

        // The expected list repeats the same success script here, because the purchase stays owned
        // until it is consumed.
        GoogleFeeMgr.buy("gem_small", googleFeeCode.TYPE_EXPEND);
        // Splitting on "'" puts the token at index 1; the stub's consumeAsync then removes that
        // purchase from its owned list.
        GoogleFeeMgr.cost(success.split("'")[1]);
        BillingClient.paid = false;
        // With nothing owned and paid unset, the stub reports USER_CANCELED, which is expected to
        // reach JS as onGoogleFeeMgrCancel().
        GoogleFeeMgr.buy("gem_small", googleFeeCode.TYPE_EXPEND);
        assertEquals(List.of(success, success, "onGoogleFeeMgrCancel()"), JsSide.received());
    }
}
