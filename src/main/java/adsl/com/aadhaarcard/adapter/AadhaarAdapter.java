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
	private List<Card> mValues;
	private Context mContext;

	public AadhaarAdapter(Context context, List<Card> routes) {
		mContext = context;
		mValues = routes;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {

		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_item_aadhaar, parent, false);
		RecyclerView.ViewHolder vh = new NormalViewHolder(v);
		return vh;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

		NormalViewHolder holder = (NormalViewHolder) vh;
		Card route = mValues.get(position);

		holder.dao = route;
		holder.tvType.setText(route.getName());
		holder.tvAmount.setText(route.getUID());
		holder.tvBal.setText("YOB "+route.getYOB());
		holder.tvMobile.setText("");
		holder.tvTravelTime.setText(" : "+route.getState());
		holder.tvDays.setText(" : "+route.getPost());
		holder.tvClasses.setText(" : "+route.getVillage());
		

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

		public Card dao;
		public final TextView tvType, tvAmount, tvBal, tvMobile, tvClasses,
				tvTravelTime, tvDays;

		public NormalViewHolder(View view) {
			super(view);

			tvType = (TextView) view.findViewById(R.id.txt_sname);
			tvAmount = (TextView) view.findViewById(R.id.txt_email);
			tvBal = (TextView) view.findViewById(R.id.txt_city);
			tvMobile = (TextView) view.findViewById(R.id.txt_phone_no);
			tvClasses = (TextView) view.findViewById(R.id.txt_classes);
			tvTravelTime = (TextView) view.findViewById(R.id.txt_travel_time);
			tvDays = (TextView) view.findViewById(R.id.txt_days);

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((OnAadhaarListListener) mContext).onItemClicked(dao);
				}
			});

		}

	}

	public interface OnAadhaarListListener {
		public void onItemClicked(Card dao);
	}

}
