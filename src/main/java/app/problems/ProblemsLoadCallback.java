/*
 * Receives the problem list requested by ProblemsFragment and copies it into the fragment's shared
 * list. An unsuccessful HTTP status or a network failure only shows a toast and leaves the current
 * rows in place.
 */
package app.problems;

import android.widget.Toast;

import app.recharge.core.Refund;

import retrofit2.Response;

import java.util.List;

public class ProblemsLoadCallback implements retrofit2.Callback<List<Refund>> {

    private final ProblemsFragment fragment;

    public ProblemsLoadCallback(ProblemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<List<Refund>> call, Response<List<Refund>> response) {

        if(!response.isSuccessful()) {
            Toast.makeText(fragment.requireActivity(),"SERVER ERROR: "+ response.code(),Toast.LENGTH_SHORT).show();
            return;
        }
        // A null body keeps the old rows. A non-null body, even an empty one, first clears them
        // and then notifies the adapter so the list redraws.
        if(response.body() == null) {
            Toast.makeText(fragment.requireActivity(),"No Tokens Found!",Toast.LENGTH_SHORT).show();
        }
        else {
            fragment.problems.clear();
            if(response.body().size() > 0) {
                fragment.problems.addAll(response.body());
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<List<Refund>> call, Throwable t) {
        Toast.makeText(fragment.requireActivity(),"Something went wrong!",Toast.LENGTH_SHORT).show();
    }
}
