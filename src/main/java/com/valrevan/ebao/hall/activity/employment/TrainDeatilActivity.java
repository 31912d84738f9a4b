/*
 * Shows the details of one training class fetched from the employment service. onCreate reads the
 * class id from the ID extra and, unless it is "-1", getTrainDetail sends the request with this
 * activity as the callback listener. The reply arrives in finishCallBack. It either reveals the
 * detail layout and fills its text views through showTrainDeatil, or shows the empty view when the
 * reply code is not "0".
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.TrainDetailDTO;
import com.valrevan.ebao123.std.employment.dto.TrainListDTO;

public class TrainDeatilActivity extends BaseActivity {

    private TrainListDTO.TrainListBean mTrainListBean;
    private TextView tvTrainClassName, tvTrainCenterName, tvDateRange, tvClassType, tvClassHour, tvTrainCount, tvCourseName, tvTrainingLevel, tvTrainType, tvProfessionalTrain, tvEntrepreneurshipTrainingSchool, tvEntrepreneurshipTrainingSite, tvEmpty;
    private LinearLayout llTrainDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        setTitle("培训班详情");
        initView();
        String id = getIntent().getStringExtra("ID");
        // The string "-1" stands for no class id: no request is sent, and both the detail layout
        // and the empty view keep the visibility set in the layout.
        if (!id.equals("-1")) {
            getTrainDetail(id);
        }
    }

    private void initView() {
        tvTrainClassName = (TextView) findViewById(R.id.tv_train_class_name);
        tvTrainCenterName = (TextView) findViewById(R.id.tv_train_center_name);
        tvDateRange = (TextView) findViewById(R.id.tv_date_range);
        tvClassType = (TextView) findViewById(R.id.tv_class_type);
        tvClassHour = (TextView) findViewById(R.id.tv_class_hour);
        tvTrainCount = (TextView) findViewById(R.id.tv_train_count);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvTrainingLevel = (TextView) findViewById(R.id.tv_training_level);
        tvTrainType = (TextView) findViewById(R.id.tv_train_type);
        tvProfessionalTrain = (TextView) findViewById(R.id.tv_professional_train);
        tvEntrepreneurshipTrainingSchool = (TextView) findViewById(R.id.tv_entrepreneurship_training_school);
        tvEntrepreneurshipTrainingSite = (TextView) findViewById(R.id.tv_entrepreneurship_training_site);
        llTrainDetail = (LinearLayout) findViewById(R.id.ll_train_detail);
        tvEmpty = (TextView) findViewById(R.id.empty);
    }

    private void getTrainDetail(String id) {
        ActionRequest request = EmploymentRequestBuilder.buildDetailRequest(id);
        // The listener is registered on the shared EmploymentApi instance just before the request,
        // so the result is routed to this activity's finishCallBack.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestTrainDetail(request);
    }

    @Override
    public void finishCallBack(String method, String code, Object data, String... strings) {
        // Replies for other methods are ignored. Code "0" with data reveals the detail layout,
        // code "0" with null data changes nothing, and any other code shows the empty view.
        if ("getTrainDetail".equals(method)) {
            if ("0".equals(code)) {
                if (data != null) {
                    TrainDetailDTO dto = (TrainDetailDTO) data;
                    llTrainDetail.setVisibility(View.VISIBLE);
                    showTrainDeatil(dto);
                }
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showTrainDeatil(TrainDetailDTO dto) {
        if (dto != null ) {
            tvTrainClassName.setText(dto.getTrainClassName());
            tvTrainCenterName.setText(dto.getTrainInstName());
            // Start and end are joined with 到 into one range. Hours and student count get a unit
            // suffix, so 32 becomes 32课时 and 20 becomes 20人.
            tvDateRange.setText(dto.getStartTime() + "到" + dto.getEndTime());
            tvClassType.setText(dto.getFormName());
            tvClassHour.setText(dto.getHour() + "课时");
            tvTrainCount.setText(dto.getStudentsNum()  + "人");
            tvCourseName.setText(dto.getTrainCourse());
            tvTrainingLevel.setText(dto.getTrainLvlName());
            tvTrainType.setText(dto.getTrainType());
            tvProfessionalTrain.setText(dto.getTrainProf());
            tvEntrepreneurshipTrainingSchool.setText(dto.getSchool());
            tvEntrepreneurshipTrainingSite.setText(dto.getSite());
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

}
