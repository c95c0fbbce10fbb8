/*
 * Receives the offer list requested by the points screen and installs a new adapter for it, or
 * shows a short error toast.
 */
package app.points.ui;

import android.widget.Toast;

import app.recharge.core.LoyaltyPoints;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class PointsCallback implements Callback<List<LoyaltyPoints>> {

    public final PointsFragment fragment;

    public PointsCallback(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<LoyaltyPoints>> call, Response<List<LoyaltyPoints>> response) {
        // A reply that comes after the user has left the screen has nowhere to show.
        if (!fragment.isAdded()) {
            return;
        }
        if (response.isSuccessful()) {
            // Each successful reply replaces the adapter outright, and the fragment's field is
            // kept in step with what the list shows.
            fragment.adapter = new PointsAdapter(response.body(), fragment.requireActivity());
            fragment.pointsList.setAdapter(fragment.adapter);
        }else {
            // A non-success status is shown with its HTTP code.
            Toast.makeText(fragment.requireActivity(),"something went wrong: code- " + response.code(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<List<LoyaltyPoints>> call, Throwable t) {
        // The same guard as in onResponse is needed because requireActivity throws once the
        // fragment is detached.
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.requireActivity(),"something went wrong: code- " +t.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
