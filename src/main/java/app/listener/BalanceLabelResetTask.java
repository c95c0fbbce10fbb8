/*
 * Restores the three balance labels to their tap prompts. ReloadCallback posts it three seconds
 * after it shows the reloaded figures.
 */
package app.listener;

import com.callero.reseller.MainActivity;

public class BalanceLabelResetTask implements Runnable {
    public final MainActivity activity;
    public BalanceLabelResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.bankBalanceText.setText("Tap For Bank Bal");
        activity.balanceText.setText("Tap For Balance");
        activity.driveBalanceText.setText("Tap For Drive Bal");
    }
}
