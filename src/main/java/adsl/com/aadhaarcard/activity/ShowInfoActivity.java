/*
 * Shows one Aadhaar status result read from static fields of StatusCheckActivity: the bank details
 * and remark go into a header view placed above an expandable list of companies. onCreate inflates
 * the layout, getViews binds the header widgets and attaches the header, and setData then fills
 * them and sets the adapter. setData depends on getViews running first, since it writes into the
 * fields getViews assigns. When a remark is present, a timer makes it blink until onPause cancels
 * the timer, and the options menu handles screen capture itself.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;
import adsl.com.aadhaarcard.app.AadhaarCardActivity;
import adsl.com.aadhaarcard.utils.ShareScreenShoot;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.imageloader.ImageLoader;
import com.adapter.CompanyExpandableAdapter;
import com.dao.BankDao;

import java.util.Timer;
import java.util.TimerTask;

public class ShowInfoActivity extends AadhaarCardActivity {


	/**
	 * List whose header is the bank status view and whose groups come from
	 * StatusCheckActivity.mCompanyList.
	 */
	protected ExpandableListView mListViewDetail;
	private TextView tvInfoAadhaarNo, tvInfoDate, tvStatus, tvInfoBankName,
			tvServerBusy;
	protected TextView tvRemarkMain;
	
	private View trInfoRow4;
	private TableRow trInfoRow5;
	
	private LinearLayout loutRemarkMain, loutServerBusy;
	private ImageLoader imageLoader;
	private ImageView imgInfoStatus;
	
	/**
	 * Single timer that drives blinkTask; it is cancelled in onPause.
	 */
	private Timer timer = new Timer();
	private CompanyExpandableAdapter mAdapter;
	
	/**
	 * For blinking remarks text view
	 */
	TimerTask blinkTask = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the timer's own thread, so the colour change is posted to the UI
            // thread, where views may be touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Red becomes black and any other colour becomes red, so the first tick turns
                	// the text red; at a 500 ms period the colour changes twice a second.
                	if(tvRemarkMain.getTextColors().getDefaultColor() == Color.RED) {
                		tvRemarkMain.setTextColor(Color.BLACK);
                	} else {
                		tvRemarkMain.setTextColor(Color.RED);
                	}
                }
            });
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showinfo);
		// Failures while binding or filling views are only printed, so the screen still appears
		// and initAds still runs.
		try {
			imageLoader = new ImageLoader(ShowInfoActivity.this);
			getViews();
			setData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		initAds();
	}

	private void getViews() {
		try {
			mListViewDetail = (ExpandableListView) findViewById(R.id.info_list);
			// The header is inflated without a parent so it can be added to the list, and every
			// header widget below is looked up in this view rather than in the activity layout.
			View view = View.inflate(this, R.layout.bank_status_layout, null);
			tvRemarkMain = (TextView) view.findViewById(R.id.txt_remarks_main);
			tvServerBusy = (TextView) view.findViewById(R.id.txt_server_busy);
			loutRemarkMain = (LinearLayout) view
					.findViewById(R.id.layout_remark_main);
			loutServerBusy = (LinearLayout) view
					.findViewById(R.id.layout_server_busy);
			trInfoRow5 = (TableRow) view.findViewById(R.id.info_row_5);
			trInfoRow4 = view.findViewById(R.id.info_row_sep_4);
			tvInfoDate = (TextView) view.findViewById(R.id.info_date);
			tvInfoAadhaarNo = (TextView) view.findViewById(R.id.info_aadhaarno);
			tvStatus = (TextView) view.findViewById(R.id.info_status);
			tvInfoBankName = (TextView) view.findViewById(R.id.info_bankname);
			imgInfoStatus = (ImageView) view.findViewById(R.id.info_status_img);
			
			mListViewDetail.addHeaderView(view);

			// With no companies, the company row and its separator are hidden.
			if(StatusCheckActivity.mCompanyList.size() == 0) {
				trInfoRow5.setVisibility(View.GONE);
				trInfoRow4.setVisibility(View.GONE);
			} else {
				trInfoRow5.setVisibility(View.VISIBLE);
				trInfoRow4.setVisibility(View.VISIBLE);
			}
			
			// Group positions index mCompanyList. A group whose active flag equals "no", in any
			// letter case, is collapsed right after it expands, so it never stays open.
			mListViewDetail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

				@Override
				public void onGroupExpand(int groupPosition) {
					// inactive companies cannot be expanded
					if (StatusCheckActivity.mCompanyList.get(groupPosition).getActive()
							.equalsIgnoreCase("no")) {
						mListViewDetail.collapseGroup(groupPosition);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setData() {
		try {
			// Every value comes from the static result held by StatusCheckActivity. A null URL,
			// remark or server-busy string throws at its equalsIgnoreCase call, which skips the
			// rest of this method.
			BankDao dao = StatusCheckActivity.mBankDao ;
			tvInfoAadhaarNo.setText(dao.getAadhaarNo());
			tvInfoBankName.setText(dao.getBankName());
			tvInfoDate.setText(dao.getDateStatus());
			tvStatus.setText(dao.getStatus());
			// An empty URL hides the status image; otherwise the image loader loads the URL into
			// the view, which is then made visible.
			if(dao.getUrl().equalsIgnoreCase("")){
				imgInfoStatus.setVisibility(View.GONE);
			}else{
				imageLoader.load(dao.getUrl(), imgInfoStatus);
				imgInfoStatus.setVisibility(View.VISIBLE);
			}
			
			mAdapter = new CompanyExpandableAdapter(ShowInfoActivity.this, StatusCheckActivity.mCompanyList, mListViewDetail);
			mListViewDetail.setAdapter(mAdapter);

			// This places the group indicator at the right edge. positionButton is the screen
			// width minus 20dp: for example, 1080 px at density 3 gives 1080 - 60 = 1020, and the
			// indicator spans from 1020 minus the arrow's width to 1020.
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int positionButton = (int) (dm.widthPixels - TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
							dm));
			// setIndicatorBoundsRelative exists only from JELLY_BEAN_MR2 (API 18), so older
			// devices use setIndicatorBounds with the same numbers.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mListViewDetail.setIndicatorBounds(positionButton
						- getResources().getDrawable(R.mipmap.down_arrow)
								.getIntrinsicWidth(), positionButton);
			} else {
				mListViewDetail.setIndicatorBoundsRelative(positionButton
						- getResources().getDrawable(R.mipmap.down_arrow)
								.getIntrinsicWidth(), positionButton);
			}
			// A non-empty remark is shown and starts blinking after 500 ms, then toggles every 500
			// ms.
			if(StatusCheckActivity.mBankDao.getBankRemark().equalsIgnoreCase("") ) {
				loutRemarkMain.setVisibility(View.GONE);
				tvRemarkMain.setText("");
			} else {
				loutRemarkMain.setVisibility(View.VISIBLE);
				tvRemarkMain.setText(StatusCheckActivity.mBankDao.getBankRemark());
				timer.scheduleAtFixedRate(blinkTask, 500, 500);
			}
			
			// By default the busy panel follows the company list: an empty list shows the
			// not-linked message.
			if(StatusCheckActivity.mCompanyList.size() == 0) {
				tvServerBusy.setText("Aadhaar number is not linked with any OMG!");
				loutServerBusy.setVisibility(View.VISIBLE);
			} else {
				tvServerBusy.setText("");
				loutServerBusy.setVisibility(View.GONE);
			}
			
			// A non-empty server-busy text overrides the message above. With an empty list and
			// empty busy text, the not-linked message stays. With three companies and busy text
			// set, the panel shows that text instead.
			if (StatusCheckActivity.mBankDao.getServerBusy().equalsIgnoreCase("")) {
				if (StatusCheckActivity.mCompanyList.size() != 0) {
					tvServerBusy.setText("");
					loutServerBusy.setVisibility(View.GONE);
				}
			} else {
				tvServerBusy.setText(StatusCheckActivity.mBankDao.getServerBusy());
				loutServerBusy.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// This stops the blink task when the screen leaves the foreground.
		if(timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_export, menu);
		// Only the two export entries are removed, so the other items in menu_export, such as
		// capture, remain.
		menu.removeItem(R.id.menu_export_pdf);
		menu.removeItem(R.id.menu_export_excel);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.menu_capture:
			// Capture builds a ShareScreenShoot from this activity and the ad view found in the
			// layout, then calls tackShot. Any other item goes to the base class.
			ShareScreenShoot shareScreenShoot = new ShareScreenShoot( this, findViewById(R.id.adView) );
			shareScreenShoot.tackShot();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
