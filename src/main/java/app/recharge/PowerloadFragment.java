package app.recharge;

import app.ui.simoffer.HistoryFragment;

/**
 * Powerload: the SIM offer list of the operator picked on the recharge form, which stores it with
 * setSimoffer_opcode before putting this fragment in its place.
 */
public class PowerloadFragment extends HistoryFragment {
}
