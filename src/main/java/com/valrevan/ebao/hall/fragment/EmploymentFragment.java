/*
 * Builds an employment page of three grids. Each grid is filled by an EmploymentShowAdapter and
 * answered by a MyOnItemClickListener, and both are given the same int, which ties a grid's items
 * to the branch that handles their clicks. A click turns that int and the item position into an
 * Intent for an employment activity, a login or notice screen, or a shared placeholder toast. The
 * résumé and profile items read the current UserSession user when clicked, so logging in or out
 * after the page is built changes where they lead.
 */
package com.valrevan.ebao.hall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hall.activity.employment.EmployNotifyActivity;
import com.valrevan.ebao.hall.activity.employment.EmploymentProfileActivity;
import com.valrevan.ebao.hall.activity.employment.EntrepreneuriaActivity;
import com.valrevan.ebao.hall.activity.employment.FileQueryActivity;
import com.valrevan.ebao.hall.activity.employment.OpenClassActivity;
import com.valrevan.ebao.hall.activity.employment.RecruitmentActivity;
import com.valrevan.ebao.hall.activity.employment.ResumeManagementActivity;
import com.valrevan.ebao.hall.activity.employment.TrainInfoActivity;
import com.valrevan.ebao.hall.adapter.EmploymentShowAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class EmploymentFragment extends BaseFragment {

    private NoScrollGridView nsgEmployment;
    private NoScrollGridView nsgCarveout;
    private NoScrollGridView nsgOther;
    private NoScrollGridView nsgTrain;
    /**
     * Created on first use by showToast and kept, so every placeholder item reuses one Toast
     * object.
     */
    private Toast            toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is kept across calls: once inflated, later calls return it as is, so the grids,
        // adapters and listeners are not set up again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_employment, null);
            nsgEmployment = (NoScrollGridView) view.findViewById(R.id.hall_gridview_employment);
            nsgCarveout = (NoScrollGridView) view.findViewById(R.id.hall_gridview_carveout);
            nsgTrain = (NoScrollGridView) view.findViewById(R.id.hall_gridview_train);

            // Each grid gets the same int in its adapter and in its listener; changing one without
            // the other would make that grid's clicks run another grid's branch.
            nsgEmployment.setAdapter(new EmploymentShowAdapter(mContext, 79));
            nsgCarveout.setAdapter(new EmploymentShowAdapter(mContext, 95));
            nsgTrain.setAdapter(new EmploymentShowAdapter(mContext, 111));

            nsgEmployment.setOnItemClickListener(new MyOnItemClickListener(79));
            nsgCarveout.setOnItemClickListener(new MyOnItemClickListener(95));
            nsgTrain.setOnItemClickListener(new MyOnItemClickListener(111));

        }

        return view;
    }

    /**
     * Shows one fixed message for items that open nothing, which are positions 4 and 5 of the
     * first grid.
     */
    private void showToast() {
        if (toast == null)
            toast = Toast.makeText(mContext, "正在建设中...", Toast.LENGTH_SHORT);

        toast.show();
    }

    // mTag tells which grid the clicked item belongs to
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Only 79, 95 and 111 are handled; any other value makes onItemClick do nothing.
         */
        private int mTag;

        MyOnItemClickListener(int mTag) {
            this.mTag = mTag;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // One empty Intent is made per click and given a target class only in the branches
            // that use it; the login and notice branches build their own.
            Intent intent = new Intent();
            if (mTag == 79) {
                // Positions 0 to 5 are handled; a position past 5 falls to default and nothing
                // opens.
                switch (position) {
                    case 0:
                        intent.setClass(mContext, RecruitmentActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        // The user is read at click time. With no user the login screen opens.
                        // With a user whose Jyw_user_id is null or empty (TextUtils.isEmpty covers
                        // both), the notice screen opens instead of résumé management.
                        UserDTO resumeUser = UserSession.getInstance().getUserDto();
                        if (resumeUser != null) {
                            if (!TextUtils.isEmpty(resumeUser.getJyw_user_id())) {
                                intent.setClass(mContext, ResumeManagementActivity.class);
                                startActivity(intent);
                            }
                            else {
                                Intent notifyIntent = new Intent(mContext, EmployNotifyActivity.class);
                                startActivity(notifyIntent);
                            }
                        }
                        else {
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(loginIntent);
                        }

                        break;

                    case 2:
                        UserDTO profileUser = UserSession.getInstance().getUserDto();
                        if (profileUser != null) {
                            if (!TextUtils.isEmpty(profileUser.getJyw_user_id())) {
                                intent.setClass(mContext, EmploymentProfileActivity.class);
                                // The profile screen gets the user code as "uid" and, as
                                // "memberId", the same non-empty Jyw_user_id that passed the
                                // check.
                                intent.putExtra("uid", profileUser.getUserCode());
                                intent.putExtra("memberId", profileUser.getJyw_user_id());
                                startActivity(intent);
                            }
                            else {
                                Intent notifyIntent = new Intent(mContext, EmployNotifyActivity.class);
                                startActivity(notifyIntent);
                            }

                        }
                        else {
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            startActivity(loginIntent);
                        }
                        break;

                    case 3:
                        intent.setClass(mContext, FileQueryActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        showToast();
                        break;
                    case 5:
                        showToast();
                        break;
                    default:
                        break;
                }
            }
            else if (mTag == 95) {
                // All three items open the same activity and differ only in the TYPEID extra,
                // which is the position as a string; for example, position 2 sends "2". Positions
                // past 2 do nothing.
                switch (position) {
                    case 0:
                        intent.setClass(mContext, EntrepreneuriaActivity.class);
                        intent.putExtra("TYPEID", "0");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, EntrepreneuriaActivity.class);
                        intent.putExtra("TYPEID", "1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(mContext, EntrepreneuriaActivity.class);
                        intent.putExtra("TYPEID", "2");
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
            else if (mTag == 111) {
                // Each of these two items opens its screen with no extras; other positions do
                // nothing.
                switch (position) {
                    case 0:
                        intent.setClass(mContext, OpenClassActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, TrainInfoActivity.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }

        }

    }
}
