/*
 * Shows one service agency's name, phone, address, remark and update date from a serialized
 * HandleDTO passed in the intent. Tapping the phone row dials the number, or shows a toast when
 * there is none. Tapping the address row opens MapDetailActivity with the same DTO, but only when
 * location permission is granted and the DTO has both coordinates.
 */
package com.valrevan.ebao.convenient.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

public class FindAgenciesDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key under which the list screen puts the HandleDTO.
     */
    public static final String Extra="FindAgenciesDetailActivity";
    private TextView mTvAgencyName, mTvCall,mTvAgencyDate,mTvAddress,mTvAgencyRemark;
    private RelativeLayout mRlCall,mRlAddress;
    private HandleDTO mHandle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agencies_detail);

        // This is null when the extra is missing, and initView then skips filling the text views.
        mHandle= (HandleDTO) getIntent().getSerializableExtra(Extra);
        initView();
    }

    private void initView() {
        setTitle("找服务机构详情");
        mTvCall = (TextView) findViewById(R.id.tv_agency_call);
        mTvAddress = (TextView) findViewById(R.id.tv_agency_address);
        mTvAgencyDate=(TextView)findViewById(R.id.tv_agency_date);
        mTvAgencyName=(TextView)findViewById(R.id.tv_agency_name);
        mRlCall = (RelativeLayout) findViewById(R.id.rl_agency_call);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_agency_address);
        mTvAgencyRemark=(TextView)findViewById(R.id.tv_agency_detail);
        if(mHandle!=null){
            mTvCall.setText(mHandle.getPhone());   //联系方式
            mTvAddress.setText(mHandle.getAddr());  //地址
            mTvAgencyName.setText(mHandle.getAgency_name());  //机构名称
            mTvAgencyRemark.setText(mHandle.getRemark());   //机构详情
            // The update time is shown as yyyy-MM-dd. If formatting throws, the exception is
            // swallowed and the date view keeps its layout text.
            try{
                String dateStr = DateUtil.format(mHandle.getUpd_time(), "yyyy-MM-dd");
                mTvAgencyDate.setText(dateStr); //时间
            }catch (Exception e){

            }
        }
        mRlCall.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
    }


    /**
     * Both location permissions are checked together before the map screen is opened.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_agency_call://拨打电话
                String telephone = mHandle.getPhone();
                // An empty or null phone number shows a toast instead of dialling.
                if (!TextUtils.isEmpty(telephone)){
                    ToastUtil.call(this,telephone);
                }else{
                    ToastUtil.show(this,"暂无电话");
                }
                break;
            case R.id.rl_agency_address:  //定位地址，需要开启gps权限
                // When isHasPermission rejects the permissions, the click does nothing further
                // here.
                if(isHasPermission(PERMISSIONS)){
                    // Without a handle or its coordinates, the map is not opened and a toast is
                    // shown instead.
                    if(mHandle==null||TextUtils.isEmpty(mHandle.getLatitude())||TextUtils.isEmpty(mHandle.getLongitude())){
                        ToastUtil.show(this,"暂不能定位");
                        return;
                    }
                    Intent intent=new Intent(this,MapDetailActivity.class);
                    // The whole DTO is passed to the map screen under the key "dto".
                    intent.putExtra("dto",mHandle);
                    startActivity(intent);
                }

                break;
        }
    }

}
