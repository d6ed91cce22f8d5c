/*
 * Checks that formatPrice turns points into the currency saved in preferences, using its rate,
 * symbol and digit count.
 */
package com.torlerio.torlerio.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyFormatterTest {
    @Test
    public void pointsAreShownInTheStoredCurrency() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("myPrifle", Context.MODE_PRIVATE).edit()
                .putString("currency_char", "$").putFloat("currency_rate", 0.001f).putInt("decimail_digit", 2).commit();
        // 1234500 × 0.001 = 1234.5, shown with grouping and 2 decimals after "$".
        assertEquals("$1,234.50", CurrencyFormatter.formatPrice(context, 1234500f));
    }
}
