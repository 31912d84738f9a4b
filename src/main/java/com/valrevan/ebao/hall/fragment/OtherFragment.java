/*
 * Builds a second hall page of three grids, pairing each OtherShowAdapter with a
 * MyOnItemClickListener through the same int so that clicks reach the matching branch. The first
 * grid opens fixed web pages in BrowserActivity through its BROWSER_URL extra, the second only
 * shows a placeholder toast, and the third opens ArbitrAnnounceActivity.
 */
package com.valrevan.ebao.hall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.hall.activity.employment.ArbitrAnnounceActivity;
import com.valrevan.ebao.hall.adapter.OtherShowAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.NoScrollGridView;

public class OtherFragment extends BaseFragment {

    private NoScrollGridView nsgExam;
    private NoScrollGridView nsgSelection;
    private NoScrollGridView nsgLabour;
    private NoScrollGridView nsgOther;
    private Toast            toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only while view is null; later calls return the kept view with
        // its adapters and listeners already in place.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_other, null);
            nsgExam = (NoScrollGridView) view.findViewById(R.id.hall_gridview_examination);
            nsgSelection = (NoScrollGridView) view.findViewById(R.id.hall_gridview_selection);
            nsgLabour = (NoScrollGridView) view.findViewById(R.id.hall_gridview_labour);

            // The adapter and listener ints must match for each grid, or that grid's clicks run
            // another grid's branch.
            nsgExam.setAdapter(new OtherShowAdapter(mContext, 127));
            nsgSelection.setAdapter(new OtherShowAdapter(mContext, 143));
            nsgLabour.setAdapter(new OtherShowAdapter(mContext, 159));

            nsgExam.setOnItemClickListener(new MyOnItemClickListener(127));
            nsgSelection.setOnItemClickListener(new MyOnItemClickListener(143));
            nsgLabour.setOnItemClickListener(new MyOnItemClickListener(159));

        }

        return view;
    }

    /**
     * Creates one Toast with a fixed message on first use and shows that same object on every
     * later call.
     */
    private void showToast() {
        if (toast == null)
            toast = Toast.makeText(mContext, "正在建设中...", Toast.LENGTH_SHORT);

        toast.show();
    }

    // mTag tells which grid the clicked item belongs to
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Values other than 127, 143 and 159 leave onItemClick doing nothing.
         */
        private int mTag;

        MyOnItemClickListener(int mTag) {
            this.mTag = mTag;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mTag == 127) {
                // Each of the three positions builds its own Intent with a different fixed page
                // address under BROWSER_URL; positions past 2 do nothing.
                switch (position) {
                    case 0:
                        Intent newsIntent = new Intent(mContext, BrowserActivity.class);
                        newsIntent.putExtra(BrowserActivity.BROWSER_URL, "http://harsks.com/News/NewsMore.aspx?parent=6b4642a9-f0ca-46dd-b1b6-0f533745d3d4");
                        startActivity(newsIntent);
                        break;
                    case 1:
                        Intent infoIntent = new Intent(mContext, BrowserActivity.class);
                        infoIntent.putExtra(BrowserActivity.BROWSER_URL, "http://harsks.com/News/ExamInfo.aspx?examcode=302");
                        startActivity(infoIntent);
                        break;
                    case 2:
                        Intent queryIntent = new Intent(mContext, BrowserActivity.class);
                        queryIntent.putExtra(BrowserActivity.BROWSER_URL, "http://harsks.com/News/ExamInfo.aspx?examcode=301");
                        startActivity(queryIntent);
                        break;
                    default:
                        break;
                }
            }
            else if (mTag == 143) {
                // Only position 0 reacts, and only with the placeholder toast.
                switch (position) {
                    case 0:
                        showToast();
                        break;

                    default:
                        break;
                }
            }
            else if (mTag == 159) {
                // Only position 0 opens a screen, with no extras passed.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, ArbitrAnnounceActivity.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        }

    }

}
