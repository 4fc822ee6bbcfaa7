/*
 * Checks that a payment answer reaches the script as one window.paybridge.payret call holding the
 * result code, product id, order id and raw SDK code. setPaid switches the Xiaomi SDK between
 * refusing and paying.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void paymentAnswerReachesTheScriptUnpaidUnlessPaid() {
        Host.startGame();
        PayAction.pay("gold_6", "金币", "60金币", "6", "order-1", "token");
        Host.idle();
        // The second order is paid: result 0 and raw code 0.
        MiCommplatform.getInstance().setPaid(true);
        PayAction.pay("gold_6", "金币", "60金币", "6", "order-2", "token");
        Host.idle();
        // Set back to unpaid so later tests see the refusal again.
        MiCommplatform.getInstance().setPaid(false);

        assertEquals(Arrays.asList(
                "window.paybridge.payret(\"3\", \"gold_6\", \"order-1\", \"-18003\")",
                "window.paybridge.payret(\"0\", \"gold_6\", \"order-2\", \"0\")"), Host.log("JsBridge"));
    }

    @Test
    public void quotesInAnOrderIdStayInsideItsScriptString() {
        Host.startGame();
        // Quotes and a backslash in the order id appear escaped in the script, so the string stays
        // closed.
        PayAction.pay("gold_6", "金币", "60金币", "6", "order \"3\" \\ a", "token");
        Host.idle();

        assertEquals(Arrays.asList("window.paybridge.payret(\"3\", \"gold_6\", \"order \\\"3\\\" \\\\ a\", \"-18003\")"),
                Host.log("JsBridge"));
    }
}
