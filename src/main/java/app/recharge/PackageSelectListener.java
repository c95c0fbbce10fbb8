/*
 * List-item handler for the packages dialog, where the index Android passes as which chooses the
 * package.
 */
package app.recharge;

import android.content.DialogInterface;

import app.recharge.core.BillPackage;

import java.util.List;

/**
 * Package choice from the plans dialog: puts the package's price in the amount field.
 */
public class PackageSelectListener implements DialogInterface.OnClickListener {
    public final RechargeFragment fragment;
    public final List<BillPackage> packages;

    public PackageSelectListener(RechargeFragment fragment, List<BillPackage> packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into packages, so the dialog's items must come from this
        // same list in the same order. Example: which 2 writes the price string of
        // packages.get(2).
        fragment.amountInput.setText(packages.get(which).getPk_price());
    }
}
