/*
 * Opens the add-problem form by passing a new AddProblemFragment to replaceFragment, after casting
 * the owning fragment's activityHost to MainActivity.
 */
package app.problems;

import android.view.View;

import com.callero.reseller.MainActivity;

public class OpenAddProblemListener implements View.OnClickListener {

    private final ProblemsFragment fragment;

    public OpenAddProblemListener(ProblemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.activityHost).replaceFragment(new AddProblemFragment());
    }
}
