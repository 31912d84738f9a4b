/*
 * Drives a fixed five-row form. Each row has three mutually exclusive radio options (local, other
 * place, not insured) and a text cell holding a follow-up choice. Radio clicks set the row's
 * flags, reset or fill its choice, and hand a string-array option list to the shared
 * PopupWindowUtil. A click on the choice text also shows that popup, and picking an entry writes
 * its text into the row stored in index. getCode maps each row's checked status and choice through
 * InsuranceMap into ten status/type strings. checkSelected reports whether any row still holds the
 * placeholder choice.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.util.PopupWindowUtil;
import com.valrevan.ebao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 参保状态选择列表adapter
 */
public class InsuranceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The five rows added in the constructor sit at positions 0 to 4. Those positions are
	 * hard-wired in getView's handlers and in getCode's switch, so the order must not change.
	 */
	List<InsuranceItem> data;

	/**
	 * The row state lives here rather than in the views, so each bind can restore it. The click
	 * handlers set exactly one of the three flags to true.
	 */
	class InsuranceItem {
		public String name;
		public String localStatus;
		public String otherStatus;
		public String unaddReason;

		/**
		 * Placeholder choice. checkSelected treats a row holding it as unanswered, and several
		 * click handlers reset the choice back to it.
		 */
		public String choice = "请选择";

		public boolean localSelected;
		public boolean otherSelected;
		public boolean unaddSelected;

		public InsuranceItem(String name, String localStatus,
				String otherStatus, String unaddReason) {
			this.name = name;
			this.localStatus = localStatus;
			this.otherStatus = otherStatus;
			this.unaddReason = unaddReason;
		}
	}

	public InsuranceAdapter(Context context) {
		this.context = context;
		data = new ArrayList<InsuranceAdapter.InsuranceItem>();
		data.add(new InsuranceItem("养老保险", "本地参保", "异地参保", "未参保原因"));
		data.add(new InsuranceItem("医疗保险", "本地参保", "异地参保", "未参保原因"));
		data.add(new InsuranceItem("失业保险", "本地已参加失业保险", "异地参保", "未参保原因"));
		data.add(new InsuranceItem("工伤保险", "本地已参加工伤保险", "异地参保", "未参保原因"));
		data.add(new InsuranceItem("生育保险", "本地已参加生育保险", "异地参保", "未参保原因"));
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declared final so the click listeners created below can touch this row's views.
		final InsuranceHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_insurance, null);
			holder = new InsuranceHolder();

			holder.insuranceName = (TextView) convertView
					.findViewById(R.id.tv_insurance);
			holder.chooseText = (TextView) convertView
					.findViewById(R.id.tv_choose);
			holder.localRadio = (RadioButton) convertView
					.findViewById(R.id.radio_local);
			holder.otherRadio = (RadioButton) convertView
					.findViewById(R.id.radio_other);
			holder.unaddRadio = (RadioButton) convertView
					.findViewById(R.id.radio_unadd);

			convertView.setTag(holder);
		} else
			holder = (InsuranceHolder) convertView.getTag();

		// Every bind rewrites all texts and checked states from data, because a recycled view may
		// still show another row's state.
		holder.insuranceName.setText(data.get(position).name);
		holder.localRadio.setText(data.get(position).localStatus);
		holder.otherRadio.setText(data.get(position).otherStatus);
		holder.unaddRadio.setText(data.get(position).unaddReason);
		holder.chooseText.setText(data.get(position).choice);

		holder.localRadio.setChecked(data.get(position).localSelected);
		holder.otherRadio.setChecked(data.get(position).otherSelected);
		holder.unaddRadio.setChecked(data.get(position).unaddSelected);

		// New listeners are attached on each bind and capture this call's position and holder, so
		// a click acts on the row now bound to the view.
		holder.localRadio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				data.get(position).localSelected = true;
				data.get(position).otherSelected = false;
				data.get(position).unaddSelected = false;

				// Rows 0 and 1 need a follow-up pick, so their choice goes back to the placeholder
				// and the local option list is passed to the popup. Rows 2 to 4 have one fixed
				// local answer, which becomes the choice while the choice text is hidden.
				if (position == 0) {
					data.get(position).choice = "请选择";
					String[] strings = context.getResources().getStringArray(
							R.array.local_add_old);
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				} else if (position == 1) {
					data.get(position).choice = "请选择";
					String[] strings = context.getResources().getStringArray(
							R.array.local_add_medical);
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);

				} else if (position == 2) {
					data.get(position).choice = "本地已参加失业保险";
					holder.chooseText.setVisibility(View.GONE);
				} else if (position == 3) {
					data.get(position).choice = "本地已参加工伤保险";
					holder.chooseText.setVisibility(View.GONE);
				} else if (position == 4) {
					data.get(position).choice = "本地已参加生育保险";
					holder.chooseText.setVisibility(View.GONE);
				}

				// Rebinding all rows makes the radios and choice text match the updated flags.
				notifyDataSetChanged();

			}
		});
		holder.otherRadio.setOnClickListener(new View.OnClickListener() {
			String[] strings;

			@Override
			public void onClick(final View v) {
				data.get(position).localSelected = false;
				data.get(position).otherSelected = true;
				data.get(position).unaddSelected = false;
				// Every row resets to the placeholder. Rows 2 to 4 also show the choice text
				// again, since a local click may have hidden it.
				if (position == 0 || position == 1) {
					data.get(position).choice = "请选择";
				} else if (position == 2 || position == 3 || position == 4) {
					data.get(position).choice = "请选择";
					holder.chooseText.setVisibility(View.VISIBLE);
				}

				strings = context.getResources().getStringArray(R.array.other_add);
				PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				notifyDataSetChanged();
			}
		});
		holder.unaddRadio.setOnClickListener(new View.OnClickListener() {
			String[] strings;

			@Override
			public void onClick(final View v) {
				data.get(position).localSelected = false;
				data.get(position).otherSelected = false;
				data.get(position).unaddSelected = true;

				// Rows 0 and 1 take reasons from un_add_reason, and rows 2 to 4 take them from
				// un_add_reason2.
				if (position == 0 || position == 1) {
					data.get(position).choice = "请选择";
					holder.chooseText.setVisibility(View.VISIBLE);
					strings = context.getResources().getStringArray(
							R.array.un_add_reason);
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				} else if (position == 2 || position == 3 || position == 4) {
					data.get(position).choice = "请选择";
					holder.chooseText.setVisibility(View.VISIBLE);
					strings = context.getResources().getStringArray(
							R.array.un_add_reason2);
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				}

				notifyDataSetChanged();

			}
		});

		holder.chooseText.setOnClickListener(new View.OnClickListener() {
			String[] strings;

			@Override
			public void onClick(final View v) {
				// Stores the row that the popup's onClickListener will write its pick into.
				index = position;
				// The option list depends on which radio is checked. For local on rows 2 to 4, it
				// is a one-entry list holding the fixed answer.
				if (data.get(index).localSelected) {
					if (position == 0) {
						strings = context.getResources().getStringArray(
								R.array.local_add_old);
					} else if (position == 1) {
						strings = context.getResources().getStringArray(
								R.array.local_add_medical);
					} else if (position == 2) {
						data.get(position).choice = "本地已参加失业保险";
						holder.chooseText.setVisibility(View.GONE);
						strings = new String[] { data.get(position).choice };
					} else if (position == 3) {
						data.get(position).choice = "本地已参加工伤保险";
						holder.chooseText.setVisibility(View.GONE);
						strings = new String[] { data.get(position).choice };
					} else if (position == 4) {
						data.get(position).choice = "本地已参加生育保险";
						holder.chooseText.setVisibility(View.GONE);
						strings = new String[] { data.get(position).choice };
					}
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				} else if (data.get(index).otherSelected) {
					if (position == 2 || position == 3 || position == 4) {
						data.get(position).choice = "请选择";
						holder.chooseText.setVisibility(View.VISIBLE);
					}
					strings = context.getResources()
							.getStringArray(R.array.other_add);
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
				} else if (data.get(index).unaddSelected) {
					if (position == 0 || position == 1) {
						data.get(position).choice = "请选择";
						holder.chooseText.setVisibility(View.VISIBLE);
						strings = context.getResources().getStringArray(
								R.array.un_add_reason);
						PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
					}
					if (position == 2 || position == 3 || position == 4) {
						data.get(position).choice = "请选择";
						holder.chooseText.setVisibility(View.VISIBLE);
						strings = context.getResources().getStringArray(
								R.array.un_add_reason2);
						PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
					}
				}
				// strings is a field of this listener, which is created fresh on each bind. It
				// stays null when no radio of the row is checked and no earlier click of the same
				// listener set it, and in that case a toast asks the user to pick a category
				// first.
				if (strings == null)
					ToastUtil.show(context, "请选择参保类别");
				else {
					// Any popup already open is closed, re-initialised with this row's list and
					// shown at UniversalInsurance.mPopwinParent.
					if (PopupWindowUtil.getInstance().isShowing())
						PopupWindowUtil.getInstance().dismiss();
					PopupWindowUtil.getInstance().initPopup(context, strings, onClickListener);
					PopupWindowUtil.getInstance().show(UniversalInsurance.mPopwinParent);
					notifyDataSetChanged();
				}

			}
		});

		return convertView;
	}

	/**
	 * Shared handler for popup entries. A clicked TextView with non-empty text becomes the choice
	 * of row index. The popup is dismissed on every click, including clicks on non-text views.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof TextView) {
				String string = ((TextView) v).getText().toString();
				if (!TextUtils.isEmpty(string)) {
					data.get(index).choice = string;
					notifyDataSetChanged();
				}
			}
			PopupWindowUtil.getInstance().dismiss();
		}
	};

	/**
	 * Target row for popup picks. Only the choice-text click handler assigns it, and it starts at
	 * 0.
	 */
	private int index = 0;

	class InsuranceHolder {
		TextView insuranceName;
		TextView chooseText;
		RadioButton localRadio;
		RadioButton otherRadio;
		RadioButton unaddRadio;
	}

	/**
	 * For row i, the label of the checked radio and the current choice are both looked up in that
	 * row's own map, hashMap1 for row 0 through hashMap5 for row 4. Results come out as status
	 * then type for each row, in row order. A row with no radio checked keeps "" as its status,
	 * while its type is looked up even when the choice is the placeholder. The three checks are
	 * not exclusive, so if several flags were set the later check would win.
	 */
	public String[] getCode() {
		String status1 = "", type1 = "", status2 = "", type2 = "", status3 = "", type3 = "", status4 = "", type4 = "", status5 = "", type5 = "";
		InsuranceMap map = new InsuranceMap();

		for (int i = 0; i < data.size(); i++) {
			switch (i) {
			case 0:
				if (data.get(i).localSelected) {
					status1 = map.hashMap1.get(data.get(i).localStatus);
				}
				if (data.get(i).otherSelected) {
					status1 = map.hashMap1.get(data.get(i).otherStatus);
				}
				if (data.get(i).unaddSelected) {
					status1 = map.hashMap1.get(data.get(i).unaddReason);
				}
				type1 = map.hashMap1.get(data.get(i).choice);
				break;
			case 1:
				if (data.get(i).localSelected) {
					status2 = map.hashMap2.get(data.get(i).localStatus);
				}
				if (data.get(i).otherSelected) {
					status2 = map.hashMap2.get(data.get(i).otherStatus);
				}
				if (data.get(i).unaddSelected) {
					status2 = map.hashMap2.get(data.get(i).unaddReason);
				}
				type2 = map.hashMap2.get(data.get(i).choice);
				break;
			case 2:
				if (data.get(i).localSelected) {
					status3 = map.hashMap3.get(data.get(i).localStatus);
				}
				if (data.get(i).otherSelected) {
					status3 = map.hashMap3.get(data.get(i).otherStatus);
				}
				if (data.get(i).unaddSelected) {
					status3 = map.hashMap3.get(data.get(i).unaddReason);
				}
				type3 = map.hashMap3.get(data.get(i).choice);
				break;
			case 3:
				if (data.get(i).localSelected) {
					status4 = map.hashMap4.get(data.get(i).localStatus);
				}
				if (data.get(i).otherSelected) {
					status4 = map.hashMap4.get(data.get(i).otherStatus);
				}
				if (data.get(i).unaddSelected) {
					status4 = map.hashMap4.get(data.get(i).unaddReason);
				}
				type4 = map.hashMap4.get(data.get(i).choice);
				break;
			case 4:
				if (data.get(i).localSelected) {
					status5 = map.hashMap5.get(data.get(i).localStatus);
				}
				if (data.get(i).otherSelected) {
					status5 = map.hashMap5.get(data.get(i).otherStatus);
				}
				if (data.get(i).unaddSelected) {
					status5 = map.hashMap5.get(data.get(i).unaddReason);
				}
				type5 = map.hashMap5.get(data.get(i).choice);
				break;
			}
		}
		return new String[] { status1, type1, status2, type2, status3, type3,
				status4, type4, status5, type5 };

	}

	/**
	 * Returns false at the first row whose choice is still the placeholder and true when none is,
	 * including when data is empty. Rows 2 to 4 pass once local is picked, because that click
	 * fills the choice directly. Example: if row 0 was never answered, the loop stops at i = 0 and
	 * returns false.
	 */
	public Boolean checkSelected() {
		boolean allSelected = true;
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).choice.equals("请选择")) {
				allSelected = false;
				break;
			} else {
				allSelected = true;
			}
		}
		return allSelected;
	}

}
