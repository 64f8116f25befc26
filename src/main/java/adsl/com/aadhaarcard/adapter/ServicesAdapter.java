/*
 * Shows a list of Link items as RecyclerView rows, each displaying the link's name. Each holder
 * keeps the Link it last bound and, on a tap, passes it to the context given to the constructor,
 * which must implement OnServiceListListener.
 */
package adsl.com.aadhaarcard.adapter;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.model.Link;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Link> mValues;
	private Context mContext;

	public ServicesAdapter(Context context, List<Link> links) {
		mContext = context;
		// The list is stored directly, and the row count and contents are read from it.
		mValues = links;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_service, parent, false);
		return new NormalViewHolder(v);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

		// The cast holds because onCreateViewHolder only creates NormalViewHolder.
		NormalViewHolder holder = (NormalViewHolder) vh;
		Link link = mValues.get(position);

		// The link is kept on the holder so a later click reports the link bound now, even after
		// the holder is recycled.
		holder.link = link;
		holder.tvName.setText(link.getName());

	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public class NormalViewHolder extends RecyclerView.ViewHolder {

		public Link link;
		public final TextView tvName;

		public NormalViewHolder(View view) {
			super(view);

			tvName = (TextView) view.findViewById(R.id.txt_sname);

			// The context is cast on each click, so a context that lacks OnServiceListListener
			// fails only when a row is tapped, with a ClassCastException.
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((OnServiceListListener) mContext).onItemClicked(link);
				}
			});

		}

	}

	/**
	 * Callback the hosting context implements to handle a tapped link.
	 */
	public interface OnServiceListListener {
		public void onItemClicked(Link link);
	}

}
