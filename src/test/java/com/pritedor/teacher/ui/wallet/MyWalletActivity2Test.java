/*
 * Logs in as user 13800000002 and opens the wallet. The wallet shows the balance and nickname and
 * loads trades page by page: ten trades first, two more once the list is scrolled to its end. The
 * trade at position 3, the newest one, opens the PayoutResultDialogFragment. That dialog's title,
 * amount and order number are then checked.
 */
package com.pritedor.teacher.ui.wallet;

import static com.pritedor.teacher.AppDriver.PASSWORD;
import static com.pritedor.teacher.AppDriver.openWallet;
import static com.pritedor.teacher.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pritedor.teacher.AppDriver;
import com.pritedor.teacher.R;
import com.pritedor.teacher.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivity2Test {
    /** The list's refresh header and header container, the wallet's header row and footer row, the load-more footer. */
    private static final int FIXED_ROWS = 5;

    @Test
    public void theWalletShowsTheBalancePagesTheTradesAndOpensATrade() {
        MainActivity main = AppDriver.login(AppDriver.startAtLogin(), "13800000002", PASSWORD);
        MyWalletActivity2 wallet = openWallet(main);
        TextView balance = wallet.findViewById(R.id.tv_my_wallet_text_noney);
        RecyclerView list = wallet.findViewById(R.id.rv_my_wallet_pay);
        // Ten trades counted past the fixed rows means the first page has been bound.
        waitUntil("page 1", () -> trades(list) == 10);
        assertEquals("120.00", balance.getText().toString());
        assertEquals("李老师", ((TextView) wallet.findViewById(R.id.tv_nick_name)).getText().toString());

        // The last item is the load-more footer; bringing it into view is what asks for page 2.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll run to its end before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 12 = 10 + 2: the second page adds two trades below the first ten.
        waitUntil("page 2", () -> trades(list) == 12);

        // newest first: the last seeded trade heads the list, right below the header row
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Positions 0 to 2 are the refresh header, header container and wallet header row, so 3 is
        // the first trade.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by its fragment tag; if no fragment has that tag this is null, and the first text
        // read fails.
        DialogFragment detail = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("PayoutResultDialogFragment");
        assertEquals("观看微课 阅读习惯", text(detail, R.id.tv_payout_result_title));
        assertEquals("-3.00", text(detail, R.id.tv_payout_result_money));
        assertEquals("订单号：SEED0004", text(detail, R.id.tv_payout_result_remarks));
    }

    private static int trades(RecyclerView list) {
        return list.getAdapter().getItemCount() - FIXED_ROWS;
    }

    /**
     * Reads from the fragment's Dialog, so it only works once the dialog has been created.
     */
    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
