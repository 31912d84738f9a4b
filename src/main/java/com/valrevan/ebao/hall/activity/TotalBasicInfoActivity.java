/*
 * Loads one person's social insurance profile and shows it on a single scrolling screen. onCreate
 * binds every view in initView, then sends one user-basic-info query through the shared
 * InsuranceQueryService, with this activity registered as the callback. When finishCallBack gets
 * the "getUserBasicInfo" uri with code "0", showDataOnView fills the identity, detail, medical,
 * pension and other-insurance sections from the SocialInsurInfoDto. Most fields go through
 * DisplayUtil.textOrDash. onClick expands and collapses the sections and opens the card-info
 * change screen. initView must run before the request, because the callback writes into the fields
 * it assigns.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao123.std.pbase.dto.SocialInsurInfoDto;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TotalBasicInfoActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Two ways of toggling are used: mActionExpand opens mExpandDetail and hides itself, and
	 * mActionClose reverses both. The two arrow ImageViews instead stay visible and swap their
	 * drawable as their panel opens or closes.
	 */
	private View mExpandDetail;
	private View mActionExpand;
	private View mActionClose;
	private ImageView mActionSiInfo;
	private View mExpandSiInfo;
	private ImageView mActionGetJobInfo;
	private View mExpandGetJobInfo;
	
	private TextView mBasicName; //姓名
	private TextView mBasicSiNum; //社保号
	private TextView mBasicIdNum; //身份证
	private TextView mBasicSiCardNum; //社保卡号
	
	private TextView mDetailSex; //性别
	private TextView mDetailEthnic; //民族
	private TextView mDetailAge; //年龄
	private TextView mDetailState; //状态
	private TextView mDetailBirDate; //出生日期
	private TextView mDetailReTime; //退休日期
	private TextView mDetailMobile; //联系电话
	private TextView mAddr; //通信地址
	private TextView mAddrCode; //邮政编码
	private TextView mEMail; //电子邮箱
	
	private TextView mSiRegin; // 医保-所属地区
	private TextView mSiPType; // 医保-参保类型
	private TextView mSiUnity; // 缴费单位
	private TextView mSiCollState; // 缴费状态

	private TextView mTreatType;//  医保-就医类别
	private TextView mTreatState; //  医保-参保状态
	private TextView mTotalYear; // 医保-缴费年限
	private TextView mSpecialMedical;// 医保-特殊医疗
	private TextView mTreatHospital; // 医保-就医医院
	private TextView mTreatOtherHospital; // 医保-外地就医
	
	private TextView mSiInfoEmpType; //养老-缴费状态
	private TextView mSiInfoEndowmentTotalyear;// 养老-累计缴费
	private TextView mSiInfoEndowmentYears;// 养老-连续缴费
	/**
	 * Container for the maternity, injury and unemployment rows; showDataOnView hides it as a
	 * whole when all three dates are empty.
	 */
	private LinearLayout llEmpteOtherInfo;
	private TextView mMaternityDate;// 其他信息-生育
	private TextView mInjuryDate;// 其他信息-工伤
	private TextView mUnemploymentDate;// 其他信息-失业
	private SpringScrollView mScrollView;
	LinearLayout mLayoutEmpType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, since every findViewById there resolves against
		// it.
		setContentView(R.layout.activity_hall_total_basicinfo);
		initView();
		
		sendRequest();
	}
	
	private void initView(){
		// tvTitle is inherited from BaseActivity and is not assigned in this class.
		tvTitle.setText("基本信息查询");
		
		// This view is only given a listener and not kept in a field; onClick matches it by
		// comparing with the R.id constant.
		findViewById(R.id.bi_detatil_si_info_change).setOnClickListener(this);
		mScrollView = (SpringScrollView)findViewById(R.id.scrollView);
		mExpandDetail = findViewById(R.id.basic_info_expandable_detail);
		mActionExpand = findViewById(R.id.action_expandable_detail);
		mActionExpand.setOnClickListener(this);
		
		mActionClose =  findViewById(R.id.action_close_detail);
		mActionClose.setOnClickListener(this);
		
		mActionSiInfo =  (ImageView) findViewById(R.id.action_expand_join_si_info);
		mActionSiInfo.setOnClickListener(this);
		
		mActionGetJobInfo = (ImageView)findViewById(R.id.action_expand_get_job_info);
		mActionGetJobInfo.setOnClickListener(this);
		
		mExpandSiInfo = findViewById(R.id.expandable_si_info);
		mExpandGetJobInfo = findViewById(R.id.expandable_job_info);
		
		mBasicName = (TextView) findViewById(R.id.basic_info_name);
		mBasicSiNum = (TextView) findViewById(R.id.basic_info_si_num);
		mBasicIdNum = (TextView) findViewById(R.id.basic_info_id_card_num);
		mBasicSiCardNum = (TextView) findViewById(R.id.basic_info_card_num);
		mDetailSex = (TextView) findViewById(R.id.bi_detatil_sex);
		mDetailEthnic = (TextView) findViewById(R.id.bi_detatil_ethnic);
		mDetailBirDate = (TextView) findViewById(R.id.bi_detatil_birth_date);
		mDetailState = (TextView) findViewById(R.id.bi_detatil_state);
		mDetailAge = (TextView) findViewById(R.id.bi_detatil_ages);
		mDetailReTime = (TextView) findViewById(R.id.bi_detatil_retire_time);
		mDetailMobile = (TextView) findViewById(R.id.bi_detatil_sip_phone);
		mAddr = (TextView) findViewById(R.id.bi_detatil_tongxin_addr);
		mAddrCode = (TextView) findViewById(R.id.bi_detatil_post_addr);
		mEMail = (TextView) findViewById(R.id.bi_detatil_mail);
		
		mSiRegin = (TextView) findViewById(R.id.si_info_regin);
		mSiPType = (TextView) findViewById(R.id.si_info_emp_type);
		mSiUnity = (TextView) findViewById(R.id.si_info_unity);
		mSiCollState = (TextView) findViewById(R.id.si_info_coll_state);
		
		mTreatType = (TextView) findViewById(R.id.si_info_yb_emp_type);
		mTreatState = (TextView) findViewById(R.id.si_info_yb_enjoytag);
		mTotalYear = (TextView) findViewById(R.id.si_info_yb_ljyear);
		mSpecialMedical = (TextView) findViewById(R.id.si_info_yb_special_medical);
		mTreatHospital = (TextView) findViewById(R.id.si_info_yb_hospital);
		mTreatOtherHospital = (TextView) findViewById(R.id.si_info_yb_other_hospital);
		
		mSiInfoEmpType = (TextView) findViewById(R.id.si_info_yl_emp_type);
		mSiInfoEndowmentTotalyear = (TextView) findViewById(R.id.si_info_yl_totalyear);
		mSiInfoEndowmentYears = (TextView) findViewById(R.id.si_info_yl_lxyear);
		
		llEmpteOtherInfo = (LinearLayout)findViewById(R.id.ll_empty_other_info);
		mMaternityDate = (TextView) findViewById(R.id.si_info_other_joindate_shengyu);//生育
		mInjuryDate = (TextView) findViewById(R.id.si_info_other_joindate_gongshang);//工伤
		mUnemploymentDate = (TextView) findViewById(R.id.si_info_other_joindate_shiye);//失业

	}

	private void sendRequest() {
		ActionRequest request = InsuranceRequestBuilder
				.buildUserBasicRequest("");

		InsuranceQueryService service =  InsuranceQueryService.getInstance();
		// The listener is set before the query is sent, so the result is delivered to this
		// activity's finishCallBack.
		service.setCallBackListener(this);
		service.queryUserBasicInfo(request);
	} 

	@Override
	public void finishCallBack(String uri, String resultCode, Object data, String... extras) {
		// Only a successful result for this uri is rendered; any other uri or result code leaves
		// the views with their layout defaults.
		if("getUserBasicInfo".equals(uri) && "0".equals(resultCode)){
			showDataOnView((SocialInsurInfoDto)data);
		}
	}
	
	private void showDataOnView(SocialInsurInfoDto dto){
		mBasicName.setText(DisplayUtil.textOrDash(dto.getUser_name())); //姓名
		mBasicSiNum.setText(DisplayUtil.textOrDash(dto.getP_mi_id())); //社保号
		mBasicIdNum.setText(DisplayUtil.textOrDash(dto.getId_no())); //身份证
		// The card number falls back to citizen_no when si_no is null or "", e.g. si_no "" and
		// citizen_no "X9" shows "X9".
		mBasicSiCardNum.setText(DisplayUtil.textOrDash(TextUtils.isEmpty(dto.getSi_no())? dto.getCitizen_no(): dto.getSi_no())); 
		
		mDetailSex.setText(DisplayUtil.textOrDash(dto.getSex_name())); //性别
		mDetailEthnic.setText(DisplayUtil.textOrDash(dto.getNation_name())); // 民族
		mDetailAge.setText(DisplayUtil.textOrDash(dto.getAge())); // 年龄
		mDetailState.setText(DisplayUtil.textOrDash(dto.getUser_state_name())); // 状态
		mDetailBirDate.setText(DisplayUtil.textOrDash(dto.getBirth_date())); // 出生日期
		mDetailReTime.setText(DisplayUtil.textOrDash(dto.getRetire_date())); //退休日期
		mDetailMobile.setText(DisplayUtil.textOrDash(dto.getPhone())); //手机
		mAddr.setText(DisplayUtil.textOrDash(dto.getAddress())); // 通信地址
		mAddrCode.setText(DisplayUtil.textOrDash(dto.getPostcode())); //邮编
		mEMail.setText(DisplayUtil.textOrDash(dto.getEmail())); // 电子邮箱
		
		
		mSiRegin.setText(DisplayUtil.textOrDash(dto.getArea_name())); // 所属地区
		mSiPType.setText(DisplayUtil.textOrDash(dto.getMed_treat_name())); //参保类型 
		mLayoutEmpType = (LinearLayout)findViewById(R.id.layout_emptype);
		
		mSiUnity.setText(DisplayUtil.textOrDash(dto.getOrg_name())); //单位名称
		
		List<SocialInsurInfoDto.OtherInjure> otherInjures = dto.getOther_injure();
		// Only the first other_injure entry is shown. The extra section is made visible only when
		// the list is non-null and non-empty; otherwise it keeps its layout visibility.
		if(otherInjures != null && !otherInjures.isEmpty()){
			StringBuffer buffer = new StringBuffer();
			View otherLayout = findViewById(R.id.layout_other_si_info);
			otherLayout.setVisibility(View.VISIBLE);
			// These lookups are scoped to otherLayout, so the ids resolve to that section's own
			// children.
			TextView otherUnity = (TextView) otherLayout.findViewById(R.id.si_info_unity);
			TextView otherCollState = (TextView) otherLayout.findViewById(R.id.si_info_coll_state);
			
			otherUnity.setText(otherInjures.get(0).getOrg_name());
			// For example, an injury state of "暂停参保" gives "工伤保险(暂停参保)" with that word coloured
			// red; any other state appears uncoloured.
			otherCollState.setText(setTextHighlight("工伤保险("+otherInjures.get(0).getInjury_state()+")","暂停参保"));
		}
		
		// mSiCollState is overwritten only when at least one of the five insurance states is
		// non-empty; otherwise it keeps its layout text.
		String strState = getStrState(dto);
		if(!TextUtils.isEmpty(strState)){
			mSiCollState.setText(strState);
		}
		
		
		
		// The pension payment status reuses user_state_name, the same value shown in mDetailState.
		mSiInfoEmpType.setText(DisplayUtil.textOrDash(dto.getUser_state_name())); // 养老-缴费状态
		mSiInfoEndowmentTotalyear.setText(DisplayUtil.textOrDash(dto.getEndowment_total_year()));// 养老-累计缴费
		mSiInfoEndowmentYears.setText(DisplayUtil.textOrDash(dto.getEndowment_successive_year()));// 养老-连续缴费
		

		mTreatType.setText(DisplayUtil.textOrDash(dto.getMed_treat_name())); // 医保-就医类别
		mTreatState.setText(DisplayUtil.textOrDash(dto.getInsured_state_name())); // 医保-参保状态
		mTotalYear.setText(DisplayUtil.textOrDash(dto.getMed_total_year()));// 医保-缴费年限
		mSpecialMedical.setText(DisplayUtil.textOrDash(dto.getSpecial_medical())); // 医保-特殊医疗
		mTreatHospital.setText(DisplayUtil.textOrDash(dto.getFirst_hos_name())); // 医保-就医医院
		// Up to three remote hospitals are joined with newlines. The trim drops a trailing
		// newline: name1 "A" with the others empty builds "A\n" and shows "A". If all three are
		// empty, "" is passed to textOrDash.
		StringBuffer mRemoteHos = new StringBuffer();
		//外地就医
		if(!TextUtils.isEmpty(dto.getRemote_hos_name1())){
			mRemoteHos.append(dto.getRemote_hos_name1()).append("\n");
		}
		if(!TextUtils.isEmpty(dto.getRemote_hos_name2())){
			mRemoteHos.append(dto.getRemote_hos_name2()).append("\n");
		}
		if(!TextUtils.isEmpty(dto.getRemote_hos_name3())){
			mRemoteHos.append(dto.getRemote_hos_name3());
		}
		mTreatOtherHospital.setText(DisplayUtil.textOrDash(mRemoteHos.toString().trim())); // 医保-外地就医
		// If any one of the three dates is present, each row is set or hidden on its own through
		// isShow; if none is present, the whole block is hidden.
		if(!TextUtils.isEmpty(dto.getMaternity_date()) || !TextUtils.isEmpty(dto.getInjury_date()) || !TextUtils.isEmpty(dto.getUnemployment_date())){
			isShow(mMaternityDate, dto.getMaternity_date());
			isShow(mInjuryDate, dto.getInjury_date());
			isShow(mUnemploymentDate, dto.getUnemployment_date());	
		}else{
			llEmpteOtherInfo.setVisibility(View.GONE);
		}
	}
	
	private String isSiJoinTrue(String state){
		if (state!=null && state.equals("1")) {
			return "正常";
		}
		return "中断";
	}
	
	private String PdType(String state){
		if(state == null){
			state = "--";
		}else if(state.equals("1")){
			state = "职工";
		}else if(state.equals("2")){
			state = "居民";
		}else if(state.equals("3")){
			state = "特殊人员";
		}
		return state;
	}
	
	private String PdCollStat(String state){
		if(state == null){
			state = "--";
		}else if(state.equals("0")){
			state = "未参保";
		}else if(state.equals("1")){
			state = "参保缴费";
		}else if(state.equals("2")){
			state = "暂停缴费";
		}else if(state.equals("3")){
			state = "终止参保";
		}
		return state;
	}
	
	private String getYearLimite(String inCo){
		int inCondifon;
		try{
			inCondifon = Integer.valueOf(inCo);;
			if(inCondifon == 12){
				inCo = "1年";
			}else if(inCondifon > 12){
				inCo = inCondifon/12 + "年" + inCondifon %12 + "个月";
			}else{
				inCo = inCondifon + "个月";
			}
		}catch(Exception e){
		}
		return inCo;
	}
	
	/**
	 * Builds a summary of up to five insurance states, in label order, from the first two
	 * characters of each non-empty state. For example, endowment "正常参保" and medical "暂停缴费" give
	 * "基本养老(正常)、基本医疗(暂停)". If every state is empty, the result is "".
	 */
	private String getStrState(SocialInsurInfoDto dto){
		String[] labels = {"基本养老", "基本医疗", "失业保险", "生育保险", "工伤保险"};
		String ens = dto.getEndowment_state();
		String ins = dto.getMedical_state();
		String ues = dto.getUnemployment_state();
		String mas = dto.getMaternity_state();
		String iis = dto.getInjury_state();
		// Must keep the same order as labels: index i pairs a label with its value.
		String[] state = {ens, ins, ues, mas, iis};
		String tempStr = "";
		boolean flag = false;
		StringBuilder tempSb = new StringBuilder();
		for(int i=0; i<labels.length; i++){
			if(!TextUtils.isEmpty(state[i])){
				tempStr = labels[i] + "("+ state[i].substring(0, 2) + ")";
				if(tempSb.length() > 0){
					flag = true;
					// The "、" separator goes only before the second and later entries, so the
					// result never starts with it.
					tempStr = "、" + tempStr;
					tempSb.append(tempStr);
				}else{
					tempSb.append(tempStr);
				}
			}
		}
		return tempSb.toString();
	}
	
	private void setTextPan(TextView tv, String myText) {
		if(TextUtils.isEmpty(myText) || TextUtils.isEmpty("中断")){
			return;
		}
		if (myText.contains("中断")) {
			int start = myText.indexOf("中断");  
			SpannableString sb = new SpannableString(myText);
			int pot = getResources().getColor(R.color.color_blue_009eef);
			ForegroundColorSpan fcs =new ForegroundColorSpan(pot);
			sb.setSpan(fcs, start, start+"中断".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			tv.setText(sb);
		}
	};
	
	/**
	 * The key is compiled as a regular expression, and every match in src gets its own red span. A
	 * key with regex metacharacters would be matched as a pattern, not as literal text.
	 */
	private SpannableString setTextHighlight(String src, String key){
		SpannableString ssPan = new SpannableString(src);
		Pattern pattern=Pattern.compile(key);
		Matcher matcher = pattern.matcher(ssPan);
		while(matcher.find()){
			int start = matcher.start();
			int end = matcher.end();
			ForegroundColorSpan fcs =new ForegroundColorSpan(getResources().getColor(R.color.color_red_e93636));
			ssPan.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}
		return ssPan;
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing the clicked view's id with each stored view's id.
		if(v.getId() == mActionExpand.getId()){
			mExpandDetail.setVisibility(View.VISIBLE);
			mActionExpand.setVisibility(View.GONE);
		}else if(v.getId() == mActionClose.getId()){
			mExpandDetail.setVisibility(View.GONE);
			mActionExpand.setVisibility(View.VISIBLE);
		}else if(v.getId() == mActionSiInfo.getId()){
			// Only GONE counts as collapsed. Any other visibility is treated as open and gets
			// collapsed.
			if(mExpandSiInfo.getVisibility() == View.GONE){
				mExpandSiInfo.setVisibility(View.VISIBLE);
				mActionSiInfo.setImageResource(R.drawable.health_icon_arrow_unfold);
			}else{
				mExpandSiInfo.setVisibility(View.GONE);
				mActionSiInfo.setImageResource(R.drawable.health_icon_arrow_packup);
			}
		}else if(v.getId() == mActionGetJobInfo.getId()){
			if(mExpandGetJobInfo.getVisibility() == View.GONE){
				mExpandGetJobInfo.setVisibility(View.VISIBLE);
				mActionGetJobInfo.setImageResource(R.drawable.health_icon_arrow_unfold);
				
				// The scroll is posted so that it runs after the newly visible section has been
				// laid out; scrolling at once would stop at the old bottom.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						mScrollView.fullScroll(View.FOCUS_DOWN);						
					}
					
				});
			}else{
				mExpandGetJobInfo.setVisibility(View.GONE);
				mActionGetJobInfo.setImageResource(R.drawable.health_icon_arrow_packup);
			}
		}else if(v.getId() == R.id.bi_detatil_si_info_change){
			Intent intent = new Intent(this, TotalSICardInfoChangeActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Fills a row with the date, or hides the row when the date is null or "". It never sets
	 * VISIBLE, so a row it hides stays hidden.
	 */
	private void isShow(TextView textView,String date){
		if (!TextUtils.isEmpty(date)) {
			textView.setText(date);	
		}else{
			textView.setVisibility(View.GONE);
		}
	}
}
