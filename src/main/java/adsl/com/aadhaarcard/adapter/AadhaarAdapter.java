/*
 * Binds a list of Card objects into RecyclerView rows and reports taps back to the hosting
 * context. The adapter keeps the list it is given and reads it at bind time. Each holder stores
 * the Card it last bound, so a click hands that card to the context, which must implement
 * OnAadhaarListListener.
 */
package adsl.com.aadhaarcard.adapter;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.model.Card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AadhaarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The caller's list is stored directly, so the row count and contents are read from it on
	 * every bind.
	 */
	private List<Card> mValues;
	private Context mContext;

	public AadhaarAdapter(Context context, List<Card> cards) {
		mContext = context;
		mValues = cards;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {

		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_item_aadhaar, parent, false);
		return new NormalViewHolder(v);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

		// The cast holds because onCreateViewHolder only creates NormalViewHolder.
		NormalViewHolder holder = (NormalViewHolder) vh;
		Card card = mValues.get(position);

		// The card is stored so the click listener reports the card currently bound to this
		// recycled row, not the one from when the holder was created.
		holder.card = card;
		holder.tvName.setText(card.getName());
		holder.tvUid.setText(card.getUID());
		holder.tvYob.setText("YOB "+card.getYOB());
		// The phone field is always blanked. State, post and village get a " : " prefix, so a
		// state of X shows as " : X".
		holder.tvPhoneNo.setText("");
		holder.tvState.setText(" : "+card.getState());
		holder.tvPost.setText(" : "+card.getPost());
		holder.tvVillage.setText(" : "+card.getVillage());
		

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

		public Card card;
		public final TextView tvName, tvUid, tvYob, tvPhoneNo, tvVillage,
				tvState, tvPost;

		public NormalViewHolder(View view) {
			super(view);

			tvName = (TextView) view.findViewById(R.id.txt_sname);
			// View ids differ from the fields they fill: the UID goes to txt_email, YOB to
			// txt_city, village to txt_classes, state to txt_travel_time and post to txt_days.
			tvUid = (TextView) view.findViewById(R.id.txt_email);
			tvYob = (TextView) view.findViewById(R.id.txt_city);
			tvPhoneNo = (TextView) view.findViewById(R.id.txt_phone_no);
			tvVillage = (TextView) view.findViewById(R.id.txt_classes);
			tvState = (TextView) view.findViewById(R.id.txt_travel_time);
			tvPost = (TextView) view.findViewById(R.id.txt_days);

			// The context passed to the constructor must implement OnAadhaarListListener, or the
			// cast throws ClassCastException when a row is tapped.
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((OnAadhaarListListener) mContext).onItemClicked(card);
				}
			});

		}

	}

	/**
	 * Implemented by the hosting context to receive the Card of a tapped row.
	 */
	public interface OnAadhaarListListener {
		public void onItemClicked(Card card);
	}

}
