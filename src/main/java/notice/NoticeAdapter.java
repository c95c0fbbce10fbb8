/*
 * Binds a list of AppNotice items into notice_item rows, showing each notice's text and date.
 * NoticeListFragment and NoticeCallback pass in the list it shows.
 */
package notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.recharge.core.AppNotice;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference and not copied, so changes made to the passed list appear
     * after a notify or a rebind.
     */
    public List<AppNotice> notices;

    public NoticeAdapter(List<AppNotice> data) {
        this.notices = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items. The inner size check returns the same number that
        // size() would, for example 3 for three notices and 0 for an empty list.
        if (notices!=null)
            if (notices.size()!=0)
                return notices.size();
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c=parent.getContext();
        View view
                =
                LayoutInflater.from(c).inflate(R.layout.notice_item,parent,false);
        return new NoticeViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {

        // The cast holds because onCreateViewHolder only creates NoticeViewHolder.
        NoticeViewHolder noticeViewHolder= (NoticeViewHolder) vh;
        AppNotice noticeData=notices.get(i);
        noticeViewHolder.noticeText.setText(noticeData.getNotice());
        noticeViewHolder.dateText.setText(noticeData.getDate());
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public TextView noticeText,dateText;

        public NoticeViewHolder(View v) {
            super(v);
            // Both views are looked up once here, so binding a row only sets text.
            dateText=v.findViewById(R.id.noticedate);
            noticeText=v.findViewById(R.id.notice);
        }
    }
}
