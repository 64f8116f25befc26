/*
 * Looks up the bank and company seeding status of the Aadhaar number held in StatusCheckActivity
 * and opens ShowInfoActivity when anything is found. onPreExecute shows the activity's progress
 * dialog. doInBackground calls sendRequest, which POSTs the number with an access token and parses
 * the JSON reply into the activity's static mBankDao and mCompanyList. onPostExecute then
 * dismisses the dialog and either shows a message or sorts the companies, fills mCompanyNameList,
 * marks entries and starts the next screen. Results travel only through static fields of
 * StatusCheckActivity, so two tasks running together would clear and fill the same lists.
 */
package adsl.com.aadhaarcard.activity;

import adsl.com.aadhaarcard.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.dao.BankDao;
import com.dao.CompanyDao;
import com.http.HttpMethod;
import com.http.HttpClient;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStatusTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The activity whose dialog, input fields and helper methods every callback uses; it is held
	 * for the whole life of the task.
	 */
	final StatusCheckActivity mContext;

	public GetStatusTask(StatusCheckActivity context) {
		this.mContext = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The boolean from sendRequest is discarded, because onPostExecute reads the outcome from
		// the static fields instead.
		sendRequest();
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		super.onPostExecute(v);
		// Runs on the UI thread; any exception in the branches below is printed and swallowed, so
		// the user then sees neither a message nor the next screen.
		try {
			// Dismissed first so the dialog closes whichever branch follows.
			mContext.mProgressDialog.dismiss();

			if (StatusCheckActivity.requestTimeout) {
				mContext.showMessageDialog(mContext,"Request Timeout... \n" + "Please Try Again!");
				// The static flag is reset after its message so the next lookup does not report a
				// timeout again.
				StatusCheckActivity.requestTimeout = false;
			} else {

				// null means this lookup got no response or could not be parsed.
				if (StatusCheckActivity.mBankDao == null) {
					mContext.showMessageDialog(mContext,"Something unexpected happen, Please try later.");
				} else {
					// The bank name "na" in any letter case, together with an empty company list,
					// is treated as no record for the number.
					if (StatusCheckActivity.mBankDao.getBankName().equalsIgnoreCase("na")
							&& StatusCheckActivity.mCompanyList.size() == 0) {
						mContext.showMessageDialog(mContext,"No Such Aadhaar Number Found in NPCI and OMC's Database!");
					} else {

						// Sorting before names are copied keeps index i of mCompanyNameList
						// matching index i of mCompanyList, which the index lookups below rely on.
						Collections.sort(StatusCheckActivity.mCompanyList, new CompanyNameComparator(mContext));

						for (int i = 0; i < StatusCheckActivity.mCompanyList.size(); i++) {
							StatusCheckActivity.mCompanyNameList.add(StatusCheckActivity.mCompanyList.get(i).getCompanyName());
						}

						// A copy used as a queue: its head entry is compared each round and
						// removed once handled, so mCompanyList itself keeps every entry.
						ArrayList<CompanyDao> mCompanyDaoList = new ArrayList<CompanyDao>();
						mCompanyDaoList.addAll(StatusCheckActivity.mCompanyList);

						// Walks the sorted names and compares each with the queue head. If
						// findIndexes returned positions 0 and 1 for a repeated name A in [A, A,
						// B], entry 0 would be selected, entry 1 deselected and two queue entries
						// removed. The second A would then fail to contain the head B and be
						// skipped, and B would match at position 2.
						for (String item : StatusCheckActivity.mCompanyNameList) {
							if (mCompanyDaoList.size() > 0) {
								if (item.contains(mCompanyDaoList.get(0).getCompanyName())) {
									ArrayList<Integer> pos = mContext.findIndexes(StatusCheckActivity.mCompanyNameList,mCompanyDaoList.get(0).getCompanyName());

									if (pos.size() <= 1) {
										StatusCheckActivity.mCompanyList.get(pos.get(0)).setSelected(true);
										StatusCheckActivity.mCompanyList.get(pos.get(0)).setPosition(pos.get(0));
										mCompanyDaoList.remove(0);
									} else {
										// For a repeated name only the first position stays
										// selected, and one queue entry is removed per position so
										// that all copies are used up in a single round.
										StatusCheckActivity.mCompanyList.get(pos.get(0)).setSelected(true);
										StatusCheckActivity.mCompanyList.get(pos.get(0)).setPosition(pos.get(0));
										mCompanyDaoList.remove(0);
										for (int j = 1; j < pos.size(); j++) {
											StatusCheckActivity.mCompanyList.get(pos.get(j)).setSelected(false);
											StatusCheckActivity.mCompanyList.get(pos.get(0)).setPosition(pos.get(0));
											mCompanyDaoList.remove(0);
										}
									}
								}
							}
						}

						// Clears the three number fields before the next screen opens, so
						// returning shows an empty form.
						mContext.mEtAadhaar3.setText("");
						mContext.mEtAadhaar2.setText("");
						mContext.mEtAadhaar1.setText("");

						mContext.startActivity(new Intent(mContext,ShowInfoActivity.class));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the worker thread. Both static lists are cleared and mBankDao is set to null first,
	 * so a null response or a parse failure leaves them empty rather than holding an earlier
	 * lookup. Any exception, such as a missing "bank_data" or "company_data" key, is printed and
	 * swallowed, and empties them again. Always returns false.
	 */
	boolean sendRequest() {
		try {
			StatusCheckActivity.mCompanyNameList.clear();
			StatusCheckActivity.mCompanyList.clear();
			StatusCheckActivity.mBankDao = null;
			// The server address comes from the api_url string resource.
			HttpClient httpClient = new HttpClient(mContext.getResources().getString(R.string.api_url));

			// The token is requested for a fixed key and sent as access_token together with the
			// number as aadhaarno.
			String accessToken = StatusCheckActivity.getAccessToken("INDAADHAARSECURESTATUS");
			httpClient.addParameter("access_token", accessToken);
			httpClient.addParameter("aadhaarno", StatusCheckActivity.aadhaarNumber);
			httpClient.setMethod(HttpMethod.POST);

			// A blocking network call, which is why sendRequest runs only from doInBackground.
			String response = httpClient.execute();

			if (response != null) {
				JSONObject jsnResObj = new JSONObject(response);

				JSONObject mJSONBankObject = jsnResObj.getJSONObject("bank_data");

				// Created before any field is read; a key missing from bank_data simply leaves its
				// setter uncalled.
				StatusCheckActivity.mBankDao = new BankDao();
				if (mJSONBankObject.has("aadhaar_data")) {
					String aadhaarData = mJSONBankObject.getString("aadhaar_data");
					if (aadhaarData.equals("") || aadhaarData == null) {
						StatusCheckActivity.mBankDao.setAadhaarNo("");
					} else {
						StatusCheckActivity.mBankDao.setAadhaarNo(aadhaarData);
					}
				}
				if (mJSONBankObject.has("serverbusy")) {
					String serverBusy = mJSONBankObject.getString("serverbusy");
					if (serverBusy.equals("") || serverBusy == null) {
						StatusCheckActivity.mBankDao.setServerBusy("");
					} else {
						StatusCheckActivity.mBankDao.setServerBusy(serverBusy);
					}
				}
				if (mJSONBankObject.has("status")) {
					String bankStatus = mJSONBankObject.getString("status");
					if (bankStatus.equals("")) {
						StatusCheckActivity.mBankDao.setStatus("");
						StatusCheckActivity.mBankDao.setUrl("");
					} else {
						// The status value holds "url,status": "u,ACTIVE" gives url "u" and status
						// "ACTIVE". A value with no comma sets only the url, and parts after the
						// second are ignored.
						String lines[] = bankStatus.split(",");
						if (lines.length > 0) {
							String mBankUrl = lines[0];
							if (mBankUrl != null && !mBankUrl.equalsIgnoreCase("")) {
								StatusCheckActivity.mBankDao.setUrl(mBankUrl);
							} else {
								StatusCheckActivity.mBankDao.setUrl("");
							}
						}
						if (lines.length > 1) {
							String mBankStatus = lines[1];
							if (mBankStatus != null&& !mBankStatus.equalsIgnoreCase("")) {
								StatusCheckActivity.mBankDao.setStatus(mBankStatus);
							} else {
								StatusCheckActivity.mBankDao.setStatus("");
							}
						}
					}
				}

				if (mJSONBankObject.has("date_status")) {
					String dateStatus = mJSONBankObject.getString("date_status");
					if (dateStatus.equals("") || dateStatus == null) {
						StatusCheckActivity.mBankDao.setDateStatus("");
					} else {
						StatusCheckActivity.mBankDao.setDateStatus(dateStatus);
					}
				}

				if (mJSONBankObject.has("bank_name")) {
					String bankName = mJSONBankObject.getString("bank_name");
					if (bankName.equals("") || bankName == null) {
						StatusCheckActivity.mBankDao.setBankName("");
					} else {
						StatusCheckActivity.mBankDao.setBankName(bankName);
					}
				}

				if (mJSONBankObject.has("bank_remarks")) {
					String bankRemark = mJSONBankObject.getString("bank_remarks");
					if (bankRemark.equals("") || bankRemark == null) {
						StatusCheckActivity.mBankDao.setBankRemark("");
					} else {
						StatusCheckActivity.mBankDao.setBankRemark(bankRemark);
					}
				}

				// Emptied again so the list holds only the companies of this response.
				StatusCheckActivity.mCompanyList.clear();

				JSONArray companyJsonArray = jsnResObj.getJSONArray("company_data");
				for (int i = 0; i < companyJsonArray.length(); i++) {
					JSONObject companyJson = companyJsonArray.getJSONObject(i);
					CompanyDao company = new CompanyDao();
					if (companyJson.has("company_name")) {
						String companyName = companyJson.getString("company_name");
						if (companyName.equals("") || companyName == null) {
							company.setCompanyName("");
						} else {
							company.setCompanyName(companyName);
						}
					}
					if (companyJson.has("company_status")) {
						String companyStatus = companyJson.getString("company_status");
						if (companyStatus.equals("") || companyStatus == null) {
							company.setCompanyStatus("");
						} else {
							company.setCompanyStatus(companyStatus);
						}
					}
					if (companyJson.has("status")) {
						String companyStatus = companyJson.getString("status");
						if (companyStatus.equals("")) {
							company.setActive("");
							company.setUrl("");
						} else {
							// Same "url,status" split as the bank status, filling the company's
							// url and active value.
							String lines[] = companyStatus.split(",");
							if (lines.length > 0) {
								String mCompanyUrl = lines[0];
								if (mCompanyUrl != null && !mCompanyUrl.equalsIgnoreCase("")) {
									company.setUrl(mCompanyUrl);
								} else {
									company.setUrl("");
								}
							}
							if (lines.length > 1) {
								String mCompanyStatus = lines[1];
								if (mCompanyStatus != null && !mCompanyStatus.equalsIgnoreCase("")) {
									company.setActive(mCompanyStatus);
								} else {
									company.setActive("");
								}
							}
						}
					}
					if (companyJson.has("distributor_name")) {
						String distributorName = companyJson.getString("distributor_name");
						if (distributorName.equals("") || distributorName == null) {
							company.setDistributorName("");
						} else {
							company.setDistributorName(distributorName);
						}
					}
					if (companyJson.has("consumer_no")) {
						String consumerNo = companyJson.getString("consumer_no");
						if (consumerNo.equals("") || consumerNo == null) {
							company.setConsumerNo("");
						} else {
							company.setConsumerNo(consumerNo);
						}
					}

					if (companyJson.has("consumer_name")) {
						String consumerName = companyJson.getString("consumer_name");
						if (consumerName.equals("") || consumerName == null) {
							company.setConsumerName("");
						} else {
							company.setConsumerName(consumerName);
						}
					}

					// Seeded_with is split the same way: the first part becomes the seeded url and
					// the second the seeded value.
					if (companyJson.has("Seeded_with")) {
						String seededWith = companyJson.getString("Seeded_with");
						if (seededWith.equals("")) {
							company.setSeededWith("");
							company.setSeededUrl("");
						} else {
							String lines[] = seededWith.split(",");
							if (lines.length > 0) {
								String mSeededUrl = lines[0];
								if (mSeededUrl != null && !mSeededUrl.equalsIgnoreCase("")) {
									company.setSeededUrl(mSeededUrl);
								} else {
									company.setSeededUrl("");
								}
							}
							if (lines.length > 1) {
								String mSeededStatus = lines[1];
								if (mSeededStatus != null && !mSeededStatus.equalsIgnoreCase("")) {
									company.setSeededWith(mSeededStatus);
								} else {
									company.setSeededWith("");
								}
							}
						}
					}

					// bank_seeding follows the same "url,value" layout.
					if (companyJson.has("bank_seeding")) {
						String bankSeeding = companyJson.getString("bank_seeding");
						if (bankSeeding.equals("")) {
							company.setBankSeeding("");
							company.setBankSeedingUrl("");
						} else {
							String lines[] = bankSeeding.split(",");
							if (lines.length > 0) {
								String mBankSeedingUrl = lines[0];
								if (mBankSeedingUrl != null && !mBankSeedingUrl.equalsIgnoreCase("")) {
									company.setBankSeedingUrl(mBankSeedingUrl);
								} else {
									company.setBankSeedingUrl("");
								}
							}
							if (lines.length > 1) {
								String mBankSeeding = lines[1];
								if (mBankSeeding != null&& !mBankSeeding.equalsIgnoreCase("")) {
									company.setBankSeeding(mBankSeeding);
								} else {
									company.setBankSeeding("");
								}
							}
						}
					}
					if (companyJson.has("remarks")) {
						String remark = companyJson.getString("remarks");
						if (remark.equals("") || remark == null) {
							company.setRemark("");
						} else {
							company.setRemark(remark);
						}
					}
					if (companyJson.has("companybusy")) {
						String companybusy = companyJson.getString("companybusy");
						if (companybusy.equals("") || companybusy == null) {
							company.setCompanyBusy("");
						} else {
							company.setCompanyBusy(companybusy);
						}
					}
					// The summary is built from whatever company name was set above.
					company.setSummary("Seeded with "+ company.getCompanyName());
					// Every company starts unchecked.
					company.setChecked(false);
					StatusCheckActivity.mCompanyList.add(company);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			StatusCheckActivity.mBankDao = null;
			StatusCheckActivity.mCompanyList.clear();
		}
		return false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mContext.mProgressDialog.setTitle(mContext.getResources().getString(R.string.app_name));
			mContext.mProgressDialog.setMessage("Loading...");
			// Cancelable, so the user can close the dialog with Back, but the task keeps running
			// and onPostExecute still runs.
			mContext.mProgressDialog.setCancelable(true);
			mContext.mProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
