/*
 * Renders the submitted problems, held as Refund records, in a RecyclerView. The list is shared by
 * reference with ProblemsFragment, which fills it from the server and calls notifyDataSetChanged,
 * so the adapter never keeps a copy of its own. Each row shows the token id, the user's details,
 * the admin reply, a coloured status badge and a time. When a record has a link, the row also
 * loads an attached image with Glide.
 */
package app.problems;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recharge.core.Refund;

import com.callero.reseller.R;

import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder
 * and has to cast it.
 */
public class ProblemsAdapter extends RecyclerView.Adapter {

    private List<Refund> problems;
    private Context context;

    public ProblemsAdapter(List<Refund> problems, Context context) {
        this.problems = problems;
        this.context = context;
    }

    public class ProblemViewHolder extends RecyclerView.ViewHolder {

        private TextView problemId, details, adminReply, status,timeText;
        private ImageView problemImage;

        public ProblemViewHolder(View itemView) {
            super(itemView);
            problemId = itemView.findViewById(R.id.problemid);
            details = itemView.findViewById(R.id.details);
            adminReply = itemView.findViewById(R.id.adminreply);
            status = itemView.findViewById(R.id.status);
            problemImage = itemView.findViewById(R.id.imageView4);
            timeText = itemView.findViewById(R.id.idtimetext);
        }
    }

    @NonNull
    @Override
    public ProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.problemitem,parent,false);
        return new ProblemViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProblemViewHolder instances.
        ProblemViewHolder mHolder = (ProblemViewHolder)holder;
        Refund mProblem = problems.get(position);
        mHolder.problemId.setText("Token: " + mProblem.getId());
        mHolder.details.setText("ME : " + mProblem.getDetails());
        mHolder.adminReply.setText("Admin: " + mProblem.getAdmin_reply());
        mHolder.status.setText(mProblem.getStatus());
        mHolder.timeText.setText(mProblem.getTime());
        // Pending and Cancelled get the error colour, and every other status, including an unknown
        // value, gets colorPrimaryDark; the comparison is case sensitive.
        if (mProblem.getStatus().equals("Pending") || mProblem.getStatus().equals("Cancelled"))
            mHolder.status.setBackgroundColor(context.getResources().getColor(R.color.error));
        else
            mHolder.status.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));

        // The image URL is the problemimagelink string resource followed by the record's link.
        // Rows without a link skip loading, so a recycled holder can keep the image shown for an
        // earlier row.
        if(mProblem.getLink() != null) {
            String imageLink = context.getString(R.string.problemimagelink) + mProblem.getLink();
            Log.e("TEST", "onBindViewHolder: " + imageLink);
            com.bumptech.glide.Glide.with(context).load(imageLink).into(mHolder.problemImage);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated like an empty one and yields zero rows.
        if (problems == null || problems.isEmpty())
            return 0;
        return problems.size();
    }
}
