/*
 * Shows each CompanyDao in list order as its own group, with exactly one child that shows detail
 * fields of the same CompanyDao. A group shows the company name only when its row is selected. A
 * caller that sorts by name, as CompanyNameComparator does, and selects the first row of each
 * company therefore gets one heading per company. Images go through one ImageLoader. Row views are
 * reused, so every bind resets each text and image.
 */
package com.adapter;

import adsl.com.aadhaarcard.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dao.CompanyDao;
import com.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * A group per company row, named only on the selected (first) row of its company, and one child
 * with the row's details.
 */
public class CompanyExpandableAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final ArrayList<CompanyDao> mCompanyList;
    private final ImageLoader mImageLoader;

    public CompanyExpandableAdapter(Context context, ArrayList<CompanyDao> companyList, ExpandableListView listView) {
        mContext = context;
        // The list is kept, not copied, so changes to it appear once the list view is told its
        // data changed.
        mCompanyList = companyList;
        mImageLoader = new ImageLoader(context);
    }

    @Override
    public int getGroupCount() {
        return mCompanyList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the details of the same row.
        return 1;
    }

    @Override
    public CompanyDao getGroup(int groupPosition) {
        return mCompanyList.get(groupPosition);
    }

    @Override
    public CompanyDao getChild(int groupPosition, int childPosition) {
        // The child is the group's own row; childPosition can only be 0.
        return mCompanyList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row may arrive here, so every field below must be set on each bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_company_group, parent, false);
        CompanyDao company = getGroup(groupPosition);
        // The empty string clears a name left behind by a recycled row.
        setText(view, R.id.txt_company_name, company.isSelected() ? company.getCompanyName() : "");
        setText(view, R.id.txt_company_active, company.getActive());
        setImage(view, R.id.img_company_status, company.getUrl());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.row_company_child, parent, false);
        CompanyDao company = getChild(groupPosition, childPosition);
        setText(view, R.id.txt_distributor, company.getDistributorName());
        setText(view, R.id.txt_consumer_no, company.getConsumerNo());
        setText(view, R.id.txt_consumer_name, company.getConsumerName());
        setText(view, R.id.txt_seeded_with, company.getSeededWith());
        setImage(view, R.id.img_seeded, company.getSeededUrl());
        setText(view, R.id.txt_bank_seeding, company.getBankSeeding());
        setImage(view, R.id.img_bank_seeding, company.getBankSeedingUrl());
        setText(view, R.id.txt_remarks, company.getRemark());
        setText(view, R.id.txt_company_busy, company.getCompanyBusy());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    private void setImage(View row, int id, String url) {
        ImageView imageView = (ImageView) row.findViewById(id);
        // Clearing first stops a recycled row from showing the previous row's image while the new
        // one loads.
        imageView.setImageDrawable(null);
        // An empty url hides the image, e.g. a company with no status icon shows none. The url
        // must not be null, since equals is called on it; CompanyDao's fields start as empty
        // strings.
        imageView.setVisibility(url.equals("") ? View.GONE : View.VISIBLE);
        if (!url.equals("")) {
            mImageLoader.load(url, imageView);
        }
    }
}
